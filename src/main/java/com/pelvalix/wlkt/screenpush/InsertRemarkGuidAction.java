package com.pelvalix.wlkt.screenpush;

import a.a.d_2;
import a.a.e_2;

import java.sql.SQLException;
import java.util.UUID;

/**
 * Stores interactiveGuid before pushGuid, the reverse of createRemark's parameters, because
 * insertRemark expects this order. SQLException is declared, not caught.
 */
final class InsertRemarkGuidAction implements e_2 {
    private final UUID interactiveGuid;
    private final UUID pushGuid;
    private final RemarkServiceImpl service;

    private InsertRemarkGuidAction(RemarkServiceImpl service, UUID interactiveGuid, UUID pushGuid) {
        this.service = service;
        this.interactiveGuid = interactiveGuid;
        this.pushGuid = pushGuid;
    }

    public static e_2 create(RemarkServiceImpl service, UUID interactiveGuid, UUID pushGuid) {
        return new InsertRemarkGuidAction(service, interactiveGuid, pushGuid);
    }

    @Override // a.a.e_2
    public void a(d_2 emitter) throws SQLException {
        this.service.insertRemark(this.interactiveGuid, this.pushGuid, emitter);
    }
}
