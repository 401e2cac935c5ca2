/*
 * Adapts a two-argument result callback to a three-argument one by inserting the bean it was
 * created with between the success flag and the message.
 */
package com.pelvalix.wlkt.answersync;

import com.pelvalix.wlkt.callback2.BiResultCallback;
import com.pelvalix.wlkt.callback2.TriResultCallback;
import com.pelvalix.wlkt.database.bean.FileManageDataBean;

final class FileManageResultCallback implements BiResultCallback {
    private final TriResultCallback callback;
    private final FileManageDataBean bean;

    private FileManageResultCallback(TriResultCallback callback, FileManageDataBean bean) {
        this.callback = callback;
        this.bean = bean;
    }

    public static BiResultCallback create(TriResultCallback callback, FileManageDataBean bean) {
        return new FileManageResultCallback(callback, bean);
    }

    @Override
    public void onResult(Object arg0, Object arg1) {
        // A null target callback drops the result. Otherwise the first argument must be a Boolean
        // and the second a String, or the casts throw.
        if (callback != null) {
            callback.onResult((Boolean) arg0, bean, (String) arg1);
        }
    }
}
