/*
 * Two device checks: whether a Bluetooth adapter exists and is turned on, and whether a named
 * activity sits on top of the running task.
 */
package com.pelvalix.wlkt.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;

import com.pelvalix.wlkt.view.ToastUtil;

public class DeviceUtils {

    /**
     * 判断手机是否开启蓝牙
     */
    public static boolean isBluetoothEnabled(Context context) {
        // When the device has no adapter, a toast is shown and false is returned, so false alone
        // does not tell which case happened.
        boolean enabled = false;
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (bluetoothAdapter != null) {
            enabled = bluetoothAdapter.isEnabled();
        } else {
            ToastUtil.showToast(context, "没有蓝牙设备");
        }
        return enabled;
    }

    /**
     * 判断当前指定页面是否在栈顶
     * @param targetContext 当前指定页面所在的上下文
     * @param activityName 指定页面类名
     */
    public static boolean isTopActivity(Activity targetContext, String activityName) {
        // Only the first entry of getRunningTasks(1) is read. "MainActivity" matches
        // "com.x.MainActivity", but "inActivity" does not, because a dot must come before the
        // simple name.
        ActivityManager am = (ActivityManager) targetContext.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.RunningTaskInfo info = am.getRunningTasks(1).get(0);
        String shortClassName = info.topActivity.getClassName();
        // Matches the full class name or the simple class name.
        if (shortClassName.equals(activityName) || shortClassName.endsWith("." + activityName))
        {
            return true;
        }
        return false;
    }

}
