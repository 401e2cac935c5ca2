/*
 * ToastDialog dismiss listener bound to one AlarmReceiver; each dismissal calls that receiver's
 * goToLogin, which is package-private and so reachable only from this package.
 */
package com.pelvalix.wlkt.receiver;

import com.pelvalix.wlkt.view.ToastDialog;

/**
 * Dismiss listener for token-invalid toast — navigates to login screen.
 */
final class LoginDialogCallback implements ToastDialog.ToastDismissListener {

    private final AlarmReceiver receiver;

    private LoginDialogCallback(AlarmReceiver receiver) {
        this.receiver = receiver;
    }

    public static ToastDialog.ToastDismissListener create(AlarmReceiver receiver) {
        return new LoginDialogCallback(receiver);
    }

    @Override
    public void onDismiss() {
        receiver.goToLogin();
    }
}
