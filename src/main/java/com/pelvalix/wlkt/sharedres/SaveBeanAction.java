/*
 * Holds one SharedFileBean and the repository so saveSharedFile can wrap the update in an
 * Observable. On subscription the bean and emitter go to saveBeanSync, which completes the emitter
 * once the update has run.
 */
package com.pelvalix.wlkt.sharedres;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import com.pelvalix.wlkt.database.bean.SharedFileBean;

import java.sql.SQLException;

/**
 * Defers saveBeanSync until subscription. The SQLException from the update leaves through subscribe().
 */
final class SaveBeanAction implements ObservableOnSubscribe {
    private final SharedResourceRepository repository;
    private final SharedFileBean bean;

    private SaveBeanAction(SharedResourceRepository repository, SharedFileBean bean) {
        this.repository = repository;
        this.bean = bean;
    }

    public static ObservableOnSubscribe create(SharedResourceRepository repository, SharedFileBean bean) {
        return new SaveBeanAction(repository, bean);
    }

    @Override
    public void subscribe(ObservableEmitter emitter) throws SQLException {
        repository.saveBeanSync(bean, emitter);
    }
}
