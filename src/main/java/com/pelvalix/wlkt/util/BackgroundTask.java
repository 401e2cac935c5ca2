/*
 * Runs doInBackground on the calling thread and posts the outcome to the main thread, where
 * onPostExecute gets the result, or null if doInBackground threw; the throwable is then rethrown.
 */
package com.pelvalix.wlkt.util;

public abstract class BackgroundTask<Result> implements Runnable {

    @Override
    public final void run() {
        Result result;
        try {
            result = doInBackground();
        } catch (Throwable e) {
            ThreadManager.postToMain(PostErrorRunnable.create(BackgroundTask.this, null));
            throw e;
        }
        ThreadManager.postToMain(PostResultRunnable.create(BackgroundTask.this, result));
    }

    void deliverResult(Object result) {
        onPostExecute((Result) result);
    }

    protected abstract Result doInBackground();

    protected void onPostExecute(Result result) {

    }
}
