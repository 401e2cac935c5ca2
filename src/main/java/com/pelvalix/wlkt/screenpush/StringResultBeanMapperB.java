package com.pelvalix.wlkt.screenpush;

import com.pelvalix.wlkt.bean.ResultDataBean;

/**
 * Maps each ResultDataBean through appendLayerFlow, using the string bound at creation. The result
 * is returned unchanged.
 */
final class StringResultBeanMapperB implements a.a.d.e {
    private final String firstArg;
    private final QuestionViewPresenter pusher;

    private StringResultBeanMapperB(QuestionViewPresenter pusher, String firstArg) {
        this.pusher = pusher;
        this.firstArg = firstArg;
    }

    public static a.a.d.e create(QuestionViewPresenter pusher, String firstArg) {
        return new StringResultBeanMapperB(pusher, firstArg);
    }

    @Override // a.a.d.e
    public Object b(Object obj) {
        return this.pusher.appendLayerFlow(this.firstArg, (ResultDataBean) obj);
    }
}
