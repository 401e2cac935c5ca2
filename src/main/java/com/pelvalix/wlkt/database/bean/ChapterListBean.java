/*
 * Describes one chapter node stored in the tb_chapter table. Its fields hold the node's own guid,
 * its root and parent guids, tree level and index, grade and subject codes, a time range and a
 * count. Each persisted field is bound to a column named by one of the public constants at the end
 * of the class, so queries can refer to columns by those constants. IsResourceGuid has no field
 * annotation, so it exists only in memory and is lost when a row is saved and read back.
 */
package com.pelvalix.wlkt.database.bean;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * The generated _id is the key ORMLite uses for updates and deletes by id. Guid is an ordinary
 * column, so nothing here stops two rows from sharing a Guid.
 */
@DatabaseTable(tableName = "tb_chapter")
public class ChapterListBean {

    /**
     * id
     */
    @DatabaseField(generatedId = true)
    private int _id;

    /**
     * Guid
     */
    @DatabaseField(columnName = GUID)
    private String Guid;

    /**
     * Available
     */
    @DatabaseField(columnName = AVAILABLE)
    private boolean Available;

    /**
     * RootGuid
     */
    @DatabaseField(columnName = ROOT_GUID)
    private String RootGuid;

    /**
     * RootName
     */
    @DatabaseField(columnName = ROOT_NAME)
    private String RootName;

    /**
     * ParentGuid
     */
    @DatabaseField(columnName = PARENT_GUID)
    private String ParentGuid;

    /**
     * Name
     */
    @DatabaseField(columnName = NAME)
    private String Name;

    /**
     * GradeCode
     */
    @DatabaseField(columnName = GRADE_CODE)
    private String GradeCode;
    /**
     * SubjectCode
     */
    @DatabaseField(columnName = SUBJECT_CODE)
    private String SubjectCode;
    /**
     * Remark
     */
    @DatabaseField(columnName = REMARK)
    private String Remark;
    /**
     * TreeLevel
     */
    @DatabaseField(columnName = TREE_LEVEL)
    private int TreeLevel;
    /**
     * Index
     */
    @DatabaseField(columnName = INDEX)
    private int Index;
    /**
     * StartTime
     */
    @DatabaseField(columnName = STARTTIME)
    private String StartTime;
    /**
     * EndTime
     */
    @DatabaseField(columnName = ENDTIME)
    private String EndTime;
    /**
     * Count
     */
    @DatabaseField(columnName = COUNT)
    private int Count;
    /**
     * ClassIds
     */
    @DatabaseField(columnName = CLASSIDS)
    private String ClassIds;

    /**
     * This field is not annotated, so it is never written to or read from tb_chapter, and a
     * freshly loaded bean always holds 0 here.
     */
    private int IsResourceGuid;

    public int get_id() {
        return _id;
    }

    public void set_id(int _id) {
        this._id = _id;
    }

    public String getGuid() {
        return Guid;
    }

    public void setGuid(String guid) {
        Guid = guid;
    }

    public String getRootGuid() {
        return RootGuid;
    }

    public void setRootGuid(String rootGuid) {
        RootGuid = rootGuid;
    }

    public String getRootName() {
        return RootName;
    }

    public void setRootName(String rootName) {
        RootName = rootName;
    }


    public String getParentGuid() {
        return ParentGuid;
    }

    public void setParentGuid(String parentGuid) {
        ParentGuid = parentGuid;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getGradeCode() {
        return GradeCode;
    }

    public void setGradeCode(String gradeCode) {
        GradeCode = gradeCode;
    }

    public String getSubjectCode() {
        return SubjectCode;
    }

    public void setSubjectCode(String subjectCode) {
        SubjectCode = subjectCode;
    }

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String remark) {
        Remark = remark;
    }

    /**
     * TreeLevel and Index are primitive ints, so they cannot hold null and are 0 on a new bean.
     */
    public int getTreeLevel() {
        return TreeLevel;
    }

    public void setTreeLevel(int treeLevel) {
        TreeLevel = treeLevel;
    }

    public int getIndex() {
        return Index;
    }

    public void setIndex(int index) {
        Index = index;
    }

    /**
     * Available is a primitive boolean, so a new bean starts as false until it is set.
     */
    public boolean isAvailable() {
        return Available;
    }

    public void setAvailable(boolean available) {
        Available = available;
    }

    /**
     * StartTime and EndTime are stored as strings, so the database compares them as text in
     * whatever format was written.
     */
    public String getStartTime() {
        return StartTime;
    }

    public void setStartTime(String startTime) {
        StartTime = startTime;
    }

    public String getEndTime() {
        return EndTime;
    }

    public void setEndTime(String endTime) {
        EndTime = endTime;
    }

    public int getCount() {
        return Count;
    }

    public void setCount(int count) {
        Count = count;
    }

    /**
     * ClassIds is a single string column; how several ids are packed into it is decided by the
     * code that sets it.
     */
    public String getClassIds() {
        return ClassIds;
    }

    public void setClassIds(String classIds) {
        ClassIds = classIds;
    }

    /**
     * This value appears in toString and in these accessors but not in the database, so it lasts
     * only as long as this object is held.
     */
    public int getIsResourceGuid() {
        return IsResourceGuid;
    }

    public void setIsResourceGuid(int isResourceGuid) {
        IsResourceGuid = isResourceGuid;
    }

    /**
     * Lists every field, including the unpersisted IsResourceGuid, with string fields quoted.
     */
    @Override
    public String toString() {
        return "ChapterListBean{" +
                "_id=" + _id +
                ", Guid='" + Guid + '\'' +
                ", RootGuid='" + RootGuid + '\'' +
                ", RootName='" + RootName + '\'' +
                ", ParentGuid='" + ParentGuid + '\'' +
                ", Name='" + Name + '\'' +
                ", GradeCode='" + GradeCode + '\'' +
                ", SubjectCode='" + SubjectCode + '\'' +
                ", Remark='" + Remark + '\'' +
                ", TreeLevel=" + TreeLevel +
                ", Index=" + Index +
                ", Available=" + Available +
                ", StartTime='" + StartTime + '\'' +
                ", EndTime='" + EndTime + '\'' +
                ", Count=" + Count +
                ", ClassIds='" + ClassIds + '\'' +
                ", IsResourceGuid=" + IsResourceGuid +
                '}';
    }

    //库表列名
    public static final String GUID = "Guid";
    /**
     * Each constant must equal the columnName in its field annotation, or queries that use these
     * names will not reach the right column.
     */
    public static final String AVAILABLE = "Available";
    public static final String ROOT_GUID = "RootGuid";
    public static final String ROOT_NAME = "RootName";
    public static final String PARENT_GUID = "ParentGuid";
    public static final String NAME = "Name";
    public static final String GRADE_CODE = "GradeCode";
    public static final String SUBJECT_CODE = "SubjectCode";
    public static final String REMARK = "Remark";
    public static final String TREE_LEVEL = "TreeLevel";
    public static final String INDEX = "Index";
    public static final String STARTTIME = "StartTime";
    public static final String ENDTIME = "EndTime";
    public static final String COUNT = "Count";
    public static final String CLASSIDS = "ClassIds";

}
