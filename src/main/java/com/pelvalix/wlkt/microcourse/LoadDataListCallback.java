/*
 * Routes the result of a case-detail request to the presenter's handleDataListResult; it carries
 * no caller callback, so the presenter alone decides whether to fetch another page, store the sync
 * or report failure.
 */
package com.pelvalix.wlkt.microcourse;

import fcr.InvokeResultOfIListOfSyncTeachingCaseInfo;
import fcr.TeachingCase;

final class LoadDataListCallback implements TeachingCase.LoadDataListHandler {
    private final MicroCoursewarePresenter presenter;

    private LoadDataListCallback(MicroCoursewarePresenter presenter) {
        this.presenter = presenter;
    }

    public static TeachingCase.LoadDataListHandler create(MicroCoursewarePresenter presenter) {
        return new LoadDataListCallback(presenter);
    }

    @Override
    public void onFinish(InvokeResultOfIListOfSyncTeachingCaseInfo result) {
        presenter.handleDataListResult(result);
    }
}
