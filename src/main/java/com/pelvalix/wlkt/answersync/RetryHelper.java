package com.pelvalix.wlkt.answersync;

import com.pelvalix.wlkt.bean.AnswerBean;
import com.pelvalix.wlkt.database.bean.HomeworkInfoBean;
import com.pelvalix.wlkt.util.BackgroundTask;

import java.util.List;

/**
 * The background task of HomeworkSyncManager.loadLocalAnswers: it takes the answers loaded for
 * the guids stored in the database.
 */
abstract class RetryHelper extends BackgroundTask {

    abstract void handleLocalAnswers(HomeworkInfoBean homeworkInfoBean, HomeworkSyncManager.ResultCallback callback, Integer code, String msg, List<AnswerBean> answerBeanList);
}
