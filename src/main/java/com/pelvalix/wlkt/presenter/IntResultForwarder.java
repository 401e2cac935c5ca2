package com.pelvalix.wlkt.presenter;

import com.pelvalix.wlkt.callback2.BiResultCallback;

/**
 * Adapts BiResultCallback to onAnswerLoadResult. status must be an Integer and resultType a String.
 */
final class IntResultForwarder implements BiResultCallback {
    private final AssignmentResultPresenterImpl target;

    private IntResultForwarder(AssignmentResultPresenterImpl target) {
        this.target = target;
    }

    public static BiResultCallback create(AssignmentResultPresenterImpl target) {
        return new IntResultForwarder(target);
    }

    @Override
    public void onResult(Object status, Object resultType) {
        target.onAnswerLoadResult((Integer) status, (String) resultType);
    }
}
