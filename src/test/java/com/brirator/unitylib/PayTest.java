package com.brirator.unitylib;

import android.app.ActivityThread;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.android.vending.billing.BillingService;
import com.android.vending.billing.PurchaseActivity;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Payment flows against the test BillingService and the local server. A purchase the store does
 * not charge ends in cancel. A charged one is verified, consumed and listed in history. Destroying
 * the activity mid-payment ends in fail, and a missing Google Play or network gives its own
 * status. Unconsumed purchases are settled when a new role logs in. Every test runs ready() and
 * role() first, and the base class clears the paid flag and leftover purchases before each test.
 */
public class PayTest extends GameTestBase {

    @Test
    public void unpaidPurchaseEndsInCancel() throws Exception {
        ready();
        role("r1");
        activity.startPay("gold_100", 0.99f, "USD", "G-1", "ext-1");
        // Status 3 with des "cancel"; gameExtra echoes the last startPay argument, and the
        // progress dialog is closed.
        assertEquals("{\"des\":\"cancel\",\"statusCode\":\"3\",\"gameExtra\":\"ext-1\"}", await("PayCallBack"));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void paidPurchaseIsVerifiedConsumedAndListed() throws Exception {
        ready();
        role("r1");
        BillingService.setPaid(true);
        activity.startPay("gem_5", 4.99f, "EUR", "G-2", "ext-2");
        assertEquals("{\"des\":\"\",\"statusCode\":\"0\",\"gameExtra\":\"ext-2\"}", await("PayCallBack"));
        // A verified purchase is consumed, leaving the store with no purchases.
        assertTrue(BillingService.getPurchases().isEmpty());
        activity.queryHistoryOrders();
        // The history entry keeps the game order id, product, amount and currency, with status 0.
        assertTrue(await("QueryOrderCallBack").contains(
                "\"gameOrderId\":\"G-2\",\"productCode\":\"gem_5\",\"amount\":4.99,\"currency\":\"EUR\",\"status\":0}"));
    }

    @Test
    public void payEndsInFailWhenTheGameScreenCloses() throws Exception {
        ready();
        role("r1");
        activity.startPay("gold_100", 0.99f, "USD", "G-4", "ext-4");
        ((ActivityThread) RuntimeEnvironment.getActivityThread()).getInstrumentation().callActivityOnDestroy(activity);
        assertEquals("{\"des\":\"fail\",\"statusCode\":\"2\",\"gameExtra\":\"ext-4\"}", await("PayCallBack"));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void payNeedsNetworkAndGooglePlay() throws Exception {
        ready();
        role("r1");
        // Without the Google Play services package the answer is not immediate: nothing arrives
        // within one second, then status 4 does.
        shadowOf(activity.getPackageManager()).removePackage("com.google.android.gms");
        activity.startPay("gold_100", 0.99f, "USD", "G-1", "ext-1");
        assertNull(after(1000, "PayCallBack"));
        assertTrue(await("PayCallBack").contains("\"statusCode\":\"4\""));

        ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, startPay answers at once with status 1, so next() finds it
        // without waiting.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        activity.startPay("gold_100", 0.99f, "USD", "G-1", "ext-1");
        assertEquals("{\"des\":\"No network!\",\"statusCode\":\"1\",\"gameExtra\":\"ext-1\"}", next("PayCallBack"));
    }

    @Test
    public void unfinishedPurchasesAreConsumedOnlyOnceVerified() throws Exception {
        ready();
        role("r1");
        // The store takes the payment but its answer never reaches the game.
        activity.startPay("gold_100", 0.99f, "USD", "G-3", "ext-3");
        ShadowActivity.IntentForResult buy = null;
        // Polls until the store's buy intent has been started for a result, idling the looper for
        // 50 ms and sleeping 5 ms each round.
        for (long end = deadline(); buy == null && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(5);
            buy = shadowOf(activity).getNextStartedActivityForResult();
        }
        BillingService.setPaid(true);
        // Running PurchaseActivity with paid set charges the order, but its result is never handed
        // back to the game.
        Robolectric.buildActivity(PurchaseActivity.class, buy.intent).setup();
        String payload = buy.intent.getStringExtra("developerPayload");
        // The developer payload is JSON holding platformOrderId. Replacing it with "unknown" makes
        // a second paid purchase for an order the server does not know.
        String orderId = JsonParser.parseString(payload).getAsJsonObject().get("platformOrderId").getAsString();
        Intent unknownOrder = BillingService.getBuyIntent(activity, "gold_100", payload.replace(orderId, "unknown"));
        Robolectric.buildActivity(PurchaseActivity.class, unknownOrder).setup();

        // A new role makes the SDK look for unconsumed purchases and have the server check them.
        role("r2");
        // One purchase is verified (status 0) and the other is rejected (1001). The XOR accepts
        // either order of arrival.
        String first = await("PayCallBack");
        String second = await("PayCallBack");
        assertTrue(first.contains("\"statusCode\":\"0\"") ^ second.contains("\"statusCode\":\"0\""));
        assertTrue((first + second).contains("\"statusCode\":\"1001\""));
        // Only the purchase for the unknown order is left unconsumed.
        assertEquals(1, BillingService.getPurchases().size());
        assertTrue(BillingService.getPurchases().get(0)[0].contains("unknown"));
    }
}
