/*
 * Listener for the token not usable signal from fcr.Utils; each signal calls
 * BaseActivity.handleTokenInvalid with no arguments, so this object carries only the activity
 * reference.
 */
package com.pelvalix.wlkt.ui.activity;

import fcr.Utils;

final class TokenExpiredListener implements Utils.OnTokenNotCanUseListener {

    private final BaseActivity activity;

    private TokenExpiredListener(BaseActivity baseActivity) {
        this.activity = baseActivity;
    }

    public static Utils.OnTokenNotCanUseListener create(BaseActivity baseActivity) {
        return new TokenExpiredListener(baseActivity);
    }

    @Override
    public void tokenNotCanUse() {
        activity.handleTokenInvalid();
    }
}
