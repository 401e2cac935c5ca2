/*
 * Drives microcourse syncing and local storage for the current user and hands the resulting lists
 * to a MicroCourseListener. A sync is a chain: fetchTeachingCases asks for one page of received
 * cases, handleSyncListResult records it and requests that page's details, and
 * handleDataListResult either requests the next page or merges both accumulated lists into beans
 * and stores them. Database work runs on ThreadManager workers through small Runnable tasks, and
 * results come back through messageHandler, whose message number selects the list and mode
 * reported. The remaining service methods forward requests to remote calls with per-call result
 * adapters.
 */
package com.pelvalix.wlkt.microcourse;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;

import com.pelvalix.wlkt.R;
import com.pelvalix.wlkt.WLKTApplication;
import com.pelvalix.wlkt.bean.SearchBean;
import com.pelvalix.wlkt.data.UserInfo;
import com.pelvalix.wlkt.database.MicroCoursewareDao;
import com.pelvalix.wlkt.database.bean.MicroCoursewareBean;
import com.pelvalix.wlkt.microcourse.contract.MicroCourseService;
import com.pelvalix.wlkt.callback2.Callback;
import com.pelvalix.wlkt.util.JsonUtil;
import com.pelvalix.wlkt.util.ThreadManager;
import com.pelvalix.wlkt.util.WlktLogger;
import com.pelvalix.wlkt.view.ToastUtil;

import fcr.AttachmentClickItem;
import fcr.InvokeResultOfBoolean;
import fcr.InvokeResultOfIListOfMessageInfo;
import fcr.InvokeResultOfIListOfSyncTeachingCaseInfo;
import fcr.InvokeResultOfInt32;
import fcr.InvokeResultOfSyncPagedListOfSyncReceiveTeachingCaseInfo;
import fcr.InvokeResultOfSyncReceiveTeachingCaseDataListInfo;
import fcr.InvokeResultOfTeacherInfo;
import fcr.MessageSendItem;
import fcr.ResourceListItem;
import fcr.SyncPagedListOfSyncReceiveTeachingCaseInfo;
import fcr.SyncReceiveTeachingCaseInfo;
import fcr.SyncTeachingCaseInfo;
import fcr.Teacher;
import fcr.TeachingCase;

import java.io.IOException;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class MicroCoursewarePresenter implements MicroCourseService {
    /**
     * The mode tells which operation produced the list: 1 for a reload after a sync or failure
     * (with position), 2 for the publish-time ordered list, 3 for the grouped list, 4 for search
     * results and 5 after a move.
     */
    public interface MicroCourseListener {
        void onListUpdated(List<MicroCoursewareBean> coursewareList, int mode, int position);
    }

    /**
     * Null when the no-argument constructor is used, in which case messageHandler and
     * handleMoveResult skip every listener call.
     */
    private final MicroCourseListener listener;

    // 将数据库查询结果切回主线程通知 listener
    @SuppressLint("HandlerLeak")
    private final Handler messageHandler = new Handler() {
        // The no-argument Handler binds to the Looper of the thread that constructs the presenter,
        // so that thread (normally the main one) is where these messages are handled.
        @Override
        public void handleMessage(Message msg) {
            // Message 1 needs no listener because it only schedules another background reload;
            // every other message reports to the listener and is dropped when there is none.
            if (listener == null && msg.what != 1) {
                return;
            }
            switch (msg.what) {
                // Sent by storeSyncedCoursewares once a sync is written; the reload it starts ends
                // in message 2 with position 0, so the stored list reaches the listener as mode 1.
                case 1:
                    MicroCoursewarePresenter.this.loadCoursewaresAsync(0);
                    break;
                // arg1 holds the position given to loadCoursewaresAsync and is passed on unchanged
                // as the listener's third argument.
                case 2:
                    listener.onListUpdated(coursewares, 1, msg.arg1);
                    break;
                case 3:
                    listener.onListUpdated(coursewares, 2, 0);
                    break;
                case 4:
                    listener.onListUpdated(coursewares, 3, 0);
                    break;
                case 5:
                    listener.onListUpdated(searchResults, 4, 0);
                    break;
                case 6:
                    listener.onListUpdated(coursewares, 5, 0);
                    break;
            }
        }
    };

    /**
     * Latest page returned by the server; its start and end times are stamped on every bean that
     * buildCoursewareBeans creates, including beans from earlier pages.
     */
    private SyncPagedListOfSyncReceiveTeachingCaseInfo syncPage;
    /**
     * Grows with every synced page until a successful store clears it, so buildCoursewareBeans
     * matches against all pages of the current sync.
     */
    private List<SyncReceiveTeachingCaseInfo> receivedCases = new ArrayList<>();
    private List<MicroCoursewareBean> coursewares = new ArrayList<>();
    private List<MicroCoursewareBean> searchResults = new ArrayList<>();
    /**
     * GUIDs of the current page only: cleared and refilled for each page, then sent to
     * loadDataList.
     */
    private List<UUID> teachingCaseGuids = new ArrayList<>();
    /**
     * pageIndex, totalCount and pageSize hold the values from the latest page and decide in
     * handleDataListResult whether another page is fetched.
     */
    private int pageIndex;
    private int totalCount;
    private int pageSize;
    private String syncStartTime;
    private String syncEndTime;
    /**
     * Case details gathered across all pages; like receivedCases, it is cleared only after
     * storeSyncedCoursewares finishes without an exception.
     */
    private List<SyncTeachingCaseInfo> syncedCases = new ArrayList<>();
    /**
     * Callback given to fetchTeachingCases, kept so each follow-up page request passes the same
     * one on.
     */
    private Callback<InvokeResultOfSyncPagedListOfSyncReceiveTeachingCaseInfo> pageCallback;
    /**
     * Used from the background tasks and also directly inside handleMoveResult.
     */
    private final MicroCoursewareDao dao = new MicroCoursewareDao();

    public MicroCoursewarePresenter() {
        this.listener = null;
    }

    public MicroCoursewarePresenter(MicroCourseListener listener) {
        this.listener = listener;
    }

    @Override
    public void fetchTeachingCases(String startTime, String endTime, int pageIndex, int pageSize,
                                   Callback<InvokeResultOfSyncPagedListOfSyncReceiveTeachingCaseInfo> callback) {
        // Remembered here because handleDataListResult builds the next page request from these
        // fields instead of from the caller.
        syncStartTime = startTime;
        syncEndTime = endTime;
        // The user id is read from UserInfo at call time; ListByUserCallback hands this presenter
        // and callback on to handleSyncListResult.
        TeachingCase.SyncReceiveListByUser(WLKTApplication.getInstance(),
                UserInfo.getUserId(WLKTApplication.getInstance()),
                startTime,
                endTime,
                pageIndex,
                pageSize,
                ListByUserCallback.create(this, callback));
    }

    void handleSyncListResult(Callback callback, InvokeResultOfSyncPagedListOfSyncReceiveTeachingCaseInfo result) {
        // A null result and an unsuccessful one are treated alike: the locally stored list is
        // shown again at position 0 and a sync-failure toast appears.
        if (result != null) {
            // getSuccess returns a Boolean, so it is null-checked before being unboxed.
            if (result.getSuccess() != null && result.getSuccess()) {
                List<UUID> nowcaseList = new ArrayList<>();
                // Reset per page so loadDataList asks only for this page's cases, while
                // receivedCases keeps growing across pages.
                teachingCaseGuids.clear();
                syncPage = result.getData();
                List<SyncReceiveTeachingCaseInfo> caseList = result.getData().getItems();
                for (int i = 0; i < caseList.size(); i++) {
                    teachingCaseGuids.add(caseList.get(i).getTeachingCaseGuid());
                }

                // These three values come from the server and drive the next-page test in
                // handleDataListResult.
                pageIndex = result.getData().getIndex();
                totalCount = result.getData().getCount();
                pageSize = result.getData().getSize();

                receivedCases.addAll(caseList);
                // An empty page skips both the detail request and the store step and only reloads
                // the local list.
                if (teachingCaseGuids.size() > 0) {
                    pageCallback = callback;
                    // The detail result comes back through LoadDataListCallback to
                    // handleDataListResult.
                    loadDataList(teachingCaseGuids, null);
                } else {
                    loadCoursewaresAsync(0);
                }
            } else {
                loadCoursewaresAsync(0);
                ToastUtil.showToast(WLKTApplication.getInstance(), WLKTApplication.getInstance().getResources().getString(R.string.sync_list_failed));
            }
        } else {
            loadCoursewaresAsync(0);
            ToastUtil.showToast(WLKTApplication.getInstance(), WLKTApplication.getInstance().getResources().getString(R.string.sync_list_failed));
        }
    }

    /**
     * The result always goes to this presenter's handleDataListResult through
     * LoadDataListCallback.
     */
    public void loadDataList(List<UUID> teachingCaseGuids, Callback<InvokeResultOfIListOfSyncTeachingCaseInfo> callback) {
        TeachingCase.LoadDataList(WLKTApplication.getInstance(), teachingCaseGuids, LoadDataListCallback.create(this));
    }

    void handleDataListResult(InvokeResultOfIListOfSyncTeachingCaseInfo result) {
        if (result != null) {
            if (result.getSuccess()) {
                // Details accumulate across pages; buildCoursewareBeans later pairs them with
                // receivedCases.
                syncedCases.addAll(result.getData());
                // 还有未取完的分页时继续请求下一页
                if (pageIndex * pageSize < totalCount) {
                    // Later pages use the same time range and page size as the first request.
                    fetchTeachingCases(syncStartTime, syncEndTime, pageIndex + 1, pageSize, pageCallback);
                } else {
                    // Worked example: with size 20 and count 45, index 1 gives 20 < 45 and index 2
                    // gives 40 < 45, so pages 2 and 3 are fetched; at index 3, 60 is not below 45
                    // and the merged list is built here.
                    List<MicroCoursewareBean> nowbean = buildCoursewareBeans(syncedCases);
                    // Saving runs on a worker; storeSyncedCoursewares then triggers the reload
                    // that reports mode 1.
                    saveCoursewareList(nowbean);
                }
            } else {
                // A failed detail request ends the chain the same way as a failed page request:
                // reload at position 0 and toast.
                loadCoursewaresAsync(0);
                ToastUtil.showToast(WLKTApplication.getInstance(), WLKTApplication.getInstance().getResources().getString(R.string.sync_list_failed));
            }
        } else {
            loadCoursewaresAsync(0);
            ToastUtil.showToast(WLKTApplication.getInstance(), WLKTApplication.getInstance().getResources().getString(R.string.sync_list_failed));
        }
    }

    @Override
    public void fetchTeacherInfo(Integer userId, Callback<InvokeResultOfTeacherInfo> callback) {
        // TeacherCallback turns the lookup result into onSuccess or onFailure on callback.
        Teacher.GetByUserId(WLKTApplication.getInstance(), userId, TeacherCallback.create(callback));
    }

    @Override
    public void submitAnswer(Integer userId, UUID teachingCaseGuid, Integer watchTime, Integer playTime,
                             boolean isPlayed, List<AttachmentClickItem> attachmentClickList,
                             Callback<InvokeResultOfBoolean> callback) {
        // SubmitWatchTimeCallback turns the Boolean result into onSuccess or onFailure on
        // callback.
        TeachingCase.SubmitWatchTime(WLKTApplication.getInstance(), userId, teachingCaseGuid, watchTime, playTime,
                isPlayed, attachmentClickList, SubmitWatchTimeCallback.create(callback));
    }

    @Override
    public void sendMessage(MessageSendItem message, Callback<InvokeResultOfInt32> callback) {
        // fcr.Message is written fully qualified because android.os.Message is imported for
        // messageHandler.
        fcr.Message.SendBusinessMessage(WLKTApplication.getInstance(), message, SendMessageCallback.create(callback));
    }

    @Override
    public void fetchReceiveCaseData(Integer userId, UUID sendGuid, String sendMessageGuid,
                                     Callback<InvokeResultOfSyncReceiveTeachingCaseDataListInfo> dataCallback) {
        // SyncDataListCallback reports the outcome to dataCallback.
        TeachingCase.SyncReceiveDataList(WLKTApplication.getInstance(), userId, sendGuid, sendMessageGuid,
                SyncDataListCallback.create(dataCallback));
    }

    @Override
    public void fetchMessageList(Integer userId, Callback<InvokeResultOfIListOfMessageInfo> callback) {
        fcr.Message.LoadNewList(WLKTApplication.getInstance(), userId, NewListLoadFinisher.create(callback));
    }

    /**
     * Success requires a non-null, true getSuccess; otherwise onFailure gets the server message,
     * or the alter_http string when no result arrived at all.
     */
    static void handleMessageListResult(Callback callback, InvokeResultOfIListOfMessageInfo result) {
        if (result != null && result.getSuccess() != null && result.getSuccess()) {
            callback.onSuccess(result);
        } else {
            callback.onFailure(result == null ? WLKTApplication.getInstance().getString(R.string.alter_http) : result.getMessage(), null);
        }
    }

    @Override
    public void fetchMessages(Integer userId, UUID sourceGuid, List<UUID> guidList,
                              Callback<InvokeResultOfIListOfMessageInfo> callback) {
        // The GUIDs to move are sent inside a ResourceListItem, and the same list and sourceGuid
        // are also handed to MoveByReceiverFinisher with this presenter.
        ResourceListItem item = new ResourceListItem();
        item.setResourceList(guidList);
        TeachingCase.MoveByReceiver(WLKTApplication.getInstance(), userId, sourceGuid, item,
                MoveByReceiverFinisher.create(this, guidList, sourceGuid, callback));
    }

    /**
     * On a successful move, each GUID is looked up as a send GUID for the current user; if a row
     * exists, its folder is set to sourceGuid and written back asynchronously through
     * updateCoursewareRow. A SQLException on one GUID is printed, and the remaining GUIDs are
     * still processed.
     */
    void handleMoveResult(List guidList, UUID sourceGuid, Callback callback, InvokeResultOfBoolean result) {
        if (result != null && result.getSuccess() != null && result.getSuccess()) {
            // clear() empties the list object the listener last received, and that same, now
            // empty, list is what mode 5 reports below.
            coursewares.clear();
            if (guidList.size() != 0) {
                for (UUID guid : (List<UUID>) guidList) {
                    try {
                        MicroCoursewareBean existing = dao.queryBySendGuidForUser(guid);
                        if (existing != null) {
                            existing.setFolderGuid(sourceGuid);
                            updateCoursewareRow(existing);
                        }
                    } catch (SQLException e) {
                        e.printStackTrace();
                    }
                }
            }
            // Called directly rather than through messageHandler, so the listener runs on
            // whichever thread delivered the move result.
            if (listener != null) {
                listener.onListUpdated(coursewares, 5, 0);
            }
        } else {
            // Failure reports the server message, or the alter_http string when the result is
            // null.
            callback.onFailure(result == null ? WLKTApplication.getInstance().getString(R.string.alter_http) : result.getMessage(), null);
        }
    }

    // ---- 同步解析 ----
    private List<MicroCoursewareBean> buildCoursewareBeans(List<SyncTeachingCaseInfo> syncedList) {
        // For every received case, each synced detail with the same GUID (compared by string form)
        // yields one bean, so received cases A, B, C with details for A and C give two beans in
        // the order A, C; a duplicated detail yields a duplicated bean.
        List<MicroCoursewareBean> nowbean = new ArrayList<MicroCoursewareBean>();
        WlktLogger.logDebug("list=" + syncedList);
        for (int m = 0; m < receivedCases.size(); m++) {
            for (SyncTeachingCaseInfo info : syncedList) {
                if (String.valueOf(info.getGuid()).equals(String.valueOf(receivedCases.get(m).getTeachingCaseGuid()))) {
                    // Per-receipt fields such as send GUID, class, folder, state, availability and
                    // grade come from the received case, while content fields such as name,
                    // creator, subject, duration, description and resources come from the detail.
                    MicroCoursewareBean bean = new MicroCoursewareBean();
                    // Start and end times come from syncPage, the last page fetched, not from the
                    // page on which the case arrived.
                    bean.setStartTime(syncPage.getStartTime());
                    bean.setEndTime(syncPage.getEndTime());
                    bean.setSendGuid(receivedCases.get(m).getSendGuid());
                    bean.setTeachingCaseGuid(receivedCases.get(m).getTeachingCaseGuid());
                    bean.setGuid(info.getGuid());
                    bean.setClassId(receivedCases.get(m).getClassId());
                    bean.setSendType(receivedCases.get(m).getSendType());
                    bean.setCustomName(receivedCases.get(m).getCustomName());
                    bean.setFolderGuid(receivedCases.get(m).getFolderGuid());
                    bean.setPublishTime(receivedCases.get(m).getPublishTime());
                    bean.setReceiveState(receivedCases.get(m).getReceiveState());
                    bean.setSubmitTime(receivedCases.get(m).getSubmitTime());
                    bean.setSendUserId(receivedCases.get(m).getSendUserId());
                    bean.setSendUserName(receivedCases.get(m).getSendUserName());
                    bean.setCreateUserName(info.getCreateUserName());
                    bean.setCreateUserId(info.getCreateUserId());
                    bean.setAvailable(receivedCases.get(m).getAvailable());
                    bean.setUpdateTime(info.getUpdateTime());
                    bean.setGradeCode(receivedCases.get(m).getGradeCode());
                    bean.setSubjectCode(info.getSubjectCode());
                    bean.setDuration(info.getDuration());
                    bean.setDescription(info.getDescription());
                    bean.setUserId(UserInfo.getUserId(WLKTApplication.getInstance()));
                    // Every new bean starts unwatched and belongs to the current user.
                    bean.setWatch(false);
                    bean.setFolderGuid(receivedCases.get(m).getFolderGuid());
                    bean.setName(info.getName());
                    try {
                        // The resource list is stored as JSON text; if serialization throws, the
                        // bean is still added without it.
                        String json = JsonUtil.toJson(info.getResourceList());
                        bean.setResourceList(json);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    nowbean.add(bean);
                }
            }
        }
        return nowbean;
    }

    /**
     * Only handing the task to ThreadManager is synchronized; the store itself runs later on a
     * worker.
     */
    public synchronized void saveCoursewareList(List<MicroCoursewareBean> coursewareList) {
        ThreadManager.execute(SaveListTask.create(this, coursewareList));
    }

    /**
     * Each bean is applied according to its availability: an unavailable bean deletes the user's
     * row with the same send GUID, and an available one inserts a new row or, when a row with that
     * SendGuid and UserId exists, updates it.
     */
    void storeSyncedCoursewares(List coursewareList) {
        try {
            WlktLogger.logDebug("list=" + coursewareList.size());
            for (int i = 0; i < coursewareList.size(); i++) {
                boolean isAvailable = ((MicroCoursewareBean) coursewareList.get(i)).isAvailable();
                if (!isAvailable) {
                    MicroCoursewareBean bean = dao.queryBySendGuidForUser(((MicroCoursewareBean) coursewareList.get(i)).getSendGuid());
                    if (bean != null) {
                        dao.deleteMicroCourseware(bean);
                    }
                } else {
                    List<MicroCoursewareBean> beanList = dao.queryByThreeFields("SendGuid", ((MicroCoursewareBean) coursewareList.get(i)).getSendGuid(), "UserId", UserInfo.getUserId(WLKTApplication.getInstance()) + "");
                    if (beanList.size() == 0) {
                        dao.saveMicroCourseware((MicroCoursewareBean) coursewareList.get(i));
                    } else {
                        // Only the first matching row is changed, and only its folder and receive
                        // state; its other stored fields keep their local values.
                        beanList.get(0).setFolderGuid(((MicroCoursewareBean) coursewareList.get(i)).getFolderGuid());
                        beanList.get(0).setReceiveState(((MicroCoursewareBean) coursewareList.get(i)).getReceiveState());
                        dao.updateMicroCourseware(beanList.get(0));
                    }
                }
            }
            // Message 1 makes the handler start a fresh background reload, which reports mode 1
            // with position 0.
            Message msg = new Message();
            msg.what = 1;
            messageHandler.sendMessage(msg);
            WlktLogger.logDebug("微課存储完成");
            // The accumulated lists are cleared last, so an exception above leaves them intact and
            // also skips the reload message.
            syncedCases.clear();
            receivedCases.clear();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void updateCoursewareRow(MicroCoursewareBean bean) {
        // Runs updateCourseware in the background.
        ThreadManager.execute(UpdateCoursewareTask.create(this, bean));
    }

    /**
     * Exceptions are printed and swallowed, so a failed update is not reported to whoever
     * scheduled it.
     */
    void updateCourseware(MicroCoursewareBean bean) {
        try {
            dao.updateMicroCourseware(bean);
            WlktLogger.logDebug("微課修改完成");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void connect() {
        // Loads the user's coursewares ordered by publish time on a worker and reports them as
        // mode 2.
        ThreadManager.execute(QueryUserCoursewaresTask.create(this));
    }

    void queryUserCoursewares() {
        try {
            // clear() empties the list object previously given to the listener before the field is
            // pointed at the new query result.
            coursewares.clear();
            coursewares = dao.queryByFieldOrderedByPublishTime("UserId", UserInfo.getUserId(WLKTApplication.getInstance()) + "");
            Message msg = new Message();
            msg.what = 3;
            messageHandler.sendMessage(msg);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void disconnect() {
        // Loads the list grouped by send GUID on a worker and reports it as mode 3.
        ThreadManager.execute(QueryCoursewaresByUserTask.create(this));
    }

    void queryCoursewaresByUser() {
        try {
            coursewares.clear();
            coursewares = dao.queryGroupedBySendGuid("UserId", UserInfo.getUserId(WLKTApplication.getInstance()) + "");
            Message msg = new Message();
            msg.what = 4;
            messageHandler.sendMessage(msg);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The position is only carried through to the listener as the third argument of mode 1.
     */
    private void loadCoursewaresAsync(int position) {
        ThreadManager.execute(QueryAndNotifyTask.create(this, position));
    }

    /**
     * Runs the same query as queryCoursewaresByUser but sends message 2 with the position, so the
     * listener gets mode 1 instead of mode 3.
     */
    void queryCoursewaresAndNotify(int position) {
        try {
            coursewares.clear();
            coursewares = dao.queryGroupedBySendGuid("UserId", UserInfo.getUserId(WLKTApplication.getInstance()) + "");
            WlktLogger.logDebug("mMicroCoursewareBeen" + coursewares);
            Message msg = new Message();
            msg.what = 2;
            msg.arg1 = position;
            messageHandler.sendMessage(msg);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public synchronized void filterCoursewares(List<UUID> mChapterGuidList, SearchBean searchBean) {
        ThreadManager.execute(SearchTask.create(this, mChapterGuidList, searchBean));
    }

    /**
     * With no chapters, one search runs with bean as given. Otherwise the same bean has its folder
     * UUID set to each chapter in turn and the hits are concatenated, so chapters [X, Y] give X's
     * results followed by Y's, and bean ends holding Y.
     */
    void querySearchResults(List chapterGuids, SearchBean bean) {
        try {
            WlktLogger.logError("mChapterGuidList=" + chapterGuids.size());
            searchResults.clear();
            List<MicroCoursewareBean> microcourseList = new ArrayList<>();
            microcourseList.clear();
            if (chapterGuids.size() == 0) {
                microcourseList = dao.queryBySearch(UserInfo.getUserId(WLKTApplication.getInstance()), bean);
                searchResults.addAll(microcourseList);
            } else {
                for (UUID guid : (List<UUID>) chapterGuids) {
                    bean.setFoldeUUID(guid);
                    microcourseList = dao.queryBySearch(UserInfo.getUserId(WLKTApplication.getInstance()), bean);
                    if (microcourseList.size() > 0) {
                        searchResults.addAll(microcourseList);
                    }
                }
            }
            // Message 5 reports searchResults, not coursewares, as mode 4.
            Message msg = new Message();
            msg.what = 5;
            messageHandler.sendMessage(msg);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
