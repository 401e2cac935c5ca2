package com.pelvalix.wlkt.screenpush;

import com.pelvalix.wlkt.bean.ResultDataBean;

/**
 * An RxJava mapping step that binds one string and turns each upstream ResultDataBean into the
 * result of the presenter's appendLayerFlow for that string and bean.
 */
final class StringResultBeanMapperB implements io.reactivex.functions.Function {
    private final String firstArg;
    private final QuestionViewPresenter pusher;

    private StringResultBeanMapperB(QuestionViewPresenter pusher, String firstArg) {
        this.pusher = pusher;
        this.firstArg = firstArg;
    }

    public static io.reactivex.functions.Function create(QuestionViewPresenter pusher, String firstArg) {
        return new StringResultBeanMapperB(pusher, firstArg);
    }

    @Override // io.reactivex.functions.Function
    public Object apply(Object obj) {
        // An upstream item that is not a ResultDataBean fails here with ClassCastException.
        return this.pusher.appendLayerFlow(this.firstArg, (ResultDataBean) obj);
    }
}
