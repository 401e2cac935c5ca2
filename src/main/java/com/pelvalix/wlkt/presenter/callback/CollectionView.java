/*
 * Declares collection screen operations: loading, collecting and toggling a CollectionBean's
 * state, checking whether all are selected, and moving, assigning or collecting UUID lists to a
 * string target. It also covers edit mode, progress reporting, clearing, and reading or setting a
 * ChapterTreeSignBean sign.
 */
package com.pelvalix.wlkt.presenter.callback;

import com.pelvalix.wlkt.database.bean.ChapterTreeSignBean;
import com.pelvalix.wlkt.database.bean.CollectionBean;

import java.util.List;
import java.util.UUID;

public interface CollectionView {
    void onLoad();

    void onCollect(CollectionBean collectionBean);

    void onCollectState(CollectionBean collectionBean, boolean z);

    boolean isAllSelected(List<CollectionBean> list);

    void onMove(List<UUID> list, String str);

    /**
     * Extends the onMove shape with an int and a second String after the UUID list and target
     * string.
     */
    void onBatchMove(List<UUID> list, String str, int i, String str2);

    void onCollectTo(String str, List<UUID> list);

    void onAssign(UUID uuid, List<UUID> list);

    void setEditable(boolean z);

    void onProgress(int i, long j, String str);

    void onClear();

    ChapterTreeSignBean getSignBean();

    void onSign(String str);
}
