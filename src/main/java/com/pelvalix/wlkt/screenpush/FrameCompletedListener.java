package com.pelvalix.wlkt.screenpush;

import io.reactivex.ObservableEmitter;

import com.brirono.eastedu.questionview.IScreenShareViewListener;

/**
 * Listens for frame-completed events from the question view. It passes each frame string, together
 * with the RxJava emitter captured at creation, to the presenter's static onFrameCompleted, which
 * can then push results into the stream that owns that emitter.
 */
final class FrameCompletedListener implements IScreenShareViewListener {
    private final ObservableEmitter callback;

    private FrameCompletedListener(ObservableEmitter callback) {
        this.callback = callback;
    }

    public static IScreenShareViewListener create(ObservableEmitter callback) {
        return new FrameCompletedListener(callback);
    }

    @Override // com.brirono.eastedu.questionview.IScreenShareViewListener
    public void onFrameCompleted(String str) {
        QuestionViewPresenter.onFrameCompleted(this.callback, str);
    }
}
