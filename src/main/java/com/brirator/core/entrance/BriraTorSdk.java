/*
 * Defines what a platform implementation of the SDK must provide: start-up, privacy and terms
 * pages, login and role reporting, payment, sharing, configuration lookup, event tracking and
 * hooks for host callbacks. Most members are abstract; the few concrete ones hand off to shared
 * helpers for the splash screen, platform info, game exit, mail and in-game web pages. The on*
 * methods take the same arguments as the Activity callbacks they are named after, so a host can
 * forward each call unchanged.
 */
package com.brirator.core.entrance;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import com.brirator.core.common.constant.PlatformDef;
import com.brirator.core.common.entity.BasicInfo;
import com.brirator.core.common.entity.RoleInfo;
import com.brirator.core.common.entity.SdkPaymentInfo;
import com.brirator.core.common.share.ShareObject;
import com.brirator.core.common.util.ContextUtil;
import com.brirator.core.common.util.LyUtils;
import com.brirator.core.entrance.listener.SdkListener;
import com.brirator.core.widget.SplashView;
import com.brirator.core.widget.webview.LyWebApi;
import com.brirator.core.widget.webview.WebDialog;

import java.util.Map;

public abstract class BriraTorSdk {

    /**
     * Abstract start-up entry that takes the launching activity and whether the game runs in
     * landscape; each subclass decides what it sets up.
     */
    public abstract void init(Activity activity, boolean isLandscape);

    /**
     * 显示隐私
     */
    public abstract void showPrivacyPolicy(Activity activity);

    /**
     * 显示协议
     */
    public abstract void showTermsOfService(Activity activity);

    /**
     * 打开用户中心
     */
    public abstract void userCenter();

    /**
     * 打开评论页
     */
    public abstract void rateUs(Activity activity);

    /**
     * 打开分享页
     */
    public abstract void share(Activity activity, ShareObject shareObject);

    /**
     * 查询历史订单信息
     */
    public abstract void queryHistoryOrder( Activity activity);

    /**
     * Activity.attachBaseContext
     */
    public abstract Context attachBaseContext(Context context);

    /**
     * Application.onCreate
     */
    public abstract void onApplicationCreate(Application app);

    /**
     * Activity#onBackPressed
     */
    public abstract void onBackPressed(Activity activity);

    /**
     * These lifecycle hooks have no default body, so every subclass must implement each one.
     */
    public abstract void onCreate(Activity context, Bundle savedInstanceState);

    public abstract void onStart(Activity context);

    public abstract void onRestart(Activity context);

    public abstract void onResume(Activity context);

    public abstract void onPause(Activity context);

    public abstract void onStop(Activity context);

    public abstract void onDestroy(Activity context);

    /**
     * Passes the request code, result code and Intent from the activity unchanged, so a subclass
     * can finish any flow it started for a result.
     */
    public abstract void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);

    /**
     * As in Android, permissions and grantResults are parallel arrays: the result at index i
     * belongs to the permission at index i.
     */
    public abstract void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults);

    public abstract void onWindowFocusChanged(Activity activity, boolean hasFocus);

    /**
     * 登录
     */
    public abstract void login(PlatformDef platformDef);

    /**
     * 退出登录
     */
    public abstract void logout();

    /**
     * 登录游戏服成功后调用
     */
    public abstract void onLoginServerSuc(RoleInfo roleinfo);

    /**
     * 登录游戏服失败后调用
     */
    public abstract void onLoginServerFail(String code, String des);

    /**
     * 创建游戏角色成功回调
     */
    public abstract void onCreateRoleSuc(RoleInfo roleinfo);

    /**
     * 创建游戏角色失败回调
     */
    public abstract void onCreateRoleFail(String code, String des);

    /**
     * 支付
     */
    public abstract void pay(Activity activity, SdkPaymentInfo paymentInfo, String productId);

    /**
     * 获取配置参数
     *
     * @param key      名称
     * @param type     类型
     * @param defValue 默认值
     */
    public abstract Object getConfig(String key, String type, Object defValue);


    /**
     * 游戏处于可操作状态时调用
     */
    public void onGameReady() {
        // Forwards to a static SplashView call, so no state of this SDK instance is involved.
        SplashView.onGameReady();
    }

    /**
     * 获取平台参数
     */
    public BasicInfo getBasicInfo() {
        // Returns whatever BasicInfo.getInstance() yields; no per-instance copy is kept here.
        return BasicInfo.getInstance();
    }

    /**
     * 显示退出游戏提示
     */
    public abstract void showExitDialog(Activity activity);

    /**
     * 退出游戏
     */
    public void exitGame() {
        // Exit is delegated wholly to ContextUtil; the method is not final, so a subclass may
        // replace it.
        ContextUtil.exitGame();
    }

    /**
     * 跳转到应用市场详情页面
     */
    public abstract void openMarketDetailPage(Activity activity);

    /**
     * 更新角色信息
     */
    public abstract void updateRoleInfo(RoleInfo roleInfo);

    public abstract void setSdkListener(SdkListener sdkListener);

    public void mailto(Activity activity, String email, String title, String content) {
        // Passes the address, subject and body to LyUtils unchanged.
        LyUtils.mailto(activity, email, title, content);
    }

    /**
     * 打开一个游戏内置网页
     */
    public WebDialog createWebDialog(Activity activity, String url, String errorPage, DialogInterface.OnDismissListener dismissListener) {
        WebDialog webDialog = new WebDialog(activity, url, errorPage);
        // The JavaScript bridge is attached after construction because LyWebApi needs the dialog's
        // own WebView and the dialog itself.
        webDialog.addJavascriptInterface(new LyWebApi(activity, webDialog.getWebView(), webDialog));
        webDialog.setOnDismissListener(dismissListener);
        // The dialog is returned without being displayed; the caller decides when to show it.
        return webDialog;
    }

    /**
     * 显示闪屏
     */
    public abstract void showSplashView(Activity context, SplashView.SplashFinishListener splashFinishListener);


    /**
     * 打点
     */
    public abstract void trackEvent(String des, String eventName, Map<String, String> params);
}
