package com.pelvalix.wlkt;

import android.os.Environment;

import org.robolectric.shadows.ShadowEnvironment;

/**
 * Robolectric uses this in place of WLKTApplication (its Test* naming rule): the device it stands
 * for has its storage mounted before the application starts, as the app's storage paths expect.
 */
public class TestWLKTApplication extends WLKTApplication {
    @Override
    public void onCreate() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        super.onCreate();
    }
}
