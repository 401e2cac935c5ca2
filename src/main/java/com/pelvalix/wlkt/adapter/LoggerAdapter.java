/*
 * Forwards each level method the logger calls to the android.util.Log method of the same level,
 * passing tag and message unchanged. It adds no filtering, formatting or buffering of its own, so
 * whatever the logger hands over at a level appears in Logcat at that same level.
 */
package com.pelvalix.wlkt.adapter;

import android.util.Log;

import com.orhanobut.logger.LogAdapter;

/**
 * Where the logger (com.orhanobut.logger) writes each finished entry: Logcat at the entry's level.
 */
public class LoggerAdapter implements LogAdapter {

    @Override
    public void d(String tag, String message) {
        Log.d(tag, message);
    }

    @Override
    public void e(String tag, String message) {
        Log.e(tag, message);
    }

    @Override
    public void w(String tag, String message) {
        Log.w(tag, message);
    }

    @Override
    public void i(String tag, String message) {
        Log.i(tag, message);
    }

    @Override
    public void v(String tag, String message) {
        Log.v(tag, message);
    }

    @Override
    public void wtf(String tag, String message) {
        Log.wtf(tag, message);
    }
}
