/*
 * Callbacks for a homework detail screen: show a homework or its answers, an empty state and timer
 * control, while onRefresh, refreshList and refresh return an AlertDialog.Builder, a
 * QuestionViewFragment and a HomeworkInfoBean.
 */
package com.pelvalix.wlkt.ui.account;

import android.app.AlertDialog;
import android.widget.Chronometer;

import com.pelvalix.wlkt.database.bean.HomeworkInfoBean;
import com.pelvalix.wlkt.ui.fragment.QuestionViewFragment;

/**
 * 作业详情Fragment视图接口定义
 */
public interface HomeworkDetailView {

    void showHomework(HomeworkInfoBean homeworkInfoBean);

    void showHomeworkAnswer(HomeworkInfoBean homeworkInfoBean);

    void showEmptyState();

    AlertDialog.Builder onRefresh();

    QuestionViewFragment refreshList();

    Chronometer getTimer();

    void setTimerRunning(boolean running);


    HomeworkInfoBean refresh();

}
