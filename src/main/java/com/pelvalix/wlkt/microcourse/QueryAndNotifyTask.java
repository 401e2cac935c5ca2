/*
 * Runnable that carries a list position to a ThreadManager worker and runs
 * queryCoursewaresAndNotify there, which reloads the grouped list and posts the position back
 * through the presenter's handler.
 */
package com.pelvalix.wlkt.microcourse;

final class QueryAndNotifyTask implements Runnable {
    private final MicroCoursewarePresenter presenter;
    private final int position;

    private QueryAndNotifyTask(MicroCoursewarePresenter presenter, int position) {
        this.presenter = presenter;
        this.position = position;
    }

    public static Runnable create(MicroCoursewarePresenter presenter, int position) {
        return new QueryAndNotifyTask(presenter, position);
    }

    @Override
    public void run() {
        presenter.queryCoursewaresAndNotify(position);
    }
}
