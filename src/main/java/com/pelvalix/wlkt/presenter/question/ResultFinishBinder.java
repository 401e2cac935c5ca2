/*
 * Turns a FinishListener completion into a call to QuestionAnswerPresenter.onLayerFilesSaved,
 * supplying the callback, data item, strings, flags and index captured at creation. The single
 * completion value is cast to ResultDataBean and passed last.
 */
package com.pelvalix.wlkt.presenter.question;

import com.pelvalix.wlkt.bean.ResultDataBean;
import com.pelvalix.wlkt.bean.WidgetAnswerBean;
import com.pelvalix.wlkt.callback2.BiResultCallback;
import com.pelvalix.wlkt.callback2.FinishListener;

// 内置完成回调的绑定包装器
final class ResultFinishBinder implements FinishListener {
    private final QuestionAnswerPresenter presenter;
    private final BiResultCallback callback;
    private final WidgetAnswerBean.SmallDataItem item;
    private final String key;
    private final String value;
    private final boolean flag;
    private final boolean enabled;
    private final String title;
    private final int index;
    private final String tag;

    private ResultFinishBinder(QuestionAnswerPresenter presenter, BiResultCallback callback, WidgetAnswerBean.SmallDataItem item,
                                 String key, String value, boolean flag, boolean enabled, String title, int index, String tag) {
        this.presenter = presenter;
        this.callback = callback;
        this.item = item;
        this.key = key;
        this.value = value;
        this.flag = flag;
        this.enabled = enabled;
        this.title = title;
        this.index = index;
        this.tag = tag;
    }

    /**
     * The declared return type is FinishListener, so callers work only through onFinish and never
     * reach the stored fields.
     */
    public static FinishListener create(QuestionAnswerPresenter presenter, BiResultCallback callback, WidgetAnswerBean.SmallDataItem item,
                                        String key, String value, boolean flag, boolean enabled, String title, int index, String tag) {
        return new ResultFinishBinder(presenter, callback, item, key, value, flag, enabled, title, index, tag);
    }

    /**
     * Nine stored values come before the result. key, value, title and tag are all Strings, and
     * flag and enabled are both booleans, so swapping any of them at creation would compile but
     * send the wrong data to the presenter. A completion object that is not a ResultDataBean makes
     * the cast throw ClassCastException.
     */
    @Override
    public void onFinish(Object arg) {
        presenter.onLayerFilesSaved(callback, item, key, value, flag, enabled, title, index, tag, (ResultDataBean) arg);
    }
}
