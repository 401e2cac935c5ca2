package com.pelvalix.wlkt.bean;

import android.content.Context;

import com.pelvalix.wlkt.callback2.Callback;

import java.util.List;
import java.util.UUID;

/**
 * One question load as it passes between threads: the guids still to load, the questions found,
 * the listener to answer, the context and the error text.
 */
public class QuestionParmes {
    private List<UUID> uuids;
    private List<NQuestionBean> nQuestionBeen;
    private Callback<List<NQuestionBean>> listener;
    private Context context;
    private String errorMsg;

    public List<UUID> getUuids() {
        return uuids;
    }

    public void setUuids(List<UUID> uuids) {
        this.uuids = uuids;
    }

    public List<NQuestionBean> getnQuestionBeen() {
        return nQuestionBeen;
    }

    public void setnQuestionBeen(List<NQuestionBean> nQuestionBeen) {
        this.nQuestionBeen = nQuestionBeen;
    }

    public Callback<List<NQuestionBean>> getListener() {
        return listener;
    }

    public void setListener(Callback<List<NQuestionBean>> listener) {
        this.listener = listener;
    }

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }
}
