/*
 * Serializable per-question state on top of AnswerCache: current question id and position, display
 * name, selector position, four flags, a view UUID and an input mode string that starts as
 * Handwriting.
 */
package com.pelvalix.wlkt.presenter.question;

import java.io.Serializable;
import java.util.UUID;

class QuestionState extends AnswerCache implements Serializable {

    private int position;
    private String questionId;
    private String showUserName;
    private int knowledgeSelectorPosition;
    /**
     * Favourites start enabled; review mode, the appraise layer and answer mode start off, until a
     * caller says otherwise.
     */
    private boolean reviewMode = false, appraiseVisible = false, favoriteEnabled = true, answerMode = false;
    private UUID questionViewId;
    private String inputMode = "Handwriting";

    int getIndex() {
        return position;
    }

    String getQuestionId() {
        return questionId;
    }

    /**
     * Id and position are always set together, so getIndex and getQuestionId describe the same
     * question.
     */
    void setCurrentQuestion(String questionId, int position) {
        this.questionId = questionId;
        this.position = position;
    }

    String getShowUserName() {
        return showUserName;
    }

    void setShowUserName(String showUserName) {
        this.showUserName = showUserName;
    }

    int getKnowledgeSelectorPosition() {
        return knowledgeSelectorPosition;
    }

    void setKnowledgeSelectorPosition(int knowledgeSelectorPosition) {
        this.knowledgeSelectorPosition = knowledgeSelectorPosition;
    }

    boolean isReviewMode() {
        return reviewMode;
    }

    /**
     * Stores into reviewMode, which isReviewMode reads back.
     */
    void setReadOnly(boolean reviewMode) {
        this.reviewMode = reviewMode;
    }

    boolean isAppraiseVisible() {
        return appraiseVisible;
    }

    /**
     * Stores into appraiseVisible, read back by isAppraiseVisible.
     */
    void setTimerRunning(boolean appraiseVisible) {
        this.appraiseVisible = appraiseVisible;
    }

    boolean isFavoriteEnabled() {
        return favoriteEnabled;
    }

    /**
     * Stores into favoriteEnabled, read back by isFavoriteEnabled.
     */
    void setShowAnswer(boolean favoriteEnabled) {
        this.favoriteEnabled = favoriteEnabled;
    }

    boolean isAnswerMode() {
        return answerMode;
    }

    /**
     * Stores into answerMode, read back by isAnswerMode.
     */
    void setAutoSave(boolean answerMode) {
        this.answerMode = answerMode;
    }

    public UUID getQuestionViewId() {
        return questionViewId;
    }

    public void setQuestionViewId(UUID questionViewId) {
        this.questionViewId = questionViewId;
    }

    /**
     * Returns inputMode, the value setInputMode stores.
     */
    String getLayerName() {
        return inputMode;
    }

    void setInputMode(String inputMode) {
        this.inputMode = inputMode;
    }
}
