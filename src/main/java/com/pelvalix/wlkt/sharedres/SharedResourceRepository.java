/*
 * Turns a sync request into a stored, locally read list of shared files for one subject folder.
 * loadPages chains four deferred Observables: SyncListAction calls ShareResource.SyncListByUser,
 * and SyncPageAction filters the answer and requests details. LoadDataListAction merges details
 * with sync entries and writes them through the dao, then LocalQueryAction reads the folder back.
 * Each step starts only when the previous one emits, and its result leaves through an emitter
 * completed by a callback or by the step itself. The dao field is shared by all loads, while each
 * load's cachedItems list belongs to it alone.
 */
package com.pelvalix.wlkt.sharedres;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import android.content.Context;
import android.util.Log;

import com.pelvalix.wlkt.WLKTApplication;
import com.pelvalix.wlkt.common.exception.ApiException;
import com.pelvalix.wlkt.data.UserInfo;
import com.pelvalix.wlkt.database.SharedFileDao;
import com.pelvalix.wlkt.database.bean.SharedFileBean;
import com.pelvalix.wlkt.sharedres.contract.SharedResRepository;
import com.pelvalix.wlkt.sharedres.error.SharedResException;
import com.pelvalix.wlkt.util.JsonUtil;
import com.pelvalix.wlkt.util.WlktLogger;

import fcr.InvokeResultOfIListOfSyncShareResourceInfo;
import fcr.InvokeResultOfSyncPagedListOfSyncUserShareResourceInfo;
import fcr.ShareResource;
import fcr.SyncShareResourceInfo;
import fcr.SyncUserShareResourceInfo;

import java.io.IOException;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

public class SharedResourceRepository implements SharedResRepository {

    /**
     * One SharedFileDao per repository, used alike by the filter, merge, save, query and
     * latest-update-time calls.
     */
    private SharedFileDao dao = new SharedFileDao();

    private Observable<InvokeResultOfSyncPagedListOfSyncUserShareResourceInfo> createSyncListObservable(Context context, String startTime, String endTime, int page, int offset,
                                                                                                  String subjectCode, String parentGuid) {

        // Passes the arguments in SyncListAction.create's own order, with context moved after
        // offset.
        ObservableOnSubscribe action = SyncListAction.create(startTime, endTime, page, offset, context, subjectCode, parentGuid);
        return Observable.create(action);

    }

    private Observable<InvokeResultOfIListOfSyncShareResourceInfo> createLoadDataListObservable(InvokeResultOfSyncPagedListOfSyncUserShareResourceInfo result, Context context, List<SyncUserShareResourceInfo> cachedItems) {
        // Wraps SyncPageAction, so subscribing runs handleSyncList on the sync-list result. What
        // this Observable emits is the detail-list result that LoadDataListCallback delivers.
        ObservableOnSubscribe action = SyncPageAction.create(this, result, context, cachedItems);
        return Observable.create(action);
    }

    /**
     * Fills cachedItems, the list of this load only, which handleLoadDataList of the same load
     * reads, so a load running at the same time can't replace it.
     */
    void handleSyncList(InvokeResultOfSyncPagedListOfSyncUserShareResourceInfo result, Context context, List<SyncUserShareResourceInfo> cachedItems, ObservableEmitter emitter) throws ApiException, SharedResException, IOException {
        // Codes: 10001 when the call reports no success, 10002 when it carries no data, and
        // SharedResException when no available item remains. Thrown inside subscribe, each reaches
        // the subscriber as onError and ends the whole load.
        if (!result.getSuccess()) {
            throw new ApiException(10001);
        }

        if (result.getData() == null) {
            throw new ApiException(10002);
        }

        // Example: items A (available), B (not available) and C (available) get B deleted from the
        // database and leave cachedItems holding A and C. Two guids are then requested below.
        cachedItems.addAll(filterAvailable(result.getData().getItems()));
        if (cachedItems.isEmpty()) {
            throw new SharedResException();
        }

        List<UUID> guids = new ArrayList<>();
        for (SyncUserShareResourceInfo item : cachedItems) {
            guids.add(item.getGuid());
        }

        WlktLogger.logSharedRes(JsonUtil.toJson(guids));

        // The emitter goes to LoadDataListCallback, so this step ends only when
        // ShareResource.LoadDataList reports back through onFinish.
        ShareResource.LoadDataListHandler handler = LoadDataListCallback.create(emitter);
        ShareResource.LoadDataList(context, guids, handler);
    }

    void handleLoadDataList(InvokeResultOfIListOfSyncShareResourceInfo result, List<SyncUserShareResourceInfo> cachedItems, ObservableEmitter emitter) throws ApiException, SharedResException, IOException, SQLException {
        // Same codes as handleSyncList; an empty detail list also raises SharedResException.
        if (!result.getSuccess()) {
            throw new ApiException(10001);
        }

        if (result.getData() == null) {
            throw new ApiException(10002);
        }

        if (result.getData() == null || result.getData().isEmpty()) {
            throw new SharedResException();
        }

        // The server answer alone is not stored; it is merged with cachedItems from the previous
        // step of the same load.
        List<SharedFileBean> sharedFileBeans = mergeWithLocal(cachedItems, result.getData());

        WlktLogger.logSharedRes(JsonUtil.toJson(sharedFileBeans));

        // Saving comes before the placeholder is emitted, so the local query started by that
        // emission reads rows that already include this batch.
        dao.saveSharedFiles(sharedFileBeans);

        if (!emitter.isDisposed()) {
            // The Object carries nothing; the next step ignores its value and reacts only to its
            // arrival.
            emitter.onNext(new Object());
            emitter.onComplete();
        }
    }

    /**
     * Returns a new list of the available items in input order; a null input gives an empty,
     * immutable list.
     */
    List<SyncUserShareResourceInfo> filterAvailable(List<SyncUserShareResourceInfo> items) {
        if (items == null) {
            return Collections.emptyList();
        }

        List<SyncUserShareResourceInfo> availableItems = new ArrayList<>();
        for (SyncUserShareResourceInfo item : items) {
            //不可用的直接删除数据，本地不做保存
            if (!item.getAvailable()) {
                try {
                    WlktLogger.logSharedRes("删除本地不可用的数据");
                    // The guid is deleted in its string form; a failed delete is only logged, and
                    // the item is still left out.
                    dao.deleteSharedFile(String.valueOf(item.getGuid()));
                } catch (SQLException e) {
                    WlktLogger.logSharedRes(Log.getStackTraceString(e));
                }
                continue;
            }

            availableItems.add(item);
        }

        return availableItems;
    }

    /**
     * For each cached entry, in cached order, takes the first loaded item with the same guid.
     * Cached entries without a match are dropped, and unmatched loaded items are ignored. Example:
     * cached [A, B, C] and loaded [C, A] give beans for A then C. The work grows with the product
     * of the two list sizes.
     */
    public List<SharedFileBean> mergeWithLocal(List<SyncUserShareResourceInfo> cached, List<SyncShareResourceInfo> loaded) {
        List<SharedFileBean> sharedFileBeans = new ArrayList<>();

        for (SyncUserShareResourceInfo cache : cached) {
            UUID id = cache.getGuid();
            for (SyncShareResourceInfo item : loaded) {
                if (id.equals(item.getGuid())) {
                    SharedFileBean bean = new SharedFileBean();
                    bean.setGuid(String.valueOf(item.getGuid()));
                    // available and updateTime come from the sync entry; every other field comes
                    // from the detail item.
                    bean.setAvailable(cache.getAvailable());
                    bean.setClassId(item.getClassId());
                    bean.setCreateTime(item.getCreateTime());
                    bean.setUpdateTime(cache.getUpdateTime());
                    // The two optional guids are set only when present, leaving those bean fields
                    // untouched otherwise.
                    if (item.getFileGuid() != null) {
                        bean.setFileGuid(String.valueOf(item.getFileGuid()));
                    }

                    if (item.getParentGuid() != null) {
                        bean.setParentGuid(String.valueOf(item.getParentGuid()));
                    }

                    bean.setName(item.getName());
                    bean.setResourceType(item.getResourceType());
                    bean.setSubjectCode(item.getSubjectCode());
                    bean.setUserId(item.getUserId());
                    bean.setUsername(item.getUsername());


                    // Each bean is tagged with the id of the user logged in at merge time.
                    bean.setLoginUserId(UserInfo.getUserId(WLKTApplication.getContext()));

                    try {
                        // Keeps the download state of a row already stored under this guid, so
                        // saving the merged bean does not reset it. A lookup error is logged, and
                        // the bean keeps its default state.
                        SharedFileBean existBean = dao.getSharedFileByGuid(bean.getGuid());
                        if (existBean != null) {
                            bean.setDownloadState(existBean.getDownloadState());
                        }
                    } catch (SQLException e) {
                        WlktLogger.logSharedRes(Log.getStackTraceString(e));
                    }

                    sharedFileBeans.add(bean);
                    break;
                }
            }
        }

        return sharedFileBeans;
    }

    private Observable<List<SharedFileBean>> loadPages(Context context, String startTime, String endTime, int page, int offset, final String subjectCode, final String parentGuid) {
        // Each step is built from the previous step's result: sync list, detail load, save, then a
        // local query. The final list is therefore read back from the database for subjectCode and
        // parentGuid, not taken from the network answer. The available items of the sync list go
        // from the detail step to the save step of this load in cachedItems.
        final List<SyncUserShareResourceInfo> cachedItems = new ArrayList<>();
        // subscribeOn(io) starts the sync request on an io thread; each observeOn(io) moves the
        // following step back to an io thread, whatever thread the previous callback emitted from.
        return createSyncListObservable(context, startTime, endTime, page, offset, subjectCode, parentGuid)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.schedulers.Schedulers.io())
                .flatMap(new io.reactivex.functions.Function<InvokeResultOfSyncPagedListOfSyncUserShareResourceInfo, Observable<InvokeResultOfIListOfSyncShareResourceInfo>>() {
                    @Override
                    public Observable<InvokeResultOfIListOfSyncShareResourceInfo> apply(InvokeResultOfSyncPagedListOfSyncUserShareResourceInfo result) {
                        return createLoadDataListObservable(result, context, cachedItems);
                    }
                })
                .observeOn(io.reactivex.schedulers.Schedulers.io())
                .flatMap(new io.reactivex.functions.Function<InvokeResultOfIListOfSyncShareResourceInfo, Observable<Object>>() {
                    @Override
                    public Observable<Object> apply(InvokeResultOfIListOfSyncShareResourceInfo result) {
                        return createSaveObservable(result, cachedItems);
                    }
                })
                .observeOn(io.reactivex.schedulers.Schedulers.io())
                .flatMap(new io.reactivex.functions.Function<Object, Observable<List<SharedFileBean>>>() {
                    @Override
                    public Observable<List<SharedFileBean>> apply(Object result) {
                        // Only subjectCode and parentGuid select the rows, so page, offset and the
                        // time range play no part in what is read back.
                        return loadSharedFiles(subjectCode, parentGuid);
                    }
                });
    }

    private Observable<Object> createSaveObservable(InvokeResultOfIListOfSyncShareResourceInfo result, List<SyncUserShareResourceInfo> cachedItems) {
        ObservableOnSubscribe action = LoadDataListAction.create(this, result, cachedItems);
        return Observable.create(action);
    }

    @Override
    public Observable<List<SharedFileBean>> loadSharedFiles(String subjectCode, String parentGuid) {
        // subjectCode and parentGuid travel through LocalQueryAction's startTime and endTime
        // fields, in that order, back to queryLocal.
        return Observable.create(LocalQueryAction.create(this, subjectCode, parentGuid));
    }

    void queryLocal(String subjectCode, String parentGuid, ObservableEmitter emitter) throws IOException, SQLException {
        List<SharedFileBean> beans = dao.getSharedFiles(subjectCode, parentGuid);
        // A null from the dao becomes an empty list, so subscribers always get a list.
        if (beans == null) {
            beans = Collections.emptyList();
        }

        WlktLogger.logSharedRes(JsonUtil.toJson(beans));

        // If the subscriber has already gone, the list is still read and logged but not emitted.
        if (!emitter.isDisposed()) {
            emitter.onNext(beans);
            emitter.onComplete();
        }
    }

    @Override
    public Observable<List<SharedFileBean>> loadSharedFilesPage(String startTime, String endTime, int page, int offset, String subjectCode, String parentGuid) {
        WlktLogger.logSharedRes("开始获取刷新数据");
        // The application context is used for every ShareResource call of the load.
        return loadPages(WLKTApplication.getContext(), startTime, endTime, page, offset, subjectCode, parentGuid);
    }

    @Override
    public Observable<List<SharedFileBean>> loadRecentSharedFilesPage(String startTime, String endTime, int page, int offset, String subjectCode, String parentGuid) {
        // Same pipeline as loadSharedFilesPage; only the log text differs.
        WlktLogger.logSharedRes("开始获取加载更多数据");
        return loadPages(WLKTApplication.getContext(), startTime, endTime, page, offset, subjectCode, parentGuid);
    }

    @Override
    public Observable<Boolean> saveSharedFile(SharedFileBean bean) {
        ObservableOnSubscribe action = SaveBeanAction.create(this, bean);
        // subscribeOn(io) runs the database update off the subscribing thread; a SQLException from
        // it arrives as onError.
        return Observable.create(action).subscribeOn(io.reactivex.schedulers.Schedulers.io());
    }

    void saveBeanSync(SharedFileBean bean, ObservableEmitter emitter) throws SQLException {
        // Nothing is passed to the emitter before onComplete(), so no Boolean value comes with it.
        dao.updateSharedFile(bean);
        emitter.onComplete();
    }

    //获取到数据库中最新的一条资源updateTime
    @Override
    public String getUserId() {
        // Returns dao.getLatestUpdateTime with the flag true; getSchoolId below makes the same
        // call with false.
        return dao.getLatestUpdateTime(true);
    }

    @Override
    public String getSchoolId() {
        return dao.getLatestUpdateTime(false);
    }


}
