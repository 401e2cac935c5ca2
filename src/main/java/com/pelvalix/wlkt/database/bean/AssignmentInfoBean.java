/*
 * ORMLite maps only the two @DatabaseField columns: the assignment guid as primary key and the
 * subject code. The two lists have no annotation, so ORMLite neither stores nor loads them.
 * setInfo fills the bean from an fcr.AssignmentInfo, building one relation bean per question, each
 * tagged with this assignment's guid. newInstance builds a copy that shares no list or relation
 * object with the source.
 */
package com.pelvalix.wlkt.database.bean;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import fcr.AssignmentInfo;
import fcr.AssignmentQuestionInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * One row per assignment. The question and chapter relations live in their own tables and are
 * filled into the two lists by AssignmentDao / AssignmentInfoLoader.
 */
@DatabaseTable(tableName = "assignmentInfo")
public class AssignmentInfoBean implements Serializable {
    /**
     * Column names shared with the annotations below. Any query that names these columns must use
     * the same strings.
     */
    public final static String COLUMN_ASSIGNMENT_GUID = "assignmentGuid";
    public final static String COLUMN_SUBJECT_CODE = "subjectCode";

    @DatabaseField(columnName = AssignmentInfoBean.COLUMN_ASSIGNMENT_GUID, id = true)
    private UUID assignmentGuid;

    @DatabaseField(columnName = AssignmentInfoBean.COLUMN_SUBJECT_CODE)
    private String subjectCode;

    /**
     * Initialized at construction, so neither list is ever null. The getters return these live
     * lists, and setInfo and newInstance fill them in place.
     */
    private List<AssignmentQuestionRelationBean> assignmentQuestionRelationList = new ArrayList<>();

    private List<UUID> chapterGuidList = new ArrayList<>();

    /**
     * Clears each list before refilling it, so a second call replaces the old contents instead of
     * adding to them. A null question list or chapter list leaves that list empty. For example,
     * info with three questions yields three relation beans.
     */
    public void setInfo(AssignmentInfo info) {
        assignmentGuid = info.getAssignmentGuid();
        subjectCode = info.getSubjectCode();
        assignmentQuestionRelationList.clear();
        if (info.getQuestionList() != null) {
            for (AssignmentQuestionInfo questionInfo : info.getQuestionList()) {
                AssignmentQuestionRelationBean relation = new AssignmentQuestionRelationBean();
                // assignmentGuid was set above, before this loop, so every relation carries the
                // new guid rather than the bean's previous one.
                relation.setAssignmentGuid(assignmentGuid);
                relation.setInfo(questionInfo);
                assignmentQuestionRelationList.add(relation);
            }
        }
        chapterGuidList.clear();
        if (info.getChapterGuidList() != null) {
            chapterGuidList.addAll(info.getChapterGuidList());
        }
    }

    public UUID getAssignmentGuid() {
        return assignmentGuid;
    }

    public String getSubjectCode() {
        return subjectCode;
    }

    public List<AssignmentQuestionRelationBean> getAssignmentQuestionRelationList() {
        return assignmentQuestionRelationList;
    }

    public List<UUID> getChapterGuidList() {
        return chapterGuidList;
    }

    /**
     * Each relation is copied with AssignmentQuestionRelationBean.newInstance into a new list, and
     * the chapter UUIDs, which are immutable, go into the copy's own list. A change to either list
     * of the copy leaves the source unchanged. A null argument throws a NullPointerException.
     */
    public static AssignmentInfoBean newInstance(AssignmentInfoBean assignmentInfoBean) {
        AssignmentInfoBean bean = new AssignmentInfoBean();
        bean.assignmentGuid = assignmentInfoBean.assignmentGuid;
        bean.subjectCode = assignmentInfoBean.subjectCode;
        for (AssignmentQuestionRelationBean relation : assignmentInfoBean.assignmentQuestionRelationList) {
            bean.assignmentQuestionRelationList.add(AssignmentQuestionRelationBean.newInstance(relation));
        }
        bean.chapterGuidList.addAll(assignmentInfoBean.chapterGuidList);
        return bean;
    }
}
