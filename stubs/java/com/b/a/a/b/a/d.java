// Stand-in for the (obfuscated) image loader's LRU memory cache com.b.a.a.b.a.d: the image loader's
// LruMemoryCache, holding up to an eighth of the app's heap.
package com.b.a.a.b.a;

import com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache;

public class d extends LruMemoryCache {

    public d() {
        super((int) Math.min(Integer.MAX_VALUE, Runtime.getRuntime().maxMemory() / 8));
    }
}
