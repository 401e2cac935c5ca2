/*
 * Extends QuestionPresenter with rendering and answering of questions; each render method takes an
 * answer map keyed by String and reports through a BiResultCallback of Integer and String.
 */
package com.pelvalix.wlkt.presenter.question.contract;

import com.pelvalix.wlkt.bean.AnswerInterfaceDataBean;
import com.pelvalix.wlkt.bean.NQuestionBean;
import com.pelvalix.wlkt.bean.QuestionAllDataBean;
import com.pelvalix.wlkt.bean.WidgetAnswerBean;
import com.pelvalix.wlkt.callback2.BiResultCallback;

import java.util.List;
import java.util.Map;

public interface QuestionAnswerPresenter extends QuestionPresenter {
    void nextQuestion();

    void renderQuestion(int questionType, QuestionAllDataBean questionAllDataBean, WidgetAnswerBean widgetAnswerBean, Map<String, AnswerInterfaceDataBean> answerResultDataBeanMap, BiResultCallback<Integer, String> callback);

    void showResult();

    void saveAnswer(String itemId, String answer, String data);

    /**
     * Unlike renderQuestion and renderAnswer, this takes the whole question list with an answer id
     * and index rather than one QuestionAllDataBean.
     */
    void renderQuestionList(String answerId, int index, List<NQuestionBean> questionList, Map<String, AnswerInterfaceDataBean> answerResultDataBeanMap, BiResultCallback<Integer, String> callback);

    void renderAnswer(int itemIndex, QuestionAllDataBean questionBean, WidgetAnswerBean widgetAnswerData, Map<String, AnswerInterfaceDataBean> answerResultDataBeanMap, BiResultCallback<Integer, String> callback);

    void finishExam();
}
