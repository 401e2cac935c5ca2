// Stands in for the obfuscated orhanobut Logger (com.c.a.e): a(tag) sets the tag and gives the settings;
// b(message) writes a debug entry (thread, caller frames, message) through the adapter, else android.util.Log,
// unless the level is NONE.
package com.c.a;

import android.util.Log;

public final class e {

    private static final Settings SETTINGS = new Settings();
    private static String tag = "PRETTYLOGGER";

    private e() {
    }

    public static Settings a(String tag) {
        e.tag = tag;
        return SETTINGS;
    }

    public static void b(String message) {
        if (SETTINGS.logLevel == d.NONE) {
            return;
        }
        StringBuilder text = new StringBuilder();
        if (SETTINGS.showThreadInfo) {
            text.append("Thread: ").append(Thread.currentThread().getName()).append('\n');
        }
        // Frame 0 is this method, frame 1 its caller.
        StackTraceElement[] trace = new Throwable().getStackTrace();
        int start = 1 + SETTINGS.methodOffset;
        for (int i = start; i < start + SETTINGS.methodCount && i < trace.length; i++) {
            StackTraceElement frame = trace[i];
            text.append(frame.getClassName()).append('.').append(frame.getMethodName())
                    .append(" (").append(frame.getFileName()).append(':').append(frame.getLineNumber()).append(")\n");
        }
        text.append(message);
        if (SETTINGS.logAdapter != null) {
            SETTINGS.logAdapter.d(tag, text.toString());
        } else {
            Log.d(tag, text.toString());
        }
    }
}
