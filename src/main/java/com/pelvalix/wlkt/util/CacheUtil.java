/*
 * Static two-level cache facade that stores values in an in-process MemoryCache, a CacheManager
 * disk cache, or both, depending on cacheMode. init stores the Context and builds the caches for
 * the current mode. Until init runs, both caches are null, so every put is silently dropped and
 * every read returns null or the default. Writes pass a type code that picks the matching
 * CacheManager put overload, and reads pass a code that picks the matching getter. In the combined
 * mode, reads try memory first and copy a disk hit back into memory.
 */
package com.pelvalix.wlkt.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Log;

import java.io.Serializable;

import org.json.JSONArray;
import org.json.JSONObject;

public class CacheUtil {
    @SuppressLint("StaticFieldLeak")
    private static Context context;
    private static CacheManager diskCache;
    // 0: memory and disk, 1: memory only, 2: disk only
    private static int cacheMode = 0;
    /**
     * These are the disk and memory settings; a zero size or an empty name selects the
     * CacheManager and MemoryCache defaults in the create methods.
     */
    private static String cacheName = "";
    private static int diskSize = 0;
    private static int memorySize = 0;
    private static MemoryCache memoryCache;

    /**
     * Must run before any put, get or remove; calling it again replaces both cache references with
     * newly created caches.
     */
    public static void init(Context context) {
        CacheUtil.context = context;
        initCaches();
    }

    private static void initCaches() {
        // Any cacheMode other than 0, 1 or 2 creates no cache, which turns every put, read and
        // remove into a no-op.
        switch (cacheMode) {
            case 0:
                createDiskCache();
                createMemoryCache();
                break;
            case 1:
                createMemoryCache();
                break;
            case 2:
                createDiskCache();
                break;
        }
    }

    private static void createMemoryCache() {
        // MemoryCache multiplies memorySize by 1024; zero or less falls back to MemoryCache's
        // heap-based default.
        if (memorySize > 0) {
            memoryCache = new MemoryCache(memorySize);
        } else {
            memoryCache = new MemoryCache();
        }
    }

    private static void createDiskCache() {
        // diskSize is passed both as-is and scaled by 1024 * 1024, so 10 gives 10485760; the four
        // branches cover each combination of a positive size and a non-empty name.
        if (diskSize > 0 && !TextUtils.isEmpty(cacheName)) {
            diskCache = CacheManager.get(context, cacheName, diskSize, diskSize * 1024 * 1024);
        } else if (diskSize > 0) {
            diskCache = CacheManager.get(context, diskSize * 1024 * 1024);
        } else if (!TextUtils.isEmpty(cacheName)) {
            diskCache = CacheManager.get(context, cacheName);
        } else {
            diskCache = CacheManager.get(context);
        }
    }

    /**
     * Strings use type code 0, the same code getString reads with.
     */
    public static void put(String key, String value) {
        putInternal(key, value, 0);
    }

    public static void put(String key, Serializable value) {
        putInternal(key, value, 2);
    }

    /**
     * Integer and Long go through the Serializable code 2, matching the code used by get,
     * getInteger and getLong.
     */
    public static void put(String key, Integer value) {
        putInternal(key, value, 2);
    }

    public static void put(String key, Long value) {
        putInternal(key, value, 2);
    }

    /**
     * type is a putToDisk code: 0 String, 1 byte[], 2 Serializable, 3 JSONObject, 4 JSONArray, 5
     * Drawable, 6 Bitmap; the value must be castable to that type or the cast throws
     * ClassCastException.
     */
    private static void putInternal(String key, Object value, int type) {
        switch (cacheMode) {
            case 0:
                // The combined mode writes only when both caches exist; disk is written first, so
                // an exception from the disk put also skips the memory put.
                if (memoryCache != null && diskCache != null) {
                    putToDisk(key, value, type);
                    memoryCache.put(key, value);
                }

                break;
            case 1:
                if (memoryCache != null) {
                    memoryCache.put(key, value);
                }
                break;
            case 2:
                if (diskCache != null) {
                    putToDisk(key, value, type);
                }
                break;
        }

    }

    private static void putToDisk(String key, Object value, int type) {
        switch (type) {
            case 0:
                diskCache.put(key, (String) value);
                break;
            case 1:
                diskCache.put(key, (byte[]) value);
                break;
            case 2:
                diskCache.put(key, (Serializable) value);
                break;
            case 3:
                diskCache.put(key, (JSONObject) value);
                break;
            case 4:
                diskCache.put(key, (JSONArray) value);
                break;
            case 5:
                diskCache.put(key, (Drawable) value);
                break;
            case 6:
                diskCache.put(key, (Bitmap) value);
        }

    }

    /**
     * Returns null for an unknown type code as well as for a disk miss; codes 2 and 3 both read
     * through getAsObject.
     */
    private static Object getFromDisk(String key, int type) {
        Object value = null;
        switch (type) {
            case 0:
                value = diskCache.getAsString(key);
                break;
            case 1:
                value = diskCache.getAsBinary(key);
                break;
            case 2:
                value = diskCache.getAsObject(key);
                break;
            case 3:
                value = diskCache.getAsObject(key);
                break;
            case 4:
                value = diskCache.getAsJSONArray(key);
                break;
            case 5:
                value = diskCache.getAsDrawable(key);
                break;
            case 6:
                value = diskCache.getAsBitmap(key);
        }

        return value;
    }

    /**
     * Reads with code 2, and the generic cast is unchecked, so a wrong T only fails where the
     * caller uses the value.
     */
    public static <T> T get(String key) {
        return getCached(key, 2);
    }

    /**
     * Returns defaultValue unless the cached value is an Integer; for example, a Long stored under
     * the key yields the default.
     */
    public static Integer getInteger(String key, int defaultValue) {
        Object cached = getCached(key, 2);
        if (cached != null && cached instanceof Integer) {
            defaultValue = (Integer) cached;
        }

        return defaultValue;
    }

    public static Long getLong(String key, long defaultValue) {
        Object cached = getCached(key, 2);
        if (cached != null && cached instanceof Long) {
            defaultValue = (Long) cached;
        }

        return defaultValue;
    }

    /**
     * Reads with type 0 to match put(String, String). A non-String value under the key yields null.
     */
    public static String getString(String key) {
        Object cached = getCached(key, 0);
        String value = null;
        if (cached != null && cached instanceof String) {
            value = (String) cached;
        }

        return value;
    }

    /**
     * Performs an unchecked cast of whatever the active caches hold; null means a miss, an unknown
     * mode or caches that were never created.
     */
    private static <M> M getCached(String key, int type) {
        Object value = null;
        switch (cacheMode) {
            case 0:
                if (memoryCache != null && diskCache != null) {
                    // Memory entries are soft references, so a value reclaimed by the garbage
                    // collector also reads as null here and falls through to disk.
                    value = memoryCache.get(key);
                    if (value == null) {
                        value = getFromDisk(key, type);
                        if (value != null) {
                            Log.w("ABCacheUtil", "如果硬盘缓存内容存在，内存缓存不存在。则在获取硬盘缓存后，将内容写入内存缓存");
                            // Backfills memory with the disk hit, so the next read of the same key
                            // is served from memory.
                            memoryCache.put(key, value);
                        }
                    }
                }
                break;
            case 1:
                if (memoryCache != null) {
                    value = memoryCache.get(key);
                }
                break;
            case 2:
                if (diskCache != null) {
                    value = getFromDisk(key, type);
                }
                break;
        }
        return (M) value;
    }

    /**
     * Each key is removed from every cache the current mode uses; an empty key list does nothing.
     */
    public static void remove(String... keys) {
        for (String key : keys) {
            switch (cacheMode) {
                case 0:
                    if (memoryCache != null && diskCache != null) {
                        memoryCache.remove(key);
                        diskCache.remove(key);
                    }
                    break;
                case 1:
                    if (memoryCache != null) {
                        memoryCache.remove(key);
                    }
                    break;
                case 2:
                    if (diskCache != null) {
                        diskCache.remove(key);
                    }
                    break;
            }
        }
    }
}
