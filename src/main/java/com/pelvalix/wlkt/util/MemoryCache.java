/*
 * In-memory LRU cache that wraps each value in a SoftReference, so the garbage collector can
 * reclaim values under memory pressure.
 */
package com.pelvalix.wlkt.util;

import android.support.annotation.NonNull;
import android.support.v4.util.LruCache;

import java.lang.ref.SoftReference;

final class MemoryCache {
    /**
     * The field is static, so constructing any MemoryCache replaces the LruCache shared by all
     * instances and discards its entries.
     */
    private static LruCache<String, SoftReference> cache;
    private static MemoryCache instance = new MemoryCache();

    MemoryCache() {
        // The default size is an eighth of the maximum heap in kilobytes: 268435456 bytes gives
        // 32768, which the other constructor multiplies by 1024.
        this((int) Runtime.getRuntime().maxMemory() / 1024 / 8);
    }

    MemoryCache(int maxSize) {
        cache = new LruCache(maxSize * 1024) {
            @Override
            protected int sizeOf(Object key, Object value) {
                return this.sizeOfEntry((String) key, (SoftReference) value);
            }

            protected int sizeOfEntry(String key, SoftReference value) {
                return super.sizeOf(key, value);
            }
        };
    }

    public void put(String key, Object value) {
        cache.put(key, new SoftReference(value));
    }

    public Object get(String key) {
        // Returns null when the key is absent or its referent has been collected.
        return cache.get(key) == null ? null : cache.get(key).get();
    }

    void remove(@NonNull String... keys) {
        if (cache != null) {
            for (String key : keys) {
                cache.remove(key);
            }
        }

    }
}
