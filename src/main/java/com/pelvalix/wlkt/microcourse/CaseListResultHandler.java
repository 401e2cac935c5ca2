/*
 * Forwards a two-value result callback to the presenter's submit handler, pairing the Boolean
 * outcome and String message with the list captured when the handler was made.
 */
package com.pelvalix.wlkt.microcourse;

import com.pelvalix.wlkt.callback2.BiResultCallback;

import java.util.List;

final class CaseListResultHandler implements BiResultCallback {

    private final MicroCoursewarePresenter2 owner;

    private final List items;

    private CaseListResultHandler(MicroCoursewarePresenter2 owner, List items) {
        this.owner = owner;
        this.items = items;
    }

    public static BiResultCallback create(MicroCoursewarePresenter2 owner, List cases) {
        return new CaseListResultHandler(owner, cases);
    }

    @Override
    public void onResult(Object result, Object extra) {
        // The Boolean and String casts throw ClassCastException if the callback supplies values of
        // other types.
        this.owner.onSubmitResult(this.items, (Boolean) result, (String) extra);
    }
}
