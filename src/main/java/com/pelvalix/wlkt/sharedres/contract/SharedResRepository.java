package com.pelvalix.wlkt.sharedres.contract;

import io.reactivex.Observable;

import com.pelvalix.wlkt.database.bean.SharedFileBean;

import java.util.List;

/**
 * 共享资源数据仓库接口定义
 */
public interface SharedResRepository {

    /**
     * @param subjectCode 资源科目编号
     * @param keyword 标题关键字
     */
    Observable<List<SharedFileBean>> loadSharedFiles(String keyword, String subjectCode);

    /**
     * @param subjectCode 资源科目编号
     * @param keyword 标题关键字
     * @param currentPage 当前页码
     * @param pageSize 每页显示个数
     * @param orderColumn 排序字段名称
     */
    Observable<List<SharedFileBean>> loadSharedFilesPage(String keyword, String subjectCode, int currentPage, int pageSize, String orderColumn, String orderType);

    /**
     * 查询最新的共享文件数据
     */
    Observable<List<SharedFileBean>> loadRecentSharedFilesPage(String keyword, String subjectCode, int currentPage, int pageSize, String orderColumn, String orderType);

    /**
     * 保存共享资源数据
     */
    Observable<Boolean> saveSharedFile(SharedFileBean sharedFileBean);

    /**
     * Unlike the load and save methods, the school id and user id come back as plain strings, not
     * wrapped in an Observable.
     */
    String getSchoolId();

    String getUserId();
}
