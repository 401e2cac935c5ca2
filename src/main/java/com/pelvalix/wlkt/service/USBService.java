/*
 * A receiver registered in onCreate and unregistered in onDestroy listens for
 * ACTION_MEDIA_MOUNTED. The mount path from the intent's data becomes a File, and readSystemData
 * scans only the top level of that volume for an .ini file that has a SystemData section. At most
 * one broadcast goes out per mount.
 */
package com.pelvalix.wlkt.service;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;

import com.pelvalix.wlkt.util.IniConfig;
import com.pelvalix.wlkt.util.WlktLogger;

import java.io.File;

/**
 * Watches for the pen's USB storage: when a volume is mounted, the [SystemData] section of the INI
 * file in its root (Address, Device) is broadcast as "USB_Service.SystemData" with the Serializable
 * extra "section", which UsbSdCardMonitor stores.
 */
public class USBService extends Service {

    private final BroadcastReceiver mountReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The mount intent carries the volume path in its data URI, and an intent with no data
            // is ignored.
            if (intent.getData() != null) {
                readSystemData(new File(intent.getData().getPath()));
            }
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        IntentFilter filter = new IntentFilter(Intent.ACTION_MEDIA_MOUNTED);
        // Without a data scheme the filter would match only intents that carry no data, and media
        // intents always carry a file: URI.
        filter.addDataScheme("file");
        registerReceiver(mountReceiver, filter);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    void readSystemData(File volume) {
        // listFiles returns null when the path is not a readable directory.
        File[] files = volume.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            // The extension check is case-insensitive, so both "config.ini" and "CONFIG.INI"
            // match.
            if (file.isFile() && file.getName().toLowerCase().endsWith(".ini")) {
                // A .ini file without the section is skipped, and the scan moves on. listFiles
                // gives no fixed order, so when several files qualify, which one is sent is not
                // fixed.
                IniConfig.Section section = new IniConfig(file).getSection("SystemData");
                if (section != null) {
                    WlktLogger.logNormal("USBService read " + file.getPath());
                    Intent intent = new Intent("USB_Service.SystemData");
                    intent.putExtra("section", section);
                    sendBroadcast(intent);
                    // Stops after the first matching file, so later files are not read.
                    return;
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        unregisterReceiver(mountReceiver);
        super.onDestroy();
    }
}
