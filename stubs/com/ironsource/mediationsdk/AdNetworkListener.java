/*
 * Stand-in for the ironSource mediation SDK's ad listeners: the answers the ad network gives about
 * its ads. Ad units are IronSource.AD_UNIT_REWARDED_VIDEO, AD_UNIT_INTERSTITIAL, AD_UNIT_OFFERWALL
 * and AD_UNIT_BANNER.
 */
package com.ironsource.mediationsdk;

public interface AdNetworkListener {

    void onAdOpened(int adUnit, String placement);

    void onAdShowFailed(int adUnit, String placement, int code, String msg);

    void onAdClosed(int adUnit, String placement, boolean rewarded);

    void onOfferwallCredited(int credits, int totalCredits, boolean totalCreditsFlag, String placement);

    void onAdClicked(int adUnit, String placement);
}
