/*
 * Callbacks for answering a question: show a submit result, an error code or a retry prompt,
 * submit a typed answer made of UUID choices and image bytes, expose the DataPresenter and the
 * finishing state, and show a user's answer.
 */
package com.pelvalix.wlkt.ui.account;

import com.pelvalix.wlkt.bean.SeeUserAnswerProtocol;
import com.pelvalix.wlkt.presenter.question.contract.DataPresenter;

import java.util.List;
import java.util.UUID;

public interface QuestionAnswerView {
    void showResult(boolean fromOut, String message);

    void showSubmitError(int code, String msg);

    void submitAnswer(String type, List<UUID> objectiveAnswer, boolean fromOut, byte[] image);

    void showResultWithRetry(boolean isOk, String code, boolean fromOut);

    DataPresenter getAnswerPresenter();

    boolean isFinishing();

    void refresh();

    void onRefresh();

    void showUserAnswer(SeeUserAnswerProtocol seeUserAnswerProtocol);
}
