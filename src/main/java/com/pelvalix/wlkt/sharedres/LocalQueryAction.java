package com.pelvalix.wlkt.sharedres;

import a.a.d_2;
import a.a.e_2;

import java.io.IOException;
import java.sql.SQLException;

/**
 * startTime and endTime here carry the subject code and parent guid from loadSharedFiles, in that
 * order.
 */
final class LocalQueryAction implements e_2 {
    private final SharedResourceRepository repository;
    private final String startTime;
    private final String endTime;

    private LocalQueryAction(SharedResourceRepository repository, String startTime, String endTime) {
        this.repository = repository;
        this.startTime = startTime;
        this.endTime = endTime;
    }

    public static e_2 create(SharedResourceRepository repository, String startTime, String endTime) {
        return new LocalQueryAction(repository, startTime, endTime);
    }

    @Override
    public void a(d_2 emitter) throws IOException, SQLException {
        repository.queryLocal(startTime, endTime, emitter);
    }
}
