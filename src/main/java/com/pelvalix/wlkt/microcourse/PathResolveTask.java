/*
 * Defers path resolution for one courseware. create binds a presenter, a file UUID and a bean, and
 * run hands them to the presenter's sendPathMessage on whatever thread executes it. The
 * presenter's handler then carries the result back to its own thread.
 */
package com.pelvalix.wlkt.microcourse;

import com.pelvalix.wlkt.database.bean.MicroCoursewareBean;

import java.util.UUID;

/**
 * Internal runnable for resolving path asynchronously.
 */
final class PathResolveTask implements Runnable {

    private final MicroCoursewareListPresenter presenter;
    private final UUID uuid;
    private final MicroCoursewareBean bean;

    private PathResolveTask(MicroCoursewareListPresenter p, UUID u, MicroCoursewareBean b) {
        this.presenter = p;
        this.uuid = u;
        this.bean = b;
    }

    public static Runnable create(MicroCoursewareListPresenter p, UUID u, MicroCoursewareBean b) {
        return new PathResolveTask(p, u, b);
    }

    @Override
    public void run() {
        presenter.sendPathMessage(uuid, bean);
    }
}
