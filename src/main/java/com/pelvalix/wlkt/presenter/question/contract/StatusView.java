/*
 * Display contract for status, score, hint, badge and timer; only checkAnswer reports back,
 * through a BiResultCallback of Integer and String.
 */
package com.pelvalix.wlkt.presenter.question.contract;

import com.pelvalix.wlkt.callback2.BiResultCallback;

public interface StatusView {
    void showStatus(int status, String label, int delay, String text, int textStyle);

    void showScore(String score, int iconRes, int fontSize);

    void showHint(String hint, int iconRes, int fontSize, String color);

    /**
     * isHide is an int here, not a boolean.
     */
    void showBadge(String mode, int isHide, boolean isButtonEnable);

    void showTimer(String mode, boolean smallMode, int timeLimit);

    void checkAnswer(String mode, BiResultCallback<Integer, String> callback);

    void setWaiting(boolean b);
}
