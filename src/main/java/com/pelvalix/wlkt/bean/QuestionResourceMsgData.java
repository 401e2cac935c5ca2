/*
 * Mutable holder that groups three things in one object: an error message, a Callback typed on the
 * QuestionResources list, and the list itself. It has no serialization support, and nothing here
 * enforces that only one of message or list is set.
 */
package com.pelvalix.wlkt.bean;

import com.pelvalix.wlkt.callback2.Callback;

import java.util.List;

public class QuestionResourceMsgData {
    private String errorMsg;
    private Callback<List<QuestionResources>> listener;
    private List<QuestionResources> questionResources;

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public Callback<List<QuestionResources>> getListener() {
        return listener;
    }

    public void setListener(Callback<List<QuestionResources>> listener) {
        this.listener = listener;
    }

    public List<QuestionResources> getQuestionResources() {
        return questionResources;
    }

    public void setQuestionResources(List<QuestionResources> questionResources) {
        this.questionResources = questionResources;
    }
}
