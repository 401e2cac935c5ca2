/*
 * Resolves assignment GUIDs to AssignmentInfoBean objects by reading the local database first,
 * filling each found bean with its question relations and chapter GUIDs. When a network connection
 * exists, it then fetches only the still-missing GUIDs from the server. Server results are saved
 * to the database before being merged into the same GUID-keyed map that the database pass filled.
 * Any SQLException yields result code 3 with a null map. Every other path returns code 1, even
 * when some GUIDs remain mapped to null because they were neither stored locally nor returned by
 * the server.
 */
package com.pelvalix.wlkt.answersync;

import android.content.Context;

import com.pelvalix.wlkt.WLKTApplication;
import com.pelvalix.wlkt.callback2.AssignmentRepository;
import com.pelvalix.wlkt.database.AssignmentDao;
import com.pelvalix.wlkt.database.bean.AssignmentChapterRelationBean;
import com.pelvalix.wlkt.database.bean.AssignmentInfoBean;
import com.pelvalix.wlkt.util.AppTools;
import com.pelvalix.wlkt.util.JsonUtil;
import com.pelvalix.wlkt.util.WlktLogger;

import fcr.AssignmentInfo;
import fcr.InvokeResultOfIListOfAssignmentInfo;

import java.io.IOException;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * 从数据库或服务器查询作业单信息
 */
public class AssignmentInfoLoader implements AssignmentRepository {
    /**
     * Created once per loader and used for every lookup and save in loadAssignments.
     */
    private AssignmentDao database;

    public AssignmentInfoLoader() {
        database = new AssignmentDao();
    }

    /**
     * 加载多份作业单数据，数据库中没有的再从服务器请求
     *
     * @param assignmentGuids 作业单GUID
     */
    public AssignmentResult loadAssignments(List<UUID> assignmentGuids) {

        WlktLogger.logError("request=" + assignmentGuids.size());
        // Every requested GUID starts mapped to null, so after the database pass a null value
        // marks a GUID still to be fetched. Duplicate GUIDs in the input collapse into one key.
        Map<UUID, AssignmentInfoBean> assignmentsByGuid = new HashMap<UUID, AssignmentInfoBean>(assignmentGuids.size());
        for (UUID guid : assignmentGuids) {
            assignmentsByGuid.put(guid, null);
        }

        try {
            // 首先查找在数据库中已经存在的对象
            List<AssignmentInfoBean> resultFromDB = database.findAssignments(assignmentGuids);
            try {
                WlktLogger.logHomeWork("resultFromDB=" + JsonUtil.toJson(resultFromDB));
            } catch (IOException e) {
                e.printStackTrace();
            }

            // 然后加载其关联信息
            for (AssignmentInfoBean bean : resultFromDB) {
                // Null rows are skipped without touching the map, so no GUID is resolved by them.
                if (bean == null) {
                    WlktLogger.logHomeWork("bean == null");
                    continue;
                }
                assignmentsByGuid.put(bean.getAssignmentGuid(), bean);
                //添加
                bean.getAssignmentQuestionRelationList().addAll(
                        database.findQuestionRelations(bean.getAssignmentGuid()));

                // 加载关系对象
                List<AssignmentChapterRelationBean> chapterRelationBeans = database.findChapterRelations(bean.getAssignmentGuid());
                // Only the chapter GUID of each relation row is kept, appended to the bean's own
                // list.
                for (AssignmentChapterRelationBean relation : chapterRelationBeans) {
                    bean.getChapterGuidList().add(relation.getChapterGuid());
                }
            }
        } catch (SQLException e) {
            // A failure in any of the database queries abandons the whole load, including beans
            // already resolved in this pass.
            return new AssignmentResult(3, null);
        }

        // 收集那些没有在数据库中找到数据的对象GUID
        List<UUID> requestFromServer = new ArrayList<UUID>();
        // Builds the server request from the map keys whose value is still null.
        for (UUID guid : assignmentsByGuid.keySet()) {
            if (assignmentsByGuid.get(guid) == null) {
                requestFromServer.add(guid);
            }
        }

        // Example: 3 GUIDs requested and all 3 found locally, so this list is empty and no network
        // check or request happens.
        if (requestFromServer.size() == 0) {
            return new AssignmentResult(1, assignmentsByGuid);
        }

        /*
         * 判断网络连接情况，如果存在网络连接，则请求服务器加载，请求按每组最多100个GUID分批进行
         */
        Context context = WLKTApplication.getContext();

        // Without a connection the server is skipped and code 1 is returned with the missing GUIDs
        // still mapped to null, so callers must null-check map values.
        if (AppTools.isNetworkConnected(context)) {

            List<AssignmentInfoBean> requestResult = new ArrayList<AssignmentInfoBean>(requestFromServer.size());
            List<List<UUID>> arrays = AppTools.splitList(requestFromServer, 100);
            WlktLogger.logError("list.size()=" + arrays.size());
            List<AssignmentInfo> all = new ArrayList<>();
            InvokeResultOfIListOfAssignmentInfo r = new InvokeResultOfIListOfAssignmentInfo();
            try {
                if (arrays.size() > 0) {
                    r = SyncWebApi.AssignmentListApi.loadAssignmentList(arrays.get(0),
                            15 * 1000, 15 * 1000);
                }
                // Later batches are requested only when the first succeeds; a failed first batch
                // leaves requestResult empty.
                if (r.getSuccess()) {
                    all.addAll(r.getData());
                    for (int i = 1; i < arrays.size(); i++) {
                        r = new InvokeResultOfIListOfAssignmentInfo();
                        r = SyncWebApi.AssignmentListApi.loadAssignmentList(arrays.get(i),
                                15 * 1000, 15 * 1000);
                        // A failed later batch is skipped and its GUIDs stay unresolved, while the
                        // other batches still contribute.
                        if (r.getSuccess()) {
                            all.addAll(r.getData());
                        }
                    }
                    WlktLogger.logError("responses=" + all.size());
                    // Beans are built only after all batches finish, so an IOException in any
                    // batch leaves requestResult empty and discards data from batches that had
                    // succeeded.
                    for (AssignmentInfo assignmentInfo : all) {
                        AssignmentInfoBean assignmentInfoBean = new AssignmentInfoBean();
                        assignmentInfoBean.setInfo(assignmentInfo);
                        requestResult.add(assignmentInfoBean);
                    }
                    // Example: 5 GUIDs requested and 4 beans returned, so the nested loop logs the
                    // one GUID with no matching bean; nothing is retried.
                    if (requestFromServer.size() != requestResult.size()) {
                        WlktLogger.logHomeWork("服务器返回不够啦");
                        for (UUID uuid : requestFromServer) {
                            boolean equals = false;
                            for (AssignmentInfoBean info : requestResult) {
                                if (uuid.equals(info.getAssignmentGuid())) {
                                    equals = true;
                                    break;
                                }
                            }
                            if (!equals) {
                                WlktLogger.logHomeWork("然而并没有返回的作业单GUID：" + uuid);
                            }
                        }
                    }
                } else{
                    WlktLogger.logHomeWork("请求服务器作业单Success = false");
                }
            } catch (IOException e) {
                WlktLogger.logHomeWork("请求服务器IOException" + e.getMessage());
            }

            try {
                // Runs even when requestResult is empty. A save failure returns code 3 and drops
                // the fetched beans rather than returning them unsaved.
                database.saveAssignments(requestResult);
            } catch (SQLException e) {
                return new AssignmentResult(3, null);
            }

            for (AssignmentInfoBean bean : requestResult) {
                // Server beans replace the null placeholders, keyed by their own GUID.
                assignmentsByGuid.put(bean.getAssignmentGuid(), bean);
            }
        }
        return new AssignmentResult(1, assignmentsByGuid);
    }
}
