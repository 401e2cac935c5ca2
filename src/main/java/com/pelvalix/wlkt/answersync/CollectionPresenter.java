/*
 * Loads, syncs and edits a user's answer collections for one subject on top of AsyncDataLoader.
 * Each public repository call hands a request bean to the base loader's loadData, loadNextPage or
 * refreshData. readLocalData then dispatches on the bean's type, either paging the full list down
 * from the AnswerCollect service or sending a remove, collect, move or rename call whose result is
 * posted back. Synced lists are persisted through executeLocal, deletions through processData and
 * local reads through queryData. Paging progress and the loaded time range are kept in CacheUtil
 * under per-user, per-subject keys that the constructor stores in the CollectionState view.
 */
package com.pelvalix.wlkt.answersync;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.pelvalix.wlkt.R;
import com.pelvalix.wlkt.WLKTApplication;
import com.pelvalix.wlkt.callback2.Callback;
import com.pelvalix.wlkt.callback2.CollectionRepository;
import com.pelvalix.wlkt.callback2.TaggedCallback;
import com.pelvalix.wlkt.bean.CollectRequestBean;
import com.pelvalix.wlkt.bean.DataRequestBean;
import com.pelvalix.wlkt.bean.DataRequestCollectBean;
import com.pelvalix.wlkt.data.UserInfo;
import com.pelvalix.wlkt.database.CollectionDao;
import com.pelvalix.wlkt.database.bean.CollectionBean;
import com.pelvalix.wlkt.presenter.CollectionState;
import com.pelvalix.wlkt.util.AppTools;
import com.pelvalix.wlkt.util.CacheUtil;
import com.pelvalix.wlkt.util.DateUtils;
import com.pelvalix.wlkt.util.PageUtils;
import com.pelvalix.wlkt.util.ThreadManager;
import com.pelvalix.wlkt.util.WlktLogger;
import com.pelvalix.wlkt.view.ToastUtil;

import fcr.AnswerCollect;
import fcr.AnswerCollectModifyItem;
import fcr.InvokeResultOfBoolean;
import fcr.InvokeResultOfSyncPagedListOfSyncAnswerCollectionInfo;
import fcr.SyncAnswerCollectionInfo;

import java.io.IOException;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

public class CollectionPresenter extends AsyncDataLoader<Object> implements CollectionRepository {
    private final CollectionDao collectionDao;
    /**
     * Holds the six CacheUtil keys built in the constructor; saveLoadTimes dereferences it to read
     * and write them.
     */
    private CollectionState view;
    /**
     * Filters every non-folder local query in queryData together with userId.
     */
    private String subjectCode;

    /**
     * Leaves view and subjectCode unset; only the two-argument constructor prepares the keys that
     * saveLoadTimes needs.
     */
    public CollectionPresenter() {
        super(WLKTApplication.getContext());
        collectionDao = new CollectionDao();
    }

    public CollectionPresenter(String subjectCode, CollectionState view) {
        super(WLKTApplication.getContext());
        this.view = view;
        this.collectionDao = new CollectionDao();

        userId = UserInfo.getUserId(context);

        this.subjectCode = subjectCode;
        // Example: userId 42 and subject code "MATH" give the prefix "42-MATH", so the begin-time
        // key becomes "beginTime-42-MATH".
        String cachePreKey = userId + "-" + subjectCode;
        // The view's setters serve as plain key slots: CourseId and LessonId hold the begin and
        // end time keys, ClassId and TermId hold the page number and page count for refresh loads,
        // and UserId and PaperId hold the same pair for other loads.
        this.view.setCourseId("beginTime-" + cachePreKey);
        this.view.setLessonId("endTime-" + cachePreKey);
        this.view.setClassId("beginTime_page_number-" + cachePreKey);
        this.view.setTermId("beginTime_total_page-" + cachePreKey);
        this.view.setUserId("endTime_page_number-" + cachePreKey);
        this.view.setPaperId("endTime_total_page-" + cachePreKey);
    }

    /**
     * Each public repository call only logs the request and passes it to the base loader; the
     * bean's runtime type later decides in readLocalData which handler runs.
     */
    @Override
    public void loadTaggedCollections(DataRequestBean requestBean, TaggedCallback<List<CollectionBean>, Boolean> callback) {
        WlktLogger.logCollection("dataRequestBean:==" + requestBean.toString());
        super.loadNextPage(requestBean, callback);
    }

    @Override
    public void loadCollections(DataRequestBean requestBean, Callback<List<CollectionBean>> callback) {
        WlktLogger.logCollection("dataRequestBean:==" + requestBean.toString());
        super.loadData(requestBean, callback);
    }

    /**
     * The UUID list reaches runOperation because readLocalData routes any List bean there.
     */
    @Override
    public void deleteCollections(List<UUID> requestBean, Callback<Boolean> callback) {
        WlktLogger.logCollection("dataRequestBean:==" + requestBean.toString());
        super.refreshData(requestBean, callback);
    }

    @Override
    public void addCollect(@NonNull CollectRequestBean.CollectBean requestBean, Callback<InvokeResultOfBoolean> callback) {
        WlktLogger.logCollection("dataRequestBean:==" + requestBean.toString());
        super.refreshData(requestBean, callback);
    }

    @Override
    public void moveCollectQuestion(@NonNull CollectRequestBean.MoveCollectQuestion requestBean, Callback<InvokeResultOfBoolean> callback) {
        WlktLogger.logCollection("dataRequestBean:==" + requestBean.toString());
        super.refreshData(requestBean, callback);
    }

    @Override
    public void renameCollectQuestion(@NonNull CollectRequestBean.RenameCollectQuestion requestBean, Callback<InvokeResultOfBoolean> callback) {
        WlktLogger.logCollection("dataRequestBean:==" + requestBean.toString());
        super.refreshData(requestBean, callback);
    }


    /**
     * Reads collections from the local database for a DataRequestCollectBean and stores them as
     * the request's result; returns false for any other bean or on SQLException.
     */
    @Override
    protected boolean queryData(DataLoader.BaseDataBean request) {
        if (request.getRequestBean() instanceof DataRequestCollectBean) {
            DataRequestCollectBean requestBean = (DataRequestCollectBean) request.getRequestBean();

            try {
                List<CollectionBean> collectionBeen = null;
                // types 3 and 4 query by folder
                if (requestBean.getType() == 3 || requestBean.getType() == 4) {
                    // Per-folder results are concatenated in folder order, each ordered by id; the
                    // result stays null, not empty, when no folder yields rows.
                    for (UUID folderGuid :
                            requestBean.getFolderGuids()) {
                        List<CollectionBean> collectionBean = collectionDao.findListOrdered("id", new String[]{"userId", "SubjectCode", "FolderGuid"}, new Object[]{userId, subjectCode, folderGuid});
                        if (collectionBean != null && collectionBean.size() > 0) {
                            if (collectionBeen == null) {
                                collectionBeen = new ArrayList<>();
                            }
                            collectionBeen.addAll(collectionBean);
                        }
                    }
                } else {
                    // Zero for both database times means no range, so all of the user's
                    // collections for the subject are returned.
                    if (requestBean.getDbBeginTime() == 0 && requestBean.getDbEndTime() == 0) {
                        collectionBeen = collectionDao.findListOrdered("id", new String[]{"userId", "SubjectCode"}, new Object[]{userId, subjectCode});
                    } else {
                        collectionBeen = collectionDao.queryByUserSubjectAndTime(userId, subjectCode, requestBean.getDbBeginTime(), requestBean.getDbEndTime());
                    }
                }
                request.setResultData(collectionBeen);
                return true;
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * A List bean is treated as a removal; a bean of any unmatched type gets no handler here.
     */
    @Override
    protected void readLocalData(DataLoader.BaseDataBean request) {
        Object requestBean = request.getRequestBean();
        if (requestBean instanceof DataRequestCollectBean) {
            executeTask(request);
        } else if (requestBean instanceof List) {
            runOperation(request);
        } else if (requestBean instanceof CollectRequestBean.CollectBean) {
            collect(request);
        } else if (requestBean instanceof CollectRequestBean.MoveCollectQuestion) {
            moveCollect(request);
        } else if (requestBean instanceof CollectRequestBean.RenameCollectQuestion) {
            renameCollect(request);
        }
    }


    /**
     * Pulls every page from the server. On success it records paging and time range, marks the
     * cache bean as holding data and schedules a local save. On failure it shows a toast chosen by
     * network state and schedules a refresh.
     */
    private void executeTask(final DataLoader.BaseDataBean request) {
        final DataRequestCollectBean requestBean = (DataRequestCollectBean) request.getRequestBean();
        WlktLogger.logInfoWithLocation("requestBean:" + requestBean.toString());
        syncListByUser(true, request, new TaggedCallback<List<CollectionBean>, Boolean>() {
            @Override
            public void onTaggedResult(List<CollectionBean> collectionBeen, Boolean state) {
                WlktLogger.logCollection("state:" + state);
                if (state != null && state) {
                    WlktLogger.logInfoWithLocation("onLoadInternetResources syncListByUser collectionBeen:" + collectionBeen);
                    request.getCacheBean().setCacheData(true);
                    if (collectionBeen != null) {
                        // A copy is passed because saveLoadTimes sorts its list in place, which
                        // would otherwise reorder the list stored in the cache bean below.
                        saveLoadTimes(new ArrayList<>(collectionBeen), requestBean.isRefresh(), requestBean.getPi(), requestBean.getTp());
                    }
                    request.getCacheBean().setData(collectionBeen);

                    CollectionPresenter.this.scheduleSave(request);
                } else {
                    boolean networkConnected = AppTools.isNetworkConnected(context);
                    ToastUtil.showToast(context, context.getResources().getString(networkConnected ? R.string.sync_list_failed : R.string.sync_list_failed_check_the_network));
                    CollectionPresenter.this.scheduleRefresh(request);
                }
            }
        });
    }

    private void runOperation(DataLoader.BaseDataBean request) {
        //do remove operation

        List<UUID> ids = (List<UUID>) request.getRequestBean();
        // The server removal runs first; local rows are deleted through scheduleDelete only once
        // the call reports success.
        AnswerCollect.RemoveCollectQuestion(context, UserInfo.getUserId(context), ids, data -> onRemoveCollectDone(request, data));
    }

    /**
     * A null result yields the generic network error text; an unsuccessful result carries the
     * server's own message.
     */
    void onRemoveCollectDone(DataLoader.BaseDataBean req2, InvokeResultOfBoolean invokeResultOfBoolean) {
        if (invokeResultOfBoolean != null && invokeResultOfBoolean.getSuccess()) {
            super.scheduleDelete(req2);
        } else {
            req2.getCacheBean().setProcessingSuccess(false);
            req2.getCacheBean().setDataResult(false);
            req2.getCacheBean().setMessage(invokeResultOfBoolean == null ? context.getString(R.string.login_net_error) : invokeResultOfBoolean.getMessage());
            super.postResult(req2);
        }
    }


    /**
     * Requests page getPi() of size getPs() between the request's begin and end times; the reply
     * continues in onSyncListDone, which may call back here for the next page.
     */
    private void syncListByUser(boolean appending, DataLoader.BaseDataBean request, TaggedCallback<List<CollectionBean>, Boolean> callback) {
        final DataRequestCollectBean requestBean = (DataRequestCollectBean) request.getRequestBean();
        WlktLogger.logCollection("requestBean.getmPi():" + requestBean.getPi());
        AnswerCollect.SyncListByUser(context, userId, requestBean.getIntBeginTime(), requestBean.getIntEndTime(), requestBean.getPi(), requestBean.getPs(), data -> onSyncListDone(requestBean, request, appending, callback, data));
    }

    void onSyncListDone(DataRequestCollectBean requestBean, DataLoader.BaseDataBean request, boolean appending, TaggedCallback<List<CollectionBean>, Boolean> callback, InvokeResultOfSyncPagedListOfSyncAnswerCollectionInfo invokeResultOfSyncPagedListOfSyncAnswerCollectionInfo) {
        if (invokeResultOfSyncPagedListOfSyncAnswerCollectionInfo != null && invokeResultOfSyncPagedListOfSyncAnswerCollectionInfo.getSuccess()) {
            // The page count is computed only while the stored count is at most 1, so the value
            // found on the first page is reused for later pages.
            if (requestBean.getTp() <= 1) {
                int tp = PageUtils.getPageCount(invokeResultOfSyncPagedListOfSyncAnswerCollectionInfo.getData().getCount(), invokeResultOfSyncPagedListOfSyncAnswerCollectionInfo.getData().getSize());
                requestBean.setTp(tp);
            }
            WlktLogger.logCollection("syncListByUser requestBean.getTp():" + requestBean.getTp());

            // Pages accumulate across the recursive calls in the cache bean's data map under
            // "collectionBeanList".
            List<CollectionBean> collectionBeen = (List<CollectionBean>) request.getCacheBean().getDataMap().get("collectionBeanList");

            if (collectionBeen == null) {
                collectionBeen = new ArrayList<>();
            }
            collectionBeen.addAll(toCollectionBeans(userId, invokeResultOfSyncPagedListOfSyncAnswerCollectionInfo.getData().getItems()));
            // Example with tp 3: index 1 sets pi to 2, index 2 sets pi to 3, and index 3 gives 4 >
            // 3, so the full list is delivered.
            if (appending && invokeResultOfSyncPagedListOfSyncAnswerCollectionInfo.getData().getIndex() + 1 <= requestBean.getTp()) {
                requestBean.setPi(invokeResultOfSyncPagedListOfSyncAnswerCollectionInfo.getData().getIndex() + 1);

                request.getCacheBean().getDataMap().put("collectionBeanList", collectionBeen);
                syncListByUser(true, request, callback);
                return;
            } else {
                callback.onTaggedResult(collectionBeen, true);
                return;
            }
        } else {
            // Any failing page reports null and false, even after earlier pages succeeded.
            callback.onTaggedResult(null, false);
        }
    }

    /**
     * Items whose conversion throws IOException are logged and skipped, so the result can be
     * shorter than the input.
     */
    private List<CollectionBean> toCollectionBeans(int userId, List<SyncAnswerCollectionInfo> syncAnswerCollectionInfos) {
        List<CollectionBean> collectionBeen = new ArrayList<>();
        for (SyncAnswerCollectionInfo syncCollectionInfo :
                syncAnswerCollectionInfos) {
            try {
                collectionBeen.add(new CollectionBean(userId, syncCollectionInfo, true));
            } catch (IOException e) {
                WlktLogger.logCollectionException(e);
            }
        }

        return collectionBeen;
    }

    private void collect(DataLoader.BaseDataBean req) {
        CollectRequestBean.CollectBean requestBean = (CollectRequestBean.CollectBean) req.getRequestBean();

        AnswerCollect.Collect(context, requestBean.getUserId(), null, requestBean.getAction(), requestBean.getInputs(), data -> onCollectDone(req, data));
    }

    /**
     * On success a new CacheBean carrying the server message replaces the request's one. On
     * failure the existing cache bean is marked unsuccessful instead, so it has to be present.
     */
    void onCollectDone(DataLoader.BaseDataBean request, InvokeResultOfBoolean invokeResultOfBoolean) {
        if (invokeResultOfBoolean != null && invokeResultOfBoolean.getSuccess()) {
            request.setResultData(invokeResultOfBoolean);
            request.setCacheBean(new DataLoader.CacheBean(true, true, invokeResultOfBoolean.getMessage()));
            super.postResult(request);
        } else {
            request.getCacheBean().setProcessingSuccess(false);
            request.getCacheBean().setDataResult(false);
            request.getCacheBean().setMessage(invokeResultOfBoolean == null ? context.getString(R.string.login_net_error) : invokeResultOfBoolean.getMessage());
            super.postResult(request);
        }
    }

    /**
     * Only the answer guid list is copied into the modify item sent to the service.
     */
    private void moveCollect(DataLoader.BaseDataBean request) {
        CollectRequestBean.MoveCollectQuestion requestBean = (CollectRequestBean.MoveCollectQuestion) request.getRequestBean();
        AnswerCollectModifyItem modifyItem = new AnswerCollectModifyItem();
        modifyItem.setAnswerGuidList(requestBean.getAnswerGuidList());
        AnswerCollect.MoveCollectQuestion(context, requestBean.getUid(), requestBean.getToFolder(), modifyItem, data -> onMoveCollectDone(request, data));
    }

    /**
     * Uses the same success and failure handling as onCollectDone.
     */
    void onMoveCollectDone(DataLoader.BaseDataBean req, InvokeResultOfBoolean invokeResultOfBoolean) {
        if (invokeResultOfBoolean != null && invokeResultOfBoolean.getSuccess()) {
            req.setResultData(invokeResultOfBoolean);
            req.setCacheBean(new DataLoader.CacheBean(true, true, invokeResultOfBoolean.getMessage()));
            super.postResult(req);
        } else {
            req.getCacheBean().setProcessingSuccess(false);
            req.getCacheBean().setDataResult(false);
            req.getCacheBean().setMessage(invokeResultOfBoolean == null ? context.getString(R.string.login_net_error) : invokeResultOfBoolean.getMessage());
            super.postResult(req);
        }
    }

    private void renameCollect(DataLoader.BaseDataBean request) {
        CollectRequestBean.RenameCollectQuestion requestBean = (CollectRequestBean.RenameCollectQuestion) request.getRequestBean();
        AnswerCollect.ReNameCollectQuestion(context, requestBean.getUid(), requestBean.getNewName(), requestBean.getAnswerGuids(), data -> onRenameCollectDone(request, data));
    }

    void onRenameCollectDone(DataLoader.BaseDataBean req, InvokeResultOfBoolean invokeResultOfBoolean) {
        if (invokeResultOfBoolean != null && invokeResultOfBoolean.getSuccess()) {
            req.setResultData(invokeResultOfBoolean);
            req.setCacheBean(new DataLoader.CacheBean(true, true, invokeResultOfBoolean.getMessage()));
            super.postResult(req);
        } else {
            req.getCacheBean().setProcessingSuccess(false);
            req.getCacheBean().setDataResult(false);
            req.getCacheBean().setMessage(invokeResultOfBoolean == null ? context.getString(R.string.login_net_error) : invokeResultOfBoolean.getMessage());
            super.postResult(req);
        }
    }

    // Stores the paging progress and the loaded time range in the cache.
    private synchronized void saveLoadTimes(@NonNull List<CollectionBean> collectionBeens, boolean isRefresh, int currentPage, int totalPage) {
        WlktLogger.logCollection("tp:" + totalPage + " - pi:" + currentPage);
        // Nothing is stored unless both time keys are set, which the two-argument constructor
        // does.
        if (!(TextUtils.isEmpty(view.getCourseId()) || TextUtils.isEmpty(view.getLessonId()))) {
            // Reaching the last page resets the stored counters to 0 for the page and 1 for the
            // count.
            boolean isNeedClear = currentPage == totalPage;
            WlktLogger.logCollection("isNeedClear：" + isNeedClear);

            // Example: a refresh load at pi 2 of tp 5 stores 2 and 5 under the ClassId and TermId
            // keys; at pi 5 of 5 it stores 0 and 1.
            if (isRefresh) {
                CacheUtil.put(view.getClassId(), isNeedClear ? 0 : currentPage);
                CacheUtil.put(view.getTermId(), isNeedClear ? 1 : totalPage);
            } else {
                CacheUtil.put(view.getUserId(), isNeedClear ? 0 : currentPage);
                CacheUtil.put(view.getPaperId(), isNeedClear ? 1 : totalPage);
            }

            if (collectionBeens.size() > 0) {
                // createTime keeps CollectionBean's natural order while the original list is
                // re-sorted by update time, so the two lists supply separate first and last
                // entries.
                List<CollectionBean> createTime = new ArrayList<>(collectionBeens);

                if (collectionBeens.size() > 0) {
                    Collections.sort(createTime);

                    // newest update time first
                    Collections.sort(collectionBeens, (first, second) -> second.getUpdateTime().compareTo(first.getUpdateTime()));
                }

                long start = CacheUtil.getLong(view.getCourseId(), 0L);
                long endTime = CacheUtil.getLong(view.getLessonId(), 0L);

                // After the descending sort, the last bean has the oldest update time and the
                // first bean has the newest.
                long lastUpdateTime = collectionBeens.get(collectionBeens.size() - 1).getUpdateTime();
                long firstUpdateTime = collectionBeens.get(0).getUpdateTime();

                long lastCreateTime = createTime.get(collectionBeens.size() - 1).getCreateTime();
                long firstCreateTime = createTime.get(0).getCreateTime();

                // The stored range is left as is while one is already stored and pages remain; it
                // is written only when none is stored yet or the last page was reached.
                if ((start != 0 || endTime != 0) && !isNeedClear) {
                } else {
                    // The start moves back to the oldest update time when unset or later, else to
                    // lastCreateTime if that is earlier. Example on the last page: start 1000 and
                    // update times 6000, 3000, 800 set the start to 800.
                    if (start == 0 || lastUpdateTime < start) {
                        WlktLogger.logCollection("updateLoadTime startUpdateTime 开始时间");
                        CacheUtil.put(view.getCourseId(), lastUpdateTime);
                    } else if (lastCreateTime < start) {
                        WlktLogger.logCollection("updateLoadTime startCreateTime 开始时间");
                        CacheUtil.put(view.getCourseId(), lastCreateTime);
                    }

                    // The end mirrors the start: with end 5000 and a newest update time of 6000,
                    // the end becomes 6000.
                    if (endTime == 0 || firstUpdateTime > endTime) {
                        WlktLogger.logCollection("updateLoadTime endUpdateTime 结束时间");
                        CacheUtil.put(view.getLessonId(), firstUpdateTime);
                    } else if (firstCreateTime > endTime) {
                        WlktLogger.logCollection("updateLoadTime endCreateTime 结束时间");
                        CacheUtil.put(view.getLessonId(), firstCreateTime);
                    }
                }
            }
        } else {
            WlktLogger.logCollectionException(new NullPointerException("COLLECTION_PRE_KEY_BG or COLLECTION_PRE_KEY_ED is empty"));
        }
    }

    /**
     * Persists a list whose first element is a CollectionBean through syncCollections, passing
     * true only for result type 3001, the type queryCollectionByAnswer schedules. A null, non-list
     * or empty result counts as success; any other list counts as failure.
     */
    @Override
    protected boolean executeLocal(int resType, DataLoader.CacheBean requestResult) throws SQLException {
        boolean result = true;
        if (requestResult.getData() != null && (requestResult.getData() instanceof List)) {
            List value = (List) requestResult.getData();
            if (value.size() > 0) {
                Object object = value.get(0);
                if (object instanceof CollectionBean) {
                    List<CollectionBean> collectionBeen = (List<CollectionBean>) requestResult.getData();
                    result = collectionBeen == null || collectionDao != null && collectionDao.syncCollections(collectionBeen, resType == 3001);
                } else {
                    result = false;
                }
            }
        }
        return result;
    }

    @Override
    public void saveCollection(CollectionBean collectionBean) {
        WlktLogger.logCollection("collectionBean:" + collectionBean);
        // The lookup and save run in a Runnable given to ThreadManager.execute, not on the
        // caller's thread.
        ThreadManager.execute(() -> queryCollectionByAnswer(collectionBean));
    }

    /**
     * Finds every stored row for this user and answer guid, sets AnswerNeedUpdated to false,
     * stamps AnswerStartTime with the current formatted time and schedules a save of type 3001. A
     * lookup failure leaves the list null, so the finally block schedules nothing.
     */
    void queryCollectionByAnswer(CollectionBean collectionBean) {
        List<CollectionBean> collectionBeens = null;
        try {
            collectionBeens = collectionDao.findListByFields(new String[]{"userId", "AnswerGuid"}, new Object[]{collectionBean.getUserId(), collectionBean.getAnswerGuid()});
        } catch (SQLException e) {
            WlktLogger.logCollectionException(e);
        } finally {
            if (collectionBeens != null && collectionBeens.size() > 0) {

                for (CollectionBean c : collectionBeens) {
                    c.setAnswerNeedUpdated(false);
                    c.setAnswerStartTime(DateUtils.formatDate(System.currentTimeMillis()));
                }
                WlktLogger.logCollection("collectionBeans:" + collectionBeens.toString());
                super.scheduleSave(new DataLoader.BaseDataBean<>(3001, new DataLoader.CacheBean(collectionBeens)));
            }
        }
    }


    /**
     * Deletes rows by answer guid when given a list whose first element is a UUID; an empty list
     * or any other object returns false without touching the database.
     */
    @Override
    protected boolean processData(Object object) throws SQLException {
        boolean result = false;
        if (object instanceof List) {
            List value = (List) object;
            if (value.size() > 0 && (value.get(0) instanceof UUID)) {
                result = collectionDao != null && collectionDao.deleteByAnswerGuids((List<UUID>) object);
            } else {
                result = false;
            }
        }

        return result;
    }


}
