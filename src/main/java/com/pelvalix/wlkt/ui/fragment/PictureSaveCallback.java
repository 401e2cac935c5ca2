/*
 * Carries the state of one picture save across an asynchronous BiResultCallback: the fragment,
 * picture count, file record and path captured at creation are handed back to
 * QuestionViewFragment.onPictureSaved together with the two untyped results.
 */
package com.pelvalix.wlkt.ui.fragment;

import com.pelvalix.wlkt.callback2.BiResultCallback;
import com.pelvalix.wlkt.database.bean.FileManageDataBean;

final class PictureSaveCallback implements BiResultCallback {

    private final QuestionViewFragment fragment;
    private final int currentNum;
    private final FileManageDataBean bean;
    private final String path;

    private PictureSaveCallback(QuestionViewFragment fragment, int currentNum, FileManageDataBean bean, String path) {
        this.fragment = fragment;
        this.currentNum = currentNum;
        this.bean = bean;
        this.path = path;
    }

    public static BiResultCallback create(QuestionViewFragment fragment, int currentNum, FileManageDataBean bean, String path) {
        return new PictureSaveCallback(fragment, currentNum, bean, path);
    }

    /**
     * The first result is cast to Boolean and the second to String; a non-null value of any other
     * runtime type throws ClassCastException here.
     */
    @Override public void onResult(Object canUpload, Object errorReason) {
        fragment.onPictureSaved(currentNum, bean, path, (Boolean) canUpload, (String) errorReason);
    }
}
