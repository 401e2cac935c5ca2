/*
 * Supplies fixed keys and URLs plus the configured API host, and switches on logging and log
 * collection at start-up.
 */
package com.pelvalix.wlkt.data;

import android.preference.PreferenceManager;

import com.pelvalix.wlkt.R;
import com.pelvalix.wlkt.WLKTApplication;
import com.pelvalix.wlkt.util.WlktLogger;
import com.log.collect.LogCollectUtil;

public class AppModelConfig {

    /**
     * Passed to initCrashReport in AppDataHandler.initBugly.
     */
    public static final String CRASH_REPORT_KEY = "YOUR_BUGLY_APP_ID";

    /**
     * Base64-encoded in AppDataHandler.initWebApi and set as the web API app token.
     */
    public static final String APP_TOKEN = "YOUR_APP_TOKEN";
    /**
     * 初始化配置
     */
    public static void initConfig() {
        WlktLogger.setLogEnabled(true);
        WlktLogger.setRemoteLogEnabled(true);
        LogCollectUtil.setCollectLog(true);
    }

    /**
     * WebApi的域名+端口, as set in ConfigActivity (pref_host)
     */
    public static String getApiHost(){
        WLKTApplication app = WLKTApplication.getInstance();
        // Returns the stored pref_host value, or the default when none has been saved; needs
        // WLKTApplication.getInstance to be non-null.
        return PreferenceManager.getDefaultSharedPreferences(app).getString(app.getString(R.string.pref_host), "http://api.example:80");
    }

    /**
     * 获取学力评测的URL地址
     */
    public static String getLearnAssessmentPath() {
        // Ends with "userid=" so a caller appends the user id.
        return "http://assessment.example:8055/Mobile?userid=";
    }

    /**
     * 获取微记忆的URL地址
     */
    public static String getMicroMemoirPath(){
        return "http://memo.example/views/index.html?";
    }
}
