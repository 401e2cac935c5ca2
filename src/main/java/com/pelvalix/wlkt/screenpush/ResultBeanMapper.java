package com.pelvalix.wlkt.screenpush;

import com.pelvalix.wlkt.bean.ResultDataBean;

/**
 * Maps each incoming ResultDataBean through cleanupAfterLoad. A value of any other type fails the
 * cast.
 */
final class ResultBeanMapper implements a.a.d.e {
    private final QuestionViewPresenter pusher;

    private ResultBeanMapper(QuestionViewPresenter pusher) {
        this.pusher = pusher;
    }

    public static a.a.d.e create(QuestionViewPresenter pusher) {
        return new ResultBeanMapper(pusher);
    }

    @Override // a.a.d.e
    public Object b(Object obj) {
        return this.pusher.cleanupAfterLoad((ResultDataBean) obj);
    }
}
