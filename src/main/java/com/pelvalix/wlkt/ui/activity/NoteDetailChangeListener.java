/*
 * Routes PenViewControl's save state flag to NoteDetailActivity.setClassTestStarted, so the
 * boolean reported by onSaveChanged becomes that setter's argument as is.
 */
package com.pelvalix.wlkt.ui.activity;

import com.pelvalix.wlkt.pen.PenViewControl;

final class NoteDetailChangeListener implements PenViewControl.SaveStateListener {

    private final NoteDetailActivity activity;

    private NoteDetailChangeListener(NoteDetailActivity activity) {
        this.activity = activity;
    }

    public static PenViewControl.SaveStateListener create(NoteDetailActivity activity) {
        return new NoteDetailChangeListener(activity);
    }

    @Override
    public void onSaveChanged(boolean z) {
        activity.setClassTestStarted(z);
    }
}
