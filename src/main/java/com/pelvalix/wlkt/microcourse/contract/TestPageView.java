package com.pelvalix.wlkt.microcourse.contract;

import android.content.Intent;
import android.widget.Chronometer;

import com.pelvalix.wlkt.microcourse.MicroCoursewareTestActivity;
import com.pelvalix.wlkt.presenter.question.contract.DataPresenter;

/**
 * Test page contract that exposes its Intent, Chronometer timer, data presenter and host test
 * activity.
 */
public interface TestPageView {
    void refresh();

    Intent getTestIntent();

    void setIntent(Intent intent);

    DataPresenter refresh2();

    MicroCoursewareTestActivity getActivity2();

    Chronometer getTimer();
}
