/*
 * Keeps the current user's classroom records and their answer lists in step between the remote
 * ClassRecord service and a local database, and reports every change to a RecordListener and an
 * AnswerListener. A sync runs page by page: queryRecords collects the user's record entries,
 * loadRecordsByGuids fetches their details, and onRecordsLoaded either asks for the next page or
 * converts everything and stores it with saveRecords. saveRecords then posts message 1 so that
 * refreshRecords reloads from the database. Database work runs as ThreadManager tasks and reaches
 * the listeners through the handler, which turns message codes into change types. userRecords and
 * beans hold one sync's partial data and are cleared on failure and on completion.
 */
package com.pelvalix.wlkt.classroomrecord;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.pelvalix.wlkt.R;
import com.pelvalix.wlkt.WLKTApplication;
import com.pelvalix.wlkt.bean.SearchBean;
import com.pelvalix.wlkt.callback2.Callback;
import com.pelvalix.wlkt.classroomrecord.view.ClassroomRecordPresenter;
import com.pelvalix.wlkt.data.UserInfo;
import com.pelvalix.wlkt.database.ClassroomRecordDao;
import com.pelvalix.wlkt.database.SyncPagedListDao;
import com.pelvalix.wlkt.database.bean.ClassroomRecordBean;
import com.pelvalix.wlkt.database.bean.SyncPagedListOfGuidBean;
import com.pelvalix.wlkt.util.CacheManager;
import com.pelvalix.wlkt.util.JsonUtil;
import com.pelvalix.wlkt.util.ThreadManager;
import com.pelvalix.wlkt.util.WlktLogger;
import com.pelvalix.wlkt.view.ToastUtil;

import fcr.ClassRecord;
import fcr.ClassRecordInfo;
import fcr.InvokeResultOfAnswerGuidInfo;
import fcr.InvokeResultOfBoolean;
import fcr.InvokeResultOfIListOfClassRecordInfo;
import fcr.InvokeResultOfSyncPagedListOfUserClassRecordInfo;
import fcr.ResourceListItem;
import fcr.UserClassRecordInfo;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

//数据仓库
public class ClassroomRecordRepository implements ClassroomRecordPresenter {
    /**
     * Paging values from the last successful page. onRecordsLoaded requests another page while
     * pageIndex * pageSize < totalCount, so index 1, size 100, count 250 continues, and index 3
     * (300) stops.
     */
    private int totalCount;
    private int pageSize;
    private int pageIndex;
    /**
     * User entries gathered over all pages of one sync; convertRecords takes per-user fields such
     * as customName, folderGuid and available from here.
     */
    private List<UserClassRecordInfo> userRecords = new ArrayList<>();
    /**
     * Last record list loaded from the database and handed to recordListener. refreshRecords, load
     * and release replace it, and rename and move edit its beans in place.
     */
    private List<ClassroomRecordBean> records = new ArrayList<>();
    /**
     * Answer entries from the last read for one record; replaced by loadAnswerFromDb and
     * renameRecord, refilled by deleteRecord.
     */
    private List<SyncPagedListOfGuidBean> answers = new ArrayList<>();
    /**
     * Results of the last runSearch, sent to the listener with change type 4.
     */
    private List<ClassroomRecordBean> searchBeans = new ArrayList<>();
    /**
     * Full record details gathered over all pages until convertRecords merges them with
     * userRecords.
     */
    private List<ClassRecordInfo> beans = new ArrayList<>();
    /**
     * Last answer entry read by deleteRecord; null when the user has none for that record.
     */
    private SyncPagedListOfGuidBean answerBean;
    private ClassroomRecordDao recordDao = new ClassroomRecordDao();
    private SyncPagedListDao answerDao = new SyncPagedListDao();
    private Context context;
    private AnswerListener answerListener;
    private RecordListener recordListener;
    /**
     * Kept from the first queryRecords call so onRecordsLoaded can pass the same callback to each
     * later page request.
     */
    private Callback<InvokeResultOfSyncPagedListOfUserClassRecordInfo> recordInfoCallback;

    /**
     * Turns background results into listener calls. 2, 6, 7 and 8 send change types 1, 2, 3 and 4
     * for records; 3 and 5 send answer types 1 and 2; 1 only starts a reload. Both listeners are
     * called without null checks.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 2:
                    int index = msg.arg1;
                    // arg1 carries the index given to refreshRecords, passed on as the change
                    // position.
                    recordListener.onRecordsChanged(records, 1, index);
                    break;
                case 3:
                    answerListener.onAnswersChanged(answers, 1, "");
                    break;
                case 5:
                    String guid = (String) msg.obj;
                    answerListener.onAnswersChanged(answers, 2, guid);
                    break;
                case 1:
                    // Posted by saveRecords after a sync is stored; the reload comes back later as
                    // message 2.
                    refreshRecords(0);
                    break;
                case 6:
                    recordListener.onRecordsChanged(records, 2, 0);
                    break;
                case 7:
                    recordListener.onRecordsChanged(records, 3, 0);
                    break;
                case 8:
                    recordListener.onRecordsChanged(searchBeans, 4, 0);
                    break;
            }
        }
    };

    //数据仓库构造器
    public ClassroomRecordRepository(Context context, RecordListener recordListener, AnswerListener answerListener) {
        // context is used for the current user id and for string resources in toasts and failure
        // messages.
        this.context = context;
        this.recordListener = recordListener;
        this.answerListener = answerListener;
    }

    //判断返回数据中哪些是当前用户的
    public List<ClassroomRecordBean> convertRecords(List<ClassRecordInfo> recordInfos) {
        // Pairs each fetched detail with every user entry of the same guid, so n details and m
        // entries take n*m comparisons. Example: three details with two matching entries, one of
        // which has empty test and screen-push lists, give one bean. The break leaves only the
        // inner loop, so any later entry with the same guid is not checked.
        List<ClassroomRecordBean> classroomRecords = new ArrayList<>();
        for (ClassRecordInfo recordInfo : recordInfos) {
            for (int i = 0; i < userRecords.size(); i++) {
                if (recordInfo.getGuid().equals(userRecords.get(i).getGuid())) {
                    ClassroomRecordBean bean = new ClassroomRecordBean();
                    if (recordInfo.getTestRecordList().size() == 0 && recordInfo.getScreenPushList().size() == 0) {
                        WlktLogger.logClassroomRecord("TestRecordList写入空数据");
                        break;
                    }
                    try {
                        bean.setTestRecordList(JsonUtil.toJson(recordInfo.getTestRecordList()));
                    } catch (IOException e) {
                        e.printStackTrace();
                        WlktLogger.logClassroomRecord("TestRecordList写入异常" + e.getMessage());
                        break;
                    }
                    bean.setFrontGuid(recordInfo.getFrontGuid());
                    bean.setCreateUserName(recordInfo.getCreateUserName());
                    bean.setCustomName(userRecords.get(i).getCustomName());
                    bean.setGradeCode(recordInfo.getGradeCode());
                    bean.setName(recordInfo.getName());
                    bean.setAvailable(userRecords.get(i).getAvailable());
                    bean.setClassId(recordInfo.getClassId());
                    bean.setClassName(recordInfo.getClassName());
                    bean.setCreateTime(recordInfo.getCreateTime());
                    bean.setCreateUserId(recordInfo.getCreateUserId());
                    bean.setDuration(recordInfo.getDuration());
                    bean.setFolderGuid(userRecords.get(i).getFolderGuid());
                    bean.setGuid(userRecords.get(i).getGuid());
                    // A failure here only logs, so the bean is still added, with the resource list
                    // possibly set and the screen-push list left unset.
                    try {
                        bean.setResourceList(JsonUtil.toJson(recordInfo.getResourceList()));
                        bean.setScreenPushList(JsonUtil.toJson(recordInfo.getScreenPushList()));
                    } catch (IOException e) {
                        e.printStackTrace();
                        WlktLogger.logClassroomRecord("ResourceList写入异常" + e.getMessage());
                    }
                    bean.setState(recordInfo.getState());
                    bean.setSubjectCode(recordInfo.getSubjectCode());
                    bean.setUserId(UserInfo.getUserId(context));
                    bean.setUpdateTime(userRecords.get(i).getUpdateTime());
                    classroomRecords.add(bean);
                }
            }
        }
        return classroomRecords;
    }

    //网络请求获取当前用户的课堂记录
    @Override
    public void queryRecords(String statuField, String order, int index, int size, Context context, Callback<InvokeResultOfSyncPagedListOfUserClassRecordInfo> callback) {
        // Fetches one page of the user's record entries and then their details. A null or failed
        // response discards what this sync gathered, reloads the local records so the listener
        // still gets data, and shows a toast.
        ClassRecord.SyncListByUser(context, UserInfo.getUserId(context), statuField, order, index, size, result -> {
            if (result != null) {
                if (result.getSuccess()) {
                    List<UserClassRecordInfo> items = new ArrayList<>();
                    items = result.getData().getItems();
                    // On any page, a later one included, an empty item list discards what earlier
                    // pages gathered and nothing is saved.
                    if (items.size() == 0) {
                        clearSyncData();
                        refreshRecords(0);
                    } else {
                        userRecords.addAll(items);
                        pageIndex = result.getData().getIndex();
                        totalCount = result.getData().getCount();
                        pageSize = result.getData().getSize();
                        List<UUID> guidList = new ArrayList<>();
                        for (int i = 0; i < items.size(); i++) {
                            guidList.add(items.get(i).getGuid());
                        }
                        if (guidList.size() != 0) {
                            recordInfoCallback = callback;
                            // The details request uses the repository's own context, while the
                            // toasts above use the context passed in.
                            loadRecordsByGuids(this.context, guidList, null);
                        } else {
                            refreshRecords(0);
                        }
                    }
                } else {
                    clearSyncData();
                    refreshRecords(0);
                    ToastUtil.showToast(context, context.getResources().getString(R.string.class_room_record_sync_failed));
                }
            } else {
                clearSyncData();
                refreshRecords(0);
                ToastUtil.showToast(context, context.getResources().getString(R.string.class_room_record_sync_failed));
            }
        });
    }

    //根据GUID集合获取课堂记录，还有下一页时继续请求
    public void loadRecordsByGuids(Context context, List<UUID> guids, Callback<InvokeResultOfIListOfClassRecordInfo> callback) {
        // The result goes to ClassRecordLoadHandler, created with this repository and the given
        // context.
        ClassRecord.LoadDataList(context, guids, ClassRecordLoadHandler.create(this, context));
    }

    /**
     * Adds this page's details. Later pages always ask for 100 items, with empty status and order
     * strings, on the application context. convertRecords must run before clearSyncData, because
     * it reads userRecords and beans, and saveRecords receives the new list it builds, so clearing
     * leaves that list intact.
     */
    void onRecordsLoaded(Context context, InvokeResultOfIListOfClassRecordInfo result) {
        if (result != null) {
            if (result.getSuccess()) {
                beans.addAll(result.getData());
                if (pageIndex * pageSize < totalCount) {
                    queryRecords("", "", pageIndex+1, 100, WLKTApplication.getContext(), recordInfoCallback);
                } else {
                    saveRecords(convertRecords(beans));
                    clearSyncData();
                }
            } else {
                clearSyncData();
                refreshRecords(0);
                ToastUtil.showToast(context, context.getResources().getString(R.string.class_room_record_sync_failed));
            }
        } else {
            clearSyncData();
            refreshRecords(0);
            ToastUtil.showToast(context, context.getResources().getString(R.string.class_room_record_sync_failed));
        }
    }

    /**
     * The paging ints are not reset here; the next successful page overwrites them.
     */
    private void clearSyncData() {
        userRecords.clear();
        beans.clear();
    }

    //网络请求同步答案列表
    @Override
    public void uploadAnswer(UUID guid, String beginTimeStr, String endTimeStr, Context context, Callback<InvokeResultOfAnswerGuidInfo> callback) {
        // Asks the server for answer and comment lists of the record guid in the given time range;
        // the handler is built with the callback and the guid.
        ClassRecord.SyncAnswerList(context, UserInfo.getUserId(context), guid, beginTimeStr, endTimeStr, AnswerSyncHandler.create(this, callback, guid));
    }

    /**
     * Success passes the result to the caller's callback. A failure or null result skips the
     * callback and instead reads the answers already stored for the guid, which reach the listener
     * as message 3.
     */
    void onAnswersSynced(Callback callback, UUID guid, InvokeResultOfAnswerGuidInfo result) {
        if (result != null) {
            if (result.getSuccess()) {
                callback.onSuccess(result);
            } else {
                removeRecord(guid);
            }
        } else {
            removeRecord(guid);
        }
    }

    //网络请求删除对应GUID的课堂记录
    @Override
    public void saveRecord(List<UUID> guids, ClassroomRecordBean bean, Context context, Callback<ClassroomRecordBean> callback) {
        // Sends a remote Remove for the given guids; the bean is only used after the server
        // answers.
        ClassRecord.Remove(context, UserInfo.getUserId(context), guids, RecordRemoveHandler.create(this, bean, callback, context));
    }

    /**
     * On success the local delete of the bean starts in the background and the callback is called
     * at once, so it may run before the row is gone. A null result is reported with the
     * network-check string.
     */
    void onRecordDeleted(ClassroomRecordBean bean, Callback callback, Context context, InvokeResultOfBoolean result) {
        if (result != null) {
            if (result.getSuccess()) {
                ClassroomRecordBean cacheRecord = bean;
                cacheRecord(cacheRecord);
                callback.onSuccess(cacheRecord);
            } else {
                callback.onFailure(result.getMessage(), null);
            }
        } else {
            callback.onFailure(context.getResources().getString(R.string.check_network_for_not_network), null);
        }
    }

    //根据GUID更新记录的名称
    @Override
    public void submitAnswer(int userType, UUID userID, String customName, ClassroomRecordBean bean, Context context, Callback<ClassroomRecordBean> callback) {
        // Sends the new customName to the server for userType and userID; the bean is only used in
        // the result handling.
        ClassRecord.ReNameByReceiver(context, userType, userID, customName, RecordRenameHandler.create(this, bean, customName, callback, context));
    }

    /**
     * On success each in-memory record with the bean's guid gets the new name and its own
     * background update, and the listener gets type 5. Guids are compared by their string forms.
     * The callback is called only on failure, including when the bean is null.
     */
    void onRecordRenamed(ClassroomRecordBean bean, String customName, Callback callback, Context context, InvokeResultOfBoolean result) {
        if (result != null) {
            if (result.getSuccess()) {
                ClassroomRecordBean cacheRecord = bean;
                if (cacheRecord != null) {
                    for (ClassroomRecordBean record: records) {
                        if (String.valueOf(cacheRecord.getGuid()).equals(String.valueOf(record.getGuid()))) {
                            record.setCustomName(customName);
                            saveRecord(record);
                        }
                    }
                    recordListener.onRecordsChanged(records,5,0);
                } else {
                    callback.onFailure(context.getResources().getString(R.string.check_network_for_not_network), null);
                }
            } else {
                callback.onFailure(result.getMessage(), null);
            }
        } else {
            callback.onFailure(context.getResources().getString(R.string.check_network_for_not_network), null);
        }
    }

    //将指定的课堂记录移动到目标文件夹
    @Override
    public void submitRecords(int userType, UUID guid, List<UUID> resourceListItem, Context context, Callback<ClassroomRecordBean> callback) {
        // When no records are loaded yet, it fills them from the batch_classroom cache entry so
        // that onRecordsMoved has beans to update.
        if (records.size() == 0) {
            List<ClassroomRecordBean> cacheRecords = (List<ClassroomRecordBean>) CacheManager.get(context).getAsObject("batch_classroom");
            records.addAll(cacheRecords);
        }
        ResourceListItem itemRecord = new ResourceListItem();
        itemRecord.setResourceList(resourceListItem);
        ClassRecord.MoveByReceiver(context, userType, guid, itemRecord, MoveFinishHandler.create(this, resourceListItem, guid, callback, context));
    }

    /**
     * On success each loaded record whose guid is in the moved list gets the target folder guid
     * and a background update, and the listener gets type 6. An empty id list is reported as a
     * failure with the network-check string even though the server succeeded.
     */
    void onRecordsMoved(List<UUID> resourceListItem, UUID guid, Callback callback, Context context, InvokeResultOfBoolean result) {
        if (result != null) {
            if (result.getSuccess()) {
                List<UUID> uuidList = resourceListItem;
                if (uuidList.size() != 0) {
                    for (ClassroomRecordBean record: records) {
                        for (UUID mUuid: uuidList) {
                            if (String.valueOf(mUuid).equals(String.valueOf(record.getGuid()))) {
                                record.setFolderGuid(guid);
                                saveRecord(record);
                                WlktLogger.logError("mUuid=" + mUuid);
                            }
                        }
                    }
                    recordListener.onRecordsChanged(records,6,0);
                } else {
                    callback.onFailure(context.getResources().getString(R.string.check_network_for_not_network), null);
                }
            } else {
                callback.onFailure(result.getMessage(), null);
            }
        } else {
            callback.onFailure(context.getResources().getString(R.string.check_network_for_not_network), null);
        }
    }

    //根据GUID集合将本地缓存的课堂记录删除
    @Override
    public void saveRecords(List<UUID> availables, List<ClassroomRecordBean> beans, Context context, Callback<ClassroomRecordBean> callback) {
        // Sends a remote Remove for the availables guids; the beans are handled only when the
        // server answers.
        ClassRecord.Remove(context, UserInfo.getUserId(context), availables, RemoveFinishHandler.create(this, beans, callback, context));
    }

    /**
     * On success the beans are written in the background through cacheRecords, and the listener
     * gets them directly with type 7, on the thread that delivers the result rather than through
     * the handler.
     */
    void onRecordsDeleted(List<ClassroomRecordBean> beans, Callback callback, Context context, InvokeResultOfBoolean result) {
        if (result != null) {
            if (result.getSuccess()) {
                List<ClassroomRecordBean> cacheRecords = beans;
                cacheRecords(cacheRecords);
                recordListener.onRecordsChanged(cacheRecords,7,0);
            } else {
                callback.onFailure(result.getMessage(), null);
            }
        } else {
            callback.onFailure(context.getResources().getString(R.string.check_network_for_not_network), null);
        }
    }

    //将指定的课堂记录DB数据删除
    private void cacheRecord(ClassroomRecordBean bean) {
        // Runs deleteRecordFromDb on a ThreadManager task through RecordBeanRunnable.
        ThreadManager.execute(RecordBeanRunnable.create(this, bean));
    }

    /**
     * Errors are printed and dropped, and no listener hears about the delete.
     */
    void deleteRecordFromDb(ClassroomRecordBean bean) {
        try {
            recordDao.delete(bean);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //将已删除的课堂记录同步到本地DB
    private void cacheRecords(List<ClassroomRecordBean> beans) {
        // Runs deleteRecordsFromDb on a ThreadManager task through RecordListRunnable.
        ThreadManager.execute(RecordListRunnable.create(this, beans));
    }

    /**
     * Writes every bean with recordDao.saveAll; errors are printed and dropped.
     */
    void deleteRecordsFromDb(List<ClassroomRecordBean> beans) {
        try {
            recordDao.saveAll(beans);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //根据GUID将指定的课堂记录更新
    public void saveRecord(ClassroomRecordBean recordBean) {
        // Each call is its own background task, so loops that call it queue one update per
        // matching record.
        ThreadManager.execute(() -> {
            try {
                recordDao.update(recordBean);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    //缓存本地数据
    public void saveRecords(List<ClassroomRecordBean> records) {
        // An unavailable record has its stored copy deleted if one exists. An available one is
        // inserted when no row has its guid for this user; otherwise its customName and folderGuid
        // are copied onto the first stored row. Example: A available and new, B unavailable and
        // stored, means A is inserted and B deleted.
        ThreadManager.execute(() -> {
            try {
                for (int j = 0; j < records.size(); j++) {
                    ClassroomRecordBean recordBean = new ClassroomRecordBean();
                    if (!records.get(j).isAvailable()) {
                      recordBean = recordDao.findByGuid(records.get(j).getGuid());
                      if (null != recordBean) {
                          recordDao.delete(recordBean);
                      }
                    } else {
                     List<ClassroomRecordBean> queryBean = recordDao.queryByFolder("Guid", "Guid", records.get(j).getGuid(), "UserId", UserInfo.getUserId(context)+"");
                     if (queryBean.size() == 0) {
                         recordDao.save(records.get(j));
                     } else {
                         queryBean.get(0).setCustomName(records.get(j).getCustomName());
                         queryBean.get(0).setFolderGuid(records.get(j).getFolderGuid());
                         // The update runs as a separate task and may finish after message 1
                         // triggers the reload.
                         saveRecord(queryBean.get(0));
                     }

                    }
                }
                // Reached only when every record was handled; an exception skips the refresh
                // message entirely.
                Message message = new Message();
                message.what = 1;
                handler.sendMessage(message);
                WlktLogger.logDebug("课堂记录存储完成");
                // Clears the beans field, not the records list passed in.
                beans.clear();
            } catch (Exception e) {
              e.printStackTrace();
            }
        });
    }

    //将当前课堂记录的答案从网络同步到本地缓存
    @Override
    public void handleAnswerResult(InvokeResultOfAnswerGuidInfo answerResult, UUID answerBean) {
        // Stores one answer entry keyed by the record guid, with the answer and comment lists as
        // JSON only when they are non-empty. After saveOrUpdate it reads the entries back through
        // removeRecord, which posts message 3. Any exception is printed, and then nothing is
        // stored or posted.
        ThreadManager.execute(() -> {
            try {
                SyncPagedListOfGuidBean bean = new SyncPagedListOfGuidBean();
                bean.setGuid(answerBean);
                try {
                    if (answerResult.getData().getAnswerGuidList().size() != 0) {
                        bean.setAnswerGuidList(JsonUtil.toJson(answerResult.getData().getAnswerGuidList()));
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
                try {
                    if (answerResult.getData().getCommentGuidList().size() != 0) {
                        bean.setCommentGuidList(JsonUtil.toJson(answerResult.getData().getCommentGuidList()));
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
                bean.setEndTime(answerResult.getData().getEndTime());
                bean.setUserId(UserInfo.getUserId(context));
                answerDao.saveOrUpdate(bean);
                removeRecord(answerBean);
                WlktLogger.logDebug("课堂记录答案存储完成");
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    //刷新课堂记录数据
    public void refreshRecords(int index) {
        // Replaces the records field from a background thread with the user's stored records in
        // queryOrdered order, then posts message 2 carrying index.
        ThreadManager.execute(() -> {
            try {
                List<ClassroomRecordBean> records = recordDao.queryOrdered("UserId", UserInfo.getUserId(context)+"");
                this.records = records;
                Message message = new Message();
                message.arg1 = index;
                message.what = 2;
                handler.sendMessage(message);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    //从本地读取指定课堂记录的答案
    @Override
    public void removeRecord(UUID answerBean) {
        // Runs loadAnswerFromDb on a ThreadManager task through UuidRunnable.
        ThreadManager.execute(UuidRunnable.create(this, answerBean));
    }

    /**
     * The old answers list is emptied before being replaced, so a listener still holding it sees
     * it empty. The new list reaches the listener as type 1 with an empty value.
     */
    void loadAnswerFromDb(UUID answerBean) {
        try {
            answers.clear();
            List<SyncPagedListOfGuidBean> records = answerDao.listByGuid(answerBean);
            answers = records;
            Message message = new Message();
            message.what = 3;
            handler.sendMessage(message);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //根据记录GUID更新答案结束时间
    @Override
    public void renameRecord(UUID record, String endTime) {
        // Sets endTime on every stored answer entry of the record and updates each. No message is
        // posted, so listeners are not told of the change.
        ThreadManager.execute(() -> {
            try {
                answers.clear();
                List<SyncPagedListOfGuidBean> records = answerDao.listByGuid(record);
                answers = records;
                for (SyncPagedListOfGuidBean bean: records) {
                    bean.setEndTime(endTime);
                    answerDao.update(bean);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    //以条件true重新读取本地课堂记录
    @Override
    public void load() {
        // Reads records with the flag true and reports them as change type 2 through message 6.
        // Clearing first empties the list object a listener may still hold.
        ThreadManager.execute(() -> {
            try {
                records.clear();
                List<ClassroomRecordBean> beans = recordDao.queryOrderedBy(true, "UserId", UserInfo.getUserId(context)+"");
                records = beans;
                Message message = new Message();
                message.what = 6;
                handler.sendMessage(message);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    //以条件false重新读取本地课堂记录
    @Override
    public void release() {
        // Runs loadUnavailableRecordsFromDb on a ThreadManager task through CallbackRunnable.
        ThreadManager.execute(CallbackRunnable.create(this));
    }

    /**
     * Same as load but with the flag false, reported as change type 3 through message 7.
     */
    void loadUnavailableRecordsFromDb() {
        try {
            records.clear();
            List<ClassroomRecordBean> beans = recordDao.queryOrderedBy(false, "UserId", UserInfo.getUserId(context)+"");
            records = beans;
            Message message = new Message();
            message.what = 7;
            handler.sendMessage(message);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //读取课堂记录的答案GUID
    @Override
    public void deleteRecord(UUID record) {
        // answers ends up with zero or one entry, the first stored for this user and record.
        // Message 5 carries the record guid as a string, which the listener gets as the value with
        // type 2.
        ThreadManager.execute(() -> {
            try {
                answers.clear();
                answerBean = answerDao.getFirstByField("UserId",  UserInfo.getUserId(context)+"", record);
                if (null != answerBean) {
                    answers.add(answerBean);
                }
                Message message = new Message();
                message.what = 5;
                message.obj = String.valueOf(record);
                handler.sendMessage(message);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    @Override
    public void searchRecords(List<UUID> chapterGuids, SearchBean searchBean) {
        // The user id is read on the calling thread, before the search moves to the background.
        int userId = UserInfo.getUserId(context);
        ThreadManager.execute(SearchResultRunnable.create(this, chapterGuids, userId, searchBean));
    }

    /**
     * With no chapter guids it runs one search. Otherwise it runs one search per guid, setting
     * that guid on the shared searchBean and appending the results, so the searchBean keeps the
     * last guid afterwards.
     */
    void runSearch(List<UUID> chapterGuids, int userId, SearchBean searchBean) {
        try {
            WlktLogger.logError("mChapterGuidList=" + chapterGuids.size());
            searchBeans.clear();
            List<ClassroomRecordBean> classroomRecordInfos = new ArrayList<>();
            classroomRecordInfos.clear();
            if (chapterGuids.size() == 0) {
                List<ClassroomRecordBean> classroomRecordBean = recordDao.search(userId,searchBean);
                searchBeans.addAll(classroomRecordBean);
            } else {
                for (UUID uuid : chapterGuids) {
                    searchBean.setFoldeUUID(uuid);
                    List<ClassroomRecordBean> classroomRecordBean = recordDao.search(userId, searchBean);
                    if (classroomRecordBean.size() > 0) {
                        searchBeans.addAll(classroomRecordBean);
                    }
                }
            }
            Message message = new Message();
            message.what = 8;
            handler.sendMessage(message);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //课堂记录变化监听
    public interface RecordListener{
        /**
         * changeType as used here: 1 refresh, 2 loaded with true, 3 loaded with false, 4 search, 5
         * rename, 6 move, 7 remote delete. changePosition is nonzero only when refreshRecords was
         * given a nonzero index.
         */
        void onRecordsChanged(List<ClassroomRecordBean> records, int changeType , int changePosition);
    }

    //课堂答案变化监听
    public interface AnswerListener{
        /**
         * changeAnswerType 1 gives all stored answers of a record with an empty value; 2 gives at
         * most one entry with the record guid string as value.
         */
        void onAnswersChanged(List<SyncPagedListOfGuidBean> changeAnswer,int changeAnswerType, String value);
    }
}
