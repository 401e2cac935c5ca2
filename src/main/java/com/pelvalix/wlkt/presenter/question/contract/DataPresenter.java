/*
 * Extends QuestionAnswerPresenter with data operations; most methods report back through a
 * BiResultCallback or FinishListener, while loadAnswerTexts returns its list directly and may
 * throw SQLException.
 */
package com.pelvalix.wlkt.presenter.question.contract;

import com.pelvalix.wlkt.bean.NQuestionBean;
import com.pelvalix.wlkt.callback2.BiResultCallback;
import com.pelvalix.wlkt.callback2.FinishListener;

import java.sql.SQLException;
import java.util.List;
import java.util.UUID;

public interface DataPresenter extends QuestionAnswerPresenter {
    void clearFlags(boolean enabled, boolean reviewMode, BiResultCallback<Boolean, String> callback);

    /**
     * Callers must handle SQLException, unlike the callback-based methods.
     */
    List<String> loadAnswerTexts(List<UUID> orderedIds) throws SQLException;

    void onCountLoaded(BiResultCallback<String, Integer> callback);

    void requestSummary(BiResultCallback<Boolean, String> callback);

    void syncFlags(boolean enabled, boolean reviewMode, BiResultCallback<Boolean, String> callback);

    void saveScore(UUID examId, int score, int total, BiResultCallback<Boolean, String> callback);

    /**
     * Results arrive as an Integer paired with a List of UUIDs, the element type loadAnswerTexts
     * takes.
     */
    void saveQuestions(UUID parentId, List<NQuestionBean> questions, BiResultCallback<Integer, List<UUID>> callback);

    void onTextLoaded(FinishListener<String> callback);
}
