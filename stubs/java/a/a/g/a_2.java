// Stands in for the obfuscated RxJava 2 Schedulers (a.a.g.a_2): a() is the io scheduler, a growing thread pool.
package a.a.g;

import a.a.h;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

public final class a_2 {

    private static final AtomicInteger COUNT = new AtomicInteger();

    private static final ExecutorService POOL = Executors.newCachedThreadPool(task -> {
        Thread thread = new Thread(task, "RxIo-" + COUNT.incrementAndGet());
        thread.setDaemon(true);
        return thread;
    });

    private static final h IO = new h() {
        @Override
        public void schedule(Runnable task) {
            POOL.execute(task);
        }
    };

    private a_2() {
    }

    /** io */
    public static h a() {
        return IO;
    }
}
