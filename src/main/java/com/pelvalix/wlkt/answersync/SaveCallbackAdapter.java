package com.pelvalix.wlkt.answersync;

import com.pelvalix.wlkt.callback2.BiResultCallback;
import com.pelvalix.wlkt.callback2.FileManageListener;

import java.util.List;

/**
 * Binds a listener, a list and a string so a later two-argument result can be handed to
 * the listener together with them.
 */
final class SaveCallbackAdapter implements BiResultCallback {
    private final FileManageListener query;
    private final String option;
    private final List str;

    private SaveCallbackAdapter(
            FileManageListener fileManageListener,
            List list,
            String str) {
        this.query = fileManageListener;
        this.str = list;
        this.option = str;
    }

    public static BiResultCallback create(
            FileManageListener fileManageListener,
            List list,
            String str) {
        return new SaveCallbackAdapter(fileManageListener, list, str);
    }

    @Override // com.pelvalix.wlkt.callback2.BiResultCallback
    public void onResult(Object arg0, Object arg1) {
        // arg0 must be a Boolean and arg1 a String, or the cast throws ClassCastException; a null
        // passes either cast unchanged.
        if (this.query != null) {
            this.query.onFilesLoaded((Boolean) arg0, this.str, this.option);
        }
    }
}
