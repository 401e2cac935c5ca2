/*
 * Runnable used by disconnect to run queryCoursewaresByUser on a ThreadManager worker; the grouped
 * list it loads is reported back as mode 3.
 */
package com.pelvalix.wlkt.microcourse;

final class QueryCoursewaresByUserTask implements Runnable {
    private final MicroCoursewarePresenter presenter;

    private QueryCoursewaresByUserTask(MicroCoursewarePresenter presenter) {
        this.presenter = presenter;
    }

    public static Runnable create(MicroCoursewarePresenter presenter) {
        return new QueryCoursewaresByUserTask(presenter);
    }

    @Override
    public void run() {
        presenter.queryCoursewaresByUser();
    }
}
