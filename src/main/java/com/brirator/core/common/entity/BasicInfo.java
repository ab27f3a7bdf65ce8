package com.brirator.core.common.entity;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.brirator.core.common.util.LyLog;
import com.brirator.core.common.util.ResourceUtil;

import java.util.Locale;
import java.util.UUID;

/**
 * 平台参数. Filled once when the application is created; every request carries it and the game
 * reads it as JSON.
 */
public class BasicInfo {
    private static final String PREFS_NAME = "brirator_sdk";
    private static final String KEY_UNIQUE_ID = "uniqueId";

    private int gameId;          //游戏ID
    private int channelId;       //渠道ID
    private String packageName;  //包名
    private String versionName;  //版本名
    private String uniqueId;     //设备唯一标识
    private String language;     //语言
    private String regions;      //地区

    private BasicInfo() {
    }

    /**
     * The instance lives in the holder class, so no field of BasicInfo refers to itself and Gson
     * can serialize it.
     */
    private static class BasicInfoHolder {
        private static final BasicInfo BASIC_INFO = new BasicInfo();
    }

    public static BasicInfo getInstance() {
        return BasicInfoHolder.BASIC_INFO;
    }

    /**
     * Reads the ids from the integer resources, the package's version and the default Locale.
     * The uniqueId is a UUID made on the first start and kept in SharedPreferences.
     */
    public void init(Context context) {
        gameId = ResourceUtil.findIntegerByName("briraTorId");
        channelId = ResourceUtil.findIntegerByName("lyChannelId");
        packageName = context.getPackageName();
        try {
            versionName = context.getPackageManager().getPackageInfo(packageName, 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            LyLog.e(e, "versionName not found");
        }
        SharedPreferences preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        uniqueId = preferences.getString(KEY_UNIQUE_ID, "");
        if (TextUtils.isEmpty(uniqueId)) {
            uniqueId = UUID.randomUUID().toString();
            preferences.edit().putString(KEY_UNIQUE_ID, uniqueId).apply();
        }
        Locale locale = Locale.getDefault();
        language = locale.getLanguage();
        regions = locale.getCountry();
    }

    public int getGameId() {
        return gameId;
    }

    public String getUniqueId() {
        return uniqueId;
    }

    public String getLanguage() {
        return language;
    }

    public String getRegions() {
        return regions;
    }
}
