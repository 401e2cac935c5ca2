/*
 * Wraps a Context so callers can read string resources, show toasts and show the loading dialog
 * without passing the context each time.
 */
package com.pelvalix.wlkt.presenter;

import android.content.Context;

import com.pelvalix.wlkt.view.LoadingDialog;
import com.pelvalix.wlkt.view.ToastUtil;

class MessageHelper {
    Context context;

    MessageHelper(Context context) {
        this.context = context;
    }

    String getString3(int resId) {
        return context.getResources().getString(resId);
    }

    void showToast(String message) {
        ToastUtil.showToast(context, message);
    }

    void showLoading(String message) {
        LoadingDialog.showLoading(context, message);
    }
}
