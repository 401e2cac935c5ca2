/*
 * Bundles the inputs for submitting answers: a source, a source UUID, the time used, the
 * QuestionAnswerStemItem list and a BiResultCallback of Boolean and String. The source, source
 * UUID and time used are fixed at construction. The item list and the callback can be replaced
 * later through setters.
 */
package com.pelvalix.wlkt.bean;

import com.pelvalix.wlkt.callback2.BiResultCallback;

import fcr.QuestionAnswerStemItem;

import java.io.Serializable;
import java.util.List;
import java.util.UUID;

public class SubmitAnswerParamBean implements Serializable {
    /**
     * Source and used time are boxed Integers, so they may be null, and their getters then return
     * null rather than 0.
     */
    private Integer mSource;
    private UUID mSourceGuid;
    private Integer mUsedTime;
    private List<QuestionAnswerStemItem> mQuestionAnswerStemItem;
    private BiResultCallback<Boolean, String> mOnLoadFinishListener;

    public SubmitAnswerParamBean(Integer source, UUID sourceGuid, Integer usedTime, List<QuestionAnswerStemItem> questionAnswerStemItem,
                                 BiResultCallback<Boolean, String> onLoadFinishListener) {
        mSource = source;
        mSourceGuid = sourceGuid;
        mUsedTime = usedTime;
        mQuestionAnswerStemItem = questionAnswerStemItem;
        mOnLoadFinishListener = onLoadFinishListener;
    }

    public Integer getSource() {
        return mSource;
    }

    public UUID getSourceGuid() {
        return mSourceGuid;
    }

    public Integer getUsedTime() {
        return mUsedTime;
    }

    public List<QuestionAnswerStemItem> getQuestionAnswerStemItem() {
        return mQuestionAnswerStemItem;
    }

    public void setQuestionAnswerStemItem(List<QuestionAnswerStemItem> questionAnswerStemItem) {
        mQuestionAnswerStemItem = questionAnswerStemItem;
    }



    public BiResultCallback<Boolean, String> getOnLoadFinishListener() {
        return mOnLoadFinishListener;
    }

    public void setOnLoadFinishListener(BiResultCallback<Boolean, String> onLoadFinishListener) {
        mOnLoadFinishListener = onLoadFinishListener;
    }
}
