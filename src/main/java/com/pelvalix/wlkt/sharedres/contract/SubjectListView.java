/*
 * Callbacks for showing a whole list of CacheSubjectInfo entries or just one of them.
 */
package com.pelvalix.wlkt.sharedres.contract;

import fcr.CacheSubjectInfo;

import java.util.List;

/**
 * 科目列表视图接口定义
 */
public interface SubjectListView {

    void showSubjects(List<CacheSubjectInfo> data);

    void showSubject(CacheSubjectInfo info);
}
