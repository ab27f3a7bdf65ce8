package com.brirator.core.entrance.listener;

import com.brirator.core.common.entity.HistoryOrder;

import java.util.List;

/**
 * SDK 回调, set by the game through BriraTorSdk.setSdkListener.
 */
public interface SdkListener {

    /**
     * 初始化成功
     */
    void onInitSuccess();

    /**
     * 初始化失败
     */
    void onInitFail(int code, String des);

    /**
     * 登录成功
     */
    void onLogin(String userId, String token);

    /**
     * 登录失败
     */
    void onLoginFail();

    /**
     * 登出成功
     */
    void onLogoutSuccess();

    /**
     * 登出失败
     */
    void onLogoutFail();

    /**
     * 退出游戏提示的结果: 0 leave, 1 stay
     */
    void onExit(int code);

    /**
     * 支付成功
     */
    void onPaySuccess(String gameExtra);

    /**
     * 支付失败
     */
    void onPayFail(String gameExtra, int code, String des);

    /**
     * 查询历史订单成功
     */
    void onQueryOrderSuccess(List<HistoryOrder> historyOrders);

    /**
     * 查询历史订单失败
     */
    void onQueryOrderFail();

    /**
     * 分享成功
     */
    void onShareSuccess(String sharePlatform);

    /**
     * 分享取消
     */
    void onShareCancel(String sharePlatform);

    /**
     * 分享失败
     */
    void onShareError(String sharePlatform);
}
