package com.pelvalix.wlkt.screenpush;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.sql.SQLException;
import java.util.UUID;

/**
 * The subscribe step for an RxJava stream that yields a remark GUID. It holds the service and both
 * GUIDs and hands the subscriber's emitter to RemarkServiceImpl.insertRemark.
 */
final class InsertRemarkGuidAction implements ObservableOnSubscribe {
    private final UUID interactiveGuid;
    private final UUID pushGuid;
    private final RemarkServiceImpl service;

    /**
     * The interactive GUID comes before the push GUID here, while RemarkServiceImpl.createRemark
     * takes them in the opposite order and swaps them when it calls create.
     */
    private InsertRemarkGuidAction(RemarkServiceImpl service, UUID interactiveGuid, UUID pushGuid) {
        this.service = service;
        this.interactiveGuid = interactiveGuid;
        this.pushGuid = pushGuid;
    }

    public static ObservableOnSubscribe create(RemarkServiceImpl service, UUID interactiveGuid, UUID pushGuid) {
        return new InsertRemarkGuidAction(service, interactiveGuid, pushGuid);
    }

    @Override // io.reactivex.ObservableOnSubscribe
    public void subscribe(ObservableEmitter emitter) throws SQLException {
        // This runs once for each subscription. A thrown SQLException is caught by
        // Observable.create and delivered as onError on this emitter.
        this.service.insertRemark(this.interactiveGuid, this.pushGuid, emitter);
    }
}
