/*
 * Result callback that uploadResult passes to requestSummary. When the Boolean and String result
 * arrives, it forwards the captured interactive id, answer ids, flag and screenshot, followed by
 * that result, to onLocalSaveFinished, which continues the hand-in through the view.
 */
package com.pelvalix.wlkt.presenter.question;

import com.pelvalix.wlkt.callback2.BiResultCallback;

import java.util.List;

final class SubmitDataCallback implements BiResultCallback {
    private final BasePresenter presenter;
    private final String interactiveId;
    private final List answerIds;
    /**
     * Holds the isTeacherWindTest value given by uploadResult and returns it to
     * onLocalSaveFinished in that parameter's position.
     */
    private final boolean incremental;
    private final byte[] picture;

    private SubmitDataCallback(BasePresenter basePresenter, String interactiveId, List answerIds, boolean incremental, byte[] picture) {
        this.presenter = basePresenter;
        this.interactiveId = interactiveId;
        this.answerIds = answerIds;
        this.incremental = incremental;
        this.picture = picture;
    }

    public static BiResultCallback create(BasePresenter basePresenter, String interactiveId, List answerIds, boolean incremental, byte[] picture) {
        return new SubmitDataCallback(basePresenter, interactiveId, answerIds, incremental, picture);
    }

    @Override // com.pelvalix.wlkt.callback2.BiResultCallback
    public void onResult(Object obj, Object result) {
        presenter.onLocalSaveFinished(interactiveId, answerIds, incremental, picture, (Boolean) obj, (String) result);
    }
}
