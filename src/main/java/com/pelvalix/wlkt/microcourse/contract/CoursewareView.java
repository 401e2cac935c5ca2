/*
 * Calls a courseware list page offers: reading and setting argument Bundles, loading questions
 * with a Bundle, opening a courseware for a named target class, and reporting download progress.
 */
package com.pelvalix.wlkt.microcourse.contract;

import android.os.Bundle;

import com.pelvalix.wlkt.bean.NQuestionBean;
import com.pelvalix.wlkt.database.bean.MicroCoursewareBean;

import java.util.List;

/**
 * 课程列表页视图接口
 */
public interface CoursewareView {
    Bundle refreshList();

    void setArguments(Bundle bundle);

    void loadQuestions(Bundle bundle, List<NQuestionBean> nQuestionBeen);

    // 打开课件
    void openCourseware(MicroCoursewareBean bean, String toClass);

    // 更新下载进度
    void updateProgress(String cur, int process);

    String showEmptyState();

    String onRefresh2();
}
