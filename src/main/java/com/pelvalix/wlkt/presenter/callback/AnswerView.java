/*
 * Declares what a homework answer screen must offer: start and stop hooks, and opening, saving,
 * scoring and submitting answers for a HomeworkInfoBean, plus a submitted-state check.
 */
package com.pelvalix.wlkt.presenter.callback;

import com.pelvalix.wlkt.bean.AnswerBean;
import com.pelvalix.wlkt.database.bean.HomeworkInfoBean;

import java.util.List;
import java.util.UUID;

public interface AnswerView {
    void onStart();

    void onOpen(HomeworkInfoBean homeworkInfoBean);

    /**
     * Save and submit take the same shape, one HomeworkInfoBean and two separate AnswerBean lists,
     * list and list2.
     */
    void onSave(HomeworkInfoBean homeworkInfoBean, List<AnswerBean> list, List<AnswerBean> list2);

    /**
     * Returns the AnswerBean list for the given UUIDs directly instead of through a callback.
     */
    List<AnswerBean> loadAnswers(List<UUID> list);

    void onScore(UUID uuid, int i);

    void onStop();

    boolean isSubmitted(HomeworkInfoBean homeworkInfoBean);

    void onSubmit(HomeworkInfoBean homeworkInfoBean, List<AnswerBean> list, List<AnswerBean> list2);
}
