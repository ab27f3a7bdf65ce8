/*
 * Fixes the numeric code, 1 to 4, that each ad kind sends to the game.
 */
package com.brirator.ironsource.constants;

/**
 * 广告类型，type 是发给游戏的 adType 值
 */
public enum AdType {
    REWARDED_VIDEO(1),
    INTERSTITIAL(2),
    OFFERWALL(3),
    BANNER(4);

    public final int type;

    AdType(int type) {
        this.type = type;
    }
}
