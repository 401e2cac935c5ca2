/*
 * Callbacks for a collection screen: grouped collection lists, a detail view built from one
 * CollectionBean and several AnswerBean values, edit and select-all toggles, an empty state and
 * refreshes.
 */
package com.pelvalix.wlkt.ui.account;

import com.pelvalix.wlkt.bean.AnswerBean;
import com.pelvalix.wlkt.database.bean.CollectionBean;

import java.util.List;

public interface CollectionView {
    void showCollections(List<List<CollectionBean>> collections);

    void showCollectionDetail(CollectionBean currentCollectionBean, AnswerBean updateAnswerBean, List<AnswerBean> randomCollectionBeans, List<AnswerBean> updateAnswerBeans);

    void setEditMode(boolean editMode);
    void setSelectAll(boolean selectAll);

    void refreshList();

    void showEmptyState();

    void onRefresh2();
}
