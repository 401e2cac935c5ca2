package com.pelvalix.wlkt.util;

import android.content.Context;
import android.provider.Settings;

public class DensityUtil {

    /**
     * Pixels to dp, rounded: 24px at density 1.5 gives 16.
     */
    public static int px2dip(Context context, float px) {
        return (int) (px / context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * The device's id (Settings.Secure.ANDROID_ID), "" when there is none.
     */
    public static String getDeviceId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }
}
