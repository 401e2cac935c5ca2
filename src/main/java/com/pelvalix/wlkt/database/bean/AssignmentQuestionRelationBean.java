/*
 * Records that a question sits at a given index within an assignment, with its score and sort
 * value, in the assignmentQuestionRelation table. The primary key id is derived from the
 * assignment guid, the question guid and the index. Each of those three setters rebuilds the id,
 * so it stays in step whichever one is set last. The same three columns form a unique combination,
 * which lets one question appear in an assignment at different indexes.
 */
package com.pelvalix.wlkt.database.bean;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import fcr.AssignmentQuestionInfo;

import java.io.Serializable;
import java.util.UUID;

@DatabaseTable(tableName = "assignmentQuestionRelation")
public class AssignmentQuestionRelationBean implements Serializable {
    @DatabaseField(columnName = AssignmentQuestionRelationBean.COLUMN_ID, id = true)
    private String id;
    @DatabaseField(canBeNull = false, columnName = AssignmentQuestionRelationBean.COLUMN_ASSIGNMENT_GUID, uniqueCombo = true)
    private UUID assignmentGuid;
    @DatabaseField(canBeNull = false, columnName = AssignmentQuestionRelationBean.COLUMN_QUESTION_GUID, uniqueCombo = true)
    private UUID questionGuid;

    @DatabaseField(columnName = AssignmentQuestionRelationBean.COLUMN_INDEX, uniqueCombo = true)
    private int index;

    @DatabaseField(columnName = AssignmentQuestionRelationBean.COLUMN_SORT)
    private int sort;

    @DatabaseField(columnName = AssignmentQuestionRelationBean.COLUMN_SCORE)
    private Double score;


    /**
     * Copies question guid, score, index and sort from the info object, but not the assignment
     * guid, which must be set separately. Because setQuestionGuid and setIndex rebuild the id,
     * calling setAssignmentGuid before or after this still yields a complete id.
     */
    public void setInfo(AssignmentQuestionInfo info) {
        setQuestionGuid(info.getQuestionGuid());
        score = info.getScore();
        setIndex(info.getIndex());
        sort = info.getSort();
    }

    public String getId() {
        return id;
    }

    /**
     * The argument is ignored. Example: assignment a, question q and index 2 give id a_q_2, and an
     * unset guid appears as null in the text.
     */
    public void setId(String id) {
        this.id = assignmentGuid + "_" + questionGuid + "_" + index;
    }

    public UUID getAssignmentGuid() {
        return assignmentGuid;
    }

    public void setAssignmentGuid(UUID assignmentGuid) {
        this.assignmentGuid = assignmentGuid;
        setId(null);
    }

    public UUID getQuestionGuid() {
        return questionGuid;
    }

    public void setQuestionGuid(UUID questionGuid) {
        this.questionGuid = questionGuid;
        setId(null);
    }

    public Double getScore() {
        return score;
    }

    /**
     * Score and sort are not part of the id, so their setters leave the id unchanged.
     */
    public void setScore(Double score) {
        this.score = score;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
        setId(null);
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    @Override
    public String toString() {
        return "AssignmentQuestionRelationBean{" +
                "id='" + id + '\'' +
                ", assignmentGuid=" + assignmentGuid +
                ", questionGuid=" + questionGuid +
                ", index=" + index +
                ", sort=" + sort +
                ", score=" + score +
                '}';
    }

    public final static String COLUMN_ID = "id";
    public final static String COLUMN_ASSIGNMENT_GUID = "assignmentGuid";
    public final static String COLUMN_QUESTION_GUID = "questionGuid";
    public final static String COLUMN_INDEX = "index";
    public final static String COLUMN_SORT = "sort";
    public final static String COLUMN_SCORE = "score";

    public AssignmentQuestionRelationBean() {
    }

    /**
     * Assigns every field of the source to a new instance directly, including id, without calling
     * the setters, so the copy keeps the source's id as it is.
     */
    public static AssignmentQuestionRelationBean newInstance(AssignmentQuestionRelationBean assignmentQuestionRelationBean) {
        AssignmentQuestionRelationBean bean = new AssignmentQuestionRelationBean();
        bean.id = assignmentQuestionRelationBean.id;
        bean.assignmentGuid = assignmentQuestionRelationBean.assignmentGuid;
        bean.questionGuid = assignmentQuestionRelationBean.questionGuid;
        bean.score = assignmentQuestionRelationBean.score;
        bean.index = assignmentQuestionRelationBean.index;
        bean.sort = assignmentQuestionRelationBean.sort;
        return bean;
    }
}
