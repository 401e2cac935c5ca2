/*
 * Registers one repeating broadcast to AlarmReceiver per service instance and cancels it when the
 * service is destroyed. The service is started only and cannot be bound.
 */
package com.pelvalix.wlkt.service;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.SystemClock;

import com.pelvalix.wlkt.receiver.AlarmReceiver;
import com.pelvalix.wlkt.util.WlktLogger;

/**
 * Background re-login: while it runs, AlarmReceiver is woken every minute and logs in again with
 * the saved credentials until the login state is 1. Started and stopped by NetChangeReceiver and
 * AlarmReceiver.
 */
public class AutoLoginService extends Service {

    /**
     * 60 * 1000 ms = 60,000 ms, one minute between alarms.
     */
    private static final long INTERVAL = 60 * 1000L;

    private PendingIntent alarmIntent;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        WlktLogger.logUserInfo("AutoLoginService start");
        // The null check means that a second start while the service is running only logs and does
        // not register the alarm again.
        if (alarmIntent == null) {
            alarmIntent = PendingIntent.getBroadcast(this, 0, new Intent(this, AlarmReceiver.class),
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
            // The trigger time is now, so the first alarm fires at once. ELAPSED_REALTIME does not
            // wake a sleeping device, and on newer Android versions setRepeating delivers at
            // inexact times.
            alarmManager.setRepeating(AlarmManager.ELAPSED_REALTIME, SystemClock.elapsedRealtime(), INTERVAL, alarmIntent);
        }
        // START_STICKY lets the system recreate the service after killing it. The new instance
        // starts with alarmIntent null, so it registers the alarm again.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        WlktLogger.logUserInfo("AutoLoginService stop");
        // Cancels the same PendingIntent that was registered, which stops all later ticks.
        if (alarmIntent != null) {
            ((AlarmManager) getSystemService(Context.ALARM_SERVICE)).cancel(alarmIntent);
            alarmIntent = null;
        }
        super.onDestroy();
    }
}
