/*
 * Downloads a chapter tree page by page through KTree.LoadChapterList, stores the available
 * chapters with ChapterListDao, and reads stored chapters back for a ChapterCallback. Each
 * successful page is appended to chapterItems and the next page is requested until index times
 * size reaches the total count; the gathered list is then saved in a ThreadManager task. logInfo,
 * logWarning and logError each start a ThreadManager query reported with load type 3, 4 or 2,
 * while loadCurrentChapter queries on the calling thread and reports type 5. chapterItems,
 * chapterResult and endTime carry state from one page to the next.
 */
package com.pelvalix.wlkt.answersync;

import android.content.Context;

import com.pelvalix.wlkt.R;
import com.pelvalix.wlkt.WLKTApplication;
import com.pelvalix.wlkt.callback2.Callback;
import com.pelvalix.wlkt.callback2.TextListener;
import com.pelvalix.wlkt.data.UserInfo;
import com.pelvalix.wlkt.database.ChapterListDao;
import com.pelvalix.wlkt.database.bean.ChapterListBean;
import com.pelvalix.wlkt.util.ThreadManager;
import com.pelvalix.wlkt.util.WlktLogger;

import fcr.InvokeResultOfSyncPagedListOfSyncKTreeChapterInfo;
import fcr.KTree;
import fcr.SyncKTreeChapterInfo;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class ChapterTreeLoader implements TextListener {

    /**
     * Accumulates items across pages; cleared only when a page fails.
     */
    private List<SyncKTreeChapterInfo> chapterItems = new ArrayList<>();

    /**
     * Result of the latest successful page; its start time is stamped on every saved chapter.
     */
    private InvokeResultOfSyncPagedListOfSyncKTreeChapterInfo chapterResult;

    private List<ChapterListBean> localChapters = new ArrayList<>();

    public interface ChapterCallback {
        void onChaptersLoaded(List<ChapterListBean> chapters, int loadType, String subjectCode);
    }

    private ChapterListDao chapterDao = new ChapterListDao();
    /**
     * End time taken from page 1 and reused for every saved chapter.
     */
    private String endTime;
    private String requestRootGuid;
    private String requestSubjectCode;
    private ChapterCallback callback;

    public ChapterTreeLoader(ChapterCallback listener) {
        this.callback = listener;
    }

    public void loadChapterList(String rootGuid, String subjectCode, int pageIndex, int pageSize,
                                Context context, Callback<SyncKTreeChapterInfo> callback) {
        int userId = UserInfo.getUserId(context);
        requestRootGuid = rootGuid;
        requestSubjectCode = subjectCode;

        // The lambda hands every page's result to handleChapterResult with the same Callback, so a
        // failure on any page reaches it.
        KTree.LoadChapterList(context, userId, rootGuid, subjectCode, pageIndex, pageSize,
                result -> handleChapterResult(callback, result));

    }

    void handleChapterResult(Callback callback, InvokeResultOfSyncPagedListOfSyncKTreeChapterInfo result) {
        boolean hasNextPage;
        if (result != null) {
            if (result.getSuccess()) {
                chapterResult = result;

                chapterItems.addAll(chapterResult.getData().getItems());

                // Only page 1 supplies endTime; later pages leave it unchanged.
                if (chapterResult.getData().getIndex() == 1) {
                    endTime = chapterResult.getData().getEndTime();
                }
                // Example: size 20 and count 45 give 20 < 45 at page 1 and 40 < 45 at page 2, so
                // page 3 is fetched; 60 >= 45 at page 3 ends paging and starts the save.
                hasNextPage = (chapterResult.getData().getIndex() * chapterResult.getData().getSize()) < chapterResult.getData().getCount();
                if (hasNextPage) {
                    // Later pages are requested with the same rootGuid, subjectCode and page size
                    // as the earlier pages, and the application context.
                    loadChapterList(requestRootGuid, requestSubjectCode, chapterResult.getData().getIndex() + 1, chapterResult.getData().getSize(), WLKTApplication.getContext(), callback);
                } else {
                    saveChaptersAsync();
                }
            } else {
                // A failed page discards every page gathered so far, and nothing is saved.
                chapterItems.clear();
                callback.onFailure(result.getMessage(), null);
            }
        } else {
            chapterItems.clear();
            // A null result is reported as a network error.
            callback.onFailure(WLKTApplication.getContext().getResources().getString(R.string.exception_network), null);
        }
    }

    public void saveChaptersAsync() {
        ThreadManager.execute(() -> saveChapterTree());
    }

    void saveChapterTree() {
        try {
            List<ChapterListBean> list = new ArrayList<>();
            list.clear();
            for (int x = 0; x < chapterItems.size(); x++) {
                ChapterListBean chapterListBean = new ChapterListBean();
                // Unavailable chapters are removed from the database by guid, if stored, and not
                // saved again.
                if (!chapterItems.get(x).getAvailable()) {
                    ChapterListBean chapter = chapterDao.findByGuid(chapterItems.get(x).getGuid());
                    if (chapter != null) {
                        chapterDao.delete(chapter);

                    }
                    continue;
                }

                // The "" + concatenation turns guids into text and a null guid into "null"; a null
                // parent guid is therefore stored as "null", the value loadTopChapters passes for
                // ParentGuid.
                chapterListBean.setGuid("" + chapterItems.get(x).getGuid());
                chapterListBean.setAvailable(chapterItems.get(x).getAvailable());
                chapterListBean.setRootGuid("" + chapterItems.get(x).getRootGuid());
                chapterListBean.setRootName(chapterItems.get(x).getRootName());
                chapterListBean.setParentGuid("" + chapterItems.get(x).getParentGuid());
                chapterListBean.setName(chapterItems.get(x).getName());
                chapterListBean.setGradeCode(chapterItems.get(x).getGradeCode());
                chapterListBean.setSubjectCode(chapterItems.get(x).getSubjectCode());
                chapterListBean.setRemark(chapterItems.get(x).getRemark());
                chapterListBean.setTreeLevel(chapterItems.get(x).getTreeLevel());
                chapterListBean.setIndex(chapterItems.get(x).getIndex());
                // Start time comes from the last page fetched, end time from the first.
                chapterListBean.setStartTime(chapterResult.getData().getStartTime());
                chapterListBean.setEndTime(endTime);
                // Each chapter is stamped with the current user's class ids at save time.
                chapterListBean.setClassIds(UserInfo.getClassIds(WLKTApplication.getContext()));
                list.add(chapterListBean);
            }
            // Deletions above have already run; an exception anywhere is only printed, so earlier
            // deletions stay in effect.
            chapterDao.saveAll(list);

            WlktLogger.logDebug("章节树存储完成");
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void logInfo(String rootGuid) {
        // Starts a ThreadManager load of the root's top-level chapters, reported with load type 3.
        ThreadManager.execute(() -> loadTopChapters(rootGuid));
    }

    void loadTopChapters(String rootGuid) {
        try {
            // localChapters is replaced by a new list, so a caller still holding the
            // previous list keeps its contents.
            List<ChapterListBean> chapters = chapterDao.queryGroupedByClass("Name",
                    "RootGuid", rootGuid, "ParentGuid", "null");
            localChapters = chapters;
            // The callback runs on the ThreadManager task's thread, not the caller's.
            callback.onChaptersLoaded(chapters, 3, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void logWarning(String rootGuid) {
        // Starts a ThreadManager load of chapters under the root, reported with load type 4.
        ThreadManager.execute(() -> loadChildChapters(rootGuid));
    }

    void loadChildChapters(String rootGuid) {
        try {
            // Unlike loadTopChapters, no parent filter is applied.
            List<ChapterListBean> chapters = chapterDao.queryGroupedWithParent("Name","RootGuid", rootGuid);
            localChapters = chapters;
            callback.onChaptersLoaded(chapters, 4, "");
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Runs on the caller's thread; a SQLException or no stored chapter yields an empty list, still
     * delivered with load type 5.
     */
    public void loadCurrentChapter() {
        List<ChapterListBean> chapters = new ArrayList<>();
        ChapterListBean latestChapter = null;
        try {
            latestChapter = chapterDao.findLatestAvailable();
        } catch (SQLException e) {
            e.printStackTrace();
        }

        if (latestChapter != null) {
            chapters.add(latestChapter);
        }
        localChapters = chapters;

        callback.onChaptersLoaded(chapters, 5, "");
    }

    @Override
    public void logError(String subjectCode) {
        // Starts a ThreadManager load of a subject's chapters, grouped and ordered by RootName,
        // reported with load type 2 and the subject code.
        ThreadManager.execute(() -> loadSubjectChapters(subjectCode));
    }

    void loadSubjectChapters(String subjectCode) {
        try {
            List<ChapterListBean> chapters =
                    chapterDao.queryGroupedByClassOrder("RootName",  "SubjectCode",
                            subjectCode);
            localChapters = chapters;
            callback.onChaptersLoaded(chapters, 2, subjectCode);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
