/*
 * Finish listener holding a layer guid, an index and content. When the result arrives, it casts it
 * to ResultDataBean and passes all four to the static AnswerQuestionPresenter.saveLayerResult, so
 * no presenter instance is needed.
 */
package com.pelvalix.wlkt.presenter.question;

import com.pelvalix.wlkt.bean.ResultDataBean;
import com.pelvalix.wlkt.callback2.FinishListener;

final class LayerCallbackFactory implements FinishListener {
    private final String layerGuid;
    private final int layerIndex;
    private final String content;

    private LayerCallbackFactory(String layerGuid, int layerIndex, String content) {
        this.layerGuid = layerGuid;
        this.layerIndex = layerIndex;
        this.content = content;
    }

    public static FinishListener create(String layerGuid, int layerIndex, String content) {
        return new LayerCallbackFactory(layerGuid, layerIndex, content);
    }

    @Override
    public void onFinish(Object result) {
        AnswerQuestionPresenter.saveLayerResult(layerGuid, layerIndex, content, (ResultDataBean) result);
    }
}
