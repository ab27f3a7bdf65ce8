/*
 * Routes in-app payments for pay channel 101 through the SDK's event bus. A pay request triggers
 * order creation, and a created order starts a purchase on the activity's InAppPurchaseProxy.
 * Purchases are reported to the server, and the server's answer is relayed to the game; on success
 * the purchase is consumed. The single instance subscribes to the bus when first obtained, keeps
 * one proxy per game activity keyed by hash code, and tracks the current activity from lifecycle
 * events. Order ids awaiting a server answer are held so the same purchase is not reported twice
 * at once.
 */
package com.brirator.googlepay;

import android.app.Activity;
import android.text.TextUtils;

import androidx.collection.ArrayMap;

import com.brirator.core.common.constant.CreateOrderStatusCode;
import com.brirator.core.common.constant.LifecycleEventType;
import com.brirator.core.common.constant.NotifyServerStatusCode;
import com.brirator.core.common.constant.PayStatusCode;
import com.brirator.core.common.entity.BaseResult;
import com.brirator.core.common.entity.PaymentInfo;
import com.brirator.core.common.entity.RoleInfo;
import com.brirator.core.common.event.LifecycleEvent;
import com.brirator.core.common.event.SdkEvent;
import com.brirator.core.common.event.SdkEventManager;
import com.brirator.core.common.event.UpdateRoleInfoEvent;
import com.brirator.core.common.event.pay.CreateOrderEvent;
import com.brirator.core.common.event.pay.CreateOrderResultEvent;
import com.brirator.core.common.event.pay.NotifyServerEvent;
import com.brirator.core.common.event.pay.NotifyServerResultEvent;
import com.brirator.core.common.event.pay.SdkPayEvent;
import com.brirator.core.common.event.pay.SdkPayResultEvent;
import com.brirator.core.common.util.Base64Coder;
import com.brirator.core.common.util.LyUtils;
import com.brirator.core.common.util.ResourceUtil;
import com.brirator.core.common.util.RunnableHandler;
import com.brirator.core.widget.LoadingDialog;
import com.brirator.googlepay.util.InAppPurchaseProxy;
import com.brirator.googlepay.util.Purchase;
import com.brirator.task.entity.request.PayNotifyData;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GooglePayManager {
    private Activity curGameActivity;
    /**
     * Role from the latest UpdateRoleInfoEvent, possibly null; it is used when purchases are
     * reported without a role.
     */
    private RoleInfo mRoleInfo;
    /**
     * One proxy per game activity, keyed by activity.hashCode(); create and start add entries, and
     * destroy removes them.
     */
    private ArrayMap<Integer, InAppPurchaseProxy> inAppPurchaseProxyArrayMap;
    /**
     * Purchases whose server notification is in flight, keyed by order id; an entry blocks a
     * second report of that order until onNotifyServerResultEvent removes it.
     */
    private ArrayMap<String,Purchase> notifyingPurchaseMap;

    /**
     * Holder idiom: the instance is built on the first getInstance() call, and class
     * initialization makes that thread-safe.
     */
    private static class GooglePayManagerHolder {
        private final static GooglePayManager GOOGLE_PAY_MANAGER = new GooglePayManager();
    }

    private GooglePayManager() {
        // Because registration happens here, no handler below runs until getInstance() has been
        // called once.
        SdkEventManager.register(this);
        inAppPurchaseProxyArrayMap = new ArrayMap<>();
        notifyingPurchaseMap = new ArrayMap<>();
    }

    public static GooglePayManager getInstance() {
        return GooglePayManagerHolder.GOOGLE_PAY_MANAGER;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLifecycleEvent(LifecycleEvent event) {
        LifecycleEventType lifecycleEventType = event.getLifecycleEventType();
        Activity activity = event.getActivity();

        switch (lifecycleEventType) {
            case onGameActivityCreate: {
                curGameActivity = activity;
                // Create always builds a fresh proxy, replacing any stored under the same hash
                // code.
                createInAppPurchaseProxy(activity);
                break;
            }
            case onGameActivityStart: {
                curGameActivity = activity;
                // Start only fills a missing entry, so an existing proxy for this activity is
                // kept.
                if (inAppPurchaseProxyArrayMap.get(activity.hashCode()) == null) {
                    createInAppPurchaseProxy(activity);
                }
                break;
            }
            case onGameActivityResume: {
                curGameActivity = activity;
                // Resume, destroy and result call the proxy directly, so they require that create
                // or start already stored one for this activity.
                inAppPurchaseProxyArrayMap.get(activity.hashCode()).onResume();
                break;
            }
            case onGameActivityDestroy: {
                // The reference is cleared only for the current activity, so destroying another
                // activity keeps the current one available for payments.
                if (curGameActivity == activity) {
                    curGameActivity = null;
                }
                // The proxy is shut down before its entry is removed, because removal drops the
                // only reference held here.
                inAppPurchaseProxyArrayMap.get(activity.hashCode()).onDestroy(activity);
                inAppPurchaseProxyArrayMap.remove(activity.hashCode());
                break;
            }
            case onGameActivityResult: {
                inAppPurchaseProxyArrayMap.get(activity.hashCode()).onActivityResult(event.getRequestCode(), event.getResultCode(), event.getData());
                break;
            }
        }
    }

    private void createInAppPurchaseProxy(Activity activity) {
        InAppPurchaseProxy inAppPurchaseProxy = new InAppPurchaseProxy();
        inAppPurchaseProxyArrayMap.put(activity.hashCode(), inAppPurchaseProxy);
        inAppPurchaseProxy.onCreate(activity);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSdkPayEvent(final SdkEvent event) {
        if (event instanceof SdkPayEvent) {
            final SdkPayEvent sdkPayEvent = (SdkPayEvent) event;
            PaymentInfo paymentInfo = sdkPayEvent.getPaymentInfo();
            // Only pay channel 101 is handled; events for other channels are ignored here.
            if (101 != paymentInfo.getPayChannelId()) {
                return;
            }
            // Support is checked against the current game activity, not the activity in the event.
            if(!LyUtils.isSupportGoogleServices(curGameActivity)) {
                //google play不支持
                RunnableHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        NotifyServerResultEvent notifyServerResultEvent = new NotifyServerResultEvent();
                        notifyServerResultEvent.setPaymentInfo(sdkPayEvent.getPaymentInfo());
                        notifyServerResultEvent.setCreateOrderResult(new BaseResult(CreateOrderStatusCode.NULL.getCode(),CreateOrderStatusCode.NULL.getDes()));
                        notifyServerResultEvent.setPaymentResult(new BaseResult(PayStatusCode.UNSUPPORT.getCode(),PayStatusCode.UNSUPPORT.getDes()));
                        notifyServerResultEvent.setNotifyServerResult(new BaseResult(NotifyServerStatusCode.NULL.getCode(),NotifyServerStatusCode.NULL.getDes()));
                        notifyServerResultEvent.setSupplementary(false);
                        sendSdkPayResultEvent(notifyServerResultEvent);
                    }
                }, 1500L);
                return;
            }
            // The loading dialog opened here is closed in sendSdkPayResultEvent, which each result
            // this class sends to the game passes through.
            LoadingDialog.showDialog(sdkPayEvent.getActivity(), ResourceUtil.findStringByName("tips_loading"), null);
            SdkEventManager.postEvent(new CreateOrderEvent.Builder()
                    .activity(sdkPayEvent.getActivity())
                    .paymentInfo(sdkPayEvent.getPaymentInfo())
                    .roleInfo(sdkPayEvent.getRoleInfo())
                    .build());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCreateOrderResultEvent(CreateOrderResultEvent event) {
        if (101 != event.getPaymentInfo().getPayChannelId()) {
            return;
        }
        PaymentInfo paymentInfo = event.getPaymentInfo();
        if (CreateOrderStatusCode.SUCCESS.getCode() == event.getRes().getCode()) {
            //创建订单成功
            RoleInfo roleInfo = event.getRoleInfo();
            // Payment starts on the proxy of the event's activity. If that activity is gone, the
            // server and the game are told that the payment failed.
            InAppPurchaseProxy inAppPurchaseProxy = inAppPurchaseProxyArrayMap.get(event.getActivity().hashCode());
            if (inAppPurchaseProxy == null) {
                sendNotifyServerEvent(PayStatusCode.FAIL, roleInfo, paymentInfo, null);
                return;
            }
            inAppPurchaseProxy.startPay(event.getActivity(), roleInfo, paymentInfo);
        } else {
            //创建订单失败，直接通知游戏支付状态
            NotifyServerResultEvent notifyServerResultEvent = new NotifyServerResultEvent();
            notifyServerResultEvent.setPaymentInfo(paymentInfo);
            // The create-order result is passed on as received, while the payment and server codes
            // are NULL because neither step ran.
            notifyServerResultEvent.setCreateOrderResult(event.getRes());
            notifyServerResultEvent.setPaymentResult(new BaseResult(PayStatusCode.NULL.getCode(),PayStatusCode.NULL.getDes()));
            notifyServerResultEvent.setNotifyServerResult(new BaseResult(NotifyServerStatusCode.NULL.getCode(),NotifyServerStatusCode.NULL.getDes()));
            notifyServerResultEvent.setSupplementary(false);
            sendSdkPayResultEvent(notifyServerResultEvent);
        }
    }

    /**
     * Reports purchases via notifyServer. With a list and paymentInfo, only the first purchase is
     * sent; with a list and no paymentInfo, each purchase is sent with info read from its
     * developer payload; with no list, a report without purchase data goes out only if paymentInfo
     * and roleInfo are both non-null. Order ids already in notifyingPurchaseMap are skipped, so a
     * list holding order x twice sends x once.
     */
    public void sendNotifyServerEvent(PayStatusCode payStatusCode, RoleInfo roleInfo, PaymentInfo paymentInfo, List<Purchase> purchaseList) {
        if (purchaseList != null) {
            if (roleInfo == null) {
                // The stored role fills in only when a list is given; if both roles are null,
                // notifyServer marks the report supplementary.
                roleInfo = mRoleInfo;
            }
            if (paymentInfo != null) {
                // startPay
                Purchase purchase = purchaseList.get(0);
                if (notifyingPurchaseMap.get(purchase.getOrderId()) != null) {
                    return;
                }
                notifyingPurchaseMap.put(purchase.getOrderId(),purchase);
                notifyServer(payStatusCode, roleInfo, paymentInfo, purchase);
            } else {
                for (Purchase purchase : purchaseList) {
                    PaymentInfo paymentInfoTemp;
                    if (!TextUtils.isEmpty(purchase.getDeveloperPayload())) {
                        paymentInfoTemp = PaymentInfo.loadFromDevPayload(purchase.getDeveloperPayload());
                    } else {
                        // Without a payload or a role this purchase is skipped; later ones are still
                        // notified.
                        if (mRoleInfo == null) {
                            continue;
                        }
                        // Reached only when a role is known; the purchase is reported with a
                        // PaymentInfo built with no fields set.
                        paymentInfoTemp = new PaymentInfo.Builder().build();
                    }
                    if (notifyingPurchaseMap.get(purchase.getOrderId()) != null) {
                        continue;
                    }
                    notifyingPurchaseMap.put(purchase.getOrderId(),purchase);
                    notifyServer(payStatusCode, roleInfo, paymentInfoTemp, purchase);
                }
            }
        } else {
            if(paymentInfo!= null && roleInfo !=null){
                notifyServer(payStatusCode, roleInfo, paymentInfo, null);
            }
        }
    }

    /**
     * Builds the server notification from paymentInfo with the channel fixed at 101. When purchase
     * is null, the order id, data and signature are empty strings; otherwise the original JSON is
     * sent Base64-encoded, together with its signature.
     */
    private void notifyServer(PayStatusCode payStatusCode, RoleInfo roleInfo, PaymentInfo paymentInfo, Purchase purchase) {
        PayNotifyData data = new PayNotifyData.Builder()
                .serverId(paymentInfo.getServerId())
                .serverName(paymentInfo.getServerName())
                .roleId(paymentInfo.getRoleId())
                .roleName(paymentInfo.getRoleName())
                .platformUId(paymentInfo.getPlatformUId())
                .payChannelId(101)
                .productCode(paymentInfo.getProductCode())
                .platformOrderId(paymentInfo.getPlatformOrderId())
                .amount(paymentInfo.getAmount())
                .currency(paymentInfo.getCurrency())
                .purchaseId("")
                .purchaseOrderId(purchase == null ? "" : purchase.getOrderId())
                .purchaseData(purchase == null ? "" : Base64Coder.encodeString(purchase.getOriginalJson()))
                .purchaseSign(purchase == null ? "" : purchase.getSignature())
                .purchaseStatus(payStatusCode.getCode())
                .extArgs("")
                .build();

        NotifyServerEvent event = new NotifyServerEvent<>();
        event.setPaymentInfo(paymentInfo);
        event.setData(data);
        event.setPaymentResult(new BaseResult(payStatusCode.getCode(), payStatusCode.getDes()));
        // A missing role marks the report supplementary; onNotifyServerResultEvent does not
        // forward results flagged that way to the game.
        event.setSupplementary(roleInfo == null);
        SdkEventManager.postEvent(event);
    }

    private void sendSdkPayResultEvent(NotifyServerResultEvent notifyServerResultEvent) {
        // Hides the loading dialog opened in onSdkPayEvent before the game is told the outcome.
        LoadingDialog.hiddenDialog();
        SdkEventManager.postEvent(new SdkPayResultEvent.Builder()
                .createOrderResult(notifyServerResultEvent.getCreateOrderResult())
                .paymentResult(notifyServerResultEvent.getPaymentResult())
                .notifyServerResult(notifyServerResultEvent.getNotifyServerResult())
                .paymentInfo(notifyServerResultEvent.getPaymentInfo())
                .build());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNotifyServerResultEvent(final NotifyServerResultEvent event) {
        if (101 != event.getPaymentInfo().getPayChannelId()) {
            return;
        }
        if (!event.isSupplementary()) {
            sendSdkPayResultEvent(event);
        }
        try {
            // The order id is removed whatever the outcome, so the same purchase can be reported
            // again later.
            Purchase purchase = notifyingPurchaseMap.remove(event.getPurchaseOrderId());
            if ((PayStatusCode.SUCCESS.getCode() == event.getPaymentResult().getCode()
                    && NotifyServerStatusCode.SUCCESS.getCode() == event.getNotifyServerResult().getCode())) {
                // Consumption needs the current activity's proxy; with none, the purchase stays
                // unconsumed and is not retried here.
                if (curGameActivity == null) {
                    return;
                }
                InAppPurchaseProxy inAppPurchaseProxy = inAppPurchaseProxyArrayMap.get(curGameActivity.hashCode());
                if (inAppPurchaseProxy == null) {
                    return;
                }
                // Only a purchase this class reported is consumed; an order id missing from the
                // map yields null, and nothing happens.
                if (purchase != null) {
                    List<Purchase> purchaseList = new ArrayList<>();
                    purchaseList.add(purchase);
                    inAppPurchaseProxy.consumeAsync(purchaseList);
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateRoleInfoEvent(UpdateRoleInfoEvent event) {
        RoleInfo roleInfo = event.getRoleInfo();
        RoleInfo oldRoleInfo = mRoleInfo;
        mRoleInfo = roleInfo;
        // A null role only clears mRoleInfo. The inventory is queried only when a role first
        // appears or its id changes: r1 to r2 queries, r1 to r1 does not.
        if (roleInfo != null) {
            boolean isUpdate = false;
            if (oldRoleInfo == null) {
                isUpdate = true;
            } else if (!oldRoleInfo.getRoleId().equals(roleInfo.getRoleId())) {
                isUpdate = true;
            }
            if (isUpdate) {
                // Uses the current activity's proxy, so this requires a current game activity with
                // a stored proxy.
                inAppPurchaseProxyArrayMap.get(curGameActivity.hashCode()).queryInventory();
            }
        }
    }
}
