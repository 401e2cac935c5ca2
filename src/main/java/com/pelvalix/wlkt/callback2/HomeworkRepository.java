/*
 * Declares homework data operations. Synchronous database calls throw SQLException, while
 * asynchronous loads and saves report through callback types nested in HomeworkSyncManager. The
 * nested HomeworkSearchParams is a mutable holder of sort, keyword, paging and user settings that
 * is passed to queryHomework. Its keyword and sortOrder start as null and its ints start at zero
 * until set.
 */
package com.pelvalix.wlkt.callback2;

import android.content.Context;

import com.pelvalix.wlkt.answersync.HomeworkSyncManager;
import com.pelvalix.wlkt.bean.SearchBean;
import com.pelvalix.wlkt.database.bean.HomeworkInfoBean;
import com.pelvalix.wlkt.database.bean.UserHomeworkAnswerRelationBean;

import java.sql.SQLException;
import java.util.List;
import java.util.UUID;

/**
 * 作业相关数据接口
 *
 */
public interface HomeworkRepository {
    /**
     * 作业单搜索的查询参数
     */
    class HomeworkSearchParams {
        /**
         * Shared by setSortType and setUserId: whichever is called last decides the value
         * getSortType returns.
         */
        private int sortType;
        private String keyword = null;
        private String sortOrder = null;
        private int pageIndex;
        private int pageSize;

        public int getSortType() {
            return sortType;
        }

        public void setSortType(int sortType) {
            this.sortType = sortType;
        }

        public String getKeyword() {
            return keyword;
        }

        public void setKeyword(String keyword) {
            this.keyword = keyword;
        }

        public String getSortOrder() {
            return sortOrder;
        }

        public void setSortOrder(String sortOrder) {
            this.sortOrder = sortOrder;
        }

        public int getPageIndex() {
            return pageIndex;
        }

        public void setPageIndex(int pageIndex) {
            this.pageIndex = pageIndex;
        }

        public int getPageSize() {
            return pageSize;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        /** The user id travels as the sync call's first argument, the one read by getSortType. */
        public void setUserId(int userId) {
            // Example: setSortType(2) followed by setUserId(7) leaves getSortType returning 7.
            this.sortType = userId;
        }
    }


    /**
     * 搜索作业单
     *
     * @param searchBean 搜索条件
     * @return 作业单信息实体
     * @throws SQLException SQLException
     */
    List<HomeworkInfoBean> searchHomework(SearchBean searchBean) throws SQLException;

    /**
     * Delivers its outcome through HomeworkSyncManager.ResultCallback, the same callback type that
     * saveHomework uses.
     */
    void loadHomeworkInfo(HomeworkInfoBean homework, HomeworkSyncManager.ResultCallback callback);
    void saveHomework(HomeworkInfoBean homework, HomeworkSyncManager.ResultCallback callback);
    void saveAnswerRelations(List<UserHomeworkAnswerRelationBean> answerRelations) throws SQLException;

    /**
     * Takes a Context and a lesson GUID alongside the homework GUIDs and reports through
     * StatusCallback, whereas queryHomework reports through ProgressCallback.
     */
    void loadHomeworkDetails(Context context, UUID lessonGuid, List<UUID> homeworkGuids, HomeworkSyncManager.StatusCallback callback);
    void queryHomework(HomeworkSearchParams param, HomeworkSyncManager.ProgressCallback callback);

    /**
     * 设置作业单的状态
     *
     * @param status 设置的状态
     * @param homeworkId 作业单GUID
     * @return 设置是否成功
     */
    boolean setHomeworkStatus(int status, UUID homeworkId, boolean flag);

    boolean isHomeworkAvailable(HomeworkInfoBean homeworkInfo);
}
