// Stand-in for the (obfuscated) image loader's configuration com.b.a.b.e_2 and its builder
// e_2.a_2(Context): thread priority, memory cache, default display options, disk-cache file names,
// task order and debug logging.
package com.b.a.b;

import android.content.Context;

import com.b.a.a.a.b.c;
import com.b.a.a.b.a.d;
import com.b.a.b.a.h;

public final class e_2 {
    final Context context;
    final int threadPriority;
    final d memoryCache;
    final c_2 defaultOptions;
    final c fileNameGenerator;
    final h taskOrder;
    final boolean writeLogs;

    private e_2(a_2 builder) {
        context = builder.context;
        threadPriority = builder.threadPriority;
        memoryCache = builder.memoryCache != null ? builder.memoryCache : new d();
        defaultOptions = builder.defaultOptions != null ? builder.defaultOptions : new c_2.a_2().a();
        fileNameGenerator = builder.fileNameGenerator != null ? builder.fileNameGenerator : new c();
        taskOrder = builder.taskOrder;
        writeLogs = builder.writeLogs;
    }

    public static class a_2 {
        private final Context context;
        private int threadPriority = Thread.NORM_PRIORITY - 1;
        private d memoryCache;
        private c_2 defaultOptions;
        private c fileNameGenerator;
        private h taskOrder;
        private boolean writeLogs;

        public a_2(Context context) {
            this.context = context;
        }

        /** Priority of the loading threads. */
        public a_2 a(int threadPriority) {
            this.threadPriority = threadPriority;
            return this;
        }

        public a_2 a(d memoryCache) {
            this.memoryCache = memoryCache;
            return this;
        }

        /** Options used by loads that pass none. */
        public a_2 a(c_2 defaultOptions) {
            this.defaultOptions = defaultOptions;
            return this;
        }

        /** One decoded size per URI in memory: the memory cache is keyed by URI only, so always so here. */
        public a_2 a() {
            return this;
        }

        public a_2 a(c fileNameGenerator) {
            this.fileNameGenerator = fileNameGenerator;
            return this;
        }

        public a_2 a(h taskOrder) {
            this.taskOrder = taskOrder;
            return this;
        }

        /** Log each load. */
        public a_2 b() {
            writeLogs = true;
            return this;
        }

        public e_2 c() {
            return new e_2(this);
        }
    }
}
