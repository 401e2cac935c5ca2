/*
 * Callback that receives two results of independently chosen types in a single onResult call.
 */
package com.pelvalix.wlkt.callback2;

public interface BiResultCallback<Result, Result2> {
    void onResult(Result result, Result2 result2);
}
