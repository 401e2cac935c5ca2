/*
 * Stores a per-user, per-subject count in tb_erroe, keyed by a string built from the user id and
 * the subject code, so each user has at most one row per subject. Both value constructors derive
 * that key through getPrimaryKey. The no-argument constructor leaves the key null for ORMLite to
 * fill when loading. The sync constructor copies subject code, subject name and count from a
 * SyncAnswerCollectionStatisticsInfo.
 */
package com.pelvalix.wlkt.database.bean;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import fcr.SyncAnswerCollectionStatisticsInfo;

import java.io.Serializable;

/**
 * 某用户各科目的错题或收藏的实体数据
 */
@DatabaseTable(tableName = "tb_erroe")
public class ErrorOrCollectionBean implements Serializable {

    /**
     * 数量
     */
    @DatabaseField(columnName = Key.COUNT)
    private int Count;

    /**
     * 科目code
     */
    @DatabaseField(columnName = Key.SUBJECT_CODE)
    private String SubjectCode;

    /**
     * 科目名称
     */
    @DatabaseField(columnName = Key.SUBJECT_NAME)
    private String SubjectName;

    /**
     * This primary key has no setter, so only the constructors or ORMLite set it. Calling
     * setUserId or setSubjectCode later leaves the key pointing at the old pair.
     */
    @DatabaseField(id = true, columnName = Key._ID)
    private String UserSubjectCode;

    @DatabaseField(columnName = Key.USER_ID)
    private int UserId;

    public int getUserId() {
        return UserId;
    }

    public void setUserId(int value) {
        this.UserId = value;
    }

    /**
     * 某个用户某个科目唯一的主键值
     */
    public String getUserSubjectCode() {
        return UserSubjectCode;
    }

    public String getSubjectCode() {
        return SubjectCode;
    }

    public void setSubjectCode(String value) {
        this.SubjectCode = value;
    }

    public String getSubjectName() {
        return SubjectName;
    }

    public void setSubjectName(String value) {
        this.SubjectName = value;
    }

    public int getCount() {
        return Count;
    }

    public void setCount(int value) {
        this.Count = value;
    }

    public static class Key {

        public static final String COUNT = "Count";
        public static final String SUBJECT_CODE = "SubjectCode";
        public static final String SUBJECT_NAME = "SubjectName";
        public static final String _ID = "UserSubjectCode";
        public static final String USER_ID = "UserId";
    }

    public ErrorOrCollectionBean() {

    }

    /**
     * When mData is null nothing is set: UserId stays 0 and the key stays null, so the object has
     * no usable primary key.
     */
    public ErrorOrCollectionBean(int userId, SyncAnswerCollectionStatisticsInfo mData) {
        if (mData != null) {
            setUserId(userId);
            this.SubjectCode = mData.getSubjectCode();
            // SubjectCode must be assigned before this line because the key is read from it. For
            // example, user 7 with subject code math gives the key 7_math.
            this.UserSubjectCode = getPrimaryKey(userId, SubjectCode);
            this.SubjectName = mData.getSubjectName();
            this.Count = mData.getCount();
        }
    }

    public ErrorOrCollectionBean(int userId, String subjectCode, String subjectName, int count) {
        setUserId(userId);
        this.SubjectCode = subjectCode;
        // This constructor runs the same key derivation, but with no null check on its inputs. A
        // null subjectCode produces a key ending in _null.
        this.UserSubjectCode = getPrimaryKey(userId, SubjectCode);
        this.SubjectName = subjectName;
        this.Count = count;
    }

    @Override
    public String toString() {
        return "ErrorOrCollectionBean{" +
                "UserSubjectCode='" + UserSubjectCode + '\'' +
                ", UserId=" + UserId +
                ", SubjectCode='" + SubjectCode + '\'' +
                ", SubjectName='" + SubjectName + '\'' +
                ", Count=" + Count +
                '}';
    }

    /**
     * Joins the two values with an underscore and ignores the instance's own fields. A null
     * subject code becomes the text null after the underscore.
     */
    public String getPrimaryKey(int userId, String subjectCode) {
        return userId + "_" + subjectCode;
    }
}
