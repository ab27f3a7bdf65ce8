/*
 * Stand-in for the ironSource mediation SDK: init with the app key, user id, custom segment, the
 * show calls of each ad unit and a banner view. There is no ad inventory here, so every show and
 * every banner load answers show-failed "no fill" (509), unless a test's own call to
 * setAvailable made that ad unit available. An available ad opens and closes at once: a rewarded
 * video rewards on close, the offerwall first credits the credits set by setOfferwallCredits.
 * Answers are given at once on the calling thread.
 */
package com.ironsource.mediationsdk;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class IronSource {
    public static final int AD_UNIT_REWARDED_VIDEO = 1;
    public static final int AD_UNIT_INTERSTITIAL = 2;
    public static final int AD_UNIT_OFFERWALL = 3;
    public static final int AD_UNIT_BANNER = 4;

    private static final String TAG = "IronSource";
    private static final int CODE_NO_FILL = 509;
    private static final String MSG_NO_FILL = "no fill";

    private static final Set<Integer> AVAILABLE = new HashSet<>();
    private static AdNetworkListener listener;
    private static String appKey;
    private static String userId;
    private static Map<String, String> segment = new HashMap<>();
    private static int offerwallCredits;
    private static int totalCredits;

    public static void setListener(AdNetworkListener adNetworkListener) {
        listener = adNetworkListener;
    }

    public static void setUserId(String id) {
        userId = id;
    }

    public static void init(Activity activity, String key) {
        appKey = key;
        Log.d(TAG, "init appKey:" + appKey + " userId:" + userId);
    }

    /**
     * Custom segment values; each call replaces the values kept before.
     */
    public static synchronized void setSegment(Map<String, String> values) {
        segment = new HashMap<>(values);
    }

    public static synchronized Map<String, String> getSegment() {
        return new HashMap<>(segment);
    }

    public static void showRewardedVideo(String placement) {
        show(AD_UNIT_REWARDED_VIDEO, placement);
    }

    public static void showInterstitial(String placement) {
        show(AD_UNIT_INTERSTITIAL, placement);
    }

    public static void showOfferwall(String placement) {
        show(AD_UNIT_OFFERWALL, placement);
    }

    /**
     * The banner is a plain view; it shows nothing until loadBanner finds an ad for it.
     */
    public static View createBanner(Activity activity) {
        return new View(activity);
    }

    public static void loadBanner(View banner, String placement) {
        Log.d(TAG, "loadBanner placement:" + placement);
        if (!isAvailable(AD_UNIT_BANNER)) {
            listener.onAdShowFailed(AD_UNIT_BANNER, placement, CODE_NO_FILL, MSG_NO_FILL);
            return;
        }
        listener.onAdOpened(AD_UNIT_BANNER, placement);
    }

    public static void destroyBanner(View banner) {
        if (banner.getParent() instanceof ViewGroup) {
            ((ViewGroup) banner.getParent()).removeView(banner);
        }
        Log.d(TAG, "destroyBanner");
    }

    /**
     * Test-side switch: gives the ad unit inventory (or takes it away again).
     */
    public static synchronized void setAvailable(int adUnit, boolean available) {
        if (available) {
            AVAILABLE.add(adUnit);
        } else {
            AVAILABLE.remove(adUnit);
        }
    }

    /**
     * Test-side switch: the credits the offerwall pays on its next show.
     */
    public static synchronized void setOfferwallCredits(int credits) {
        offerwallCredits = credits;
    }

    private static synchronized boolean isAvailable(int adUnit) {
        return AVAILABLE.contains(adUnit);
    }

    private static void show(int adUnit, String placement) {
        Log.d(TAG, "show adUnit:" + adUnit + " placement:" + placement);
        if (!isAvailable(adUnit)) {
            listener.onAdShowFailed(adUnit, placement, CODE_NO_FILL, MSG_NO_FILL);
            return;
        }
        listener.onAdOpened(adUnit, placement);
        if (adUnit == AD_UNIT_OFFERWALL) {
            int credits;
            int total;
            synchronized (IronSource.class) {
                credits = offerwallCredits;
                offerwallCredits = 0;
                totalCredits += credits;
                total = totalCredits;
            }
            if (credits > 0) {
                listener.onOfferwallCredited(credits, total, false, placement);
            }
        }
        listener.onAdClosed(adUnit, placement, adUnit == AD_UNIT_REWARDED_VIDEO);
    }
}
