package com.pelvalix.wlkt.presenter.question;

import java.io.Serializable;
import java.util.UUID;

/**
 * Per-question editor state on top of AnswerCache. Serializable, so every field here travels with
 * a saved or passed copy.
 */
class QuestionState extends AnswerCache implements Serializable {

    private int position;
    /**
     * Undo, redo and clear start enabled and the question starts unlocked, until a caller says
     * otherwise.
     */
    private boolean canUndo = true, canRedo = true, canClear = true, isLocked = false;
    private UUID questionViewId;
    /**
     * A new state starts in "Handwriting" input mode.
     */
    private String inputMode = "Handwriting";

    int getPosition() {
        return position;
    }

    void setPosition(int position) {
        this.position = position;
    }

    boolean isCanUndo() {
        return canUndo;
    }

    void setCanUndo(boolean canUndo) {
        this.canUndo = canUndo;
    }

    boolean isCanRedo() {
        return canRedo;
    }

    void setCanRedo(boolean canRedo) {
        this.canRedo = canRedo;
    }

    boolean isCanClear() {
        return canClear;
    }

    void setCanClear(boolean canClear) {
        this.canClear = canClear;
    }

    boolean isLocked() {
        return isLocked;
    }

    void setLocked(boolean locked) {
        isLocked = locked;
    }

    /**
     * Exposes the questionViewId field under the name QuestionId.
     */
    public UUID getQuestionId() {
        return questionViewId;
    }

    public void setQuestionId(UUID questionViewId) {
        this.questionViewId = questionViewId;
    }

    String getInputMode() {
        return inputMode;
    }

    void setInputMode(String inputMode) {
        this.inputMode = inputMode;
    }
}
