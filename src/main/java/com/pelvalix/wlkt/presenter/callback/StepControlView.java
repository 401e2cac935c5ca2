/*
 * Five no-argument commands: step back and forward, play, pause, and finish a step.
 */
package com.pelvalix.wlkt.presenter.callback;

public interface StepControlView {
    void onPrev();

    void onNext();

    void onPlay();

    void onPausePlay();

    void onStepFinish();
}
