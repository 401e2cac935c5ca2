package com.pelvalix.wlkt.screenpush;

import a.a.d_2;
import a.a.e_2;

import java.io.IOException;
import java.sql.SQLException;
import java.util.UUID;

/**
 * Runs queryRemarks for the GUID fixed at creation. IOException and SQLException are declared
 * rather than caught.
 */
final class QueryRemarkAction implements e_2 {
    private final UUID remarkGuid;
    private final RemarkServiceImpl service;

    private QueryRemarkAction(RemarkServiceImpl service, UUID remarkGuid) {
        this.service = service;
        this.remarkGuid = remarkGuid;
    }

    public static e_2 create(RemarkServiceImpl service, UUID remarkGuid) {
        return new QueryRemarkAction(service, remarkGuid);
    }

    @Override // a.a.e_2
    public void a(d_2 emitter) throws IOException, SQLException {
        this.service.queryRemarks(this.remarkGuid, emitter);
    }
}
