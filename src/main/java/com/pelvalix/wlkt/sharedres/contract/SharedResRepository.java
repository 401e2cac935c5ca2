package com.pelvalix.wlkt.sharedres.contract;

import a.a.c_2;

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
    c_2<List<SharedFileBean>> loadSharedFiles(String keyword, String subjectCode);

    /**
     * @param subjectCode 资源科目编号
     * @param keyword 标题关键字
     * @param currentPage 当前页码
     * @param pageSize 每页显示个数
     * @param orderColumn 排序字段名称
     */
    c_2<List<SharedFileBean>> loadSharedFilesPage(String keyword, String subjectCode, int currentPage, int pageSize, String orderColumn, String orderType);

    /**
     * 查询最新的共享文件数据
     */
    c_2<List<SharedFileBean>> loadRecentSharedFilesPage(String keyword, String subjectCode, int currentPage, int pageSize, String orderColumn, String orderType);

    /**
     * 保存共享资源数据
     */
    c_2<Boolean> saveSharedFile(SharedFileBean sharedFileBean);

    /**
     * Unlike the load and save methods, the school id and user id come back as plain strings, not
     * wrapped in c_2.
     */
    String getSchoolId();

    String getUserId();
}
