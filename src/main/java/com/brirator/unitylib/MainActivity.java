/*
 * Connects a Unity game to the BriraTor SDK, IronSource ads, Firebase, Crashlytics and the
 * analytics managers. The public methods take requests from the game, often as JSON strings, and
 * mostly pass the actual SDK call to the UI thread with runOnUiThread. Results arrive later
 * through the listeners registered in onCreate. Those listeners format them as JSON or numeric
 * status strings and hand them to unityMessage. Init and login results that arrive before
 * onGameReady are stored and handed back on the game's next init or login call. Lifecycle events
 * are forwarded to the SDK after the framework call, and input is blocked until the splash
 * finishes.
 */
package com.brirator.unitylib;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;

import androidx.collection.ArrayMap;

import com.crashlytics.android.Crashlytics;
import com.google.gson.reflect.TypeToken;
import com.brirator.adjust.AdjustManager;
import com.brirator.core.common.constant.PlatformDef;
import com.brirator.core.common.entity.BasicInfo;
import com.brirator.core.common.entity.HistoryOrder;
import com.brirator.core.common.entity.RoleInfo;
import com.brirator.core.common.entity.SdkPaymentInfo;
import com.brirator.core.common.share.ShareObject;
import com.brirator.core.common.util.DebugUtils;
import com.brirator.core.common.util.LyLog;
import com.brirator.core.common.util.NetworkUtils;
import com.brirator.core.common.util.ResourceUtil;
import com.brirator.core.common.util.RunnableHandler;
import com.brirator.core.common.util.ScreenUtil;
import com.brirator.core.common.util.StringMap;
import com.brirator.core.common.util.http.GsonUtil;
import com.brirator.core.entrance.BriraTorSdk;
import com.brirator.core.entrance.listener.SdkListener;
import com.brirator.core.widget.LyToast;
import com.brirator.core.widget.SplashView;
import com.brirator.data.DataManager;
import com.brirator.firebase.FirebaseManager;
import com.brirator.ironsource.IronSourceManager;
import com.brirator.ironsource.constants.AdType;
import com.brirator.ironsource.listener.AdListener;
import com.brirator.sdk.LySDKManager;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Unity activity that forwards lifecycle events to the BriraTor SDK and sends every SDK, ad and
 * payment result back to the game through UnitySendMessage on the "sdkBridge" object. The initing,
 * logging and queryOrdering flags drop repeated requests until the matching callback clears them.
 */
public class MainActivity extends UnityPlayerActivity {
    /**
     * SDK instance assigned in onCreate; every method that dereferences it relies on onCreate
     * having run first.
     */
    private BriraTorSdk LYGAMESDK;
    /**
     * Sent as statusCode by onPaySuccess; failure codes from the SDK are passed through unchanged
     * by onPayFail.
     */
    private static final int PAY_SUCCESS = 0;
    /**
     * Used only by startPay when no network is available, so the SDK is never contacted for that
     * payment.
     */
    private static final int PAY_FAIL_NETWORK = 1;
    /**
     * JSON of a login outcome that arrived before gameReady; the next login call sends it to Unity
     * and sets it back to null instead of starting a new login.
     */
    private String loginResult;
    /**
     * True from the moment login dispatches until onLogin or onLoginFail runs; while set, login
     * returns without doing anything.
     */
    private boolean logging;
    /**
     * Set by queryHistoryOrders and cleared by either query callback, so only one history query is
     * outstanding at a time.
     */
    private boolean queryOrdering;
    /**
     * Holds "0" or a failure code as a string when init finishes before gameReady; consumed by the
     * next init call.
     */
    private String initResult;
    /**
     * Guards init the same way logging guards login; cleared by onInitSuccess and onInitFail.
     */
    private boolean initing;
    /**
     * Set by onGameReady and never cleared in this class; it decides whether init and login
     * results are delivered immediately or stored.
     */
    private boolean gameReady;
    /**
     * Set by the splash listener; the key and motion overrides at the end of the class check it
     * before passing input on.
     */
    private boolean finishSplash;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ScreenUtil.getInstance(this).requestFullScreen(this);
        super.onCreate(savedInstanceState);
        LYGAMESDK = LySDKManager.getInstance();
        LYGAMESDK.onCreate(this, savedInstanceState);
        // When the splash ends, input is unlocked at once, and Unity's SdkLife handler receives
        // "onSdkReady" after a 100 ms delay.
        LYGAMESDK.showSplashView(MainActivity.this, new SplashView.SplashFinishListener() {
            @Override
            public void onFinish() {
                finishSplash = true;
                RunnableHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        unityMessage("sdkBridge", "SdkLife", "onSdkReady");
                    }
                }, 100);
            }
        });
        // In onCreate both initing and initResult are still unset, so this call always starts SDK
        // initialization with mustInitSuccess true.
        init(true);

        // If Adjust already has an advertising id, a guest login starts without waiting for init.
        // Because login sets logging, the check in onInitSuccess then skips its own guest login.
        if (!TextUtils.isEmpty(AdjustManager.getInstance().getAdjustAdId()))
            login(PlatformDef.GUEST.getPlatformName());

        // Every ad callback is turned into an AdCallBack message. The callbackType codes are 1
        // opened, 2 open failed, 3 closed, 4 offerwall credited and 5 clicked.
        IronSourceManager.getInstance().init(this, BasicInfo.getInstance().getUniqueId(), new AdListener() {
            @Override
            public void onAdOpened(AdType adType, String placementName) {
                LyLog.d("AD callback ->" + adType.toString() + " placementName:" + placementName);
                sendAdCallbackInfo(adType, placementName, 1, false, 0, 0, false);
            }

            @Override
            public void onAdOpenFailed(AdType adType, String placementName, int errorCode, String errorMessage) {
                LyLog.d("AD callback ->" + adType.toString() + " placementName:" + placementName + " code:"
                        + errorCode + " msg:" + errorMessage);
                sendAdCallbackInfo(adType, placementName, 2, false, 0, 0, false);
            }

            @Override
            public void onAdClosed(AdType adType, String placementName, boolean reward) {
                LyLog.d("AD callback ->" + adType.toString() + " placementName:" + placementName + " rewarded:" + reward);
                sendAdCallbackInfo(adType, placementName, 3, reward, 0, 0, false);
            }

            @Override
            public void onOfferwallAdCredited(int credits, int totalCredits, boolean totalCreditsFlag, String placementName) {
                LyLog.d("AD callback ->credits:" + credits + " totalCredits:" + totalCredits + "totalCreditsFlag:" + totalCreditsFlag + " placementName:" + placementName);
                // The credit callback carries no ad type, so it is always reported as OFFERWALL.
                sendAdCallbackInfo(AdType.OFFERWALL, placementName, 4, false, credits, totalCredits, totalCreditsFlag);
            }

            @Override
            public void onAdClicked(AdType adType, String placementName) {
                LyLog.d("AD callback ->" + adType.toString() + " placementName:" + placementName);
                sendAdCallbackInfo(adType, placementName, 5, false, 0, 0, false);
            }
        });

        LYGAMESDK.setSdkListener(new SdkListener() {
            @Override
            public void onInitSuccess() {
                // Clearing initing first lets a later init call start a new request or pick up the
                // stored result.
                initing = false;
                // A guest login starts only if none is in flight and no result is waiting, so a
                // login already started in onCreate or by the game is not repeated.
                if (!logging && TextUtils.isEmpty(loginResult))
                    login(PlatformDef.GUEST.getPlatformName());
                // Results are kept until the game is ready to receive them
                if (gameReady)
                    unityMessage("sdkBridge", "SdkInitCallBack", "0");
                else
                    initResult = "0";
            }

            @Override
            public void onInitFail(int code, String des) {
                initing = false;
                // The failure code becomes a plain decimal string; for example, code 5 is sent or
                // stored as "5", while success uses "0".
                String json = "" + code;
                if (gameReady)
                    unityMessage("sdkBridge", "SdkInitCallBack", json);
                else
                    initResult = json;
                LyLog.d("code:" + code + " des:" + des);
            }

            @Override
            public void onLogin(String userId, String token) {
                logging = false;
                // Serialized into a JSON object of string values: statusCode "0" with userId and
                // token.
                Map<String, String> map = new ArrayMap<>();
                map.put("statusCode", "0");
                map.put("userId", userId);
                map.put("token", token);
                String json = GsonUtil.getInstance().toJson(map);
                if (gameReady)
                    unityMessage("sdkBridge", "LoginCallBack", json);
                else
                    loginResult = json;
                LyLog.d(" userId:" + userId);
            }

            @Override
            public void onLoginFail() {
                logging = false;
                Map<String, String> map = new ArrayMap<>();
                // A failure carries statusCode "-1" and a desc text, with no userId or token keys.
                map.put("statusCode", "-1");
                map.put("desc", "Login failed!");
                String json = GsonUtil.getInstance().toJson(map);
                if (gameReady)
                    unityMessage("sdkBridge", "LoginCallBack", json);
                else
                    loginResult = json;
                LyLog.d("------------");
            }

            @Override
            public void onLogoutSuccess() {
                LyLog.d("------------");
                // Logout, exit, pay, order and share results are always sent at once, never stored
                // to wait for gameReady.
                unityMessage("sdkBridge", "LogoutCallBack", "0");
            }

            @Override
            public void onLogoutFail() {
                LyLog.d("------------");
                unityMessage("sdkBridge", "LogoutCallBack", "-1");
            }

            @Override
            public void onExit(int code) {
                LyLog.d("------------");
                unityMessage("sdkBridge", "OnExitCallBack", "" + code);
            }

            @Override
            public void onPaySuccess(String gameExtra) {
                LyLog.d(gameExtra);
                // Success is reported as statusCode 0 with an empty description.
                onPayResult(PAY_SUCCESS, "", gameExtra);
            }

            @Override
            public void onPayFail(String gameExtra, int code, String des) {
                LyLog.d(gameExtra + " code:" + code + " des:" + des);
                onPayResult(code, des, gameExtra);
            }

            @Override
            public void onQueryOrderSuccess(List<HistoryOrder> historyOrders) {
                // A null list is replaced so Unity receives "[]" rather than "null".
                if (historyOrders == null)
                    historyOrders = new ArrayList<>();
                queryOrdering = false;
                String json = GsonUtil.getInstance().toJson(historyOrders);
                unityMessage("sdkBridge", "QueryOrderCallBack", json);
            }

            @Override
            public void onQueryOrderFail() {
                queryOrdering = false;
                // Failure sends an empty string, which Unity can tell apart from the JSON array a
                // success always sends.
                unityMessage("sdkBridge", "QueryOrderCallBack", "");
            }

            @Override
            public void onShareSuccess(String sharePlatform) {
                Map<String, String> map = new ArrayMap<>();
                // Share results share one JSON format: statusCode 0 success, 1 cancel, 2 error,
                // plus the platform name.
                map.put("statusCode", "0");
                map.put("platform", sharePlatform);
                String json = GsonUtil.getInstance().toJson(map);
                unityMessage("sdkBridge", "ShareCallBack", json);
                LyLog.d("platform:" + sharePlatform);
            }

            @Override
            public void onShareCancel(String sharePlatform) {
                Map<String, String> map = new ArrayMap<>();
                map.put("statusCode", "1");
                map.put("platform", sharePlatform);
                String json = GsonUtil.getInstance().toJson(map);
                unityMessage("sdkBridge", "ShareCallBack", json);
                LyLog.d("platform:" + sharePlatform);
            }

            @Override
            public void onShareError(String sharePlatform) {
                Map<String, String> map = new ArrayMap<>();
                map.put("statusCode", "2");
                map.put("platform", sharePlatform);
                String json = GsonUtil.getInstance().toJson(map);
                unityMessage("sdkBridge", "ShareCallBack", json);
                LyLog.d("platform:" + sharePlatform);
            }
        });
    }

    /**
     * Builds one flat JSON object per ad event, with booleans written as 0 or 1. For example, a
     * rewarded video closed with reward gives callbackType 3, rewarded 1, and zero for credits,
     * totalCredits and totalCreditsFlag.
     */
    public void sendAdCallbackInfo(AdType adType, String placementName, int callbackType, boolean reward, int credits, int totalCredits, boolean totalCreditsFlag) {
        Map<String, Object> paramsMap = new StringMap();
        paramsMap.put("adType", adType.type);
        paramsMap.put("placementName", placementName);
        paramsMap.put("callbackType", callbackType);
        paramsMap.put("rewarded", reward ? 1 : 0);
        paramsMap.put("credits", credits);
        paramsMap.put("totalCredits", totalCredits);
        paramsMap.put("totalCreditsFlag", totalCreditsFlag ? 1 : 0);
        unityMessage("sdkBridge", "AdCallBack", GsonUtil.getInstance().toJson(paramsMap));
    }

    /**
     * This method switches to the UI thread; the other role and server-login methods below call
     * the SDK on the caller's thread.
     */
    public void onCreateRoleSuc(final String json) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                LYGAMESDK.onCreateRoleSuc(buildGameRoleInfo(json));
            }
        });
    }

    public void onCreateRoleFail(final String role_id, final String msg) {
        LYGAMESDK.onCreateRoleFail(role_id, msg);
    }

    public void onLoginServerSuc(String json) {
        LYGAMESDK.onLoginServerSuc(buildGameRoleInfo(json));
    }

    public void onLoginServerFail(String role_id, String msg) {
        LYGAMESDK.onLoginServerFail(role_id, msg);
    }

    public void updateRoleInfo(String json) {
        LYGAMESDK.updateRoleInfo(buildGameRoleInfo(json));
    }

    /**
     * Uses Gson to map the game's JSON fields onto RoleInfo; onCreateRoleSuc, onLoginServerSuc and
     * updateRoleInfo all use it.
     */
    public RoleInfo buildGameRoleInfo(String json) {
        return GsonUtil.getInstance().fromJson(json, RoleInfo.class);
    }

    /**
     * Reads the string resource named sdk_environment by name.
     */
    public String getSdkEnvironment() {
        return ResourceUtil.findStringByName("sdk_environment");
    }

    /**
     * Handles three cases. If init is in flight, the call is ignored. If a result is stored, it is
     * delivered and cleared without re-initializing. Otherwise a new init starts. For example, if
     * init succeeds before gameReady, initResult becomes "0"; the game's next init call receives
     * "0" at once, and a call after that initializes again.
     */
    public void init(final boolean mustInitSuccess) {
        LyLog.d("start initSdk ->");
        if (initing)
            return;
        if (!TextUtils.isEmpty(initResult)) {
            unityMessage("sdkBridge", "SdkInitCallBack", initResult);
            initResult = null;
            return;
        }
        // Set on the calling thread before posting, so a second call that arrives before the
        // runnable runs is already rejected.
        initing = true;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                LYGAMESDK.init(MainActivity.this, mustInitSuccess);
                // A Firebase token is requested right after the SDK init call; the received token
                // is not used here, and errors are only printed.
                FirebaseManager.getInstance().obtainFirebaseToken(new FirebaseManager.FirebaseTokenListener() {
                    @Override
                    public void onReceived(String token) {
                    }

                    @Override
                    public void onReceivedError(Exception e) {
                        e.printStackTrace();
                    }
                });
            }
        });
    }

    /**
     * Reads the share request from JSON. The URL comes from the "sdk_shareurl" config entry, with
     * the request's shareUrl as the default. The object is built on the caller's thread, and only
     * the share call runs on the UI thread.
     */
    public void share(String data) {
        LyLog.d("start shareWithFb ->");
        StringMap stringMap = GsonUtil.getInstance().fromJson(data, new TypeToken<StringMap>() {
        }.getType());
        String shareUrl = getConfig("sdk_shareurl", stringMap.getString("shareUrl"));
        final ShareObject shareObject = ShareObject.newBuilder().sharePlatform(stringMap.getString("sharePlatform"))
                .shareUrl(shareUrl).templateId(stringMap.getString("templateId"))
                .imgPath(stringMap.getString("imgPath")).extra(stringMap.getMap("extra")).build();
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                LYGAMESDK.share(MainActivity.this, shareObject);
            }
        });
    }

    /**
     * Follows the same rules as init: a call during a login in flight is dropped, and a stored
     * result is delivered and cleared instead of starting a new login.
     */
    public void login(final String platformName) {
        if (logging)
            return;
        if (!TextUtils.isEmpty(loginResult)) {
            unityMessage("sdkBridge", "LoginCallBack", loginResult);
            loginResult = null;
            return;
        }
        logging = true;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                LyLog.d("start login platformName:" + platformName);
                // An empty or null name means GUEST; otherwise the name is uppercased and must
                // match a PlatformDef constant for valueOf, so "guest" becomes GUEST.
                LYGAMESDK.login(TextUtils.isEmpty(platformName) ? PlatformDef.GUEST : PlatformDef.valueOf(platformName.toUpperCase()));
            }
        });
    }

    public void logout() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                LYGAMESDK.logout();
            }
        });
    }

    /**
     * Unlike init and login, results are not buffered; the history always goes straight to
     * QueryOrderCallBack.
     */
    public void queryHistoryOrders() {
        LyLog.d("start queryHistoryOrders ->");
        if (queryOrdering)
            return;
        queryOrdering = true;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                LYGAMESDK.queryHistoryOrder(MainActivity.this);
            }
        });
    }

    /**
     * Produces JSON such as statusCode "1", des "No network!" and the game's extra string, so the
     * game can match the result to its order.
     */
    private void onPayResult(int code, String desc, String gameExtra) {
        Map<String, String> map = new ArrayMap<>();
        map.put("statusCode", "" + code);
        map.put("gameExtra", gameExtra);
        map.put("des", desc);
        unityMessage("sdkBridge", "PayCallBack", GsonUtil.getInstance().toJson(map));
    }

    /**
     * The network check short-circuits with PAY_FAIL_NETWORK before any payment info is built.
     * Otherwise the SDK is asked to pay through the "googlepay" channel on the UI thread.
     */
    public void startPay(String productCode, float amount, String currency, String gameOrderId, String gameExt) {
        LyLog.d("start startPay ->");
        if (!NetworkUtils.isNetworkAvailable(this)) {
            LyLog.d("networkAvailable ->");
            onPayResult(PAY_FAIL_NETWORK, "No network!", gameExt);
            return;
        }
        final SdkPaymentInfo sdkPaymentInfo = new SdkPaymentInfo.Builder()
                .gameOrderId(gameOrderId).gameExt(gameExt).productCode(productCode)
                .amount(amount).currency(currency).build();
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                LYGAMESDK.pay(MainActivity.this, sdkPaymentInfo, "googlepay");
            }
        });
    }

    /**
     * Ad display runs on the UI thread; the outcome comes back through the AdListener from
     * onCreate as AdCallBack messages.
     */
    public void showRewardedVideo(final String placementName) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                IronSourceManager.getInstance().showRewardedVideo(placementName);
            }
        });
    }

    public void showInterstitial(final String placementName) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                IronSourceManager.getInstance().showInterstitial(placementName);
            }
        });
    }

    public void showOfferwall(final String placementName) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                IronSourceManager.getInstance().showOfferwall(placementName);
            }
        });
    }

    /**
     * The banner position is passed through unchanged to IronSourceManager.
     */
    public void createBanner(final String placementName, final int position) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                IronSourceManager.getInstance().createBanner(MainActivity.this, placementName, position);
            }
        });
    }

    public void destroyBanner() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                IronSourceManager.getInstance().destroyBanner();
            }
        });
    }

    /**
     * The JSON object of string pairs is parsed once on the caller's thread. The same map is given
     * to Firebase user properties and the IronSource segment.
     */
    public void setUserProperty(String data) {
        final ArrayMap<String, String> arrayMap = GsonUtil.getInstance()
                .fromJson(data, new TypeToken<ArrayMap<String, String>>() {
                }.getType());
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                FirebaseManager.getInstance().setUserProperty(arrayMap);
                IronSourceManager.getInstance().setIronSourceSegment(arrayMap);
            }
        });
    }

    /**
     * The Unity message and stack text are wrapped in a UnityException. The details are logged to
     * Crashlytics as a log line before the exception itself is recorded.
     */
    public void logException(final String message, final String details) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                UnityException unityException = new UnityException(message);
                unityException.setStackTrace(details);
                Crashlytics.log(details);
                Crashlytics.logException(unityException);
            }
        });
    }

    public void openMarketDetailPage() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                LYGAMESDK.openMarketDetailPage(MainActivity.this);
            }
        });
    }

    public void mailto(final String mailAddress, final String subject, final String content) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                LYGAMESDK.mailto(MainActivity.this, mailAddress, subject, content);
            }
        });
    }

    public void showToast(final String content) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                LyToast.showShortTimeToast(MainActivity.this, content);
            }
        });
    }

    public boolean isEnableLog() {
        return DebugUtils.getInstance().isEnableLog();
    }

    /**
     * Asks the SDK for a STRING-typed config value and casts the result to String.
     */
    public String getConfig(String key, Object defValue) {
        return (String) LYGAMESDK.getConfig(key, "STRING", defValue);
    }

    /**
     * True only when a network is available and it is not Wi-Fi.
     */
    public boolean isMobileContected() {
        return isNetworkConnected() && !NetworkUtils.isWifiNetWork(getApplication());
    }

    public boolean isNetworkConnected() {
        return NetworkUtils.isNetworkAvailable(getApplication());
    }

    public int getFlavors() {
        return ResourceUtil.findIntegerByName("app_flavors");
    }

    /**
     * gameReady is set on the calling thread immediately, so init and login results arriving
     * afterwards go straight to Unity. Results stored earlier still wait for the game's next init
     * or login call.
     */
    public void onGameReady() {
        gameReady = true;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                LYGAMESDK.onGameReady();
            }
        });
    }

    /**
     * Exit is posted through RunnableHandler with a 100 ms delay rather than through
     * runOnUiThread.
     */
    public void closeGame() {
        RunnableHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                LYGAMESDK.exitGame();
            }
        }, 100);
    }

    public void rateUs() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                LYGAMESDK.rateUs(MainActivity.this);
            }
        });
    }

    public void unityLog(String msg) {
        LyLog.d(msg);
    }

    /**
     * Returns the BasicInfo singleton serialized to JSON.
     */
    public String getBasicInfo() {
        return GsonUtil.getInstance().toJson(BasicInfo.getInstance());
    }

    /**
     * The third argument is passed as null, so no extra parameters go with the event.
     */
    public void trackEvent(final String eventId, final String eventToken) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                LYGAMESDK.trackEvent(eventId, eventToken, null);
            }
        });
    }

    /**
     * Expects a JSON object with an eventId string and a properties map.
     */
    public void sensorsTrack(String data) {
        final StringMap stringMap = GsonUtil.getInstance().fromJson(data, new TypeToken<StringMap>() {
        }.getType());
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                DataManager.getInstance().sensorsTrack(stringMap.getString("eventId"), stringMap.getMap("properties"));
            }
        });
    }

    /**
     * The web dialog is created and shown in one step; the null last argument is passed through to
     * createWebDialog.
     */
    public void showWebDialog(final String url, final String errorPage) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                LYGAMESDK.createWebDialog(MainActivity.this, url, errorPage, null).show();
            }
        });
    }

    public void showPrivacyPolicy() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                LYGAMESDK.showPrivacyPolicy(MainActivity.this);
            }
        });
    }

    public void showTermsOfService() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                LYGAMESDK.showTermsOfService(MainActivity.this);
            }
        });
    }

    @Override
    protected void onStart() {
        // Each lifecycle override calls the framework first and then forwards the same event to
        // the SDK.
        super.onStart();
        LYGAMESDK.onStart(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        LYGAMESDK.onStop(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LYGAMESDK.onDestroy(this);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        LYGAMESDK.onWindowFocusChanged(this, hasFocus);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LYGAMESDK.onActivityResult(this, requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        LYGAMESDK.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @Override
    public void onBackPressed() {
        // super is not called, so the back key never closes the activity; it is only logged.
        Log.d("LyLog", "------------------onBackPressed-----------------");
    }

    @Override
    protected void onPause() {
        super.onPause();
        LYGAMESDK.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        LYGAMESDK.onResume(this);
    }

    public void showExitDialog() {
        LYGAMESDK.showExitDialog(this);
    }

    public void unityMessage(String receiverName, String methodName, String message) {
        // UnitySendMessage takes the receiving GameObject name, the method name and one string
        // argument. Every result in this class is sent through here to the "sdkBridge" object.
        UnityPlayer.UnitySendMessage(receiverName, methodName, message);
    }

    // Input is ignored until the splash screen has finished
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Returning false without calling super means the key never reaches onKeyDown, onKeyUp or
        // any view, and is reported as unhandled.
        return finishSplash ? super.dispatchKeyEvent(event) : false;
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Checked again here because these handlers can also be reached directly.
        return finishSplash ? super.onKeyUp(keyCode, event) : false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return finishSplash ? super.onKeyDown(keyCode, event) : false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touch and generic motion events are reported as unhandled while the splash is shown.
        return finishSplash ? super.onTouchEvent(event) : false;
    }

    @Override
    public boolean onGenericMotionEvent(MotionEvent event) {
        return finishSplash ? super.onGenericMotionEvent(event) : false;
    }
}
