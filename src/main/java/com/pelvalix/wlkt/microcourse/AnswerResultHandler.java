/*
 * Adapts a three-value result callback into a call on the presenter's key-point answer handler.
 * The guid item and the answer list captured at creation are passed along with the result.
 */
package com.pelvalix.wlkt.microcourse;

import fcr.AnswerGuidItem;

import com.pelvalix.wlkt.callback2.TriResultCallback;
import java.util.ArrayList;
import java.util.List;

final class AnswerResultHandler implements TriResultCallback {

    private final MicroCoursewarePresenter2 owner;

    private final AnswerGuidItem guidItem;

    private final ArrayList answers;

    private AnswerResultHandler(MicroCoursewarePresenter2 owner, AnswerGuidItem guidItem, ArrayList answers) {
        this.owner = owner;
        this.guidItem = guidItem;
        this.answers = answers;
    }

    public static TriResultCallback create(MicroCoursewarePresenter2 owner, AnswerGuidItem guidItem, ArrayList answers) {
        return new AnswerResultHandler(owner, guidItem, answers);
    }

    @Override
    public void onResult(Object result, Object extra, Object extra1) {
        // The casts assume the caller delivers an Integer, a String and a List in that order; any
        // other type throws ClassCastException here.
        owner.onKeyPointAnswers(this.guidItem, this.answers, (Integer) result, (String) extra, (List) extra1);
    }
}
