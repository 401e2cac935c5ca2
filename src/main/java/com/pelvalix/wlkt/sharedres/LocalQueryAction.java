/*
 * Defers the local read of a load until subscription, handing its two strings and the emitter to
 * repository.queryLocal. The values stored as startTime and endTime are the subjectCode and
 * parentGuid that loadSharedFiles passes, and queryLocal receives them in that order.
 */
package com.pelvalix.wlkt.sharedres;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.io.IOException;
import java.sql.SQLException;

final class LocalQueryAction implements ObservableOnSubscribe {
    private final SharedResourceRepository repository;
    private final String startTime;
    private final String endTime;

    private LocalQueryAction(SharedResourceRepository repository, String startTime, String endTime) {
        this.repository = repository;
        this.startTime = startTime;
        this.endTime = endTime;
    }

    public static ObservableOnSubscribe create(SharedResourceRepository repository, String startTime, String endTime) {
        return new LocalQueryAction(repository, startTime, endTime);
    }

    @Override
    public void subscribe(ObservableEmitter emitter) throws IOException, SQLException {
        repository.queryLocal(startTime, endTime, emitter);
    }
}
