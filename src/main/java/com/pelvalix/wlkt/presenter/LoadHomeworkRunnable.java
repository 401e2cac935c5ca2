/*
 * Packages a call to HomeworkListPresenter.loadHomework for one homework as a Runnable, so it can
 * be posted or executed later. The homework is fixed when create is called.
 */
package com.pelvalix.wlkt.presenter;

import com.pelvalix.wlkt.database.bean.HomeworkInfoBean;

final class LoadHomeworkRunnable implements Runnable {
    private final HomeworkListPresenter presenter;
    private final HomeworkInfoBean homework;

    private LoadHomeworkRunnable(HomeworkListPresenter presenter, HomeworkInfoBean homework) {
        this.presenter = presenter;
        this.homework = homework;
    }

    public static Runnable create(HomeworkListPresenter presenter, HomeworkInfoBean homework) {
        return new LoadHomeworkRunnable(presenter, homework);
    }

    @Override
    public void run() {
        presenter.loadHomework(homework);
    }
}
