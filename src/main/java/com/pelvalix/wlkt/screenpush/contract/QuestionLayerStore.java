/*
 * Declares the question view's asynchronous operations: readiness, loading a background with
 * remarks, and loading and saving layers, each as an Observable, plus destroy.
 */
package com.pelvalix.wlkt.screenpush.contract;

import io.reactivex.Observable;

import com.pelvalix.wlkt.bean.ResultDataBean;

public interface QuestionLayerStore {

    Observable<Boolean> isReady();

    Observable<ResultDataBean> loadQuestionData(String background, String remarkItem);

    Observable<ResultDataBean> saveLayer(String layers, boolean replace);

    Observable<ResultDataBean> loadLayer(String layer, String remarkItem);

    void destroy();
}
