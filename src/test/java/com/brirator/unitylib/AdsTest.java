/*
 * Drives the game's ad calls against the test IronSource and checks each AdCallBack message. ad()
 * reduces each message to four fields. Every ad unit starts unavailable in each test, so a test
 * switches units on before showing. In these tests adType 1 is rewarded video, 2 interstitial, 3
 * offerwall and 4 banner.
 */
package com.brirator.unitylib;

import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ironsource.mediationsdk.IronSource;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class AdsTest extends GameTestBase {
    /** "adType callbackType rewarded credits" of the next AdCallBack, placement "p". */
    private String ad() {
        // await fails the test if no AdCallBack arrives within ten seconds. The fields are joined
        // through JsonElement.toString, giving text like "1 3 1 0".
        JsonObject o = JsonParser.parseString(await("AdCallBack")).getAsJsonObject();
        assertEquals("p", o.get("placementName").getAsString());
        return o.get("adType") + " " + o.get("callbackType") + " " + o.get("rewarded") + " " + o.get("credits");
    }

    @Test
    public void noFillAnswersOpenFailed() {
        activity.showInterstitial("p");
        // With no unit available, the interstitial (type 2) reports callback 2, open failed, with
        // no reward and no credits.
        assertEquals("2 2 0 0", ad());
    }

    @Test
    public void availableAdsOpenThenClose() {
        for (int adUnit = 1; adUnit <= 3; adUnit++) {
            IronSource.setAvailable(adUnit, true);
        }
        activity.showRewardedVideo("p");
        assertEquals("1 1 0 0", ad());
        // The rewarded video opens (1), then closes (3) with rewarded set to 1.
        assertEquals("1 3 1 0", ad());
        activity.showInterstitial("p");
        assertEquals("2 1 0 0", ad());
        assertEquals("2 3 0 0", ad());
        IronSource.setOfferwallCredits(5);
        activity.showOfferwall("p");
        assertEquals("3 1 0 0", ad());
        // Between open and close, the offerwall reports a credits callback (4) that carries the 5
        // credits set above.
        assertEquals("3 4 0 5", ad());
        assertEquals("3 3 0 0", ad());
    }

    @Test
    public void oneBannerOverTheGameUntilDestroyed() {
        IronSource.setAvailable(4, true);
        ViewGroup content = activity.findViewById(android.R.id.content);
        int views = content.getChildCount();
        activity.createBanner("p", 0);
        activity.createBanner("p", 1);
        // Two createBanner calls give two open callbacks, yet only one view is added to content.
        assertEquals("4 1 0 0", ad());
        assertEquals("4 1 0 0", ad());
        assertEquals(views + 1, content.getChildCount());
        FrameLayout layout = (FrameLayout) content.getChildAt(views);
        // The holder layout fills the screen height, and the banner sits at its bottom.
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, layout.getLayoutParams().height);
        assertEquals(Gravity.BOTTOM, ((FrameLayout.LayoutParams) layout.getChildAt(0).getLayoutParams()).gravity);
        activity.destroyBanner();
        assertEquals(views, content.getChildCount());
    }

    @Test
    public void userPropertiesReachFirebaseAndAdSegment() {
        activity.setUserProperty("{\"level\":\"3\"}");
        // The clock runs for 50 ms before the checks, so the property update has time to reach
        // both places.
        UnityHost.run(activity, 50);
        assertEquals("3", IronSource.getSegment().get("level"));
        assertEquals("3", FirebaseAnalytics.getInstance().getUserProperties().get("level"));
    }
}
