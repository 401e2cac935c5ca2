/*
 * Maps one row of the homeWork table through ORMLite: a homework sent to one user. The row is
 * keyed by a string built from sendGuid and userId, and the same pair is also held unique by
 * uniqueCombo. setInfo fills the persisted assignment fields from a SyncAssignmentReceiveInfo, and
 * setUserId and setSendGuid each rebuild the id, so the key follows whichever was set last. Fields
 * without @DatabaseField are never written to the table and live only on the object: the question
 * and relation lists, the linked AssignmentInfoBean, and the click and download flags.
 * getFileGUIDs reads questionList, so it sees only questions already added through
 * getQuestionList.
 */
package com.pelvalix.wlkt.database.bean;

import com.pelvalix.wlkt.bean.AnswerBean;
import com.pelvalix.wlkt.bean.NQuestionBean;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import fcr.SyncAssignmentReceiveInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.UUID;

@DatabaseTable(tableName = "homeWork")
public class HomeworkInfoBean implements Serializable {


    /**
     * The column name constants are public so query code can name columns without repeating the
     * strings, and each one is the columnName of exactly one field below.
     */
    public static final String COLUMN_IS_FILE_RESOURCE_READY = "isFileResourceReady";

    public static final String COLUMN_ASSIGNMENT_GUID = "assignmentGuid";

    public static final String COLUMN_ID = "id";
    public static final String COLUMN_USER_ID = "userId";
    public static final String COLUMN_SEND_GUID = "sendGuid";
    public static final String COLUMN_CLASS_ID = "classId";
    public static final String COLUMN_GRADE_CODE = "gradeCode";
    public static final String COLUMN_TYPE = "sendType";
    public static final String COLUMN_IS_REVISED = "isRevised";
    public static final String COLUMN_CUSTOM_NAME = "customName";
    public static final String COLUMN_FOLDER_GUID = "folderGuid";
    public static final String COLUMN_PUBLISH_TIME = "publishTime";
    public static final String COLUMN_SEND_STATE = "sendState";
    public static final String COLUMN_FINISH_TIME = "finishedTime";
    public static final String COLUMN_RECEIVE_STATE = "receiveState";
    /**
     * The stored column is UseTime while the field is usedTime, so queries must use this constant
     * rather than the field name.
     */
    public static final String COLUMN_USED_TIME = "UseTime";
    public static final String COLUMN_SUBMIT_TIME = "submitTime";
    public static final String COLUMN_SEND_USER_NAME = "sendUserName";
    public static final String COLUMN_AVAILABLE = "available";
    public static final String COLUMN_NEED_UPDATE = "needUpdate";
    /**
     * This column name differs from the field userHomeworkUpdateTime that it maps, so queries must
     * use the constant rather than the field name.
     */
    public static final String COLUMN_RELATION_UPDATE_TIME = "userHomeworkRelationUpdateTime";

    /**
     * This constant has no COLUMN_ prefix but serves the same purpose, as the column name for
     * DeadlineTime.
     */
    public static final String DEADLINE_TIME = "DeadlineTime";

    /**
     * This is the primary key. The stored value is the id field as last rebuilt by setUserId or
     * setSendGuid, for example "<sendGuid>_42" for user 42.
     */
    @DatabaseField(columnName = COLUMN_ID, id = true)
    private String id;

    /**
     * userId and sendGuid both carry uniqueCombo, so the database allows at most one row for each
     * user and send pair.
     */
    @DatabaseField(columnName = COLUMN_USER_ID, canBeNull = false, uniqueCombo = true)
    private int userId;

    @DatabaseField(columnName = COLUMN_IS_FILE_RESOURCE_READY)
    private boolean isFileResourceReady;

    @DatabaseField(columnName = COLUMN_SEND_GUID, canBeNull = false, uniqueCombo = true)
    private UUID sendGuid;

    /**
     * This column may not be null, so a row cannot be written until assignmentGuid is set, for
     * example by setInfo.
     */
    @DatabaseField(columnName = COLUMN_ASSIGNMENT_GUID, canBeNull = false)
    private UUID assignmentGuid;

    @DatabaseField(columnName = COLUMN_CLASS_ID)
    private Integer classId;

    @DatabaseField(columnName = COLUMN_TYPE)
    private Integer sendType;

    @DatabaseField(columnName = COLUMN_GRADE_CODE)
    private String gradeCode;

    @DatabaseField(columnName = COLUMN_IS_REVISED)
    private boolean isRevised;

    @DatabaseField(columnName = COLUMN_CUSTOM_NAME)
    private String customName;

    @DatabaseField(columnName = COLUMN_FOLDER_GUID)
    private UUID folderGuid;

    @DatabaseField(columnName = COLUMN_PUBLISH_TIME)
    private String publishTime;

    @DatabaseField(columnName = COLUMN_SEND_STATE)
    private Integer sendState;

    @DatabaseField(columnName = COLUMN_FINISH_TIME)
    private String finishedTime;

    @DatabaseField(columnName = COLUMN_RECEIVE_STATE)
    private Integer receiveState;

    @DatabaseField(columnName = COLUMN_USED_TIME)
    private Integer usedTime;

    @DatabaseField(columnName = COLUMN_SUBMIT_TIME)
    private String submitTime;

    @DatabaseField(columnName = COLUMN_SEND_USER_NAME)
    private String sendUserName;

    /**
     * available is boxed, so null means the source gave no value, which is not the same as false.
     */
    @DatabaseField(columnName = COLUMN_AVAILABLE)
    private Boolean available;

    /**
     * volatile makes each write to this flag, and to the other volatile fields, visible to other
     * threads on their next read. It does not make a read followed by a write atomic.
     */
    @DatabaseField(columnName = COLUMN_NEED_UPDATE)
    private volatile boolean needUpdate;

    @DatabaseField(columnName = COLUMN_RELATION_UPDATE_TIME)
    private volatile String userHomeworkUpdateTime;

    /**
     * The field name is capitalised, but its accessors are the usual getDeadlineTime and
     * setDeadlineTime.
     */
    @DatabaseField(columnName = DEADLINE_TIME)
    private volatile String DeadlineTime;
    public String getDeadlineTime() {
        return DeadlineTime;
    }
    public void setDeadlineTime(String deadlineTime) {
        this.DeadlineTime = deadlineTime;
    }

    /**
     * isClick is not a database field. It starts false on every bean loaded from the table.
     */
    private volatile boolean isClick;

    /**
     * The linked assignment is not persisted with this row, so it has to be set again after each
     * load.
     */
    private AssignmentInfoBean assignmentInfoBean;

    /**
     * questionList starts empty and has no setter. Callers fill it in place through
     * getQuestionList, which returns this same list.
     */
    private List<NQuestionBean> questionList = new ArrayList<>();


    @Deprecated
    private List<AnswerBean> answerList = new ArrayList<>();

    /**
     * uHQRList and uHCRList have no setters and are filled in place through their getters.
     * uHARList can also be replaced whole through setuHARList.
     */
    private List<UserHomeworkQuestionRelationBean> uHQRList = new ArrayList<>();

    private List<UserHomeworkAnswerRelationBean> uHARList = new ArrayList<>();

    private List<UserHomeworkCommentRelationBean> uHCRList = new ArrayList<>();


    /**
     * Collects each question's file GUID, then passes the list through a HashSet to drop repeats.
     * Questions with files A, B, A give two entries, in hash order rather than question order. An
     * empty questionList gives an empty list, and a null GUID is kept once.
     */
    public List<UUID> getFileGUIDs() {
        List<UUID> list = new ArrayList<>();
        for (NQuestionBean nbean : questionList) {
            list.add(nbean.getFileGuid());
        }
        return new ArrayList<>(new HashSet<>(list));
    }

    /**
     * Download state and short-press state are kept in memory only, and a freshly loaded bean
     * starts with false and 0.
     */
    private boolean isDownloading;
    private int downloadProgress;
    private boolean isShortClick;

    public boolean isShortClick() {
        return isShortClick;
    }

    public void setShortClick(boolean shortClick) {
        isShortClick = shortClick;
    }

    @Override
    public String toString() {
        // Prints every field, including the nested lists, so it calls toString on each question
        // and relation bean and grows with the size of the homework.
        return "HomeworkInfoBean{" +
                "id='" + id + '\'' +
                ", userId=" + userId +
                ", isFileResourceReady=" + isFileResourceReady +
                ", sendGuid=" + sendGuid +
                ", assignmentGuid=" + assignmentGuid +
                ", classId=" + classId +
                ", sendType=" + sendType +
                ", gradeCode='" + gradeCode + '\'' +
                ", isRevised=" + isRevised +
                ", customName='" + customName + '\'' +
                ", folderGuid=" + folderGuid +
                ", publishTime='" + publishTime + '\'' +
                ", sendState=" + sendState +
                ", finishedTime='" + finishedTime + '\'' +
                ", receiveState=" + receiveState +
                ", usedTime=" + usedTime +
                ", submitTime='" + submitTime + '\'' +
                ", sendUserName='" + sendUserName + '\'' +
                ", available=" + available +
                ", needUpdate=" + needUpdate +
                ", userHomeworkUpdateTime='" + userHomeworkUpdateTime + '\'' +
                ", DeadlineTime='" + DeadlineTime + '\'' +
                ", isClick=" + isClick +
                ", assignmentInfoBean=" + assignmentInfoBean +
                ", questionList=" + questionList +
                ", answerList=" + answerList +
                ", uHQRList=" + uHQRList +
                ", uHARList=" + uHARList +
                ", uHCRList=" + uHCRList +
                ", isDownloading=" + isDownloading +
                ", downloadProgress=" + downloadProgress +
                ", isShortClick=" + isShortClick +
                '}';
    }

    public boolean isDownloading() {
        return isDownloading;
    }

    public void setDownloading(boolean downloading) {
        isDownloading = downloading;
    }

    public int getDownloadProgress() {
        return downloadProgress;
    }

    public void setDownloadProgress(int downloadProgress) {
        this.downloadProgress = downloadProgress;
    }

    /**
     * Copies the synced assignment onto this row. sendGuid goes through setSendGuid so the id is
     * rebuilt. userId, isFileResourceReady, needUpdate and userHomeworkUpdateTime are left
     * unchanged, so the key is only complete once userId has also been set.
     */
    public void setInfo(SyncAssignmentReceiveInfo assignment) {
        assignmentGuid = assignment.getAssignmentGuid();
        setSendGuid(assignment.getSendGuid());
        classId = assignment.getClassId();
        gradeCode = assignment.getGradeCode();
        sendType = assignment.getSendType();
        isRevised = assignment.getIsRevised();
        customName = assignment.getCustomName();
        folderGuid = assignment.getFolderGuid();
        publishTime = assignment.getPublishTime();
        sendState = assignment.getSendState();
        finishedTime = assignment.getFinishedTime();
        receiveState = assignment.getReceiveState();
        usedTime = assignment.getUseTime();
        submitTime = assignment.getSubmitTime();
        sendUserName = assignment.getSendUserName();
        available = assignment.getAvailable();
        DeadlineTime = assignment.getDeadlineTime();
    }

    public String getId() {
        // Builds the key from the current fields instead of returning the id field, so it changes
        // as soon as sendGuid or userId changes. With sendGuid unset and userId 7, it returns
        // "null_7".
        return sendGuid + "_" + userId;
    }

    public void setId(String id) {
        // The argument is ignored and the id is rebuilt from sendGuid and userId, so no other key
        // can be stored through this setter.
        this.id = sendGuid + "_" + userId;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
        // Rebuilds the key for the new user. If sendGuid is not set yet, the key stays
        // "null_<userId>" until setSendGuid runs.
        setId(null);
    }

    public UUID getSendGuid() {
        return sendGuid;
    }

    public void setSendGuid(UUID sendGuid) {
        this.sendGuid = sendGuid;
        // Rebuilds the key. Because both setters do this, the final id is right whichever of
        // userId and sendGuid is set first.
        setId(null);
    }

    public boolean getNeedUpdate() {
        return needUpdate;
    }

    public void setNeedUpdate(boolean needUpdate) {
        this.needUpdate = needUpdate;
    }

    public List<UserHomeworkCommentRelationBean> getuHCRList() {
        return uHCRList;
    }

    public String getGradeCode() {
        return gradeCode;
    }

    public void setGradeCode(String gradeCode) {
        this.gradeCode = gradeCode;
    }

    public UUID getAssignmentGuid() {
        return assignmentGuid;
    }

    public void setAssignmentGuid(UUID assignmentGuid) {
        this.assignmentGuid = assignmentGuid;
    }

    public Integer getClassId() {
        return classId;
    }

    public void setClassId(Integer classId) {
        this.classId = classId;
    }

    public Integer getSendType() {
        return sendType;
    }

    public void setSendType(Integer sendType) {
        this.sendType = sendType;
    }

    public boolean isRevised() {
        return isRevised;
    }

    public void setRevised(boolean revised) {
        isRevised = revised;
    }

    public String getCustomName() {
        return customName;
    }

    public void setCustomName(String customName) {
        this.customName = customName;
    }

    public UUID getFolderGuid() {
        return folderGuid;
    }

    public void setFolderGuid(UUID folderGuid) {
        this.folderGuid = folderGuid;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public void setPublishTime(String publishTime) {
        this.publishTime = publishTime;
    }

    public Integer getSendState() {
        return sendState;
    }

    public void setSendState(Integer sendState) {
        this.sendState = sendState;
    }

    public String getFinishedTime() {
        return finishedTime;
    }

    public void setFinishedTime(String finishedTime) {
        this.finishedTime = finishedTime;
    }

    public Integer getReceiveState() {
        return receiveState;
    }

    public void setReceiveState(Integer receiveState) {
        this.receiveState = receiveState;
    }

    public Integer getUsedTime() {
        return usedTime;
    }

    public void setUsedTime(Integer usedTime) {
        this.usedTime = usedTime;
    }

    public String getSubmitTime() {
        return submitTime;
    }

    public void setSubmitTime(String submitTime) {
        this.submitTime = submitTime;
    }

    public String getSendUserName() {
        return sendUserName;
    }

    public void setSendUserName(String sendUserName) {
        this.sendUserName = sendUserName;
    }

    public Boolean getAvailable() {
        return available;
    }

    public void setAvailable(Boolean available) {
        this.available = available;
    }

    public boolean getIsFileResourceReady() {
        return isFileResourceReady;
    }

    public void setIsFileResourceReady(boolean isFileResourceReady) {
        this.isFileResourceReady = isFileResourceReady;
    }

    public AssignmentInfoBean getAssignmentInfoBean() {
        return assignmentInfoBean;
    }

    public void setAssignmentInfoBean(AssignmentInfoBean assignmentInfoBean) {
        this.assignmentInfoBean = assignmentInfoBean;
    }

    public String getUserHomeworkUpdateTime() {
        return userHomeworkUpdateTime;
    }

    public void setUserHomeworkUpdateTime(String userHomeworkUpdateTime) {
        this.userHomeworkUpdateTime = userHomeworkUpdateTime;
    }

    public boolean isClick() {
        return isClick;
    }

    public void setClick(boolean click) {
        isClick = click;
    }

    /**
     * Returns the live list, not a copy, and getFileGUIDs reads whatever is added to it.
     */
    public List<NQuestionBean> getQuestionList() {
        return questionList;
    }

    public List<UserHomeworkQuestionRelationBean> getuHQRList() {
        return uHQRList;
    }

    public List<UserHomeworkAnswerRelationBean> getuHARList() {
        return uHARList;
    }

    /**
     * Replaces the list reference, so a list obtained earlier from getuHARList is no longer the
     * one this bean holds.
     */
    public void setuHARList(List<UserHomeworkAnswerRelationBean> uHARList) {
        this.uHARList = uHARList;
    }

    @Deprecated
    public List<AnswerBean> getAnswerList() {
        return answerList;
    }
}
