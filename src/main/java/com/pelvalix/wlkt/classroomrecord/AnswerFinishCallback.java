/*
 * Adapts the question view's finish event to the answer presenter: each onFinish call switches
 * that presenter into answer mode through onAnswerFinished.
 */
package com.pelvalix.wlkt.classroomrecord;

import com.pelvalix.wlkt.callback2.FinishListener;

final class AnswerFinishCallback implements FinishListener {
    private final ClassRoomRecordAnswerPresenter presenter;

    private AnswerFinishCallback(final ClassRoomRecordAnswerPresenter arg) {
        presenter = arg;
    }

    public static FinishListener of(final ClassRoomRecordAnswerPresenter arg) {
        AnswerFinishCallback t = new AnswerFinishCallback(arg);
        return (FinishListener) t;
    }

    @Override
    public void onFinish(final Object response) {
        // The response is cast to String, so a value of any other type throws ClassCastException.
        this.presenter.onAnswerFinished((String) response);
    }
}
