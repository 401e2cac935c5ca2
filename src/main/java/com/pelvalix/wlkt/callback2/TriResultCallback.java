/*
 * Callback that receives three results of independently chosen types in a single onResult call.
 */
package com.pelvalix.wlkt.callback2;

public interface TriResultCallback<Result, Result2, Result3> {
    void onResult(Result result, Result2 result2, Result3 result3);
}
