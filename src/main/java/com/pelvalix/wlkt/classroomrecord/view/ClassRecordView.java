/*
 * View contract for loading, empty and error states, plus snapshot id and DataPresenter.
 */
package com.pelvalix.wlkt.classroomrecord.view;

import com.pelvalix.wlkt.presenter.question.contract.DataPresenter;

public interface ClassRecordView {

    void showLoading();

    void hideLoading();

    void showEmpty();

    void showError();

    String getSnapshotId();

    DataPresenter getQuestionInfo();
}
