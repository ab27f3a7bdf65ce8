/*
 * Sits between the game and the SDK modules over SdkEventManager's bus. Game calls post request
 * events, and the @Subscribe methods turn the result events into SdkListener calls on the main
 * thread. onApplicationCreate must run first, so the context, BasicInfo, Adjust and the task and
 * pay modules exist before events flow. Three fields carry state between calls: roleInfo is set by
 * the role callbacks and gates pay and order queries; loginPlatform is set on login success and
 * gates logout; sharePlatform links a share to its activity result.
 */
package com.brirator.sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.brirator.adjust.AdjustManager;
import com.brirator.core.common.constant.AccountStatusCode;
import com.brirator.core.common.constant.EventType;
import com.brirator.core.common.constant.InitStatusCode;
import com.brirator.core.common.constant.LifecycleEventType;
import com.brirator.core.common.constant.NotifyServerStatusCode;
import com.brirator.core.common.constant.PayStatusCode;
import com.brirator.core.common.constant.PlatformDef;
import com.brirator.core.common.constant.QueryOrderStatusCode;
import com.brirator.core.common.entity.BaseResult;
import com.brirator.core.common.entity.BasicInfo;
import com.brirator.core.common.entity.PaymentInfo;
import com.brirator.core.common.entity.RoleInfo;
import com.brirator.core.common.entity.SdkPaymentInfo;
import com.brirator.core.common.event.LifecycleEvent;
import com.brirator.core.common.event.SdkEventManager;
import com.brirator.core.common.event.UpdateRoleInfoEvent;
import com.brirator.core.common.event.init.ReqInitEvent;
import com.brirator.core.common.event.init.ReqInitResultEvent;
import com.brirator.core.common.event.login.ThirdAccountEvent;
import com.brirator.core.common.event.login.ThirdAccountResultEvent;
import com.brirator.core.common.event.pay.QueryOrderEvent;
import com.brirator.core.common.event.pay.QueryOrderResultEvent;
import com.brirator.core.common.event.pay.SdkPayEvent;
import com.brirator.core.common.event.pay.SdkPayResultEvent;
import com.brirator.core.common.share.ShareObject;
import com.brirator.core.common.util.ContextUtil;
import com.brirator.core.common.util.LyLog;
import com.brirator.core.common.util.ResourceUtil;
import com.brirator.core.entrance.BriraTorSdk;
import com.brirator.core.entrance.listener.SdkListener;
import com.brirator.core.widget.SplashView;
import com.brirator.data.DataManager;
import com.brirator.firebase.FirebaseRemoteConfigHelper;
import com.brirator.googlepay.GooglePayManager;
import com.brirator.task.TaskManager;
import com.brirator.task.entity.request.QueryOrderData;
import com.brirator.task.entity.response.LoginResult;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * The SDK the game talks to. It starts the task and pay modules, turns Activity callbacks into
 * LifecycleEvents for them, and turns their result events into SdkListener calls.
 */
public class LySDKManager extends BriraTorSdk {
    /**
     * Pay channel id used when productId equals "googlepay"; any other productId gives channel 0.
     */
    private static final int PAY_CHANNEL_GOOGLE = 101;
    /**
     * Request code of the share chooser, checked in onActivityResult. It must differ from the
     * other request codes the game Activity uses, such as the purchase screen's 10001.
     */
    private static final int REQUEST_CODE_SHARE = 20001;

    /**
     * Null until setSdkListener. The result subscribers return early while it is null, but pay,
     * queryHistoryOrder, share and the exit dialog call it without a check.
     */
    private SdkListener sdkListener;
    /**
     * Last role passed in by the game. Only updateRoleInfo changes it, and logout leaves it as it
     * is.
     */
    private RoleInfo roleInfo;
    /**
     * Platform of the current login. Non-null means logged in, and logout sends its request for
     * this platform.
     */
    private PlatformDef loginPlatform;
    /**
     * Platform of the latest share, reported when the chooser returns. A second share before the
     * first returns overwrites it.
     */
    private String sharePlatform;

    private static class LySDKManagerHolder {
        private static final LySDKManager LY_SDK_MANAGER = new LySDKManager();
    }

    private LySDKManager() {
        // Registering here means the subscribers below receive events from the first getInstance
        // call on.
        SdkEventManager.register(this);
    }

    public static LySDKManager getInstance() {
        return LySDKManagerHolder.LY_SDK_MANAGER;
    }

    @Override
    public Context attachBaseContext(Context context) {
        return context;
    }

    @Override
    public void onApplicationCreate(Application app) {
        // The application context and BasicInfo are set before the modules are built.
        ContextUtil.setApplicationContext(app);
        BasicInfo.getInstance().init(app);
        AdjustManager.getInstance().init(app);
        // 构造时注册到事件总线
        TaskManager.getInstance();
        GooglePayManager.getInstance();
        // Posted only after TaskManager and GooglePayManager exist, so both are registered when it
        // is delivered.
        SdkEventManager.postEvent(new LifecycleEvent(LifecycleEventType.onApplicationCreate, app));
    }

    @Override
    public void onCreate(Activity context, Bundle savedInstanceState) {
        // The game Activity is stored before the event, so userCenter can reach it later through
        // ContextUtil.
        ContextUtil.setGameActivity(context);
        SdkEventManager.postEvent(new LifecycleEvent(LifecycleEventType.onGameActivityCreate, context));
    }

    @Override
    public void onStart(Activity context) {
        SdkEventManager.postEvent(new LifecycleEvent(LifecycleEventType.onGameActivityStart, context));
    }

    /**
     * Restart, pause, stop, permission and focus callbacks post nothing.
     */
    @Override
    public void onRestart(Activity context) {
    }

    @Override
    public void onResume(Activity context) {
        SdkEventManager.postEvent(new LifecycleEvent(LifecycleEventType.onGameActivityResume, context));
    }

    @Override
    public void onPause(Activity context) {
    }

    @Override
    public void onStop(Activity context) {
    }

    @Override
    public void onDestroy(Activity context) {
        SdkEventManager.postEvent(new LifecycleEvent(LifecycleEventType.onGameActivityDestroy, context));
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        // Any result code other than RESULT_OK counts as a cancelled share. A share result that
        // arrives before a listener is set is not reported.
        if (requestCode == REQUEST_CODE_SHARE && sdkListener != null) {
            if (resultCode == Activity.RESULT_OK) {
                sdkListener.onShareSuccess(sharePlatform);
            } else {
                sdkListener.onShareCancel(sharePlatform);
            }
        }
        // Posted for every request code, the share's included, so listening modules filter results
        // by their own request code.
        SdkEventManager.postEvent(new LifecycleEvent(LifecycleEventType.onGameActivityResult, activity,
                requestCode, resultCode, data));
    }

    @Override
    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
    }

    @Override
    public void onWindowFocusChanged(Activity activity, boolean hasFocus) {
    }

    @Override
    public void init(Activity activity, boolean isLandscape) {
        // The Activity and orientation are not passed on. The answer comes back as
        // ReqInitResultEvent.
        SdkEventManager.postEvent(new ReqInitEvent());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReqInitResultEvent(ReqInitResultEvent event) {
        // Results that arrive before setSdkListener are dropped, not queued.
        if (sdkListener == null) {
            return;
        }
        BaseResult res = event.getRes();
        // Any code other than InitStatusCode.SUCCESS is reported as a failure, with the result's
        // code and message.
        if (res.getCode() == InitStatusCode.SUCCESS.getCode()) {
            sdkListener.onInitSuccess();
        } else {
            sdkListener.onInitFail(res.getCode(), res.getMsg());
        }
    }

    @Override
    public void login(PlatformDef platformDef) {
        // The answer comes back as a ThirdAccountResultEvent in onThirdAccountResultEvent.
        SdkEventManager.postEvent(new ThirdAccountEvent(EventType.LOGIN_REQ, platformDef));
    }

    @Override
    public void logout() {
        // Without a successful login there is no platform to log out of, so onLogoutFail fires at
        // once and no event is posted.
        if (loginPlatform == null) {
            // 未登录
            if (sdkListener != null) {
                sdkListener.onLogoutFail();
            }
            return;
        }
        SdkEventManager.postEvent(new ThirdAccountEvent(EventType.LOGOUT_REQ, loginPlatform));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onThirdAccountResultEvent(ThirdAccountResultEvent event) {
        if (sdkListener == null) {
            return;
        }
        // The raw code is mapped to AccountStatusCode. In LOGIN_RES only LOGIN_SUCCESS and
        // LOGIN_FAIL reach the game, and any other status is ignored here.
        AccountStatusCode statusCode = AccountStatusCode.fromStatusCode(event.getRes().getCode());
        if (event.getEventType() == EventType.LOGIN_RES) {
            // AUTHORIZED is the platform's answer, which TaskManager hands to LoginTask.
            if (statusCode == AccountStatusCode.LOGIN_SUCCESS) {
                loginPlatform = event.getLoginPlatform();
                // The data is cast to LoginResult only on success, because LoginTask's failure
                // events carry null data.
                LoginResult loginResult = (LoginResult) event.getData();
                sdkListener.onLogin(loginResult.getUserId(), loginResult.getToken());
            } else if (statusCode == AccountStatusCode.LOGIN_FAIL) {
                sdkListener.onLoginFail();
            }
        } else if (event.getEventType() == EventType.LOGOUT_RES) {
            // Only LOGOUT_SUCCESS clears loginPlatform. Any other logout result keeps the user
            // logged in and reports onLogoutFail.
            if (statusCode == AccountStatusCode.LOGOUT_SUCCESS) {
                loginPlatform = null;
                sdkListener.onLogoutSuccess();
            } else {
                sdkListener.onLogoutFail();
            }
        }
    }

    @Override
    public void onLoginServerSuc(RoleInfo roleinfo) {
        // Both role callbacks go through updateRoleInfo, which stores the role for pay and posts
        // it to the modules.
        updateRoleInfo(roleinfo);
    }

    @Override
    public void onLoginServerFail(String code, String des) {
        // A failure is only tracked through DataManager's sensorsTrack with its code and
        // description. The game listener is not called.
        trackFailure("loginServerFail", code, des);
    }

    @Override
    public void onCreateRoleSuc(RoleInfo roleinfo) {
        updateRoleInfo(roleinfo);
    }

    @Override
    public void onCreateRoleFail(String code, String des) {
        trackFailure("createRoleFail", code, des);
    }

    @Override
    public void updateRoleInfo(RoleInfo roleInfo) {
        this.roleInfo = roleInfo;
        // Posting on every update keeps subscribers on the same role that pay and order queries
        // use.
        SdkEventManager.postEvent(new UpdateRoleInfoEvent(roleInfo));
    }

    private void trackFailure(String eventId, String code, String des) {
        Map<String, Object> properties = new HashMap<>();
        properties.put("code", code);
        properties.put("des", des);
        DataManager.getInstance().sensorsTrack(eventId, properties);
    }

    @Override
    public void pay(Activity activity, SdkPaymentInfo sdkPaymentInfo, String productId) {
        // The failure goes straight to sdkListener, which must be set. It is keyed by gameExt so
        // the game can match it to its order.
        if (roleInfo == null) {
            // 未登录游戏服，无法创建订单
            sdkListener.onPayFail(sdkPaymentInfo.getGameExt(), PayStatusCode.FAIL.getCode(), "No role!");
            return;
        }
        // The payment combines the stored role with the game's order. For example, productId
        // "googlepay" gives channel 101 and anything else gives 0. Product code, game order id,
        // gameExt, amount and currency come from sdkPaymentInfo.
        PaymentInfo paymentInfo = new PaymentInfo.Builder()
                .payChannelId("googlepay".equals(productId) ? PAY_CHANNEL_GOOGLE : 0)
                .platformUId(roleInfo.getPlatformUId())
                .serverId(roleInfo.getServerId())
                .serverName(roleInfo.getServerName())
                .roleId(roleInfo.getRoleId())
                .roleName(roleInfo.getRoleName())
                .productCode(sdkPaymentInfo.getProductCode())
                .gameOrderId(sdkPaymentInfo.getGameOrderId())
                .gameExt(sdkPaymentInfo.getGameExt())
                .amount(sdkPaymentInfo.getAmount())
                .currency(sdkPaymentInfo.getCurrency())
                .build();
        // The activity travels with the event so the pay module can open the purchase screen. The
        // outcome returns as SdkPayResultEvent.
        SdkEventManager.postEvent(new SdkPayEvent.Builder().activity(activity).paymentInfo(paymentInfo)
                .roleInfo(roleInfo).build());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSdkPayResultEvent(SdkPayResultEvent event) {
        if (sdkListener == null) {
            return;
        }
        String gameExt = event.getPaymentInfo().getGameExt();
        // Success needs both the payment and the server notification to succeed. An order that was
        // paid but not notified is reported as a failure.
        if (event.getPaymentResult().getCode() == PayStatusCode.SUCCESS.getCode()
                && event.getNotifyServerResult().getCode() == NotifyServerStatusCode.SUCCESS.getCode()) {
            sdkListener.onPaySuccess(gameExt);
            return;
        }
        // The first step that ran and failed decides the code; NULL means the step was not reached.
        BaseResult fail = event.getPaymentResult();
        // Steps are checked in order: create, pay, notify. A code of 0 or NULL is passed over. For
        // example, if create has code 0 and payment has any other non-NULL code, the payment's
        // code and message go to onPayFail, even if notify also failed.
        for (BaseResult result : new BaseResult[]{event.getCreateOrderResult(), event.getPaymentResult(),
                event.getNotifyServerResult()}) {
            if (result.getCode() != 0 && result.getCode() != PayStatusCode.NULL.getCode()) {
                fail = result;
                break;
            }
        }
        sdkListener.onPayFail(gameExt, fail.getCode(), fail.getMsg());
    }

    @Override
    public void queryHistoryOrder(Activity activity) {
        // Without a role there is nothing to query by, so onQueryOrderFail fires at once. The
        // listener must be set.
        if (roleInfo == null) {
            sdkListener.onQueryOrderFail();
            return;
        }
        QueryOrderData queryOrderData = new QueryOrderData.Builder()
                .platformUId(roleInfo.getPlatformUId())
                .serverId(roleInfo.getServerId())
                .serverName(roleInfo.getServerName())
                .roleId(roleInfo.getRoleId())
                .roleName(roleInfo.getRoleName())
                .build();
        // The role data rides on the event through setData. The answer arrives as
        // QueryOrderResultEvent.
        QueryOrderEvent<QueryOrderData> event = new QueryOrderEvent<>(EventType.QUERY_ORDER_REQ);
        event.setData(queryOrderData);
        SdkEventManager.postEvent(event);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onQueryOrderResultEvent(QueryOrderResultEvent event) {
        if (sdkListener == null) {
            return;
        }
        // Only a SUCCESS code hands the order list on. Failures reach the game with no detail.
        if (event.getRes().getCode() == QueryOrderStatusCode.SUCCESS.getCode()) {
            sdkListener.onQueryOrderSuccess(event.getData().getOrders());
        } else {
            sdkListener.onQueryOrderFail();
        }
    }

    @Override
    public void share(Activity activity, ShareObject shareObject) {
        // Stored before the chooser opens, so onActivityResult can name the platform.
        sharePlatform = shareObject.getSharePlatform();
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_TEXT, shareObject.getShareUrl());
        if (TextUtils.isEmpty(shareObject.getImgPath())) {
            intent.setType("text/plain");
        } else {
            intent.setType("image/*");
            intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(shareObject.getImgPath())));
        }
        try {
            // The chooser has no title. If starting it throws, onShareError is reported and no
            // activity result follows.
            activity.startActivityForResult(Intent.createChooser(intent, null), REQUEST_CODE_SHARE);
        } catch (Exception e) {
            LyLog.e(e, "share failed");
            sdkListener.onShareError(sharePlatform);
        }
    }

    @Override
    public void showPrivacyPolicy(Activity activity) {
        // The page URL comes from the url_privacy_policy string resource. The web dialog is
        // created with both extra arguments null.
        createWebDialog(activity, ResourceUtil.findStringByName("url_privacy_policy"), null, null).show();
    }

    @Override
    public void showTermsOfService(Activity activity) {
        createWebDialog(activity, ResourceUtil.findStringByName("url_terms_of_service"), null, null).show();
    }

    @Override
    public void userCenter() {
        // Uses the stored game Activity instead of a parameter, so onCreate must have run first.
        createWebDialog(ContextUtil.getGameActivity(), ResourceUtil.findStringByName("url_user_center"), null,
                null).show();
    }

    @Override
    public void rateUs(Activity activity) {
        openMarketDetailPage(activity);
    }

    @Override
    public void openMarketDetailPage(Activity activity) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse("market://details?id=" + ResourceUtil.findStringByName("play_packagename"))));
    }

    @Override
    public void onBackPressed(Activity activity) {
        // Back presses always open the exit dialog.
        showExitDialog(activity);
    }

    @Override
    public void showExitDialog(Activity activity) {
        // The game decides what exit means: confirm reports onExit(0) and cancel reports
        // onExit(1). The dialog itself finishes nothing.
        new AlertDialog.Builder(activity)
                .setMessage(ResourceUtil.findStringByName("exit_message"))
                .setPositiveButton(ResourceUtil.findStringByName("exit_confirm"), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        sdkListener.onExit(0);
                    }
                })
                .setNegativeButton(ResourceUtil.findStringByName("exit_cancel"), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        sdkListener.onExit(1);
                    }
                })
                .show();
    }

    @Override
    public Object getConfig(String key, String type, Object defValue) {
        // A key with no Remote Config value returns defValue. Otherwise the string is converted by
        // type, for example type "LONG" with value "30" gives Long 30. A value that does not parse
        // as the asked type throws.
        return FirebaseRemoteConfigHelper.getInstance().getConfig(key, type, defValue);
    }

    @Override
    public void showSplashView(Activity context, SplashView.SplashFinishListener splashFinishListener) {
        SplashView.show(context, splashFinishListener);
    }

    @Override
    public void trackEvent(String des, String eventName, Map<String, String> params) {
        // Only the event name and params go to Adjust; des is not used.
        AdjustManager.getInstance().trackEvent(eventName, params);
    }

    @Override
    public void setSdkListener(SdkListener sdkListener) {
        // Set this before calling SDK methods, because several paths call the listener without a
        // null check.
        this.sdkListener = sdkListener;
    }
}
