package com.pelvalix.wlkt.adapter;

import android.util.Log;

import com.c.a.LogAdapter;

/**
 * Where the logger (com.c.a) writes each finished entry: Logcat at debug level.
 */
public class LoggerAdapter implements LogAdapter {

    @Override
    public void d(String tag, String message) {
        Log.d(tag, message);
    }
}
