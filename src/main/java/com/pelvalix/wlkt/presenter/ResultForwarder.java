package com.pelvalix.wlkt.presenter;

import com.pelvalix.wlkt.callback2.BiResultCallback;

/**
 * Adapts BiResultCallback to onControlLoaded. result must be an Integer and resultType a String,
 * otherwise ClassCastException.
 */
final class ResultForwarder implements BiResultCallback {
    private final AssignmentResultPresenterImpl target;

    private ResultForwarder(AssignmentResultPresenterImpl target) {
        this.target = target;
    }

    public static BiResultCallback create(AssignmentResultPresenterImpl target) {
        return new ResultForwarder(target);
    }

    @Override
    public void onResult(Object result, Object resultType) {
        target.onControlLoaded((Integer) result, (String) resultType);
    }
}
