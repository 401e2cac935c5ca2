package com.pelvalix.wlkt.screenpush;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.io.IOException;
import java.sql.SQLException;
import java.util.UUID;

/**
 * The subscribe step for the stream returned by RemarkServiceImpl.loadRemarkInfo. It binds the
 * service and a remark GUID and delegates to queryRemarks with the subscriber's emitter.
 */
final class QueryRemarkAction implements ObservableOnSubscribe {
    private final UUID remarkGuid;
    private final RemarkServiceImpl service;

    private QueryRemarkAction(RemarkServiceImpl service, UUID remarkGuid) {
        this.service = service;
        this.remarkGuid = remarkGuid;
    }

    public static ObservableOnSubscribe create(RemarkServiceImpl service, UUID remarkGuid) {
        return new QueryRemarkAction(service, remarkGuid);
    }

    @Override // io.reactivex.ObservableOnSubscribe
    public void subscribe(ObservableEmitter emitter) throws IOException, SQLException {
        // IOException or SQLException thrown by queryRemarks is caught by Observable.create and
        // reaches the subscriber as onError.
        this.service.queryRemarks(this.remarkGuid, emitter);
    }
}
