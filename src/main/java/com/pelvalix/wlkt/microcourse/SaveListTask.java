/*
 * Runnable that hands a finished sync's bean list to storeSyncedCoursewares on a ThreadManager
 * worker; the list is held raw and cast back to MicroCoursewareBean element by element in the
 * presenter.
 */
package com.pelvalix.wlkt.microcourse;

import java.util.List;

final class SaveListTask implements Runnable {
    private final MicroCoursewarePresenter presenter;
    private final List coursewareList;

    private SaveListTask(MicroCoursewarePresenter presenter, List coursewareList) {
        this.presenter = presenter;
        this.coursewareList = coursewareList;
    }

    public static Runnable create(MicroCoursewarePresenter presenter, List coursewareList) {
        return new SaveListTask(presenter, coursewareList);
    }

    @Override
    public void run() {
        presenter.storeSyncedCoursewares(coursewareList);
    }
}
