// Stand-in for the Google Play billing service: the purchase screen that a buy intent opens.
package com.android.vending.billing;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.google.gson.JsonObject;

import java.util.Random;
import java.util.UUID;

/**
 * Answers at once and finishes: with a new unconsumed purchase when BillingService is set paid,
 * otherwise as a buyer who cancelled.
 */
public class PurchaseActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent request = getIntent();
        Intent data = new Intent();
        if (BillingService.isPaid()) {
            String token = UUID.randomUUID().toString();
            JsonObject purchase = new JsonObject();
            purchase.addProperty("orderId", "GPA." + randomDigits(20));
            purchase.addProperty("packageName", request.getStringExtra(BillingService.EXTRA_PACKAGE_NAME));
            purchase.addProperty("productId", request.getStringExtra(BillingService.EXTRA_SKU));
            purchase.addProperty("purchaseTime", System.currentTimeMillis());
            purchase.addProperty("purchaseState", 0);
            purchase.addProperty("developerPayload", request.getStringExtra(BillingService.EXTRA_DEVELOPER_PAYLOAD));
            purchase.addProperty("purchaseToken", token);
            String json = purchase.toString();
            // Unlike Google Play, which signs the purchase data with RSA under the app's key, this
            // stub's signature is only Base64 of the JSON's SHA-256 digest, so a public-key check
            // rejects it.
            String signature = BillingService.addPurchase(token, json);

            data.putExtra(BillingService.RESPONSE_CODE, BillingService.RESULT_OK);
            data.putExtra(BillingService.INAPP_PURCHASE_DATA, json);
            data.putExtra(BillingService.INAPP_DATA_SIGNATURE, signature);
            setResult(Activity.RESULT_OK, data);
        } else {
            data.putExtra(BillingService.RESPONSE_CODE, BillingService.RESULT_USER_CANCELED);
            setResult(Activity.RESULT_CANCELED, data);
        }
        finish();
    }

    private static String randomDigits(int count) {
        Random random = new Random();
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < count; i++) {
            sb.append(random.nextInt(10));
        }
        return sb.toString();
    }
}
