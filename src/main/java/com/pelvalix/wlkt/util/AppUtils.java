package com.pelvalix.wlkt.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.net.wifi.WifiManager;

public class AppUtils {

    private static PackageInfo packageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * The app's version name, for example "2.3.1"; "" when it can't be read.
     */
    public static String getVersionName(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    /**
     * The app's version code as text, for example "23"; "0" when it can't be read.
     */
    public static String getVersionCode(Context context) {
        PackageInfo info = packageInfo(context);
        return String.valueOf(info == null ? 0 : info.versionCode);
    }

    /**
     * The device's Wi-Fi MAC address, "" when there is none.
     */
    public static String getMacAddress(Context context) {
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        String mac = wifiManager == null || wifiManager.getConnectionInfo() == null ? null : wifiManager.getConnectionInfo().getMacAddress();
        return mac == null ? "" : mac;
    }
}
