/*
 * Callbacks for paging through questions: next and previous, a last-question check, next-button
 * and loading toggles and a title, plus getters returning a string, a QuestionViewFragment and a
 * HomeworkInfoBean.
 */
package com.pelvalix.wlkt.ui.account;

import com.pelvalix.wlkt.database.bean.HomeworkInfoBean;
import com.pelvalix.wlkt.ui.fragment.QuestionViewFragment;

public interface QuestionPagerView {
    String onRefresh();

    boolean isLastQuestion();

    QuestionViewFragment refreshList();

    HomeworkInfoBean showEmptyState();

    void setLoading(boolean loading);

    void showNextQuestion();

    void showPreviousQuestion();

    void setNextEnabled(boolean nextEnbled);

    void setTitle(String title);
}
