/*
 * Adapts a FinishListener to AssignmentResultPresenterImpl.onFinish by casting the result to
 * String; a non-String value throws ClassCastException.
 */
package com.pelvalix.wlkt.presenter;

import com.pelvalix.wlkt.callback2.FinishListener;

final class FinishForwarder implements FinishListener {
    private final AssignmentResultPresenterImpl target;

    private FinishForwarder(AssignmentResultPresenterImpl target) {
        this.target = target;
    }

    public static FinishListener create(AssignmentResultPresenterImpl target) {
        return new FinishForwarder(target);
    }

    @Override
    public void onFinish(Object resultType) {
        target.onFinish((String) resultType);
    }
}
