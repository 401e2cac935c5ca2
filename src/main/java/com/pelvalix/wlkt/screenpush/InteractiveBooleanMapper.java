package com.pelvalix.wlkt.screenpush;

import com.pelvalix.wlkt.bean.InteractiveParam;

/**
 * An RxJava mapping step that binds an InteractiveParam and turns each upstream Boolean into the
 * result of finishCachedSubmit on the business object.
 */
final class InteractiveBooleanMapper implements io.reactivex.functions.Function {
    private final ScreenSharePresenterBusiness business;
    private final InteractiveParam param;

    private InteractiveBooleanMapper(ScreenSharePresenterBusiness business, InteractiveParam param) {
        this.business = business;
        this.param = param;
    }

    public static io.reactivex.functions.Function create(ScreenSharePresenterBusiness business, InteractiveParam param) {
        return new InteractiveBooleanMapper(business, param);
    }

    @Override // io.reactivex.functions.Function
    public Object apply(Object obj) {
        // A non-Boolean upstream item throws ClassCastException here. A null item passes the cast
        // unchanged.
        return this.business.finishCachedSubmit(this.param, (Boolean) obj);
    }
}
