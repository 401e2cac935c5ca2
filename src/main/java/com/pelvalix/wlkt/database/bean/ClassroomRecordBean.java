/*
 * Maps one row of the ClassroomRecordBean table through ORMLite: a recorded class session's
 * identifiers, class and subject codes, creator, timing and state, plus several list-valued
 * columns kept as plain strings. The public string constants are also the column names in the
 * field annotations, so query code can use the same names the table uses. Two click flags are
 * carried on the object but have no column, so they exist only in memory. Callers fill an instance
 * with setters, or ORMLite fills it when loading, using the no-argument constructor that Java
 * supplies because none is declared.
 */
package com.pelvalix.wlkt.database.bean;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;
import java.util.UUID;

/**
 * The table name is a fixed string, so renaming the class does not rename the table.
 */
@DatabaseTable(tableName = "ClassroomRecordBean")
public class ClassroomRecordBean implements Serializable {
    /**
     * Each constant is the column name its field's annotation uses, so queries built from these
     * constants hit the same columns. Changing a value changes the column ORMLite reads and
     * writes, and an existing table would then no longer match.
     */
    public static final String DURATION = "Duration";
    public static final String STATE = "State";
    public static final String GUID = "Guid";
    public static final String FOLDE_RGUID = "FolderGuid";
    public static final String UPDATE_TIME = "UpdateTime";
    public static final String AVAILABLE = "Available";
    public static final String NAME = "Name";
    public static final String CLASS_ID = "ClassId";
    public static final String CLASS_NAME = "ClassName";
    public static final String GRADE_CODE = "GradeCode";
    public static final String SUBJECT_CODE = "SubjectCode";
    public static final String CREATE_USER_ID = "CreateUserId";
    public static final String CREATE_USER_NAME = "CreateUserName";
    public static final String CREATE_TIME = "CreateTime";
    public static final String RESOURCE_LIST = "ResourceList";
    public static final String SCREEN_PUSH_LIST = "ScreenPushList";
    public static final String RESOURCE_STATE = "ResourceState";
    public static final String USER_ID = "UserId";
    public static final String FRONT_GUID = "FrontGuid";
    public static final String CUSTOM_NAME = "CustomName";
    public static final String TEST_RECORD_LIST = "TestRecordList";

    /**
     * This is the local row key that ORMLite assigns on create. It is 0 on a new object until it
     * has been inserted or loaded, and it is independent of Guid and FrontGuid.
     */
    @DatabaseField(generatedId = true)
    private int _id;
    /**
     * 前置Guid
     */
    @DatabaseField(columnName = FRONT_GUID)
    private UUID FrontGuid;

    /**
     * ORMLite stores UUID fields as text. Any of the UUID columns stays null when its setter was
     * never called.
     */
    @DatabaseField(columnName = GUID)
    private UUID Guid;

    @DatabaseField(columnName = CUSTOM_NAME)
    private String CustomName;

    @DatabaseField(columnName = FOLDE_RGUID)
    private UUID FolderGuid;

    /**
     * Times are kept as strings exactly as set. Sorting or comparing them is left to the caller
     * and depends on whatever format was stored.
     */
    @DatabaseField(columnName = UPDATE_TIME)
    private String UpdateTime;

    @DatabaseField(columnName = AVAILABLE)
    private boolean Available;

    @DatabaseField(columnName = NAME)
    private String Name;

    @DatabaseField(columnName = CLASS_ID)
    private int ClassId;

    @DatabaseField(columnName = CLASS_NAME)
    private String ClassName;

    @DatabaseField(columnName = GRADE_CODE)
    private String GradeCode;

    @DatabaseField(columnName = SUBJECT_CODE)
    private String SubjectCode;

    @DatabaseField(columnName = CREATE_USER_ID)
    private int CreateUserId;

    @DatabaseField(columnName = CREATE_USER_NAME)
    private String CreateUserName;

    @DatabaseField(columnName = DURATION)
    private int Duration;//Time span

    @DatabaseField(columnName = CREATE_TIME)
    private String CreateTime;

    /**
     * State and ResourceState are raw ints. This class defines no named values for them and never
     * checks them, so their meaning lives with the code that sets them.
     */
    @DatabaseField(columnName = STATE)
    private int State;

    /**
     * 上课过程进行屏幕推送的结果集
     */
    @DatabaseField(columnName = SCREEN_PUSH_LIST)
    private String screenPushList;

    /**
     * ResourceList, TestRecordList and the screen push list above are each a single text column.
     * Any structure inside them is encoded and decoded outside this class.
     */
    @DatabaseField(columnName = RESOURCE_LIST)
    private String ResourceList;

    /**
     * UserId is a separate column from CreateUserId, and nothing here links or checks the two.
     */
    @DatabaseField(columnName = USER_ID)
    private int UserId;

    @DatabaseField(columnName = TEST_RECORD_LIST)
    private String TestRecordList;

    /**
     * 教学资源状态
     */
    @DatabaseField(columnName = RESOURCE_STATE)
    private int ResourceState;

    private boolean isClick;

    /**
     * Like isClick, this flag lives in memory only and is false on every object ORMLite loads.
     */
    private boolean isShortClick;

    public int get_id() {
        return _id;
    }

    public void set_id(int id) {
        this._id = id;
    }

    public UUID getGuid() {
        return Guid;
    }

    public void setGuid(UUID value) {
        this.Guid = value;
    }

    public String getCustomName() {
        return CustomName;
    }

    public void setCustomName(String value) {
        this.CustomName = value;
    }

    public UUID getFolderGuid() {
        return FolderGuid;
    }

    public void setFolderGuid(UUID value) {
        this.FolderGuid = value;
    }

    public String getUpdateTime() {
        return UpdateTime;
    }

    public void setUpdateTime(String value) {
        this.UpdateTime = value;
    }

    public boolean isAvailable() {
        return Available;
    }

    public void setAvailable(boolean value) {
        this.Available = value;
    }

    public String getName() {
        return Name;
    }

    public void setName(String value) {
        this.Name = value;
    }

    public int getClassId() {
        return ClassId;
    }

    public void setClassId(int value) {
        this.ClassId = value;
    }

    public String getClassName() {
        return ClassName;
    }

    public void setClassName(String value) {
        this.ClassName = value;
    }

    public String getGradeCode() {
        return GradeCode;
    }

    public void setGradeCode(String value) {
        this.GradeCode = value;
    }

    public String getSubjectCode() {
        return SubjectCode;
    }

    public void setSubjectCode(String value) {
        this.SubjectCode = value;
    }

    public int getCreateUserId() {
        return CreateUserId;
    }

    public void setCreateUserId(int value) {
        this.CreateUserId = value;
    }

    public String getCreateUserName() {
        return CreateUserName;
    }

    public void setCreateUserName(String value) {
        this.CreateUserName = value;
    }

    public int getDuration() {
        return Duration;
    }

    public void setDuration(int value) {
        this.Duration = value;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String value) {
        this.CreateTime = value;
    }

    public int getState() {
        return State;
    }

    public void setState(int value) {
        this.State = value;
    }

    public String getResourceList() {
        return ResourceList;
    }

    public void setResourceList(String value) {
        this.ResourceList = value;
    }

    public int getUserId() {
        return UserId;
    }

    public void setUserId(int value) {
        this.UserId = value;
    }

    public String getTestRecordList() {
        return TestRecordList;
    }

    public void setTestRecordList(String value) {
        this.TestRecordList = value;
    }

    public String getScreenPushList() {
        return screenPushList;
    }

    public void setScreenPushList(String screenPushList) {
        this.screenPushList = screenPushList;
    }

    public int getResourceState() {
        return ResourceState;
    }

    public void setResourceState(int value) {
        this.ResourceState = value;
    }

    public UUID getFrontGuid() {
        return FrontGuid;
    }

    public void setFrontGuid(UUID value) {
        this.FrontGuid = value;
    }

    public boolean isClick() {
        return isClick;
    }

    /**
     * The setters drop the is prefix while the getters keep it. That is the JavaBean pairing for
     * boolean properties named click and shortClick.
     */
    public void setClick(boolean click) {
        isClick = click;
    }

    public boolean isShortClick() {
        return isShortClick;
    }

    public void setShortClick(boolean shortClick) {
        isShortClick = shortClick;
    }

    @Override
    public String toString() {
        // Builds a debug string of every field, persisted or not. Strings are quoted, UUIDs and
        // numbers are printed bare, and null values print as the word null.
        return "ClassroomRecordBean{" +
                "_id=" + _id +
                ", FrontGuid=" + FrontGuid +
                ", Guid=" + Guid +
                ", CustomName='" + CustomName + '\'' +
                ", FolderGuid=" + FolderGuid +
                ", UpdateTime='" + UpdateTime + '\'' +
                ", Available=" + Available +
                ", Name='" + Name + '\'' +
                ", ClassId=" + ClassId +
                ", ClassName='" + ClassName + '\'' +
                ", GradeCode='" + GradeCode + '\'' +
                ", SubjectCode='" + SubjectCode + '\'' +
                ", CreateUserId=" + CreateUserId +
                ", CreateUserName='" + CreateUserName + '\'' +
                ", Duration=" + Duration +
                ", CreateTime='" + CreateTime + '\'' +
                ", State=" + State +
                ", screenPushList='" + screenPushList + '\'' +
                ", ResourceList='" + ResourceList + '\'' +
                ", UserId=" + UserId +
                ", TestRecordList='" + TestRecordList + '\'' +
                ", ResourceState=" + ResourceState +
                ", isClick=" + isClick +
                ", isShortClick=" + isShortClick +
                '}';
    }
}
