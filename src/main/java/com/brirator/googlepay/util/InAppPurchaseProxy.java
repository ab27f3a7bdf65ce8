package com.brirator.googlepay.util;

import android.app.Activity;
import android.content.Intent;

import com.android.vending.billing.BillingService;
import com.brirator.core.common.constant.PayStatusCode;
import com.brirator.core.common.entity.PaymentInfo;
import com.brirator.core.common.entity.RoleInfo;
import com.brirator.core.common.util.LyLog;
import com.brirator.core.common.util.http.GsonUtil;
import com.brirator.googlepay.GooglePayManager;

import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;

/**
 * Talks to the Google Play billing service for one game Activity. Results go back to
 * GooglePayManager.sendNotifyServerEvent.
 */
public class InAppPurchaseProxy {
    /**
     * Request code of the purchase screen; other activity results are not ours.
     */
    private static final int REQUEST_CODE = 10001;

    // Role and payment of the purchase that was started last.
    private RoleInfo mRoleInfo;
    private PaymentInfo mPaymentInfo;

    public void onCreate(Activity activity) {
    }

    /**
     * Unconsumed purchases are looked for each time the game comes back to the front.
     */
    public void onResume() {
        queryInventory();
    }

    public void onDestroy(Activity activity) {
        mRoleInfo = null;
        mPaymentInfo = null;
    }

    /**
     * Buys SKU goodsId; the PaymentInfo's JSON goes with the purchase as developer payload.
     */
    public void startPay(Activity activity, RoleInfo roleInfo, PaymentInfo paymentInfo) {
        mRoleInfo = roleInfo;
        mPaymentInfo = paymentInfo;
        String payload = GsonUtil.getInstance().toJson(paymentInfo);
        LyLog.d("startPay sku=" + paymentInfo.getGoodsId());
        activity.startActivityForResult(BillingService.getBuyIntent(activity, paymentInfo.getGoodsId(), payload), REQUEST_CODE);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_CODE) {
            return;
        }
        int responseCode = data == null ? BillingService.RESULT_ERROR
                : data.getIntExtra(BillingService.RESPONSE_CODE, BillingService.RESULT_ERROR);
        LyLog.d("onActivityResult resultCode=" + resultCode + " responseCode=" + responseCode);
        if (responseCode == BillingService.RESULT_OK) {
            //支付成功
            String purchaseData = data.getStringExtra(BillingService.INAPP_PURCHASE_DATA);
            String dataSignature = data.getStringExtra(BillingService.INAPP_DATA_SIGNATURE);
            try {
                List<Purchase> purchaseList = new ArrayList<>();
                purchaseList.add(new Purchase(purchaseData, dataSignature));
                GooglePayManager.getInstance().sendNotifyServerEvent(PayStatusCode.SUCCESS, mRoleInfo, mPaymentInfo, purchaseList);
            } catch (JSONException e) {
                LyLog.e(e, "purchase data does not parse");
                GooglePayManager.getInstance().sendNotifyServerEvent(PayStatusCode.FAIL, mRoleInfo, mPaymentInfo, null);
            }
        } else if (responseCode == BillingService.RESULT_USER_CANCELED || resultCode == Activity.RESULT_CANCELED) {
            //用户取消
            GooglePayManager.getInstance().sendNotifyServerEvent(PayStatusCode.CANCEL, mRoleInfo, mPaymentInfo, null);
        } else {
            //支付失败
            GooglePayManager.getInstance().sendNotifyServerEvent(PayStatusCode.FAIL, mRoleInfo, mPaymentInfo, null);
        }
    }

    /**
     * Hands every unconsumed purchase to GooglePayManager, which rebuilds each payment from its
     * developer payload.
     */
    public void queryInventory() {
        List<Purchase> purchaseList = new ArrayList<>();
        for (String[] purchase : BillingService.getPurchases()) {
            try {
                purchaseList.add(new Purchase(purchase[0], purchase[1]));
            } catch (JSONException e) {
                LyLog.e(e, "purchase data does not parse");
            }
        }
        LyLog.d("queryInventory unconsumed=" + purchaseList.size());
        if (!purchaseList.isEmpty()) {
            GooglePayManager.getInstance().sendNotifyServerEvent(PayStatusCode.SUCCESS, null, null, purchaseList);
        }
    }

    public void consumeAsync(List<Purchase> purchaseList) {
        for (Purchase purchase : purchaseList) {
            int response = BillingService.consumePurchase(purchase.getToken());
            LyLog.d("consume orderId=" + purchase.getOrderId() + " response=" + response);
        }
    }
}
