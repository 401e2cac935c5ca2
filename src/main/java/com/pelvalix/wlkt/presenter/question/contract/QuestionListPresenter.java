/*
 * Widest contract in the chain, adding list handling, lifecycle and submission on top of
 * DataPresenter, so an implementer also owes every method of DataPresenter,
 * QuestionAnswerPresenter, QuestionPresenter and the contract QuestionView2.
 */
package com.pelvalix.wlkt.presenter.question.contract;

import android.content.Context;

import com.pelvalix.wlkt.bean.AnswerBean;
import com.pelvalix.wlkt.bean.NQuestionBean;
import com.pelvalix.wlkt.bean.QuestionInfo;
import com.pelvalix.wlkt.bean.WidgetAnswerBean;
import com.pelvalix.wlkt.control.Packet;

import java.util.List;
import java.util.UUID;

public interface QuestionListPresenter extends DataPresenter {
    void uploadResult(String itemId, List<UUID> selectedIds, boolean delete, byte[] thumbnail);

    void release();

    void clearAll();

    String buildAnswerText(WidgetAnswerBean widgetAnswerData, String title, int selfEvaluateScore);

    void selectItem(String itemId);

    void removeItem(String itemId);

    void startQuestion(Packet packet, QuestionInfo questionInfo, ResourceView callback);

    void init();

    void onItemChanged(String itemId, int actionId);

    List<UUID> findIds(List<NQuestionBean> questionList, UUID type);

    /**
     * attach and detach take a Context each, so an implementer can pair them for the same context.
     */
    void attach(Context context);

    void detach(Context context);

    long getDuration(String answerId);

    List<AnswerBean> loadAnswers(List<UUID> selectId);

    /**
     * The thumbnail travels as raw bytes, as in uploadResult.
     */
    void submitResult(String itemId, boolean isTimeout, List<UUID> answerIdType, int type, byte[] thumbnail, boolean answerId, boolean buttonVisible);
}
