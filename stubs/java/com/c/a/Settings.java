// Stands in for the settings object of the obfuscated orhanobut Logger (com.c.a), returned by e.a(tag).
package com.c.a;

public final class Settings {

    int methodCount = 2;
    int methodOffset;
    boolean showThreadInfo = true;
    d logLevel = d.FULL;
    LogAdapter logAdapter;

    Settings() {
    }

    /** Number of caller frames printed before the message. */
    public Settings a(int methodCount) {
        this.methodCount = methodCount;
        return this;
    }

    /** Hides the thread line. */
    public Settings a() {
        this.showThreadInfo = false;
        return this;
    }

    public Settings a(d logLevel) {
        this.logLevel = logLevel;
        return this;
    }

    /** Caller frames skipped before the printed ones (for logging wrappers). */
    public Settings b(int methodOffset) {
        this.methodOffset = methodOffset;
        return this;
    }

    public Settings a(LogAdapter logAdapter) {
        this.logAdapter = logAdapter;
        return this;
    }
}
