/*
 * Declares two callback-based loads, loadErrors and loadErrorCollections, which take the same
 * DataRequestBean and both deliver lists of ErrorOrCollectionBean.
 */
package com.pelvalix.wlkt.callback2;

import com.pelvalix.wlkt.bean.DataRequestBean;
import com.pelvalix.wlkt.database.bean.ErrorOrCollectionBean;

import java.util.List;

/**
 * 错题和错题本数据接口
 *
 */
public interface ErrorCollectionRepository {
    void loadErrors(DataRequestBean request, Callback<List<ErrorOrCollectionBean>> listener);
    void loadErrorCollections(DataRequestBean request, Callback<List<ErrorOrCollectionBean>> listener);
}
