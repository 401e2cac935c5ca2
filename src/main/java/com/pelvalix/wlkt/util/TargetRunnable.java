/*
 * Wraps a CacheManager.Task as a Runnable so it can be posted or executed; run calls the task's
 * execute method.
 */
package com.pelvalix.wlkt.util;

final class TargetRunnable implements Runnable {

    private final CacheManager.Task target;

    private TargetRunnable(CacheManager.Task target) {
        this.target = target;
    }

    public static Runnable create(CacheManager.Task target) {
        return new TargetRunnable(target);
    }

    @Override
    public void run() {
        target.execute();
    }
}
