/*
 * Gives a test page's driver its launch Intent and a way to set the result Intent. It also
 * provides a refresh hook and access to the page's data presenter, its activity and its
 * Chronometer timer.
 */
package com.pelvalix.wlkt.microcourse.contract;

import android.content.Intent;
import android.widget.Chronometer;

import com.pelvalix.wlkt.microcourse.MicroCoursewareTestActivity;
import com.pelvalix.wlkt.presenter.question.contract.DataPresenter;

public interface TestPageView {
    void onRefresh();

    Intent getLaunchIntent();

    void setResultIntent(Intent intent);

    DataPresenter getDataPresenter();

    MicroCoursewareTestActivity getActivity2();

    Chronometer getTimer();
}
