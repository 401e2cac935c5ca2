/*
 * Creates, on first use, a main-thread Handler, a worker Handler on its own HandlerThread and a
 * pool of three threads, and sends posted work to one of them. quit2 tears all three down, and the
 * next call builds them again. mainHandler doubles as the initialized flag.
 */
package com.pelvalix.wlkt.util;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ThreadManager {

    private static volatile Handler mainHandler;
    private static Handler workerHandler;
    private static HandlerThread workerThread;
    private static ExecutorService threadPool;

    private ThreadManager() {

    }

    /**
     * Double-checked locking: mainHandler is volatile and written last, so any thread that sees it
     * non-null also sees the worker handler, thread and pool that were set before it.
     */
    private static void ensureInitialized() {
        if (mainHandler == null) {
            synchronized (ThreadManager.class) {
                if (mainHandler == null) {
                    workerThread = new HandlerThread(ThreadManager.class.getSimpleName());
                    workerThread.start();
                    workerHandler = new Handler(workerThread.getLooper());
                    // Core and maximum size are both 3 and the queue is unbounded, so extra tasks
                    // wait in the queue instead of being rejected.
                    threadPool = new ThreadPoolExecutor(3, 3, 60, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());
                    mainHandler = new Handler(Looper.getMainLooper());
                }
            }
        }
    }

    /**
     * app子线程统一关闭
     */
    public static void quit2() {
        WlktLogger.logNormal(" quit() start");
        synchronized (ThreadManager.class) {
            if (mainHandler == null) {
                return;
            }
            // Pending posts are dropped, the worker looper quits, and shutdownNow interrupts
            // running pool tasks and discards queued ones.
            mainHandler.removeCallbacksAndMessages(null);
            mainHandler = null;
            workerHandler.removeCallbacksAndMessages(null);
            workerHandler = null;
            workerThread.quit();
            workerThread = null;
            threadPool.shutdownNow();
            threadPool = null;
        }
        WlktLogger.logNormal(" quit() end");
    }

    public static void postToMain(Runnable runnable) {
        ensureInitialized();
        post(mainHandler, runnable);
    }

    public static void execute(Runnable runnable) {
        ensureInitialized();
        // Working on a local copy means a concurrent quit2 that nulls the field cannot cause a
        // NullPointerException between the check and submit.
        ExecutorService threadPool = ThreadManager.threadPool;
        if (threadPool != null) {
            threadPool.submit(runnable);
        }
    }

    public static void postToWorker(Runnable runnable) {
        ensureInitialized();
        post(workerHandler, runnable);
    }

    private static void post(Handler handler, Runnable runnable) {
        if (handler != null) {
            handler.post(runnable);
        }
    }


}
