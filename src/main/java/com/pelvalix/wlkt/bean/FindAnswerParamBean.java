/*
 * Bundles the outcome of an answer lookup (success flag, message and answer list) with a
 * TriResultCallback whose three type parameters match those values. The constructor fixes all
 * four, and they are exposed only through getters.
 */
package com.pelvalix.wlkt.bean;

import com.pelvalix.wlkt.callback2.TriResultCallback;

import java.io.Serializable;
import java.util.List;

public class FindAnswerParamBean implements Serializable {
    private List<AnswerBean> mAnswerBeans;
    private boolean mSuccess;
    private String mMessage;
    /**
     * Java serialization of this bean fails with NotSerializableException unless this listener is
     * itself Serializable.
     */
    private TriResultCallback<Boolean, String, List<AnswerBean>> mOnFindAnswerListener;

    public FindAnswerParamBean(boolean success,String message,List<AnswerBean> answerBeans, TriResultCallback<Boolean, String, List<AnswerBean>> onFindAnswerListener) {
        mAnswerBeans = answerBeans;
        this.mSuccess = success;
        this.mMessage = message;
        this.mOnFindAnswerListener = onFindAnswerListener;
    }

    public List<AnswerBean> getAnswerBeans() {
        return mAnswerBeans;
    }

    public boolean isSuccess() {
        return mSuccess;
    }

    public String getMessage() {
        return mMessage;
    }

    public TriResultCallback<Boolean, String, List<AnswerBean>> getOnFindAnswerListener() {
        return mOnFindAnswerListener;
    }
}
