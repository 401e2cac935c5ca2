package com.pelvalix.wlkt.screenpush.contract;

import a.a.c_2;

import com.pelvalix.wlkt.bean.ResultDataBean;

/**
 * Layer operations on the question view; QuestionViewPresenter implements it and names saveLayer's
 * flag isLast.
 */
public interface QuestionLayerStore {

    c_2<Boolean> isReady();

    c_2<ResultDataBean> loadQuestionData(String background, String remarkItem);

    c_2<ResultDataBean> saveLayer(String layers, boolean replace);

    c_2<ResultDataBean> loadLayer(String layer, String remarkItem);

    void destroy();
}
