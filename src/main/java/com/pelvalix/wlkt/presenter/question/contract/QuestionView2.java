/*
 * Base view contract of the question presenter chain; most methods take one boolean flag and a
 * BiResultCallback of Integer and String, while saveSnapshot returns bytes through a
 * FinishListener.
 */
package com.pelvalix.wlkt.presenter.question.contract;

import com.pelvalix.wlkt.callback2.BiResultCallback;
import com.pelvalix.wlkt.callback2.FinishListener;
import com.pelvalix.wlkt.view.tool.PenEraserPopup;
import com.brirono.eastedu.questionview.WlktView;

public interface QuestionView2 {
    void checkPermission(boolean enabled, BiResultCallback<Integer, String> callback);

    void updateProgress(boolean enabled, BiResultCallback<Integer, String> callback);

    void showMessage(String message);

    void setVisible(boolean visible);

    void confirmSubmit(boolean confirmed, BiResultCallback<Integer, String> callback);

    void showLoading(boolean show, BiResultCallback<Integer, String> callback);

    void finishPage();

    void loadResources(boolean force, BiResultCallback<Integer, String> callback);

    /**
     * The listener receives item selections from a PenEraserPopup.
     */
    void showToolPanel(PenEraserPopup.OnItemSelectListener listener);

    /**
     * Captures from a WlktView the caller supplies; the bytes arrive later through the
     * FinishListener, not as a return value.
     */
    void saveSnapshot(WlktView titleView, int questionType, FinishListener<byte[]> callback);

    void uploadFile(String path, String preview, BiResultCallback<Integer, String> callback);

    /**
     * Takes an answer and its int index, reporting through the same Integer and String callback
     * shape as the other calls.
     */
    void sendAnswer(String answer, int index, BiResultCallback<Integer, String> callback);

    void setSubmitEnabled(boolean filtered, BiResultCallback<Integer, String> callback);

    void toggleSaving(boolean enabled, BiResultCallback<Integer, String> callback);

    void dismissDialog();

    void requestSync(boolean loaded, BiResultCallback<Integer, String> callback);

    void refreshAnswers(boolean imageLoaded, BiResultCallback<Integer, String> callback);

    void clearCanvas();

    void reset();
}
