/*
 * Declares question loading. Questions load by GUID list, and resources load either for one
 * question with given renders or for many questions; each of these is delivered through a
 * Callback. A synchronous lookup finds a QuestionRender by template URL.
 */
package com.pelvalix.wlkt.callback2;

import android.content.Context;

import com.pelvalix.wlkt.bean.NQuestionBean;
import com.pelvalix.wlkt.bean.QuestionInfo;
import com.pelvalix.wlkt.bean.QuestionRender;
import com.pelvalix.wlkt.bean.QuestionResources;

import java.util.List;
import java.util.UUID;

/**
 * 问题相关数据接口
 *
 */
public interface QuestionRepository {
    void loadQuestions(Context context, List<UUID> guidList, Callback<List<NQuestionBean>> callback);

    void loadQuestionResources(Context context, QuestionInfo question, List<QuestionRender> renders, Callback<List<QuestionResources>> callback);

    void loadResourcesForQuestions(Context context, List<NQuestionBean> questions, Callback<List<QuestionResources>> callback);

    QuestionRender findRender(String templateUrl);
}
