/*
 * Binds one homework to a chapter-selection popup listener. When the popup reports its three
 * selection lists and flag, HomeworkListPresenter.onSelectHomework receives them along with that
 * homework.
 */
package com.pelvalix.wlkt.presenter;

import com.pelvalix.wlkt.database.bean.HomeworkInfoBean;
import com.pelvalix.wlkt.view.ChapterSelectPopup;

import java.util.List;

final class ChapterSelectListener implements ChapterSelectPopup.OnSelectListener {
    private final HomeworkListPresenter presenter;
    /**
     * Captured at creation, so each listener instance stays tied to the homework it was built for.
     */
    private final HomeworkInfoBean homework;

    private ChapterSelectListener(HomeworkListPresenter presenter, HomeworkInfoBean homework) {
        this.presenter = presenter;
        this.homework = homework;
    }

    public static ChapterSelectPopup.OnSelectListener create(HomeworkListPresenter presenter, HomeworkInfoBean homework) {
        return new ChapterSelectListener(presenter, homework);
    }

    @Override
    public void onSelect(List list, List list1, List list2, boolean z) {
        presenter.onSelectHomework(homework, list, list1, list2, z);
    }
}
