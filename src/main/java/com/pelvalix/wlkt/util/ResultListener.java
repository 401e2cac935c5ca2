/*
 * Contract for an action that reports a Boolean outcome through a FinishListener.
 */
package com.pelvalix.wlkt.util;

import com.pelvalix.wlkt.callback2.FinishListener;

public interface ResultListener {
    void onResult(FinishListener<Boolean> listener);
}
