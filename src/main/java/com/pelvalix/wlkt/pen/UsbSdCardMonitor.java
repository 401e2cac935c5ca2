/*
 * Turns system broadcasts into calls on a single Callback of IniConfig.Section. A
 * permission-protected custom USB action delivers either a section or a read-failure message.
 * Media eject, remove and share events each deliver a failure message. The constructor registers
 * both receivers at once, and each receiver reads the callback field at delivery time, so events
 * before setCallback are dropped.
 */
package com.pelvalix.wlkt.pen;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.pelvalix.wlkt.R;
import com.pelvalix.wlkt.callback2.Callback;
import com.pelvalix.wlkt.data.Contans;
import com.pelvalix.wlkt.util.AppTools;
import com.pelvalix.wlkt.util.IniConfig;

/**
 * UsbSdCard-管理类
 * usb和sd卡监听
 */

public class UsbSdCardMonitor {
    /**
     * Read on each broadcast; while null, all events are ignored.
     */
    private Callback<IniConfig.Section> callback;

    public UsbSdCardMonitor(Context context) {
        registerReceivers(context);
    }

    /**
     * The USB receiver only accepts broadcasts from senders holding Contans.BROADCAST_PERMISSION.
     * The media filter needs the file data scheme because media broadcasts carry a file URI for
     * the volume, and without it they would not match.
     */
    private void registerReceivers(Context context) {
        // 注册广播接收器，监听USB状态和sd卡
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("USB_Service.SystemData");
        context.registerReceiver(usbReceiver, intentFilter, Contans.BROADCAST_PERMISSION, null);

        // 注册广播接收器，监听媒体挂载和卸载状态
        intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_MEDIA_EJECT);
        intentFilter.addAction(Intent.ACTION_MEDIA_REMOVED);
        intentFilter.addAction(Intent.ACTION_MEDIA_SHARED);
        intentFilter.addDataScheme("file");
        context.registerReceiver(mediaReceiver, intentFilter);
    }

    public void setCallback(Callback<IniConfig.Section> callback) {
        this.callback = callback;
    }

    /**
     * 自定义USB广播接收器，用于监听USB状态和sd卡
     */
    private BroadcastReceiver usbReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();

            // 检查USB接收的广播
            if ("USB_Service.SystemData".equals(action)) {
                // A null section extra is reported as a read failure, with the localized message
                // and no error object.
                IniConfig.Section section = (IniConfig.Section) intent.getSerializableExtra("section");
                if (callback != null) {
                    if (section != null) {
                        callback.onSuccess(section);
                    } else {
                        callback.onFailure(AppTools.getStringSafe(context, R.string.read_data_fail), null);
                    }
                }
            }
        }
    };
    // 自定义媒体广播接收器，监听媒体挂载和卸载状态
    private BroadcastReceiver mediaReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();

            // Every handled media action is reported as a failure, and the message text tells
            // eject, removal and USB sharing apart; other actions are ignored.
            if (callback != null) {
                if (Intent.ACTION_MEDIA_EJECT.equals(action)) {
                    callback.onFailure(AppTools.getStringSafe(context, R.string.sdcard_not_can_use), null);
                } else if (Intent.ACTION_MEDIA_REMOVED.equals(action)) {
                    callback.onFailure(AppTools.getStringSafe(context, R.string.sdcard_not_is_remove), null); // sd 被移除
                } else if (Intent.ACTION_MEDIA_SHARED.equals(action)) {
                    callback.onFailure(AppTools.getStringSafe(context, R.string.choice_usb_share), null);
                }
            }
        }
    };

}
