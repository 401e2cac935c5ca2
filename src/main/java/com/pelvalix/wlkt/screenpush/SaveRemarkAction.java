package com.pelvalix.wlkt.screenpush;

import a.a.d_2;
import a.a.e_2;

import java.io.UnsupportedEncodingException;
import java.util.UUID;

/**
 * Runs saveRemarks with the GUID and text fixed at creation. UnsupportedEncodingException is
 * declared here rather than caught.
 */
final class SaveRemarkAction implements e_2 {
    private final RemarkServiceImpl service;
    private final String remarks;
    private final UUID remarkGuid;

    private SaveRemarkAction(RemarkServiceImpl service, UUID remarkGuid, String remarks) {
        this.service = service;
        this.remarkGuid = remarkGuid;
        this.remarks = remarks;
    }

    public static e_2 create(RemarkServiceImpl service, UUID remarkGuid, String remarks) {
        return new SaveRemarkAction(service, remarkGuid, remarks);
    }

    @Override // a.a.e_2
    public void a(d_2 emitter) throws UnsupportedEncodingException {
        this.service.saveRemarks(this.remarkGuid, this.remarks, emitter);
    }
}
