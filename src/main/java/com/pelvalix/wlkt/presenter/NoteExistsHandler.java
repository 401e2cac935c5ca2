/*
 * Turns the server's IsNoteBook answer into an integer for the Callback given by
 * NoteBookPresenter.loadCount. Every path reports through onSuccess and never through onFailure. A
 * null result or an unsuccessful call gives 0. A successful call gives 1 when getData is false and
 * -1 when it is true.
 */
package com.pelvalix.wlkt.presenter;

import com.pelvalix.wlkt.callback2.Callback;
import com.pelvalix.wlkt.util.WlktLogger;

import fcr.InvokeResultOfBoolean;
import fcr.NoteBook;

final class NoteExistsHandler implements NoteBook.IsNoteBookHandler {

    private final Callback callback;

    private NoteExistsHandler(Callback callback) {
        this.callback = callback;
    }

    public static NoteBook.IsNoteBookHandler create(Callback callback) {
        return new NoteExistsHandler(callback);
    }

    @Override
    public void onFinish(InvokeResultOfBoolean data) {
        WlktLogger.logNotebook("NoteBookPresenter checkNoteIsExit onFinish");
        if (data == null) {
            WlktLogger.logNotebook("NoteBookPresenter checkNoteIsExit IsNoteBook onFinish: 网络异常 ");
            // A null result is reported exactly like a failed call, so callers cannot tell the two
            // apart.
            callback.onSuccess(0);
        } else {
            WlktLogger.logNotebook("NoteBookPresenter checkNoteIsExit IsNoteBook onFinish: "
                    + data.getSuccess() + ":" + data.getSuccess()
                    + ":" + data.getDescription());
            if (data.getSuccess()) {
                if (!data.getData()) {
                    WlktLogger.logNotebook("NoteBookPresenter checkNoteIsExit 笔记本存在");
                    callback.onSuccess(1);
                } else {
                    WlktLogger.logNotebook("NoteBookPresenter checkNoteIsExit 笔记本不存在，先创建");
                    callback.onSuccess(-1);
                }
            } else {
                WlktLogger.logNotebook("NoteBookPresenter error: " + data.getMessage() + ": " + data.getDescription());
                callback.onSuccess(0);
            }
        }
    }
}
