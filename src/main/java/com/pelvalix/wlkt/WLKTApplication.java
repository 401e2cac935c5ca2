package com.pelvalix.wlkt;

import android.app.Application;

import com.pelvalix.wlkt.callback2.FinishListener;
import com.pelvalix.wlkt.data.AppDataHandler;
import com.pelvalix.wlkt.util.ResultListener;

/**
 * The application: one instance, reached statically under the names the callers use. The start-up
 * and shutdown work is done by AppDataHandler.
 */
public class WLKTApplication extends Application {

    private static WLKTApplication instance;
    private AppDataHandler appDataHandler;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        appDataHandler = new AppDataHandler(this);
    }

    public static WLKTApplication getInstance() {
        return instance;
    }

    public static WLKTApplication getContext() {
        return instance;
    }

    public static WLKTApplication getAppContext() {
        return instance;
    }

    /**
     * Called by the splash once: web host, downloader, logging, crash reporting, image loader and
     * USB monitor.
     */
    public void initialize() {
        appDataHandler.initData();
    }

    public void addActivity(int layoutId, String activityName, ResultListener activity) {
        appDataHandler.attach(layoutId, activityName, activity);
    }

    public void onActivityDestroy(int layoutId, String activityName, FinishListener<Boolean> finishListener) {
        appDataHandler.detach(layoutId, activityName, finishListener);
    }

    public void finishAllActivities() {
        appDataHandler.exitActivity();
    }

    public void exit() {
        appDataHandler.finiData();
    }

    public void release() {
        appDataHandler.finiData();
    }

    /**
     * The login is no longer valid: every open screen is closed.
     */
    public void clearSession() {
        appDataHandler.exitActivity();
    }

    /**
     * A crash has been written to the crash folder: the app shuts down.
     */
    public void onCrashLogSaved() {
        appDataHandler.finiData();
    }
}
