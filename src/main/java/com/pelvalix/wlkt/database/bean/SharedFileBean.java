/*
 * Maps one row of the tb_shared_file table through ORMLite annotations: a shared folder or file
 * entry stored per logged-in user, together with its local download status. The public string
 * constants are the same strings passed as columnName, so queries can name columns through them.
 * The int constants are the values written to the download_state column. The progress field lives
 * only in memory and is not stored. The class is Serializable, so an instance can be passed whole
 * through standard Java serialization.
 */
package com.pelvalix.wlkt.database.bean;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

@DatabaseTable(tableName = "tb_shared_file")
public class SharedFileBean implements Serializable {

    /**
     * Each constant matches the columnName of the field it names, so changing a value renames the
     * stored column, and existing databases and queries that use the old name no longer match. ID
     * is not used as a column name in this class; _id sets no columnName and keeps its field name
     * as the column.
     */
    public static final String ID = "id";
    public static final String LOGIN_USER_ID = "login_user_id";
    public static final String GUID = "guid";
    public static final String PARENT_GUID = "parent_guid";
    public static final String RESOURCE_TYPE = "resource_type";
    public static final String NAME = "name";
    public static final String SUBJECT_CODE = "subject_code";
    public static final String FILE_GUID = "file_guid";
    public static final String USER_ID = "user_id";
    public static final String CLASS_ID = "class_id";
    public static final String CREATE_TIME = "create_time";
    public static final String UPDATE_TIME = "update_time";
    public static final String DOWNLOAD_STATE = "download_state";
    public static final String AVAILABLE = "available";
    public static final String USER_NAME = "user_name";

    /**
     * Values for downloadState. A newly constructed bean has downloadState 0, which equals
     * NOT_DOWNLOAD, because int fields start at zero.
     */
    public static final int NOT_DOWNLOAD = 0;
    public static final int DOWNLOAD_ING = 1;
    public static final int ALREADY_DOWNLOAD = 2;
    public static final int FAIL_DOWNLOAD = 3;//下载中失败(下载前文件不存在,下载失败)

    /**
     * The database assigns this when the row is created, so it stays 0 on a new bean until the
     * insert.
     */
    @DatabaseField(generatedId = true)
    private int _id;

    /**
     * loginUserId and guid together form the unique combination, so a guid can be stored once per
     * logged-in user, and inserting a second row with the same pair breaks the constraint. Neither
     * column may be null.
     */
    @DatabaseField(canBeNull = false, columnName = LOGIN_USER_ID, uniqueCombo = true)
    private int loginUserId;

    @DatabaseField(columnName = GUID, uniqueCombo = true, canBeNull = false)
    private String guid;

    /**
     * The table is created with an empty-string default for this column.
     */
    @DatabaseField(columnName = PARENT_GUID, defaultValue = "")
    private String parentGuid;

    /**
     * 服务器定义：0：文件夹，1：文件
     */
    @DatabaseField(columnName = RESOURCE_TYPE)
    private int resourceType;

    @DatabaseField(columnName = NAME)
    private String name;

    @DatabaseField(columnName = SUBJECT_CODE)
    private String subjectCode;

    @DatabaseField(columnName = FILE_GUID)
    private String fileGuid;

    @DatabaseField(columnName = USER_ID)
    private int userId;

    @DatabaseField(columnName = USER_NAME)
    private String username;

    @DatabaseField(columnName = CLASS_ID)
    private int classId;

    /**
     * createTime and updateTime are plain strings, so the writer's format is stored unchanged, and
     * sorting them in SQL compares text rather than instants.
     */
    @DatabaseField(columnName = CREATE_TIME)
    private String createTime;

    @DatabaseField(columnName = UPDATE_TIME)
    private String updateTime;

    /**
     * 自定义属性：文件下载状态
     * 0：未下载,1：下载中,2：已下载,3：下载失败
     */
    @DatabaseField(columnName = DOWNLOAD_STATE)
    private int downloadState;

    @DatabaseField(columnName = AVAILABLE)
    private boolean available;

    //--非数据库字段-----------
    private int progress;

    /**
     * ORMLite needs this no-argument constructor to build a bean from each query row.
     */
    public SharedFileBean() {
    }

    public int get_id() {
        return _id;
    }

    public void set_id(int _id) {
        this._id = _id;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public int getLoginUserId() {
        return loginUserId;
    }

    public void setLoginUserId(int loginUserId) {
        this.loginUserId = loginUserId;
    }

    public String getGuid() {
        return guid;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public String getParentGuid() {
        return parentGuid;
    }

    public void setParentGuid(String parentGuid) {
        this.parentGuid = parentGuid;
    }

    public int getResourceType() {
        return resourceType;
    }

    public void setResourceType(int resourceType) {
        this.resourceType = resourceType;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSubjectCode() {
        return subjectCode;
    }

    public void setSubjectCode(String subjectCode) {
        this.subjectCode = subjectCode;
    }

    public String getFileGuid() {
        return fileGuid;
    }

    public void setFileGuid(String fileGuid) {
        this.fileGuid = fileGuid;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getClassId() {
        return classId;
    }

    public void setClassId(int classId) {
        this.classId = classId;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public int getDownloadState() {
        return downloadState;
    }

    public void setDownloadState(int downloadState) {
        this.downloadState = downloadState;
    }

    public boolean isAvailable() {
        return available;
    }

    public void setAvailable(boolean available) {
        this.available = available;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    /**
     * The output includes progress, although that value is never persisted, so a logged bean can
     * show progress that the row does not hold.
     */
    @Override
    public String toString() {
        return "SharedFileBean{" +
                "_id=" + _id +
                ", loginUserId=" + loginUserId +
                ", guid='" + guid + '\'' +
                ", parentGuid='" + parentGuid + '\'' +
                ", resourceType=" + resourceType +
                ", name='" + name + '\'' +
                ", subjectCode='" + subjectCode + '\'' +
                ", fileGuid='" + fileGuid + '\'' +
                ", userId=" + userId +
                ", username='" + username + '\'' +
                ", classId=" + classId +
                ", createTime='" + createTime + '\'' +
                ", updateTime='" + updateTime + '\'' +
                ", downloadState=" + downloadState +
                ", available=" + available +
                ", progress=" + progress +
                '}';
    }
}
