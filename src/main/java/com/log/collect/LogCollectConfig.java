/*
 * Gathers the settings the native collector needs and passes them to LogCollectUtil.init: a fixed
 * storage directory, the platform and app codes, the server taken from preferences, and the
 * version code and device id read from the context. initLogCollect and fini both delegate to
 * LogCollectUtil, which throws unless they are called on the main thread.
 */
package com.log.collect;

import android.content.Context;
import android.preference.PreferenceManager;

import com.pelvalix.wlkt.R;
import com.pelvalix.wlkt.WLKTApplication;
import com.pelvalix.wlkt.util.AppUtils;
import com.pelvalix.wlkt.util.DensityUtil;
import com.pelvalix.wlkt.util.StorageUtils;
import com.pelvalix.wlkt.util.WlktLogger;

import java.io.File;

/**
 * 大数据采集配置信息
 */
public class LogCollectConfig {
	/**
	 * Computed once when the class loads from StorageUtils.getRootPath(), so every init in the
	 * process uses the same directory.
	 */
	private static final String DIRECTORY_PATH = StorageUtils.getRootPath() + "/eastedu/collectData/";
	private static final String PLATFROM = "Android";
	private static final String APP_CODE = "FCRClient-E-Andorid";

    /**
     * The host ConfigActivity saved under pref_collect_host, else the built-in one.
     */
    public static String getLogCollectHost() {
        return PreferenceManager.getDefaultSharedPreferences(WLKTApplication.getInstance())
                .getString(WLKTApplication.getInstance().getString(R.string.pref_collect_host), "http://collector.example/BigDataUpload");
    }
	/**
	 * 初始化离线数据采集
	 */
	public static void initLogCollect(Context context, int userId) {
		WlktLogger.logNormal(" initLogCollect start");
		// 保存目录不存在则创建对应目录
		File file = new File(DIRECTORY_PATH);
		if (!file.exists()) {
			file.mkdirs();
		}
		// Nothing is returned to the caller, so whether native Init succeeded can only be checked
		// afterwards through LogCollectUtil.isInitialized().
		LogCollectUtil.init(DIRECTORY_PATH,
				getLogCollectHost(),
				PLATFROM, APP_CODE, AppUtils.getVersionCode(context),
				userId, DensityUtil.getDeviceId(context));
		WlktLogger.logNormal(" initLogCollect end");
	}

	public static void fini() {
		WlktLogger.logNormal(" fini start");
		LogCollectUtil.fini();
		WlktLogger.logNormal(" fini end");
	}
}
