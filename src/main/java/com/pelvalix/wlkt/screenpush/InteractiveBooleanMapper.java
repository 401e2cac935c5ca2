package com.pelvalix.wlkt.screenpush;

import com.pelvalix.wlkt.bean.InteractiveParam;

/**
 * Maps each Boolean through finishCachedSubmit, using the InteractiveParam bound at creation. A
 * non-Boolean value throws ClassCastException.
 */
final class InteractiveBooleanMapper implements a.a.d.e {
    private final ScreenSharePresenterBusiness business;
    private final InteractiveParam param;

    private InteractiveBooleanMapper(ScreenSharePresenterBusiness business, InteractiveParam param) {
        this.business = business;
        this.param = param;
    }

    public static a.a.d.e create(ScreenSharePresenterBusiness business, InteractiveParam param) {
        return new InteractiveBooleanMapper(business, param);
    }

    @Override // a.a.d.e
    public Object b(Object obj) {
        return this.business.finishCachedSubmit(this.param, (Boolean) obj);
    }
}
