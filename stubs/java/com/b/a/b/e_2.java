// Stand-in for the (obfuscated) image loader's configuration com.b.a.b.e_2 and its builder
// e_2.a_2(Context), handed on to the image loader's ImageLoaderConfiguration and its Builder: thread
// priority, memory cache, default display options, disk-cache file names, task order and debug logging.
package com.b.a.b;

import android.content.Context;

import com.b.a.a.a.b.c;
import com.b.a.a.b.a.d;
import com.b.a.b.a.h;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

public final class e_2 {
    final ImageLoaderConfiguration configuration;

    private e_2(ImageLoaderConfiguration configuration) {
        this.configuration = configuration;
    }

    public static class a_2 {
        private final ImageLoaderConfiguration.Builder builder;

        public a_2(Context context) {
            builder = new ImageLoaderConfiguration.Builder(context);
        }

        /** threadPriority */
        public a_2 a(int threadPriority) {
            builder.threadPriority(threadPriority);
            return this;
        }

        /** memoryCache */
        public a_2 a(d memoryCache) {
            builder.memoryCache(memoryCache);
            return this;
        }

        /** defaultDisplayImageOptions */
        public a_2 a(c_2 defaultOptions) {
            builder.defaultDisplayImageOptions(defaultOptions.options);
            return this;
        }

        /** denyCacheImageMultipleSizesInMemory */
        public a_2 a() {
            builder.denyCacheImageMultipleSizesInMemory();
            return this;
        }

        /** diskCacheFileNameGenerator */
        public a_2 a(c fileNameGenerator) {
            builder.diskCacheFileNameGenerator(fileNameGenerator);
            return this;
        }

        /** tasksProcessingOrder */
        public a_2 a(h taskOrder) {
            builder.tasksProcessingOrder(QueueProcessingType.valueOf(taskOrder.name()));
            return this;
        }

        /** writeDebugLogs */
        public a_2 b() {
            builder.writeDebugLogs();
            return this;
        }

        public e_2 c() {
            return new e_2(builder.build());
        }
    }
}
