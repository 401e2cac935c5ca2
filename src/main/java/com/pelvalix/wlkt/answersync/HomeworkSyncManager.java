/*
 * Keeps the local homework database in step with the server and builds homework objects for
 * display. A paged sync runs queryHomework, then onSyncReceiveResult, then a worker that fills the
 * shared homeworkList, then a handler message that starts a second worker to save it and report
 * progress, using the syncParam and syncResult cached by the first step. searchHomework reads
 * homework rows locally, attaches assignment sheets loaded through assignmentClient, drops rows
 * without one and orders their question relations. Detail loads fetch answer and comment guids
 * from the server or the database, resolve them through answerSource and report through
 * ResultCallback.
 */
package com.pelvalix.wlkt.answersync;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.pelvalix.wlkt.R;
import com.pelvalix.wlkt.WLKTApplication;
import com.pelvalix.wlkt.bean.AnswerBean;
import com.pelvalix.wlkt.bean.SearchBean;
import com.pelvalix.wlkt.bean.SyncAnswerParamBean;
import com.pelvalix.wlkt.data.UserInfo;
import com.pelvalix.wlkt.callback2.AnswerRepository;
import com.pelvalix.wlkt.callback2.AssignmentRepository;
import com.pelvalix.wlkt.callback2.HomeworkRepository;
import com.pelvalix.wlkt.database.HomeworkInfoDao;
import com.pelvalix.wlkt.database.bean.AssignmentInfoBean;
import com.pelvalix.wlkt.database.bean.AssignmentQuestionRelationBean;
import com.pelvalix.wlkt.database.bean.HomeworkInfoBean;
import com.pelvalix.wlkt.database.bean.UserHomeworkAnswerRelationBean;
import com.pelvalix.wlkt.database.bean.UserHomeworkCommentRelationBean;
import com.pelvalix.wlkt.database.bean.UserHomeworkQuestionRelationBean;
import com.pelvalix.wlkt.util.BackgroundTask;
import com.pelvalix.wlkt.util.JsonUtil;
import com.pelvalix.wlkt.util.ThreadManager;
import com.pelvalix.wlkt.util.WlktLogger;
import com.pelvalix.wlkt.view.ToastUtil;

import fcr.AnswerGuidItem;
import fcr.Assignment;
import fcr.InvokeResultOfBoolean;
import fcr.InvokeResultOfSyncPagedListOfSyncAssignmentReceiveInfo;
import fcr.InvokeResultOfSyncReceiveAssignmentDataListInfo;
import fcr.ResourceListItem;
import fcr.SyncAssignmentReceiveInfo;
import fcr.Utils;

import java.io.IOException;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * 同步电子作业数据
 * 此类为数据插入保存
 */
public class HomeworkSyncManager implements HomeworkRepository {



    /**
     * 监听进度接口
     */
    public interface ProgressCallback {
        /**
         * Receives the codes set below: 0 when the server call or date parsing fails or saving
         * throws, 2 when the page has no items or no end time, and 1 or 3 after a page is saved,
         * with 3 when the page held fewer items than the page size. startTime and endTime are
         * epoch milliseconds parsed from the server page, or -1 where none could be read.
         */
        void onSyncProgress(int status, long startTime, long endTime);
    }

    public interface StatusCallback {
        /**
         * Reported by handleMoveResult: 1 when the server move and the local folder update both
         * succeed, 2 when the server result is null or unsuccessful, 3 when the server succeeded
         * but the database update threw.
         */
        void onStatusChanged(int status);
    }

    public interface ResultCallback {
        /**
         * code is 0 with a null homework on failure and 1 with the filled homework on success;
         * useLocalAnswers also sends 2 when the homework's file resources are not marked ready.
         */
        void onResult(int code, HomeworkInfoBean homeworkInfoBean);
    }


    /**
     * Used for user id lookups, the failure toast and the Assignment call in loadHomeworkInfo;
     * loadHomeworkDetails uses the context passed to it instead.
     */
    private Context context;

    private HomeworkInfoDao homeworkDao;    //数据库操作对象
    private AnswerRepository answerSource;  //数据源
    private AssignmentInfoLoader assignmentClient;

    //临时缓存变量 结果和参数
    private HomeworkSearchParams syncParam;
    /**
     * Set together with syncParam by every onSyncReceiveResult call, success or not, and read
     * later by processDeferredStage to compare the returned item count with the requested page
     * size. Each sync call replaces both values, so the stage reads whichever were set last.
     */
    private InvokeResultOfSyncPagedListOfSyncAssignmentReceiveInfo syncResult;

    /**
     * Creates its own DAO, assignment loader and answer source, so each manager instance works
     * with separate collaborators.
     */
    public HomeworkSyncManager(Context context) {
        this.context = context;
        this.homeworkDao = new HomeworkInfoDao();
        this.assignmentClient = new AssignmentInfoLoader();
        this.answerSource = new AnswerSyncManager();
    }



    /**
     * Buffer passed between the two sync stages: processDeferredList clears and refills it on a
     * worker, and the handler passes this same list object to scheduleDeferredStage, which saves
     * it. It is reused across syncs rather than created per page.
     */
    private List<HomeworkInfoBean> homeworkList = new ArrayList<>();
    /**
     * Built with the no-argument Handler constructor during construction, so messages are handled
     * on the Looper of the thread that created this manager. It is the hop between the
     * list-building worker and the saving worker.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            // Only what == 2 is handled; processDeferredList sends it with the ProgressCallback in
            // obj and the page's start and end times in the bundle.
            switch (msg.what){
                case 2:
                    Bundle bundleStage = msg.getData();
                    if (bundleStage != null) {
                        ProgressCallback callback = (ProgressCallback) msg.obj;
                        long startTime = bundleStage.getLong("startTime");
                        long endTime = bundleStage.getLong("endTime");

                        scheduleDeferredStage(homeworkList,callback,startTime,endTime);
                    }
                    break;
            }
        }
    };


    /**
     * Writes the given homework through updateHomeworkInfo and reports the outcome: false after a
     * logged SQLException, true otherwise.
     */
    @Override
    public boolean isHomeworkAvailable(HomeworkInfoBean homework) {

        try {
            homeworkDao.updateHomeworkInfo(homework);
        } catch (SQLException e) {
            WlktLogger.logHomeWork("数据库失败"+e);
            return false;
        }
        return true;
    }

    /**
     * Builds each local homework with its question relations and assignment sheet, keeps only
     * homeworks whose sheet the loader returned, and sorts their relations by the sheet's question
     * order. Database errors propagate as SQLException; a failed assignment load only shows a
     * toast, and the later steps then drop whatever the returned map lacks.
     */
    @Override
    public List<HomeworkInfoBean> searchHomework(SearchBean searchBean) throws SQLException {

        //1. 获取所有电子作业
        int userId = UserInfo.getUserId(context);

        List<HomeworkInfoBean> homeworkInfoList = homeworkDao.queryHomeworkBySearch(userId, searchBean);
        WlktLogger.logError("homeworkInfoList.size()=" + homeworkInfoList.size());
        // 赋值
        for (HomeworkInfoBean homewrokInfo : homeworkInfoList) {
            // Appends to the bean's existing relation list, using the relations stored for its
            // user id and send guid.
            homewrokInfo.getuHQRList().addAll(homeworkDao.queryQuestionRelations(homewrokInfo.getUserId(), homewrokInfo.getSendGuid()));
        }
        // 2. 获取AssignmentInfoBean
        List<UUID> assignmentGuid = new ArrayList<>();
        // One guid per homework with duplicates kept, so two homeworks on the same sheet send the
        // same guid twice.
        for (HomeworkInfoBean info : homeworkInfoList) {
            assignmentGuid.add(info.getAssignmentGuid());
        }
        WlktLogger.logHomeWork("获取所有电子作业信息数据库成功");
        WlktLogger.logError("assignmentGuid.size()=" + assignmentGuid.size());
        AssignmentRepository.AssignmentResult assignmentResponse = assignmentClient.loadAssignments(assignmentGuid);
        WlktLogger.logHomeWork("获取所有作业单 返回");
        WlktLogger.logHomeWork("assignmentResponse.getmResult()=" + assignmentResponse.getResultCode());
        // Any code other than 1 shows the sync-list-failed toast but does not stop the method; the
        // map is still read below.
        if(assignmentResponse.getResultCode()!= 1){
            ToastUtil.showToast(context, WLKTApplication.getInstance().getResources().getString(R.string.sync_list_failed));
        }
        // 3. 填充AssignmentInfoBean
        Map<UUID, AssignmentInfoBean> assignmentInfoBeanMap = assignmentResponse.getAssignments();
        // Each homework whose assignment guid is in the map gets the bean returned by
        // AssignmentInfoBean.newInstance for that entry; the others keep a null assignment and are
        // removed next.
        for (HomeworkInfoBean info : homeworkInfoList) {

            if (assignmentInfoBeanMap.get(info.getAssignmentGuid()) != null) {
                info.setAssignmentInfoBean(AssignmentInfoBean.newInstance(assignmentInfoBeanMap.get(info.getAssignmentGuid())));
            }
        }
        // 4. 移除无效作业单
        for (Iterator<HomeworkInfoBean> iterator = homeworkInfoList.iterator(); iterator.hasNext(); ) {
            // Removal goes through the iterator so the list can shrink while being walked; if the
            // loader returned an empty map, every homework is removed and logged with its send and
            // assignment guids.
            HomeworkInfoBean next = iterator.next();
            if (next.getAssignmentInfoBean() == null) {
                iterator.remove();
                WlktLogger.logHomeWork(" 服务器没有返回作业单 sendGuid: " + next.getSendGuid() + "AssignmentGuid: " + next.getAssignmentGuid());
            }
        }
        // Must run after the removal above, because the sort reads
        // getAssignmentInfoBean().getAssignmentQuestionRelationList() for every homework in the
        // list.
        sortAnswerRelations(homeworkInfoList);
        return homeworkInfoList;
    }

    // 根据question顺序排序
    public void sortAnswerRelations(List<HomeworkInfoBean> homeworkInfoList) {
        // Sorts each homework's question relations in place; every entry needs a non-null
        // assignment bean. Collections.sort is stable, so relations that compare equal keep their
        // current order.
        for (HomeworkInfoBean info : homeworkInfoList) {
            Collections.sort(info.getuHQRList(), new AnswerOrderComparator(info.getAssignmentInfoBean().getAssignmentQuestionRelationList()));

        }
    }

    /**
     * 根据user question顺序排序
     */
    private static class AnswerOrderComparator implements Comparator {

        /**
         * The sheet's question relations, whose getSort values define the order; the constructor
         * stores the list reference as given.
         */
        List<AssignmentQuestionRelationBean> questionRelations;

        private AnswerOrderComparator(List<AssignmentQuestionRelationBean> questionRelations) {
            this.questionRelations = questionRelations;
        }

        /**
         * Raw Comparator, so both arguments are cast to UserHomeworkQuestionRelationBean; a list
         * holding any other type throws ClassCastException during the sort.
         */
        @Override
        public int compare(Object o1, Object o2) {
            return compareByQuestionOrder((UserHomeworkQuestionRelationBean) o1, (UserHomeworkQuestionRelationBean) o2);
        }

        /**
         * Scans the whole relation list on every comparison, so sorting n relations against m
         * questions costs about n log n times m guid comparisons. When a question guid appears
         * more than once in the sheet, the last matching relation is used.
         */
        public int compareByQuestionOrder(UserHomeworkQuestionRelationBean o1, UserHomeworkQuestionRelationBean o2) {
            AssignmentQuestionRelationBean question1 = null;
            AssignmentQuestionRelationBean question2 = null;
            for (AssignmentQuestionRelationBean questionRelationBean : questionRelations) {
                if (o1.getQuestionGuid().equals(questionRelationBean.getQuestionGuid())) {
                    question1 = questionRelationBean;
                }
                if (o2.getQuestionGuid().equals(questionRelationBean.getQuestionGuid())) {
                    question2 = questionRelationBean;
                }
            }
            // Relations whose question is found are ordered by ascending getSort, so sorts 3 and 5
            // give -2 and the first goes ahead. If o1's question is not in the list the result is
            // 1; if only o2's is missing it is -1, so relations the assignment does not know go to
            // the end. If both are missing the result is 0.
            return question1 != null ? question2 != null ? question1.getSort() -
                    question2.getSort() : -1 : question2 != null ? 1 : 0;
        }
    }

    /**
     * Moves the given received homeworks into a folder on the server, with the guids sent as the
     * resource list of a ResourceListItem, then mirrors the change locally in handleMoveResult.
     */
    @Override
    public void loadHomeworkDetails(Context context, final UUID folderGuid,final List<UUID> guids, final StatusCallback callback) {
        ResourceListItem resourceListItem = new ResourceListItem();
        resourceListItem.setResourceList(guids);
        Assignment.MoveByReceive(context,
                UserInfo.getUserId(context),
                folderGuid,
                resourceListItem,
                result -> handleMoveResult(callback, guids, folderGuid, result));
    }

    /**
     * On success the database update runs as a ThreadManager task and reports 1 or 3 from
     * onPostExecute; on a null or failed result, status 2 goes out at once on whichever thread
     * delivered the server result.
     */
    void handleMoveResult(final StatusCallback callback, final List guids, final UUID folderGuid, InvokeResultOfBoolean result) {
        //更新数据库
        if (result != null && result.getSuccess()) {
            ThreadManager.execute(new BackgroundTask() {
                @Override
                protected Object doInBackground() {
                    return updateFolderInDb();
                }

                @Override
                protected void onPostExecute(Object result) {
                    onUpdateResult((Boolean) result);
                }

                protected Boolean updateFolderInDb() {
                    try {
                        // Only guids that already have local rows for the current user are
                        // updated; unknown guids are skipped, and an empty query result still
                        // counts as success.
                        List<HomeworkInfoBean> infoBeans = homeworkDao.queryHomeworkByGuids(UserInfo.getUserId(WLKTApplication.getInstance()), guids);
                        for (HomeworkInfoBean reviewDocInfo : infoBeans) {
                            reviewDocInfo.setFolderGuid(folderGuid);
                        }
                        homeworkDao.saveHomeworkInfos(infoBeans);
                    } catch (SQLException e) {
                        WlktLogger.logHomeWork("电子作业数据库操作失败：" + e);
                        return false;
                    }
                    return true;
                }

                // okay is the Boolean returned by updateFolderInDb, which yields only true or
                // false, so unboxing here is sound.
                protected void onUpdateResult(Boolean okay) {
                    if (okay) {
                        callback.onStatusChanged(1);
                    } else {
                        callback.onStatusChanged(3);
                    }
                }
            });
        } else {
            callback.onStatusChanged(2);
        }
    }

    /**
     * One DAO call saves all relations; any SQLException reaches the caller.
     */
    @Override
    public void saveAnswerRelations(List<UserHomeworkAnswerRelationBean> answerRelations) throws SQLException {
        homeworkDao.saveHomeworkAnswerRelations(answerRelations);
    }

    /**
     * Stores the file-ready flag for one homework of the given user; returns false after logging
     * an SQLException, true otherwise.
     */
    @Override
    public boolean setHomeworkStatus(int userid,UUID homeworkGuid, boolean fileReady) {
        try {
            homeworkDao.setFileResourceReady(userid,homeworkGuid, fileReady);
        } catch (SQLException e) {
            WlktLogger.logHomeWork(" 电子作业更新文件状态数据库失败： " + e);
            return false;
        }
        return true;
    }

    /**
     * Requests one page of the receive list with the paging, sort and keyword values from the
     * params; everything after this happens in onSyncReceiveResult when the server replies.
     */
    @Override
    public void queryHomework(final HomeworkSearchParams mSyncParameter, final ProgressCallback callback) {
        Assignment.SyncReceiveListByUser(context,mSyncParameter.getSortType(),
                mSyncParameter.getKeyword(),mSyncParameter.getSortOrder(),
                mSyncParameter.getPageIndex(),mSyncParameter.getPageSize(),
                result -> onSyncReceiveResult(mSyncParameter, callback, result));
    }

    /**
     * Caches the params and result before checking anything, so processDeferredStage can read them
     * later. Each early return below reports its status and stops before any database work.
     */
    void onSyncReceiveResult(HomeworkSearchParams mSyncParameter, ProgressCallback callback, InvokeResultOfSyncPagedListOfSyncAssignmentReceiveInfo result) {
        syncParam = mSyncParameter;
        syncResult = result;
        if (result != null && result.getSuccess()) {
            // 检测是否有新数据
            List<SyncAssignmentReceiveInfo> infos = result.getData().getItems();
            // An empty page means nothing to store: status 2 with both times -1.
            if (infos.size() == 0) {
                callback.onSyncProgress(2, -1, -1);
                return;
            }
            long startTime;
            try {
                // Converts the server's start time text to epoch milliseconds; any exception,
                // including getTime on a null Date, falls to the catch.
                startTime = Utils.DateFromString(result.getData().getStartTime()).getTime();
            } catch (Exception e) {
                startTime = -1;
                // If the start time is null or will not parse, status 0 is reported.
                callback.onSyncProgress(0, startTime, -1);
                return;
            }
            long endTime;
            // With no end time the page is not saved at all: status 2 is reported with endTime
            // equal to startTime.
            if (result.getData().getEndTime() == null) {
                endTime = startTime;
                callback.onSyncProgress(2, startTime, endTime);
                return;
            }
            // A parse failure of the end time reports status 0 with endTime -1 and stops.
            try {
                endTime = Utils.DateFromString(result.getData().getEndTime()).getTime();
            } catch (Exception e) {
                endTime = -1;
                if (result.getData().getEndTime() != null) {
                    callback.onSyncProgress(0, startTime, endTime);
                }
                return;
            }

            // Only a non-empty page with both times parsed reaches this point; its items are
            // turned into beans on a worker.
            scheduleDeferredList(infos,callback,startTime,endTime);

        } else {
            callback.onSyncProgress(0, -1, -1);
        }
    }

    private void scheduleDeferredList(List<SyncAssignmentReceiveInfo> infos,ProgressCallback callback,long startTime,long endTime){
        ThreadManager.execute(() -> processDeferredList(infos, startTime, endTime, callback));
    }
    /**
     * Runs on a ThreadManager worker. For each item it loads the existing local row by send guid
     * or starts a new bean, copies the server info in, marks it for update and adds one question
     * relation per question guid, then posts what == 2 to the handler, which starts the saving
     * task.
     */
    void processDeferredList(final List infos, final long startTime, final long endTime, final ProgressCallback callback) {
        // Clearing drops the previous page's beans; because the handler passes this same field on,
        // the save stage reads the beans built here.
        homeworkList.clear();
        for (SyncAssignmentReceiveInfo info : (List<SyncAssignmentReceiveInfo>) infos) {
            HomeworkInfoBean homeworkInfoBean;
            try {
                // A query failure is logged and treated like a missing row, so the item becomes a
                // new bean and the loop continues.
                homeworkInfoBean = homeworkDao.queryHomeworkByGuid(UserInfo.getUserId(WLKTApplication.getInstance()),info.getSendGuid());
            } catch (SQLException e) {
                homeworkInfoBean = null;
                WlktLogger.logHomeWork(" 查询exception： " + e);
            }
            if (homeworkInfoBean == null) {
                homeworkInfoBean = new HomeworkInfoBean();
            }
            homeworkInfoBean.setInfo(info);
            homeworkInfoBean.setUserId(UserInfo.getUserId(WLKTApplication.getInstance()));
            homeworkInfoBean.setNeedUpdate(true);
            // Relations are appended to the bean's current list rather than replacing it.
            for (UUID questionGuid : info.getQuestionList()) {
                UserHomeworkQuestionRelationBean userHomeworkQuestionRelationBean = new UserHomeworkQuestionRelationBean();
                userHomeworkQuestionRelationBean.setUserId(UserInfo.getUserId(WLKTApplication.getInstance()));
                userHomeworkQuestionRelationBean.setSendGuid(info.getSendGuid());
                userHomeworkQuestionRelationBean.setQuestionGuid(questionGuid);
                homeworkInfoBean.getuHQRList().add(userHomeworkQuestionRelationBean);
            }
            homeworkList.add(homeworkInfoBean);
        }

        // The callback travels as obj and the times in a bundle under the keys startTime and
        // endTime, which handleMessage reads back under the same names.
        Message delayMessage = new Message();
        Bundle delayBundle = new Bundle();
        delayBundle.putLong("startTime", startTime);
        delayBundle.putLong("endTime", endTime);
        delayMessage.obj = callback;
        delayMessage.what = 2;
        delayMessage.setData(delayBundle);
        handler.sendMessage(delayMessage);
    }

    private void scheduleDeferredStage(List<HomeworkInfoBean> list,ProgressCallback callback,long startTime,long endTime ){
        ThreadManager.execute(() -> processDeferredStage(list, callback, startTime, endTime));
    }
    /**
     * Runs on a worker: saves all beans with their relations, then picks the status from the
     * cached page and params. Any exception, whether from the save or from reading the cached
     * values, reports 0.
     */
    void processDeferredStage(List homeworkList, ProgressCallback callback, long startTime, long endTime) { //在子线程中处理
        try {
            homeworkDao.saveAllHomeworkInfoWithRelations(homeworkList);
            WlktLogger.logError("mInvokeWhatever=" + syncResult.toString());
            WlktLogger.logError("mSyncParameter=" + syncParam.toString());
            if (syncResult == null || syncParam == null) {
                callback.onSyncProgress(1, startTime, endTime);
            }
            // Example: page size 20 with 7 items returned gives status 3; exactly 20 items gives
            // status 1.
            if (syncResult.getData().getCount() < syncParam.getPageSize()) {
                callback.onSyncProgress(3, startTime, endTime);
            } else {
                callback.onSyncProgress(1, startTime, endTime);
            }
        } catch (Exception e) {
            callback.onSyncProgress(0, startTime, endTime);
        }
    }

    /**
     * 从数据库中取得作业数据，再请求服务器的答案和评语guid，
     * 请求失败时调用loadAnswerGuids从数据库获取
     */
    @Override
    public void loadHomeworkInfo(final HomeworkInfoBean homeworkInfoBean, final ResultCallback callback) {
        // A chain of steps: a database read of the homework, then the server's answer and comment
        // guid lists, then either the answer source with a sync or the database fallbacks
        // loadLocalAnswers and loadAnswerGuids.
        ThreadManager.execute(new ListSyncHelper() {
            @Override
            protected Object doInBackground() {
                return loadHomework();
            }

            @Override
            protected void onPostExecute(Object result) {
                onLoaded((HomeworkInfoBean) result);
            }

            // Rereads the homework by user id and send guid instead of using the passed bean; a
            // database error is logged and yields null.
            protected HomeworkInfoBean loadHomework() {
                HomeworkInfoBean loadedBean = null;
                try {
                    loadedBean = homeworkDao.queryHomeworkByGuid(homeworkInfoBean.getUserId(),homeworkInfoBean.getSendGuid());
                } catch (SQLException e) {
                    WlktLogger.logHomeWork("数据库查询HomeworkInfoBean错误" +e.getMessage());

                }
                return loadedBean;
            }

            // The bean from the database shadows the parameter from here on, so all later steps
            // work on the reloaded object. A null result ends the chain with code 0.
            protected void onLoaded(HomeworkInfoBean homeworkData) {
                final HomeworkInfoBean homeworkInfoBean = homeworkData;
                if (homeworkInfoBean == null) {
                    WlktLogger.logHomeWork("bug: 数据库查询HomeworkInfoBean为空 " + " line 375");
                    callback.onResult(0, null);
                    return;
                }
                // Asks the server for this homework's answer and comment guid lists; the reply is
                // handled in onReceiveDataList.
                Assignment.SyncReceiveDataList(HomeworkSyncManager.this.context,
                                homeworkInfoBean.getUserId(),
                                homeworkInfoBean.getSendGuid(),
                                null, invokeResult -> onReceiveDataList(homeworkInfoBean, callback, invokeResult));
            }

            void onReceiveDataList(final HomeworkInfoBean homeworkInfoBean, final ResultCallback callback, InvokeResultOfSyncReceiveAssignmentDataListInfo invokeWhatever) {
                if (invokeWhatever != null && invokeWhatever.getSuccess()) {
                    // 保存答案和评语guid
                    final List<UUID> answerGuids = invokeWhatever.getData().getAnswerList();
                    final List<UUID> commentGuids = invokeWhatever.getData().getCommentList();
                    // Clearing first makes the answer and comment relations match the server's
                    // lists for this reply, however many times the homework is loaded.
                    homeworkInfoBean.getuHARList().clear();
                    homeworkInfoBean.getuHCRList().clear();
                    for (UUID answerGuid : answerGuids) {
                        UserHomeworkAnswerRelationBean answerRelation = new UserHomeworkAnswerRelationBean();
                        answerRelation.setSendGuid(homeworkInfoBean.getSendGuid());
                        answerRelation.setUserId(homeworkInfoBean.getUserId());
                        answerRelation.setAnswerGuid(answerGuid);
                        homeworkInfoBean.getuHARList().add(answerRelation);
                    }
                    for (UUID commentGuid : commentGuids) {
                        UserHomeworkCommentRelationBean commentRelation = new UserHomeworkCommentRelationBean();
                        commentRelation.setUserId(homeworkInfoBean.getUserId());
                        commentRelation.setSendGuid(homeworkInfoBean.getSendGuid());
                        commentRelation.setCommentGuid(commentGuid);
                        homeworkInfoBean.getuHCRList().add(commentRelation);
                    }
                    // Only when both server lists are empty are the relations looked up in the
                    // local database; an empty answer list with some comments still goes to the
                    // answer source.
                    if (answerGuids.size() == 0 && commentGuids.size() == 0) {
                        loadLocalAnswers(homeworkInfoBean, callback);
                        return;
                    }
                    // 合并答案列表
                    final AnswerGuidItem guidItem = new AnswerGuidItem();
                    // Answers and comments stay as two lists in one item; flattenAnswerGuids later
                    // joins them, answers first, when answers are loaded.
                    guidItem.setAnswerGuidList(answerGuids);
                    guidItem.setCommentGuidList(commentGuids);
                    // 从答案数据源加载答案
                    WlktLogger.logHomeWork("开始请求答案数据源");
                    // syncAnswers gets the homework's needUpdate flag and last update time
                    // together with the guids; the sync state it reports decides, in
                    // handleSyncAnswerResult, whether the server result is stored.
                    answerSource.syncAnswers(new SyncAnswerParamBean(homeworkInfoBean.getNeedUpdate(), homeworkInfoBean.getUserHomeworkUpdateTime(),"",
                            "", guidItem, (syncState, code) -> onSyncStateReported(homeworkInfoBean, guidItem, invokeWhatever, callback, syncState, code)));
                } else {
                    // 请求Web失败本地加载
                    WlktLogger.logHomeWork("请求WebApi：fcr.Assignment.SyncReceiveDataList失败");
                    // A null or failed reply falls back to the relations saved earlier in the
                    // database.
                    loadAnswerGuids(homeworkInfoBean, callback);
                }
            }

            // Logs the sync state and hands it to loadSyncedAnswers, which loads the flattened
            // guids.
            void onSyncStateReported(final HomeworkInfoBean homeworkInfoBean, final AnswerGuidItem guidItem, final InvokeResultOfSyncReceiveAssignmentDataListInfo invokeWhatever, final ResultCallback callback, final Boolean inSyncState, String code) {
                WlktLogger.logHomeWork("同步状态=" + inSyncState);
                loadSyncedAnswers(homeworkInfoBean, guidItem, invokeWhatever, inSyncState, callback);
            }
        });
    }

    /**
     * Rereads the homework from the database, collects only its stored answer guids with an empty
     * comment list, and loads those answers through loadOldAnswers; nothing is written to the
     * database on this path.
     */
    @Override
    public void saveHomework(HomeworkInfoBean homeworkInfoBean, ResultCallback callback) {
        ThreadManager.execute(new BackgroundTask() {
            @Override
            protected Object doInBackground() {
                return loadHomework();
            }

            @Override
            protected void onPostExecute(Object result) {
                onLoaded((HomeworkInfoBean) result);
            }

            protected HomeworkInfoBean loadHomework() {
                HomeworkInfoBean loadedBean = null;
                try {
                    loadedBean =  homeworkDao.queryHomeworkByGuid(homeworkInfoBean.getUserId(),homeworkInfoBean.getSendGuid());
                } catch (SQLException e) {
                    WlktLogger.logHomeWork("数据库查询HomeworkInfoBean错误"+e);
                }
                return loadedBean;
            }

            // A missing database row ends with code 0; otherwise a second ThreadManager task reads
            // the answer relations for the reloaded bean.
            protected void onLoaded(final HomeworkInfoBean homeworkData) {
                final HomeworkInfoBean homeworkInfoBean = homeworkData;
                if (homeworkInfoBean == null) {
                    callback.onResult(0, null);
                    return;
                }
                ThreadManager.execute(new BackgroundTask() {
                    @Override
                    protected Object doInBackground() {
                        return loadGuidItem();
                    }

                    @Override
                    protected void onPostExecute(Object result) {
                        onGuidItem((AnswerGuidItem) result);
                    }

                    protected AnswerGuidItem loadGuidItem() {
                        AnswerGuidItem guidItem;
                        try {
                            List<UserHomeworkAnswerRelationBean> answerRelations = homeworkDao.queryAnswerRelations(homeworkInfoBean.getUserId(), homeworkInfoBean.getSendGuid());
                            List<UUID> answerGuids = new ArrayList<UUID>();
                            for (UserHomeworkAnswerRelationBean answerRelation : answerRelations) {
                                answerGuids.add(answerRelation.getAnswerGuid());
                            }

                            // 评论guid列表为空，不从数据库查询
                            final List<UUID> commentGuids = new ArrayList<>();

                            // Stored answer relations are appended to the reloaded bean; a
                            // database error makes the item null, which ends with code 0.
                            homeworkInfoBean.getuHARList().addAll(answerRelations);
                            guidItem = new AnswerGuidItem();
                            guidItem.setAnswerGuidList(answerGuids);
                            guidItem.setCommentGuidList(commentGuids);
                        } catch (SQLException e) {
                            guidItem = null;
                        }
                        return guidItem;
                    }

                    protected void onGuidItem(final AnswerGuidItem guidItem) {
                        super.onPostExecute(guidItem);
                        if (guidItem == null) {
                            callback.onResult(0, null);
                        } else {
                            loadOldAnswers(homeworkInfoBean, guidItem, callback);
                        }
                    }
                });
            }
        });
    }
    /**
     * Copies answer guids then comment guids into a new list, e.g. answers [a1, a2] and comments
     * [c1] give [a1, a2, c1]; duplicates are kept and the input item is not changed.
     */
    public List<UUID> flattenAnswerGuids(final AnswerGuidItem answerGuidItem) {
        final List<UUID> answerGuids = new ArrayList();
        for (UUID answerGuid : answerGuidItem.getAnswerGuidList()) {
            answerGuids.add(answerGuid);
        }
        for (UUID answerGuid : answerGuidItem.getCommentGuidList()) {
            answerGuids.add(answerGuid);
        }
        return answerGuids;
    }

    /**
     * Keeps only answers whose sourceGuid string equals the homework's send guid as text,
     * preserving their order; the full and the filtered lists are both logged as JSON, and a JSON
     * error only prints a stack trace.
     */
    public List<AnswerBean> filterAnswersBySource(List<AnswerBean> answerBeanList, HomeworkInfoBean homeworkInfoBean) { //根据来源过滤
        List<AnswerBean> sourceGuidAnswerBeans = new ArrayList<>();
        try {
            WlktLogger.logError("answerBeanList=" + JsonUtil.toJson(answerBeanList));
        } catch (IOException ex) {
            ex.printStackTrace();
        }
        if (!TextUtils.isEmpty(String.valueOf(homeworkInfoBean.getSendGuid()))) {
            for (AnswerBean answerBean : answerBeanList) {
                String sourceGuid = answerBean.getSourceGuid();
                // Comparison is exact string equality with the UUID text, so a sourceGuid that
                // differs in letter case or is null does not match.
                if (String.valueOf(homeworkInfoBean.getSendGuid()).equals(sourceGuid)) {
                    sourceGuidAnswerBeans.add(answerBean);
                }
            }
        }
        try {
            WlktLogger.logError("sourceGuidAnswerBeans=" + JsonUtil.toJson(sourceGuidAnswerBeans));
        } catch (IOException ex) {
            ex.printStackTrace();
        }
        return sourceGuidAnswerBeans;
    }

    /**
     * answerSource 从数据源获取到答案数据，
     * handleLoadAnswersResult 根据来源过滤，添加到AnswerList结尾，返回
     */
    public void loadAnswersByItem(final HomeworkInfoBean homeworkInfoBean, final AnswerGuidItem guidItem, final ResultCallback callback) {
        // Loads answers for the joined answer and comment guids; the reply is filtered in
        // handleLoadAnswersResult.
        answerSource.loadAnswers(flattenAnswerGuids(guidItem),
                (code, msg, answerBeanList) -> handleLoadAnswersResult(homeworkInfoBean, callback, code, msg, answerBeanList));
    }


    /**
     * Codes 1 and 2 from the answer source both count as success: answers from this homework are
     * appended to its answer list and code 1 is reported. Any other code reports 0 with null.
     */
    void handleLoadAnswersResult(HomeworkInfoBean homeworkInfoBean, ResultCallback callback, Integer code, String msg, List<AnswerBean> answerBeanList) {
        WlktLogger.logHomeWork("加载答案,同步笔记状态：" + code);
        if (code == 1 || code == 2) {
            final List<AnswerBean> sourceGuidAnswerBeans = new ArrayList<>();
            sourceGuidAnswerBeans.addAll(filterAnswersBySource(answerBeanList,homeworkInfoBean));
            homeworkInfoBean.getAnswerList().addAll(sourceGuidAnswerBeans);
            callback.onResult(1, homeworkInfoBean);
        } else {
            callback.onResult(0, null);
        }
    }

    /**
     *  loadAnswerGuids(homeworkInfo, callback);在get数据失败的情况下，会去数据库中获取数据
     */
    public void loadAnswerGuids(final HomeworkInfoBean homeworkInfoBean, final ResultCallback callback) {
        // Reads both the answer and the comment relations for the homework, appends them to its
        // lists and passes the guids to loadAnswersByItem; a database error ends with code 0.
        ThreadManager.execute(new BackgroundTask() {
            @Override
            protected Object doInBackground() {
                return loadGuidItem();
            }

            @Override
            protected void onPostExecute(Object result) {
                onGuidItem((AnswerGuidItem) result);
            }

            protected AnswerGuidItem loadGuidItem() {
                AnswerGuidItem guidItem;
                try {
                    List<UserHomeworkAnswerRelationBean> answerRelations = homeworkDao.queryAnswerRelations(homeworkInfoBean.getUserId(), homeworkInfoBean.getSendGuid());
                    List<UserHomeworkCommentRelationBean> commentRelations = homeworkDao.queryCommentRelations(homeworkInfoBean.getUserId(), homeworkInfoBean.getSendGuid());

                    final List<UUID> answerGuids = new ArrayList<>();
                    for (UserHomeworkAnswerRelationBean answerRelation : answerRelations) {
                        answerGuids.add(answerRelation.getAnswerGuid());
                    }
                    final List<UUID> commentGuids = new ArrayList<>();
                    for (UserHomeworkCommentRelationBean commentRelation : commentRelations) {
                        commentGuids.add(commentRelation.getCommentGuid());
                    }
                    homeworkInfoBean.getuHARList().addAll(answerRelations);
                    homeworkInfoBean.getuHCRList().addAll(commentRelations);
                    guidItem = new AnswerGuidItem();
                    guidItem.setAnswerGuidList(answerGuids);
                    guidItem.setCommentGuidList(commentGuids);
                } catch (SQLException e) {
                    guidItem = null;
                }
                return guidItem;
            }

            protected void onGuidItem(final AnswerGuidItem guidItem) {
                super.onPostExecute(guidItem);
                if (guidItem == null) {
                    callback.onResult(0, null);// 这里失败了
                } else {
                    loadAnswersByItem(homeworkInfoBean, guidItem, callback);
                }
            }
        });
    }

    /**
     * 保存到数据库，保存失败则标记为需要更新，然后回调结果
     */
    public void saveHomeworkAndNotify(HomeworkInfoBean homeworkInfoBean, ResultCallback callback) {
        // Saves the homework with its relations on a worker, then reports code 1 with the bean
        // whatever the outcome; a failed save sets needUpdate to true and a successful one to
        // false.
        ThreadManager.execute(new BackgroundTask() {
            @Override
            protected Object doInBackground() {
                return saveToDb();
            }

            @Override
            protected void onPostExecute(Object result) {
                onSaved((Boolean) result);
            }

            protected Boolean saveToDb() {
                try {
                    homeworkDao.saveHomeworkInfoWithRelations(homeworkInfoBean);
                } catch (SQLException e) {
                    WlktLogger.logHomeWork("数据库保存电子作业信息失败： " + e);
                    return false;
                }
                return true;
            }

            protected void onSaved(Boolean saved) {
                super.onPostExecute(saved);
                homeworkInfoBean.setNeedUpdate(!saved);
                callback.onResult(1, homeworkInfoBean);
            }
        });
    }

    /**
     * answerSource 从数据源获取答案数据，
     * handleOldAnswerResult 将获取的答案数据进行过滤，添加到AnswerList
     */
    public void loadOldAnswers(final HomeworkInfoBean homeworkInfoBean, AnswerGuidItem guidItem, final ResultCallback callback) {
        // Same path as loadAnswersByItem, with the reply going to handleOldAnswerResult, which
        // applies the same source filter and codes.
        answerSource.loadAnswers(flattenAnswerGuids(guidItem),
                (code, msg, answerBeanList) -> handleOldAnswerResult(homeworkInfoBean, callback, code, msg, answerBeanList));
    }

    void handleOldAnswerResult(HomeworkInfoBean homeworkInfoBean, ResultCallback callback, Integer code, String msg, List<AnswerBean> answerBeanList) {
        WlktLogger.logHomeWork("加载答案数据源旧数据,同步笔记状态：" + code);
        if (code == 1 || code == 2) {
            final List<AnswerBean> sourceGuidAnswerBeans = new ArrayList<>();
            sourceGuidAnswerBeans.addAll(filterAnswersBySource(answerBeanList,homeworkInfoBean));
            homeworkInfoBean.getAnswerList().addAll(sourceGuidAnswerBeans);
            callback.onResult(1, homeworkInfoBean);
        } else {
            callback.onResult(0, null);// 这里失败了
        }
    }

    // 服务器没有返回答案和评语时，从本地数据库查找答案
    public void loadLocalAnswers(final HomeworkInfoBean homeworkInfoBean, final ResultCallback callback) {
        // Reached when the server returned no guids: reads both relation kinds from the database,
        // appends them to the lists just cleared, and resolves the guids through the answer
        // source, keeping only answers from this homework.
        ThreadManager.execute(new RetryHelper() {
            @Override
            protected Object doInBackground() {
                return loadGuidItem();
            }

            @Override
            protected void onPostExecute(Object result) {
                onGuidItem((AnswerGuidItem) result);
            }

            protected AnswerGuidItem loadGuidItem() {
                AnswerGuidItem guidItem;
                try {
                    List<UserHomeworkAnswerRelationBean> answerRelations = homeworkDao.queryAnswerRelations(homeworkInfoBean.getUserId(), homeworkInfoBean.getSendGuid());
                    List<UserHomeworkCommentRelationBean> commentRelations = homeworkDao.queryCommentRelations(homeworkInfoBean.getUserId(), homeworkInfoBean.getSendGuid());

                    final List<UUID> answerGuids = new ArrayList<>();
                    for (UserHomeworkAnswerRelationBean answerRelation : answerRelations) {
                        answerGuids.add(answerRelation.getAnswerGuid());
                    }
                    final List<UUID> commentGuids = new ArrayList<>();
                    for (UserHomeworkCommentRelationBean commentRelation : commentRelations) {
                        commentGuids.add(commentRelation.getCommentGuid());
                    }
                    homeworkInfoBean.getuHARList().addAll(answerRelations);
                    homeworkInfoBean.getuHCRList().addAll(commentRelations);

                    guidItem = new AnswerGuidItem();
                    guidItem.setAnswerGuidList(answerGuids);
                    guidItem.setCommentGuidList(commentGuids);
                } catch (SQLException e) {
                    guidItem = null;
                }
                return guidItem;
            }

            protected void onGuidItem(final AnswerGuidItem guidItem) {
                if (guidItem == null) {
                    callback.onResult(0, null);
                } else {
                    answerSource.loadAnswers(flattenAnswerGuids(guidItem),
                            (code, msg, answerBeanList) -> handleLocalAnswers(homeworkInfoBean, callback, code, msg, answerBeanList));
                }
                // super.onPostExecute is called after loadAnswers has been started, not after its
                // reply arrives.
                super.onPostExecute(guidItem);
            }

            void handleLocalAnswers(HomeworkInfoBean homeworkInfoBean, ResultCallback callback, Integer code, String msg, List<AnswerBean> answerBeanList) {
                WlktLogger.logHomeWork("本地查找答案,同步笔记状态：" + code);

                if (code == 1 || code == 2) {
                    final List<AnswerBean> sourceGuidAnswerBeans = new ArrayList<>();
                    sourceGuidAnswerBeans.addAll(filterAnswersBySource(answerBeanList,homeworkInfoBean));
                    homeworkInfoBean.getAnswerList().addAll(sourceGuidAnswerBeans);
                    callback.onResult(1, homeworkInfoBean);
                } else {
                    callback.onResult(0, null);// 这里失败了
                }
            }
        });
    }

    /**
     * Loads answers for the server's guids after syncAnswers reports, and lets
     * handleSyncAnswerResult choose between storing them and returning them as they are.
     */
    public void loadSyncedAnswers(final HomeworkInfoBean homeworkInfoBean, final AnswerGuidItem guidItem, final InvokeResultOfSyncReceiveAssignmentDataListInfo invokeWhatever, final boolean inSyncState, final ResultCallback callback) {
        answerSource.loadAnswers(flattenAnswerGuids(guidItem),
                (code, msg, answerBeanList) -> handleSyncAnswerResult(inSyncState, homeworkInfoBean, invokeWhatever, callback, code, msg, answerBeanList));
    }

    /**
     * Success codes 1 or 2 with a true sync state lead to storing; success with a false state only
     * returns the loaded answers; any other code logs the message and reports 0.
     */
    void handleSyncAnswerResult(boolean inSyncState, HomeworkInfoBean homeworkInfoBean, InvokeResultOfSyncReceiveAssignmentDataListInfo response, ResultCallback callback, Integer code, String msg, List<AnswerBean> answerBeanList) {
        WlktLogger.logHomeWork("查找答案,同步笔记状态：" + code);
        if ((code == 1 || code == 2) && inSyncState) {
            applySyncResult(homeworkInfoBean, answerBeanList, response, callback);
        } else if (code == 1 || code == 2) {
            useLocalAnswers(homeworkInfoBean, answerBeanList, callback);
        } else {
            WlktLogger.logHomeWork("答案数据源失败： " + msg);
            callback.onResult(0, null);
        }

    }

    /**
     * All loaded answers are appended without the source filter. The server's end time becomes the
     * homework's update time and needUpdate is cleared before saveHomeworkAndNotify writes the
     * bean, which sets needUpdate again if the database throws.
     */
    public void applySyncResult(HomeworkInfoBean homeworkInfoBean, List<AnswerBean> answerBeanList, InvokeResultOfSyncReceiveAssignmentDataListInfo response, ResultCallback callback) {
        homeworkInfoBean.getAnswerList().addAll(answerBeanList);
        homeworkInfoBean.setNeedUpdate(false);
        homeworkInfoBean.setUserHomeworkUpdateTime(response.getData().getEndTime());
        saveHomeworkAndNotify(homeworkInfoBean, callback);
    }

    /**
     * Appends the answers without the source filter and writes nothing to the database; the
     * file-ready flag decides between code 1 and code 2.
     */
    public void useLocalAnswers(final HomeworkInfoBean homeworkInfoBean, List<AnswerBean> answerBeanList, final ResultCallback callback) {
        WlktLogger.logError("答案数据源服务器更新失败，获取旧数据");
        homeworkInfoBean.getAnswerList().addAll(answerBeanList);
        if (homeworkInfoBean.getIsFileResourceReady()) {
            callback.onResult(1, homeworkInfoBean);
        } else {
            callback.onResult(2, homeworkInfoBean);
        }
    }

}
