/*
 * BackgroundTask posts this main-thread runnable when doInBackground throws. It passes the stored
 * result, null from that caller, to deliverResult, so onPostExecute receives null.
 */
package com.pelvalix.wlkt.util;

final class PostErrorRunnable implements Runnable {

    private final BackgroundTask task;
    private final Object result;

    private PostErrorRunnable(BackgroundTask task, Object result) {
        this.task = task;
        this.result = result;
    }

    public static Runnable create(BackgroundTask task, Object result) {
        return new PostErrorRunnable(task, result);
    }

    @Override
    public void run() {
        task.deliverResult(result);
    }
}
