/*
 * Binds each NoteBook submit reply to the note it was sent for and passes both to the uploader's
 * onSubmitFinish.
 */
package com.pelvalix.wlkt.answersync;

import com.pelvalix.wlkt.database.bean.NoteDetailBean;

import fcr.InvokeResultOfBoolean;
import fcr.NoteBook;

final class SubmitNoteCallback implements NoteBook.SubmitNoteHandler {

    private final NoteUploader uploader;

    private final NoteDetailBean bean;

    private SubmitNoteCallback(NoteUploader uploader, NoteDetailBean bean) {
        this.uploader = uploader;
        this.bean = bean;
    }

    /**
     * One instance is made per submitted note, so each reply is matched to its own bean even if
     * replies arrive out of order.
     */
    public static NoteBook.SubmitNoteHandler create(NoteUploader uploader, NoteDetailBean bean) {
        return new SubmitNoteCallback(uploader, bean);
    }

    @Override
    public void onFinish(InvokeResultOfBoolean data) {
        uploader.onSubmitFinish(bean, data);
    }
}
