package com.pelvalix.wlkt.screenpush;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.io.UnsupportedEncodingException;
import java.util.UUID;

/**
 * The subscribe step for the stream returned by RemarkServiceImpl.saveRemarkNote. It binds the
 * service, the remark GUID and the note text, and calls saveRemarks with the subscriber's emitter.
 */
final class SaveRemarkAction implements ObservableOnSubscribe {
    private final RemarkServiceImpl service;
    private final String remarks;
    private final UUID remarkGuid;

    private SaveRemarkAction(RemarkServiceImpl service, UUID remarkGuid, String remarks) {
        this.service = service;
        this.remarkGuid = remarkGuid;
        this.remarks = remarks;
    }

    public static ObservableOnSubscribe create(RemarkServiceImpl service, UUID remarkGuid, String remarks) {
        return new SaveRemarkAction(service, remarkGuid, remarks);
    }

    @Override // io.reactivex.ObservableOnSubscribe
    public void subscribe(ObservableEmitter emitter) throws UnsupportedEncodingException {
        // If UnsupportedEncodingException is thrown while the text is converted, Observable.create
        // turns it into onError on this emitter. Each subscription saves the note again.
        this.service.saveRemarks(this.remarkGuid, this.remarks, emitter);
    }
}
