/*
 * Holds one micro courseware record as an ORMLite entity. Each field with @DatabaseField maps to
 * the column whose name is the public String constant declared just above it, and the getters and
 * setters only read and write those fields. There is no @DatabaseTable annotation, so ORMLite
 * derives the table name from the class itself. The flags isShortClick and isClick have no
 * annotation, so they live only in memory and are never persisted. toString gathers every field,
 * persisted or not, into one readable string.
 */
package com.pelvalix.wlkt.database.bean;

import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;
import java.util.UUID;

/**
 * Serializable lets a whole instance be passed on as serialized data. Every field type used here
 * (String, UUID, int, boolean, Boolean) is itself serializable, and the two in-memory flags are
 * not transient, so they travel along too.
 */
public class MicroCoursewareBean implements Serializable {

    /**
     * generatedId = true makes the database assign _id when the row is inserted. A new object
     * keeps 0 until ORMLite writes the assigned key back after create.
     */
    @DatabaseField(generatedId = true)
    private int _id;

    //开始时间
    public static final String START_TIME = "StartTime";

    /**
     * This and the other *Time columns are kept as plain Strings. Any sorting or comparison done
     * in SQL is therefore textual, and it matches time order only if every value shares one
     * fixed-width format.
     */
    @DatabaseField(columnName = START_TIME)
    private String StartTime;
    //结束时间
    public static final String END_TIME = "EndTime";

    @DatabaseField(columnName = END_TIME)
    private String EndTime;
    //Guid
    public static final String SEND_GUID = "SendGuid";

    /**
     * UUID fields like this one start as null on a new object and stay null unless set. ORMLite
     * converts the UUID to and from its stored column form.
     */
    @DatabaseField(columnName = SEND_GUID)
    private UUID SendGuid;

    public static final String GUID = "Guid";

    @DatabaseField(columnName = GUID)
    private UUID Guid;
    //班级id
    public static final String CLSAAID = "ClassId";

    /**
     * Primitive int columns are 0 on a new object, so a stored 0 can't be told apart from a value
     * that was never set.
     */
    @DatabaseField(columnName = CLSAAID)
    private int ClassId;
    //发送类型
    public static final String SENDTYPE = "SendType";

    @DatabaseField(columnName = SENDTYPE)
    private int SendType;
    //自定义名称
    public static final String CUSTOM_NAME = "CustomName";

    @DatabaseField(columnName = CUSTOM_NAME)
    private String CustomName;
    //文件夹Guid
    public static final String FOLDER_GUID = "FolderGuid";

    @DatabaseField(columnName = FOLDER_GUID)
    private UUID FolderGuid;
    //出版时间
    public static final String PUBLISH_TIME = "PublishTime";

    @DatabaseField(columnName = PUBLISH_TIME)
    private String PublishTime;
    //结束时间
    public static final String FINISHED_TIME = "FinishedTime";

    @DatabaseField(columnName = FINISHED_TIME)
    private String FinishedTime;
    //接收状态
    public static final String RECEIVE_STATE = "ReceiveState";

    /**
     * This is a bare int code, and the class defines no named values for it, so every writer and
     * reader has to agree on what each number means.
     */
    @DatabaseField(columnName = RECEIVE_STATE)
    private int ReceiveState;
    //提交时间
    public static final String SUBMIT_TIME = "SubmitTime";

    @DatabaseField(columnName = SUBMIT_TIME)
    private String SubmitTime;
    //发送用户id
    public static final String SEND_USERID = "SendUserId";

    @DatabaseField(columnName = SEND_USERID)
    private int SendUserId;
    //发送用户名
    public static final String SEND_USERNAME = "SendUserName";

    @DatabaseField(columnName = SEND_USERNAME)
    private String SendUserName;
    //创建用户名
    public static final String CREAT_USERNAME = "CreateUserName";

    @DatabaseField(columnName = CREAT_USERNAME)
    private String CreateUserName;
    //创建用户id
    public static final String CREAT_USERID = "CreateUserId";

    @DatabaseField(columnName = CREAT_USERID)
    private int CreateUserId;
    //可见
    public static final String AVAILABLE = "Available";

    /**
     * A primitive boolean that is false on a new object until setAvailable is called.
     */
    @DatabaseField(columnName = AVAILABLE)
    private boolean Available;
    //更新时间
    public static final String UPDATE_TIME = "UpdateTime";

    @DatabaseField(columnName = UPDATE_TIME)
    private String UpdateTime;
    //年级代码
    public static final String GRADECODE = "GradeCode";

    @DatabaseField(columnName = GRADECODE)
    private String GradeCode;
    //学科代码
    public static final String SUBJECTCODE = "SubjectCode";

    @DatabaseField(columnName = SUBJECTCODE)
    private String SubjectCode;
    //时长
    public static final String DURATION = "Duration";

    /**
     * Duration is an int, 0 until set. Nothing in this class fixes its unit.
     */
    @DatabaseField(columnName = DURATION)
    private int Duration;
    //描述
    public static final String DESCRIPTION = "Description";

    @DatabaseField(columnName = DESCRIPTION)
    private String Description;
    //用户id
    public static final String USERID = "UserId";

    @DatabaseField(columnName = USERID)
    private int UserId;
    //资源列表
    public static final String RESOURCELIST = "ResourceList";

    /**
     * The whole resource list sits in one String column rather than a related table, so any
     * structure inside it is defined by whoever writes and parses the string.
     */
    @DatabaseField(columnName = RESOURCELIST)
    private String ResourceList;
    //教师头像
    public static final String TEACHER_PIC = "TeacherPic";

    @DatabaseField(columnName = TEACHER_PIC)
    private String TeacherPic;
    //名称
    public static final String NAME = "Name";

    @DatabaseField(columnName = NAME)
    private String Name;
    //教案Guid
    public static final String TEACHING_CASE_GUID = "TeachingCaseGuid";

    @DatabaseField(columnName = TEACHING_CASE_GUID)
    private UUID TeachingCaseGuid;
    //下载状态
    public static final String DOWNLOAD_STATE = "DownloadState";

    @DatabaseField(columnName = DOWNLOAD_STATE)
    private int DownloadState;

    public static final String DOWNLOAD_LAB = "DownloadLab";

    /**
     * A second int code next to DownloadState. Both are 0 on a new object, and the class gives
     * neither any named values.
     */
    @DatabaseField(columnName = DOWNLOAD_LAB)
    private int DownloadLab;
    //观看状态
    public static final String IS_WATCH = "isWatch";

    /**
     * A boxed Boolean, unlike the primitive flags, so it can be null as well as true or false. Its
     * column string isWatch starts in lowercase, unlike its neighbours, and anything naming the
     * column must use that exact spelling.
     */
    @DatabaseField(columnName = IS_WATCH)
    private Boolean IsWatch;

    /**
     * Reads the in-memory isShortClick flag declared below. It is not backed by any database
     * column.
     */
    public boolean isShortClick() {
        return isShortClick;
    }

    public void setShortClick(boolean shortClick) {
        isShortClick = shortClick;
    }

    private boolean isShortClick;

    /**
     * In memory only, like isShortClick, and reached through isClick() and setClick().
     */
    private boolean isClick;

    @Override
    public String toString() {
        // Built by string concatenation, so a null String or UUID prints as the word null. Text
        // fields are wrapped in single quotes, while numbers, UUIDs and flags are not.
        return "MicroCoursewareBean{" +
                "_id=" + _id +
                ", StartTime='" + StartTime + '\'' +
                ", EndTime='" + EndTime + '\'' +
                ", SendGuid=" + SendGuid +
                ", Guid=" + Guid +
                ", ClassId=" + ClassId +
                ", SendType=" + SendType +
                ", CustomName='" + CustomName + '\'' +
                ", FolderGuid=" + FolderGuid +
                ", PublishTime='" + PublishTime + '\'' +
                ", FinishedTime='" + FinishedTime + '\'' +
                ", ReceiveState=" + ReceiveState +
                ", SubmitTime='" + SubmitTime + '\'' +
                ", SendUserId=" + SendUserId +
                ", SendUserName='" + SendUserName + '\'' +
                ", CreateUserName='" + CreateUserName + '\'' +
                ", CreateUserId=" + CreateUserId +
                ", Available=" + Available +
                ", UpdateTime='" + UpdateTime + '\'' +
                ", GradeCode='" + GradeCode + '\'' +
                ", SubjectCode='" + SubjectCode + '\'' +
                ", Duration=" + Duration +
                ", Description='" + Description + '\'' +
                ", UserId=" + UserId +
                ", ResourceList='" + ResourceList + '\'' +
                ", TeacherPic='" + TeacherPic + '\'' +
                ", Name='" + Name + '\'' +
                ", TeachingCaseGuid=" + TeachingCaseGuid +
                ", DownloadState=" + DownloadState +
                ", DownloadLab=" + DownloadLab +
                ", IsWatch=" + IsWatch +
                ", isClick=" + isClick +
                ", isShortClick=" + isShortClick +
                '}';
    }

    /**
     * Returns the database key, which stays 0 for an object that has not yet been inserted.
     */
    public int get_id() {
        return _id;
    }

    /**
     * Overwriting the key changes which row an ORMLite update or delete by id will target.
     */
    public void set_id(int _id) {
        this._id = _id;
    }

    public String getStartTime() {
        return StartTime;
    }

    /**
     * Stores the string exactly as given. No time format is checked here or in any other time
     * setter.
     */
    public void setStartTime(String startTime) {
        StartTime = startTime;
    }

    public String getEndTime() {
        return EndTime;
    }

    public void setEndTime(String endTime) {
        EndTime = endTime;
    }

    public UUID getSendGuid() {
        return SendGuid;
    }

    public void setSendGuid(UUID sendGuid) {
        SendGuid = sendGuid;
    }

    public UUID getGuid() {
        return Guid;
    }

    public void setGuid(UUID guid) {
        Guid = guid;
    }

    public int getClassId() {
        return ClassId;
    }

    public void setClassId(int classId) {
        ClassId = classId;
    }

    public int getSendType() {
        return SendType;
    }

    public void setSendType(int sendType) {
        SendType = sendType;
    }

    public String getCustomName() {
        return CustomName;
    }

    public void setCustomName(String customName) {
        CustomName = customName;
    }

    public UUID getFolderGuid() {
        return FolderGuid;
    }

    public void setFolderGuid(UUID folderGuid) {
        FolderGuid = folderGuid;
    }

    public String getPublishTime() {
        return PublishTime;
    }

    public void setPublishTime(String publishTime) {
        PublishTime = publishTime;
    }

    public String getFinishedTime() {
        return FinishedTime;
    }

    public void setFinishedTime(String finishedTime) {
        FinishedTime = finishedTime;
    }

    public int getReceiveState() {
        return ReceiveState;
    }

    public void setReceiveState(int receiveState) {
        ReceiveState = receiveState;
    }

    public String getSubmitTime() {
        return SubmitTime;
    }

    public void setSubmitTime(String submitTime) {
        SubmitTime = submitTime;
    }

    public int getSendUserId() {
        return SendUserId;
    }

    public void setSendUserId(int sendUserId) {
        SendUserId = sendUserId;
    }

    public String getSendUserName() {
        return SendUserName;
    }

    public void setSendUserName(String sendUserName) {
        SendUserName = sendUserName;
    }

    public String getCreateUserName() {
        return CreateUserName;
    }

    public void setCreateUserName(String createUserName) {
        CreateUserName = createUserName;
    }

    public int getCreateUserId() {
        return CreateUserId;
    }

    public void setCreateUserId(int createUserId) {
        CreateUserId = createUserId;
    }

    public boolean isAvailable() {
        return Available;
    }

    public void setAvailable(boolean available) {
        Available = available;
    }

    public String getUpdateTime() {
        return UpdateTime;
    }

    public void setUpdateTime(String updateTime) {
        UpdateTime = updateTime;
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

    public int getDuration() {
        return Duration;
    }

    public void setDuration(int duration) {
        Duration = duration;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public int getUserId() {
        return UserId;
    }

    public void setUserId(int userId) {
        UserId = userId;
    }

    public String getResourceList() {
        return ResourceList;
    }

    public void setResourceList(String resourceList) {
        ResourceList = resourceList;
    }

    public String getTeacherPic() {
        return TeacherPic;
    }

    public void setTeacherPic(String teacherPic) {
        TeacherPic = teacherPic;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public UUID getTeachingCaseGuid() {
        return TeachingCaseGuid;
    }

    public void setTeachingCaseGuid(UUID teachingCaseGuid) {
        TeachingCaseGuid = teachingCaseGuid;
    }

    public int getDownloadState() {
        return DownloadState;
    }

    public void setDownloadState(int downloadState) {
        DownloadState = downloadState;
    }

    public int getDownloadLab() {
        return DownloadLab;
    }

    public void setDownloadLab(int downloadLab) {
        DownloadLab = downloadLab;
    }

    public boolean isClick() {
        return isClick;
    }

    public void setClick(boolean click) {
        isClick = click;
    }

    /**
     * Returns the boxed value as is. A caller that unboxes it into a plain boolean gets a
     * NullPointerException when it is null.
     */
    public Boolean getWatch() {
        return IsWatch;
    }

    /**
     * Accepts null as well as true and false, and stores whichever is passed.
     */
    public void setWatch(Boolean watch) {
        IsWatch = watch;
    }
}
