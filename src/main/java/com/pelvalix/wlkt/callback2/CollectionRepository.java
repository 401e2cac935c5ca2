/*
 * Declares collection operations, most of which report through callbacks rather than return
 * values. The loads deliver CollectionBean lists; add, rename and move deliver
 * InvokeResultOfBoolean; delete delivers a plain Boolean. saveCollection takes no callback at all.
 */
package com.pelvalix.wlkt.callback2;

import android.support.annotation.NonNull;

import com.pelvalix.wlkt.bean.CollectRequestBean;
import com.pelvalix.wlkt.bean.DataRequestBean;
import com.pelvalix.wlkt.database.bean.CollectionBean;

import fcr.InvokeResultOfBoolean;

import java.util.List;
import java.util.UUID;

/**
* 收藏数据接口
 *
 */
public interface CollectionRepository {
    void loadCollections(DataRequestBean request, Callback<List<CollectionBean>> listener);

    /**
     * Takes a TaggedCallback, whose Boolean tag accompanies the list in onTaggedResult.
     */
    void loadTaggedCollections(DataRequestBean request, TaggedCallback<List<CollectionBean>, Boolean> listener);

    void addCollect(CollectRequestBean.CollectBean request, Callback<InvokeResultOfBoolean> listener);
    void renameCollectQuestion(@NonNull CollectRequestBean.RenameCollectQuestion request, Callback<InvokeResultOfBoolean> listener);
    void moveCollectQuestion(@NonNull CollectRequestBean.MoveCollectQuestion request, Callback<InvokeResultOfBoolean> listener);

    void deleteCollections(List<UUID> ids, Callback<Boolean> callback);
    void saveCollection(CollectionBean source);
}
