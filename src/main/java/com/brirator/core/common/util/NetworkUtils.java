/*
 * Answers two questions about connectivity, both using the active network reported by
 * ConnectivityManager: whether it is connected, and whether it is Wi-Fi. When there is no active
 * network, both answers are false.
 */
package com.brirator.core.common.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Network state from the active network of ConnectivityManager.
 */
public class NetworkUtils {

    /**
     * 网络是否可用
     */
    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo networkInfo = getActiveNetworkInfo(context);
        // Requires isConnected and not just a present network, so a network that exists but is
        // still connecting gives false.
        return networkInfo != null && networkInfo.isConnected();
    }

    /**
     * 当前是否是wifi网络
     */
    public static boolean isWifiNetWork(Context context) {
        NetworkInfo networkInfo = getActiveNetworkInfo(context);
        // Checks the network type only, not whether it is connected.
        return networkInfo != null && networkInfo.getType() == ConnectivityManager.TYPE_WIFI;
    }

    private static NetworkInfo getActiveNetworkInfo(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        return connectivityManager.getActiveNetworkInfo();
    }
}
