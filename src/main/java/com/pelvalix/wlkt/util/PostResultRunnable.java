/*
 * Main-thread runnable holding a BackgroundTask and the value doInBackground returned; run passes
 * that value to deliverResult, which casts it and calls onPostExecute.
 */
package com.pelvalix.wlkt.util;

final class PostResultRunnable implements Runnable {

    private final BackgroundTask task;
    private final Object result;

    private PostResultRunnable(BackgroundTask task, Object result) {
        this.task = task;
        this.result = result;
    }

    public static Runnable create(BackgroundTask task, Object result) {
        return new PostResultRunnable(task, result);
    }

    @Override
    public void run() {
        task.deliverResult(result);
    }
}
