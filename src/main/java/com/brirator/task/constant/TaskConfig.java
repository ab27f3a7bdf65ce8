/*
 * Holds the relative endpoint paths for init, login and payment calls, and turns them into full
 * request URLs. initConfig reads the account and pay base URLs from string resources into static
 * fields, so it has to run before buildUrl or buildPayUrl. Each build method first replaces its
 * base with the value read from remote config under its own key, passing the current base as the
 * last argument. It then appends the path, "/g/" plus the game id, and the language and regions
 * query.
 */
package com.brirator.task.constant;

import android.content.Context;
import android.text.TextUtils;

import com.brirator.core.common.entity.BasicInfo;
import com.brirator.core.common.util.LyLog;
import com.brirator.core.common.util.ResourceUtil;
import com.brirator.firebase.FirebaseRemoteConfigHelper;

public class TaskConfig {

    public static final String URL_INIT = "/sdk/Operate/init";
    public static final String URL_THIRD_PART_LOGIN = "/sdk/UserLogin/login";


    public static final String URL_GOOGLE_CREATEORDER = "/sdk/Pay/order";
    /**
     * URL_GOOGLE_NOTIFY and URL_ONE_NOTIFY hold the same path, so both verification flows reach
     * the same endpoint.
     */
    public static final String URL_GOOGLE_NOTIFY = "/sdk/Pay/orderVerify";
    public static final String URL_ONE_NOTIFY = "/sdk/Pay/orderVerify";
    public static final String URL_QUERY_ORDER = "/sdk/Pay/historyOrder";




    /**
     * The first %s takes the language and the second the regions. For example, base "B", path
     * URL_INIT and game id 7 give B/sdk/Operate/init/g/7?language=..&regions=...
     */
    private static final String URL_PARAM_PREFIX = "?language=%s&regions=%s";



    /**
     * These are static and mutable: initConfig sets them, and each build call overwrites one of
     * them. The last value fetched is what the next call hands to remote config.
     */
    private static String accountBaseUrl;
    private static String payBaseUrl;

    /**
     * 初始化配置信息
     */
    public static void initConfig(Context context) {

        accountBaseUrl = ResourceUtil.findStringByName(context,"url_base_account");
        payBaseUrl = ResourceUtil.findStringByName(context,"url_base_pay");

        // TextUtils.isEmpty is true for both null and "", and a missing resource is only logged,
        // so setup carries on with that base.
        if(TextUtils.isEmpty(accountBaseUrl)){
            LyLog.e("请在strings里面配置url_base_account");
        }
        if(TextUtils.isEmpty(payBaseUrl)){
            LyLog.e("请在strings里面配置url_base_pay");
        }

    }

    /**
     * 构造业务路径
     *
     * @param path             接口路径
     * @param basicInfo 初始化信息
     * @return 拼接好的路径
     */
    public static String buildUrl(String path, BasicInfo basicInfo) {
        // The remote value replaces the field itself, not just a local, so it persists for every
        // later buildUrl call.
        accountBaseUrl = (String) FirebaseRemoteConfigHelper.getInstance().getConfig("sdk_url_base_account",
                "STRING", accountBaseUrl);
        return accountBaseUrl + path +
                "/g/" + basicInfo.getGameId() +
                String.format(URL_PARAM_PREFIX, basicInfo.getLanguage(), basicInfo.getRegions());
    }

    /**
     * 构造支付模块路径
     *
     * @param path             接口路径
     * @param basicInfo 初始化信息
     * @return 拼接好的路径
     */
    public static String buildPayUrl(String path, BasicInfo basicInfo) {
        payBaseUrl = (String) FirebaseRemoteConfigHelper.getInstance().getConfig("sdk_url_base_pay",
                "STRING", payBaseUrl);
        return payBaseUrl + path +
                "/g/" + basicInfo.getGameId() +
                String.format(URL_PARAM_PREFIX, basicInfo.getLanguage(), basicInfo.getRegions());
    }

}
