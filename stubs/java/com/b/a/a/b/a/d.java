// Stand-in for the (obfuscated) image loader's LRU memory cache com.b.a.a.b.a.d: keeps decoded
// bitmaps by URI, up to an eighth of the app's heap.
package com.b.a.a.b.a;

import android.graphics.Bitmap;
import android.util.LruCache;

public class d extends LruCache<String, Bitmap> {

    public d() {
        super((int) Math.min(Integer.MAX_VALUE, Runtime.getRuntime().maxMemory() / 8));
    }

    @Override
    protected int sizeOf(String key, Bitmap value) {
        return value.getByteCount();
    }
}
