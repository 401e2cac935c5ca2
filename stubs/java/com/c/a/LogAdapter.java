// Stands in for the log adapter of the obfuscated orhanobut Logger (com.c.a): where e.b writes a finished
// log line; the app hands its own (com.pelvalix.wlkt.adapter.LoggerAdapter) to Settings.a.
package com.c.a;

public interface LogAdapter {

    /** Writes one debug entry. */
    void d(String tag, String message);
}
