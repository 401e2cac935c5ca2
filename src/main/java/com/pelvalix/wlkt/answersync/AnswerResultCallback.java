/*
 * Adapts a three-argument query result into a call to AnswerSyncManager.handleNoteQueryResult,
 * carrying along the BiResultCallback captured at creation so the manager can report back to the
 * original caller. Instances come only from create, because the constructor is private.
 */
package com.pelvalix.wlkt.answersync;

import com.pelvalix.wlkt.callback2.BiResultCallback;
import com.pelvalix.wlkt.callback2.TriResultCallback;

import java.util.List;

/**
 * 将答案查询结果交给控制器处理
 */
final class AnswerResultCallback implements TriResultCallback<Integer, String, List> {

    private final AnswerSyncManager controller;
    private final BiResultCallback callback;

    private AnswerResultCallback(AnswerSyncManager controller, BiResultCallback callback) {
        this.controller = controller;
        this.callback = callback;
    }

    public static TriResultCallback create(AnswerSyncManager controller, BiResultCallback callback) {
        return new AnswerResultCallback(controller, callback);
    }

    @Override
    public void onResult(Integer code, String message, List beans) {
        controller.handleNoteQueryResult(callback, code, message, beans);
    }
}
