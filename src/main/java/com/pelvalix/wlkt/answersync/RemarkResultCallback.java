/*
 * Bridges a three-argument query result to AnswerSyncManager.handleAnswerBeanQueryResult,
 * forwarding the code, message and list together with the callback, source id, GUID and mode
 * captured by create. The captured values are final, so each instance serves one request context;
 * build a new one per query.
 */
package com.pelvalix.wlkt.answersync;

import com.pelvalix.wlkt.callback2.BiResultCallback;
import com.pelvalix.wlkt.callback2.TriResultCallback;

import java.util.List;
import java.util.UUID;

/**
 * 将答案查询结果交给控制器处理
 */
final class RemarkResultCallback implements TriResultCallback<Integer, String, List> {

    private final AnswerSyncManager controller;
    private final BiResultCallback callback;
    private final int sourceId;
    private final UUID guid;
    private final int mode;

    private RemarkResultCallback(AnswerSyncManager controller, BiResultCallback callback,
                                 int sourceId, UUID guid, int mode) {
        this.controller = controller;
        this.callback = callback;
        this.sourceId = sourceId;
        this.guid = guid;
        this.mode = mode;
    }

    public static TriResultCallback create(AnswerSyncManager controller,
                                           BiResultCallback callback, int sourceId, UUID guid, int mode) {
        return new RemarkResultCallback(controller, callback, sourceId, guid, mode);
    }

    @Override
    public void onResult(Integer code, String message, List list) {
        // The captured context is passed ahead of the result triple, in the order the manager's
        // handler takes its parameters.
        controller.handleAnswerBeanQueryResult(callback, sourceId, guid, mode, code, message, list);
    }
}
