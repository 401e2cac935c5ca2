/*
 * Single-method callback that delivers one result value when an operation finishes.
 */
package com.pelvalix.wlkt.callback2;

public interface FinishListener<Result> {
    void onFinish(Result result);
}
