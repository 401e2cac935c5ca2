// Stand-in for the (obfuscated) image loader's display options com.b.a.b.c_2 and their builder
// c_2.a_2: the images shown while loading, for an empty URI and on failure, the caches to use and
// the bitmap config to decode with.
package com.b.a.b;

import android.graphics.Bitmap;

public final class c_2 {
    final int loadingImage;
    final int emptyUriImage;
    final int failImage;
    final boolean cacheInMemory;
    final boolean cacheOnDisk;
    final Bitmap.Config config;

    private c_2(a_2 builder) {
        loadingImage = builder.loadingImage;
        emptyUriImage = builder.emptyUriImage;
        failImage = builder.failImage;
        cacheInMemory = builder.cacheInMemory;
        cacheOnDisk = builder.cacheOnDisk;
        config = builder.config;
    }

    public static class a_2 {
        private int loadingImage;
        private int emptyUriImage;
        private int failImage;
        private boolean cacheInMemory;
        private boolean cacheOnDisk;
        private Bitmap.Config config = Bitmap.Config.ARGB_8888;

        /** Image resource shown while loading (0 = keep what the view shows). */
        public a_2 a(int imageRes) {
            loadingImage = imageRes;
            return this;
        }

        /** Image resource shown for a null or empty URI. */
        public a_2 b(int imageRes) {
            emptyUriImage = imageRes;
            return this;
        }

        /** Image resource shown when loading fails. */
        public a_2 c(int imageRes) {
            failImage = imageRes;
            return this;
        }

        /** Keep decoded bitmaps in the memory cache. */
        public a_2 a(boolean cacheInMemory) {
            this.cacheInMemory = cacheInMemory;
            return this;
        }

        /** Keep downloaded files in the disk cache. */
        public a_2 b(boolean cacheOnDisk) {
            this.cacheOnDisk = cacheOnDisk;
            return this;
        }

        public a_2 a(Bitmap.Config config) {
            this.config = config;
            return this;
        }

        public c_2 a() {
            return new c_2(this);
        }
    }
}
