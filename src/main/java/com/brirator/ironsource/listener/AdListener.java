/*
 * Callbacks that carry ad events to the game. IronSourceManager maps each network answer to one
 * call. Only the offerwall credit call has no AdType.
 */
package com.brirator.ironsource.listener;

import com.brirator.ironsource.constants.AdType;

/**
 * 广告回调，每个广告网络的回答对应这里的一个方法
 */
public interface AdListener {

    void onAdOpened(AdType adType, String placementName);

    void onAdOpenFailed(AdType adType, String placementName, int errorCode, String errorMessage);

    void onAdClosed(AdType adType, String placementName, boolean reward);

    void onOfferwallAdCredited(int credits, int totalCredits, boolean totalCreditsFlag, String placementName);

    void onAdClicked(AdType adType, String placementName);
}
