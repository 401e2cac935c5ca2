package com.pelvalix.wlkt.screenpush;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import fcr.RemarkNoteItem;

import java.util.UUID;

/**
 * The subscribe step for the stream returned by RemarkServiceImpl.submitRemark. It holds the two
 * GUIDs, the caller's user id and a single note item, and passes them with the subscriber's
 * emitter to submitRemarks.
 */
final class SubmitRemarkAction implements ObservableOnSubscribe {
    private final RemarkServiceImpl service;
    private final RemarkNoteItem item;
    private final UUID pushGuid;
    private final UUID sendGuid;
    /**
     * This is the user id given to submitRemark, which is not necessarily the service's own userId
     * field.
     */
    private final int userId;

    private SubmitRemarkAction(RemarkServiceImpl service, UUID sendGuid, UUID pushGuid, int userId, RemarkNoteItem item) {
        this.service = service;
        this.sendGuid = sendGuid;
        this.pushGuid = pushGuid;
        this.userId = userId;
        this.item = item;
    }

    public static ObservableOnSubscribe create(RemarkServiceImpl service, UUID sendGuid, UUID pushGuid, int userId, RemarkNoteItem item) {
        return new SubmitRemarkAction(service, sendGuid, pushGuid, userId, item);
    }

    @Override // io.reactivex.ObservableOnSubscribe
    public void subscribe(ObservableEmitter emitter) {
        // Every subscription starts a new network submission. The emitter is signalled later, when
        // SubmitRemarkHandler receives the result.
        this.service.submitRemarks(this.sendGuid, this.pushGuid, this.userId, this.item, emitter);
    }
}
