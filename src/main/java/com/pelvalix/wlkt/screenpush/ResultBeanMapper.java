package com.pelvalix.wlkt.screenpush;

import com.pelvalix.wlkt.bean.ResultDataBean;

/**
 * An RxJava mapping step that turns each upstream ResultDataBean into whatever the presenter's
 * cleanupAfterLoad returns for it.
 */
final class ResultBeanMapper implements io.reactivex.functions.Function {
    private final QuestionViewPresenter pusher;

    private ResultBeanMapper(QuestionViewPresenter pusher) {
        this.pusher = pusher;
    }

    public static io.reactivex.functions.Function create(QuestionViewPresenter pusher) {
        return new ResultBeanMapper(pusher);
    }

    @Override // io.reactivex.functions.Function
    public Object apply(Object obj) {
        // An upstream item that is not a ResultDataBean throws ClassCastException here.
        return this.pusher.cleanupAfterLoad((ResultDataBean) obj);
    }
}
