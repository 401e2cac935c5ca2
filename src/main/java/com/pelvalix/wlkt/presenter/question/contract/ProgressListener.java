/*
 * Callback contract for progress percentages, index changes and error messages.
 */
package com.pelvalix.wlkt.presenter.question.contract;

public interface ProgressListener {
    void onProgress(int percent);

    void onIndexChanged(int index);

    void onError(String message);
}
