/*
 * Used as the map step in ScreenSharePresenter.uploadFile, between loading remark info and writing
 * handwriting back to the layer store. It parses the bean's stored remarks string through
 * QuestionAnswerConverter and takes the handwriting field from the result. One stateless instance
 * is shared by every pipeline.
 */
package com.pelvalix.wlkt.screenpush;

import io.reactivex.functions.Function;

import android.text.TextUtils;

import com.pelvalix.wlkt.bean.AnswerRemarkInfoBean;
import com.pelvalix.wlkt.bean.QuestionSaveAnswerRemarks;
import com.pelvalix.wlkt.presenter.question.QuestionAnswerConverter;
import com.pelvalix.wlkt.util.WlktLogger;

// Maps a stored remark to its handwriting text, or an empty string when there is none.
final class HandwritingTextFunc implements Function {

    private static final HandwritingTextFunc INSTANCE = new HandwritingTextFunc();

    private HandwritingTextFunc() {
    }

    public static Function getInstance() {
        return INSTANCE;
    }

    @Override
    public Object apply(Object o) {
        AnswerRemarkInfoBean answerRemarkInfoBean = (AnswerRemarkInfoBean) o;
        WlktLogger.logClassTest(" loadQuestionData answerRemarkInfoBean:" + answerRemarkInfoBean);
        // Starts empty so that a null bean, an unparseable remark or blank handwriting all emit an
        // empty string, because an RxJava map step may not return null.
        String handwriting = "";
        if (answerRemarkInfoBean != null) {
            QuestionSaveAnswerRemarks remarkData = QuestionAnswerConverter.parseRemarks(answerRemarkInfoBean.getRemarks());
            WlktLogger.logClassTest(" loadQuestionData remarkData:" + remarkData);
            if (remarkData != null && !TextUtils.isEmpty(remarkData.getHandwriting())) {
                handwriting = remarkData.getHandwriting();
            }
        }
        return handwriting;
    }
}
