/*
 * Process-wide calls into the Downloader native library, which is loaded once when this class is
 * first initialized, plus a Query that passes a batch of Record handles to native code.
 */
package com.downloader;

import java.util.List;

public class Global {
    static {
        System.loadLibrary("Downloader");
    }
    public static native boolean Init(String deviceId, String url, String path);
    public static native void Fini();
    public static native void SetAuthorization(String authorization);
    public static native void SetCache(String path);
    public static native void Test();
    public static native void Lock();
    public static native void Unlock();
    /**
     * This resolves to the private native overload because the argument is a long[], so it is not
     * a recursive call.
     */
    public static void Query(List<Record> records) {
        Global.Query(toRecords(records));
    }
    private static long[] toRecords(List<Record> records) {
        long[] ptrs = new long[records.size()];
        for (int i = 0; i < records.size(); i++)
            ptrs[i] = records.get(i).getRecord();
        return ptrs;
    }
    private static native void Query(long[] records);
}
