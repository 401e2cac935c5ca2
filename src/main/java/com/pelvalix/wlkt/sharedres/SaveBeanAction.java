package com.pelvalix.wlkt.sharedres;

import a.a.d_2;
import a.a.e_2;

import com.pelvalix.wlkt.database.bean.SharedFileBean;

import java.sql.SQLException;

/**
 * Defers saveBeanSync until subscription. The SQLException from the update leaves through a().
 */
final class SaveBeanAction implements e_2 {
    private final SharedResourceRepository repository;
    private final SharedFileBean bean;

    private SaveBeanAction(SharedResourceRepository repository, SharedFileBean bean) {
        this.repository = repository;
        this.bean = bean;
    }

    public static e_2 create(SharedResourceRepository repository, SharedFileBean bean) {
        return new SaveBeanAction(repository, bean);
    }

    @Override
    public void a(d_2 emitter) throws SQLException {
        repository.saveBeanSync(bean, emitter);
    }
}
