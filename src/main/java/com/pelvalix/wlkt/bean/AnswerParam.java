package com.pelvalix.wlkt.bean;

/**
 * Ids of an answer and of the question it answers; AnswerSmallParam adds the layer data.
 */
public class AnswerParam {
    private String answerId;
    private String questionId;

    public AnswerParam(String answerId, String questionId) {
        this.answerId = answerId;
        this.questionId = questionId;
    }

    public String getAnswerId() {
        return answerId;
    }

    public void setAnswerId(String answerId) {
        this.answerId = answerId;
    }

    public String getQuestionId() {
        return questionId;
    }
}
