/*
 * Completion handler for a TeachingCase move-by-receiver request. It keeps the item list, session
 * UUID and loader callback from the moment of the request. When the request finishes, it passes
 * them with the boolean invoke result to the presenter's handleMoveResult.
 */
package com.pelvalix.wlkt.microcourse;

import fcr.InvokeResultOfBoolean;
import fcr.TeachingCase;

import com.pelvalix.wlkt.callback2.Callback;
import java.util.List;
import java.util.UUID;

final class MoveByReceiverFinisher implements TeachingCase.MoveByReceiverHandler {

    private final MicroCoursewarePresenter presenter;

    private final List items;

    private final UUID sessionId;

    /**
     * Callback that handleMoveResult receives along with the result.
     */
    private final Callback loader;

    private MoveByReceiverFinisher(MicroCoursewarePresenter presenter, List items, UUID sessionId, Callback callback) {
        this.presenter = presenter;
        this.items = items;
        this.sessionId = sessionId;
        this.loader = callback;
    }

    public static TeachingCase.MoveByReceiverHandler create(MicroCoursewarePresenter presenter, List items, UUID sessionId, Callback loader) {
        return new MoveByReceiverFinisher(presenter, items, sessionId, loader);
    }

    @Override
    public void onFinish(InvokeResultOfBoolean invokeResultOfBoolean) {
        this.presenter.handleMoveResult(this.items, this.sessionId, this.loader, invokeResultOfBoolean);
    }
}
