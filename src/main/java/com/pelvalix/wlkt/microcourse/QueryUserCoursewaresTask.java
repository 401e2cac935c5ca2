/*
 * Runnable that runs queryUserCoursewares off the calling thread; connect schedules it, and the
 * list returns to the listener as mode 2.
 */
package com.pelvalix.wlkt.microcourse;

final class QueryUserCoursewaresTask implements Runnable {
    private final MicroCoursewarePresenter presenter;

    private QueryUserCoursewaresTask(MicroCoursewarePresenter presenter) {
        this.presenter = presenter;
    }

    public static Runnable create(MicroCoursewarePresenter presenter) {
        return new QueryUserCoursewaresTask(presenter);
    }

    @Override
    public void run() {
        presenter.queryUserCoursewares();
    }
}
