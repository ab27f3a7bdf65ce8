package com.brirator.ironsource;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.collection.ArrayMap;

import com.brirator.core.common.util.LyLog;
import com.brirator.core.common.util.ResourceUtil;
import com.brirator.ironsource.constants.AdType;
import com.brirator.ironsource.listener.AdListener;
import com.ironsource.mediationsdk.AdNetworkListener;
import com.ironsource.mediationsdk.IronSource;

/**
 * Singleton over the ironSource ad network. Each answer of the network is passed on as exactly one
 * AdListener call with its AdType and placement.
 */
public class IronSourceManager {
    private AdListener adListener;
    /**
     * The layout added over the game view that holds the banner; null while no banner is shown.
     */
    private FrameLayout bannerLayout;
    private View bannerView;

    private static class IronSourceManagerHolder {
        private final static IronSourceManager IRON_SOURCE_MANAGER = new IronSourceManager();
    }

    private IronSourceManager() {
    }

    public static IronSourceManager getInstance() {
        return IronSourceManagerHolder.IRON_SOURCE_MANAGER;
    }

    /**
     * The user id is set before init, as the network asks; the app key is string appkey_is.
     */
    public void init(Activity activity, String userId, AdListener listener) {
        adListener = listener;
        IronSource.setListener(adNetworkListener);
        IronSource.setUserId(userId);
        IronSource.init(activity, ResourceUtil.findStringByName("appkey_is"));
    }

    public void showRewardedVideo(String placementName) {
        IronSource.showRewardedVideo(placementName);
    }

    public void showInterstitial(String placementName) {
        IronSource.showInterstitial(placementName);
    }

    public void showOfferwall(String placementName) {
        IronSource.showOfferwall(placementName);
    }

    /**
     * position 0 puts the banner at the top of the screen, 1 at the bottom. A banner already shown
     * is destroyed first, so there is at most one.
     */
    public void createBanner(Activity activity, String placementName, int position) {
        destroyBanner();
        bannerLayout = new FrameLayout(activity);
        bannerView = IronSource.createBanner(activity);
        FrameLayout.LayoutParams bannerParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                position == 1 ? Gravity.BOTTOM : Gravity.TOP);
        bannerLayout.addView(bannerView, bannerParams);
        activity.addContentView(bannerLayout, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        IronSource.loadBanner(bannerView, placementName);
    }

    public void destroyBanner() {
        if (bannerLayout == null) {
            return;
        }
        IronSource.destroyBanner(bannerView);
        ((ViewGroup) bannerLayout.getParent()).removeView(bannerLayout);
        bannerLayout = null;
        bannerView = null;
    }

    /**
     * Every pair becomes a custom segment value of the ad network.
     */
    public void setIronSourceSegment(ArrayMap<String, String> arrayMap) {
        IronSource.setSegment(arrayMap);
    }

    private static AdType toAdType(int adUnit) {
        switch (adUnit) {
            case IronSource.AD_UNIT_REWARDED_VIDEO:
                return AdType.REWARDED_VIDEO;
            case IronSource.AD_UNIT_INTERSTITIAL:
                return AdType.INTERSTITIAL;
            case IronSource.AD_UNIT_OFFERWALL:
                return AdType.OFFERWALL;
            default:
                return AdType.BANNER;
        }
    }

    private final AdNetworkListener adNetworkListener = new AdNetworkListener() {
        @Override
        public void onAdOpened(int adUnit, String placement) {
            adListener.onAdOpened(toAdType(adUnit), placement);
        }

        @Override
        public void onAdShowFailed(int adUnit, String placement, int code, String msg) {
            LyLog.d("ad show failed placement:" + placement + " code:" + code + " msg:" + msg);
            adListener.onAdOpenFailed(toAdType(adUnit), placement, code, msg);
        }

        @Override
        public void onAdClosed(int adUnit, String placement, boolean rewarded) {
            adListener.onAdClosed(toAdType(adUnit), placement, rewarded);
        }

        @Override
        public void onOfferwallCredited(int credits, int totalCredits, boolean totalCreditsFlag, String placement) {
            adListener.onOfferwallAdCredited(credits, totalCredits, totalCreditsFlag, placement);
        }

        @Override
        public void onAdClicked(int adUnit, String placement) {
            adListener.onAdClicked(toAdType(adUnit), placement);
        }
    };
}
