// Stand-in for the Google Play billing service: buy intents, unconsumed purchases and consumption.
package com.android.vending.billing;

import android.content.Context;
import android.content.Intent;
import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Keeps the purchases that were bought and not consumed yet, keyed by purchase token. The buyer
 * cancels every purchase unless a test has called setPaid(true).
 */
public class BillingService {
    public static final int RESULT_OK = 0;
    public static final int RESULT_USER_CANCELED = 1;
    public static final int RESULT_ERROR = 6;

    public static final String RESPONSE_CODE = "RESPONSE_CODE";
    public static final String INAPP_PURCHASE_DATA = "INAPP_PURCHASE_DATA";
    public static final String INAPP_DATA_SIGNATURE = "INAPP_DATA_SIGNATURE";

    // Extras of the buy intent, read by PurchaseActivity.
    static final String EXTRA_SKU = "sku";
    static final String EXTRA_DEVELOPER_PAYLOAD = "developerPayload";
    static final String EXTRA_PACKAGE_NAME = "packageName";

    /**
     * token -> {purchase json, signature}, in purchase order.
     */
    private static final Map<String, String[]> unconsumedPurchases = new LinkedHashMap<>();

    private static boolean paid = false;

    /**
     * The test-side switch: true makes the buyer pay, false (the default) makes the buyer cancel.
     */
    public static void setPaid(boolean val) {
        paid = val;
    }

    static boolean isPaid() {
        return paid;
    }

    /**
     * An explicit intent for the purchase screen, to be started for result.
     */
    public static Intent getBuyIntent(Context context, String sku, String developerPayload) {
        Intent intent = new Intent(context, PurchaseActivity.class);
        intent.putExtra(EXTRA_SKU, sku);
        intent.putExtra(EXTRA_DEVELOPER_PAYLOAD, developerPayload);
        intent.putExtra(EXTRA_PACKAGE_NAME, context.getPackageName());
        return intent;
    }

    /**
     * {json, signature} of every unconsumed purchase.
     */
    public static List<String[]> getPurchases() {
        List<String[]> purchases = new ArrayList<>();
        for (String[] purchase : unconsumedPurchases.values()) {
            purchases.add(new String[]{purchase[0], purchase[1]});
        }
        return purchases;
    }

    /**
     * RESULT_OK when the token belonged to an unconsumed purchase, which is removed; RESULT_ERROR
     * otherwise.
     */
    public static int consumePurchase(String token) {
        if (unconsumedPurchases.remove(token) == null) {
            return RESULT_ERROR;
        }
        return RESULT_OK;
    }

    /**
     * Keeps a new purchase unconsumed and returns its signature.
     */
    static String addPurchase(String token, String json) {
        String signature = sign(json);
        unconsumedPurchases.put(token, new String[]{json, signature});
        return signature;
    }

    /**
     * Base64 of the SHA-256 digest of the purchase json.
     */
    private static String sign(String json) {
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            byte[] hash = digest.digest(json.getBytes(StandardCharsets.UTF_8));
            return Base64.encodeToString(hash, Base64.NO_WRAP);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
