package com.pelvalix.wlkt.screenpush;

import a.a.d_2;

import com.brirono.eastedu.questionview.IScreenShareViewListener;

/**
 * Passes each completed-frame string to the static onFrameCompleted, along with the emitter
 * captured at creation. It holds no presenter.
 */
final class FrameCompletedListener implements IScreenShareViewListener {
    private final d_2 callback;

    private FrameCompletedListener(d_2 callback) {
        this.callback = callback;
    }

    public static IScreenShareViewListener create(d_2 callback) {
        return new FrameCompletedListener(callback);
    }

    @Override // com.brirono.eastedu.questionview.IScreenShareViewListener
    public void onFrameCompleted(String str) {
        QuestionViewPresenter.onFrameCompleted(this.callback, str);
    }
}
