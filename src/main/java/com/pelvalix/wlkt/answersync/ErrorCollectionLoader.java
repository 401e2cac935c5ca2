/*
 * Loads a user's error and collection statistics through AsyncDataLoader. queryData reads the
 * local database by user id, and readLocalData asks AnswerCollect for the remote list, whose
 * answer comes back through LoadDetailsCallback to handleLoadResult. A successful result is
 * converted and a save is scheduled, which reaches executeLocal with the converted list and
 * replaces that user's stored rows. The two public load methods take the same loadData path and
 * differ only in their log line.
 */
package com.pelvalix.wlkt.answersync;

import com.pelvalix.wlkt.R;
import com.pelvalix.wlkt.WLKTApplication;
import com.pelvalix.wlkt.callback2.Callback;
import com.pelvalix.wlkt.callback2.ErrorCollectionRepository;
import com.pelvalix.wlkt.bean.DataRequestBean;
import com.pelvalix.wlkt.database.bean.ErrorOrCollectionBean;
import com.pelvalix.wlkt.util.AppTools;
import com.pelvalix.wlkt.util.WlktLogger;
import com.pelvalix.wlkt.view.ToastUtil;
import com.j256.ormlite.dao.Dao;

import fcr.AnswerCollect;
import fcr.InvokeResultOfIListOfSyncAnswerCollectionStatisticsInfo;
import fcr.SyncAnswerCollectionStatisticsInfo;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class ErrorCollectionLoader extends AsyncDataLoader<DataRequestBean> implements ErrorCollectionRepository {

    private final com.pelvalix.wlkt.database.BaseDao<ErrorOrCollectionBean, String> dao = com.pelvalix.wlkt.database.BaseDao.create(WLKTApplication.getInstance(),
                     ErrorOrCollectionBean.class);
    public ErrorCollectionLoader() {
        super(WLKTApplication.getInstance());
    }

    @Override
    public void loadErrors(DataRequestBean source, Callback<List<ErrorOrCollectionBean>> callback) {
        WlktLogger.logCollection("dataRequestType:==" + source.toString());
        // a next-page load answers with the save's Boolean; this listener takes the saved list
        super.loadData(source, callback);
    }

    @Override
    public void loadErrorCollections(DataRequestBean source, Callback<List<ErrorOrCollectionBean>> callback) {
        WlktLogger.logCollection("dataRequestType:" + source.toString());
        super.loadData(source, callback);
    }

    @Override
    protected boolean queryData(final DataLoader.BaseDataBean<DataRequestBean> request) {
        List data;
        try {
            // The rows stored for this user become the request's result. On SQLException, false is
            // returned and no result is set.
            data = this.dao.findListBy("UserId", Integer.valueOf(this.userId));
        } catch (SQLException e) {
            WlktLogger.logCollectionException(e);
            return false;
        }
        request.setResultData(data);
        return true;
    }

    @Override
    protected void readLocalData(final DataLoader.BaseDataBean<DataRequestBean> request) {
        // Passes the context, the user id and two empty strings. The answer arrives later in
        // handleLoadResult, bound to this request.
        AnswerCollect.LoadCollectionStatisticsDetails(this.context, this.userId, "", "", LoadDetailsCallback.create(this, request));
    }

    /**
     * A null or unsuccessful result shows a toast, choosing between two messages by whether a
     * network connection is reported, and schedules a refresh instead of a save. On success, each
     * returned item becomes an ErrorOrCollectionBean for this loader's user, and the result's data
     * list must be non-null.
     */
    void handleLoadResult(DataLoader.BaseDataBean request, fcr.InvokeResultOfIListOfSyncAnswerCollectionStatisticsInfo result) {
        if (result == null || !result.getSuccess()) {
            ToastUtil.showToast(this.context,
                    this.context.getResources().getString(AppTools.isNetworkConnected(this.context) ? R.string.sync_list_failed : R.string.sync_list_failed_check_the_network));
            scheduleRefresh(request);
            return;
        }
        request.getCacheBean().setCacheData(Boolean.valueOf(true));
        request.getCacheBean().setData(convertToCollections(result.getData()));
        scheduleSave(request);
    }

    private List<ErrorOrCollectionBean> convertToCollections(List<SyncAnswerCollectionStatisticsInfo> list) {
        List<ErrorOrCollectionBean> result = new ArrayList<>();
        for (SyncAnswerCollectionStatisticsInfo item : list) {
            result.add(new ErrorOrCollectionBean(this.userId, item));
        }
        return result;
    }

    /**
     * Replaces all stored rows belonging to the user of the first list element with the new list,
     * inside one batch callback. A missing, non-list or empty payload leaves the database
     * untouched and returns true. The existing rows are read before the batch starts.
     */
    @Override
    protected synchronized boolean executeLocal(int requestType, DataLoader.CacheBean startTime) throws SQLException {
        boolean result = true;
        List list = null;
        if (startTime.getData() instanceof List) {
            list = (List) startTime.getData();
        }
        if (!(list == null || list.size() < 1)) {
            final List<ErrorOrCollectionBean> existing = this.dao.findListBy("UserId", Integer.valueOf(((ErrorOrCollectionBean) list.get(0)).getUserId()));
            result = this.dao.runBatchCallback(list, new com.pelvalix.wlkt.database.BaseDao.QueryCallback() {
                @Override
                protected Object executeList(Dao connSource, List dataList) {
                    return applyChanges(connSource, (List<com.pelvalix.wlkt.database.bean.ErrorOrCollectionBean>) dataList);
                }

                protected Boolean applyChanges(Dao<ErrorOrCollectionBean, String> errorOrCollectionDao,
                                               List<ErrorOrCollectionBean> newCollections) {
                    // The delete runs first. If it reports false, the save is skipped and false is
                    // returned. With an empty list, a successful delete alone counts as success.
                    return ErrorCollectionLoader.this.dao.deleteItems(errorOrCollectionDao, existing)
                            && (newCollections.size() <= 0 || ErrorCollectionLoader.this.dao.saveItems(errorOrCollectionDao, newCollections));
                }
            });
        }
        return result;
    }

}
