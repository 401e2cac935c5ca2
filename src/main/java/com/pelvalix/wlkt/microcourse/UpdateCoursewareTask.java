/*
 * Runnable created by updateCoursewareRow that writes one bean back through the presenter's
 * updateCourseware on a ThreadManager worker; any database error is printed there and not passed
 * back to the caller.
 */
package com.pelvalix.wlkt.microcourse;

import com.pelvalix.wlkt.database.bean.MicroCoursewareBean;

final class UpdateCoursewareTask implements Runnable {
    private final MicroCoursewarePresenter presenter;
    private final MicroCoursewareBean coursewareBean;

    private UpdateCoursewareTask(MicroCoursewarePresenter presenter, MicroCoursewareBean bean) {
        this.presenter = presenter;
        this.coursewareBean = bean;
    }

    public static Runnable create(MicroCoursewarePresenter presenter, MicroCoursewareBean bean) {
        return new UpdateCoursewareTask(presenter, bean);
    }

    @Override
    public void run() {
        presenter.updateCourseware(coursewareBean);
    }
}
