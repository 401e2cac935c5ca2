/*
 * Represents one wrong-answer or favourite entry for a user as a row of tb_collection, created
 * either by ORMLite from the table or from a SyncAnswerCollectionInfo received during sync. The
 * sync constructor copies every persisted field. It converts the two times through
 * DateUtils.toTimestamp and turns the two GUID lists into JSON text, which the list getters parse
 * back on each call. The non-annotated fields hold what the app attaches afterwards (the loaded
 * question and answer, download progress and status, a sync flag and a selection mark), and none
 * of them survive a reload. Instances sort newest first by CreateTime.
 */
package com.pelvalix.wlkt.database.bean;

import android.support.annotation.NonNull;

import com.pelvalix.wlkt.bean.AnswerBean;
import com.pelvalix.wlkt.bean.NQuestionBean;
import com.pelvalix.wlkt.util.DateUtils;
import com.pelvalix.wlkt.util.JsonUtil;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import fcr.SyncAnswerCollectionInfo;

import java.io.IOException;
import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

import org.codehaus.jackson.type.TypeReference;

@DatabaseTable(tableName = "tb_collection")
public class CollectionBean implements Serializable, Comparable<CollectionBean> {

    /**
     * Id is declared id=true, not generatedId, so the key is whatever setId received. The sync
     * constructor sets it to the id from the sync info, so two objects with the same Id refer to
     * the same row.
     */
    @DatabaseField(columnName = Key.ID, id = true)
    private int Id;

    /**
     * 用户ID
     */
    @DatabaseField(columnName = Key.USER_ID)
    private int userId;
    /**
     * 文件夹guid
     */
    @DatabaseField(columnName = Key.FOLDER_GUID)
    private UUID FolderGuid;
    /**
     * 0未知， 1错题 2收藏 3错题收藏
     */
    @DatabaseField(columnName = Key.CATEGORY)
    private int Category = CollectCategory.UNKNOWN;
    /**
     * 是否可用
     */
    @DatabaseField(columnName = Key.AVAILABLE)
    private boolean Available;
    /**
     * 自定义名称
     */
    @DatabaseField(columnName = Key.CUSTOM_NAME)
    private String CustomName;
    /**
     * 来源
     */
    @DatabaseField(columnName = Key.SOURCE)
    private int Source;
    /**
     * 来源名称
     */
    @DatabaseField(columnName = Key.SOURCE_NAME)
    private String SourceName;
    /**
     * 来源资源guid
     */
    @DatabaseField(columnName = Key.SOURCE_GUID)
    private UUID SourceGuid;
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
     * 发送人姓名
     */
    @DatabaseField(columnName = Key.SEND_USER_NAME)
    private String SendUserName;
    /**
     * 题目guid
     */
    @DatabaseField(columnName = Key.QUESTION_GUID)
    private UUID QuestionGuid;
    /**
     * 作答guid
     */
    @DatabaseField(columnName = Key.ANSWER_GUID)
    private UUID AnswerGuid;
    /**
     * 作答说明guid集合
     */
    @DatabaseField(columnName = Key.OTHER_EXPLAIN_GUID_LIST)
    private String OtherExplainGuidList;
    /**
     * 作答字段是否需要更新
     */
    @DatabaseField(columnName = Key.ANSWER_NEED_UPDATED)
    private boolean AnswerNeedUpdated;
    /**
     * 点评guid集合
     */
    @DatabaseField(columnName = Key.COMMENT_GUID_LIST)
    private String CommentGuidList;
    /**
     * 创建时间
     */
    @DatabaseField(columnName = Key.CREATE_TIME)
    private Long CreateTime;
    /**
     * 作答开始时间
     */
    @DatabaseField(columnName = Key.ANSWER_START_TIME)
    private String AnswerStartTime;
    /**
     * 更新时间
     */
    @DatabaseField(columnName = Key.UPDATE_TIME)
    private Long UpdateTime;
    private NQuestionBean QuestionBean;
    private boolean FileUsable;

    private AnswerBean answerBean;

    /**
     * Both fields start at DownLoad.DEFAULT, which is 0. Their setters accept any int without
     * checking it against the DownLoad constants.
     */
    private int DownProgress = DownLoad.DEFAULT;
    private int downLoadStatus = DownLoad.DEFAULT;
    private boolean isSelected;

    /**
     * These are the values stored in Category. UNKNOWN is package-private, yet it is the field's
     * initial value, so an object from the no-argument constructor reports 0 until setCategory or
     * ORMLite changes it.
     */
    public static class CollectCategory {
        /**
         * Category Enum: 0: 未知, 1: 错题, 2: 收藏, 3: 错题收藏
         */
        static final int UNKNOWN = 0;
        /**
         * 错题
         */
        public static final int WRONG = 1;
        /**
         * 收藏
         */
        public static final int COLLECT = 2;
        /**
         * 错题&收藏
         */
        public static final int COLLECT_OR_WRONG = 3;
    }

    /**
     * Download states are plain ints, not an enum, so out-of-range values pass through unnoticed.
     */
    public static class DownLoad {

        /**
         * 状态：默认
         */
        public static final int DEFAULT = 0;
        /**
         * 状态：下载中
         */
        public static final int PROCESSING = 1;
        /**
         * 状态：下载成功
         */
        public static final int SUCCESS = 2;
        /**
         * 状态：下载失败
         */
        public static final int FAIL = 3;
    }

    /**
     * Column names used by the annotations. Six are public and can be used in queries anywhere;
     * CATEGORY and CREATE_TIME are visible only within the package, and the rest are private to
     * this class.
     */
    public static class Key {

        public static final String ANSWER_GUID = "AnswerGuid";
        private static final String ANSWER_NEED_UPDATED = "AnswerNeedUpdated";
        private static final String ANSWER_START_TIME = "AnswerStartTime";
        private static final String AVAILABLE = "Available";
        private static final String CUSTOM_NAME = "CustomName";
        private static final String COMMENT_GUID_LIST = "CommentGuidList";
        private static final String OTHER_EXPLAIN_GUID_LIST = "OtherExplainGuidList";
        private static final String QUESTION_GUID = "QuestionGuid";
        private static final String SEND_USER_NAME = "SendUserName";
        private static final String SOURCE_NAME = "SourceName";
        private static final String SUBJECT_NAME = "SubjectName";
        private static final String SOURCE_GUID = "SourceGuid";
        private static final String SOURCE = "Source";
        static final String CATEGORY = "Category";
        static final String CREATE_TIME = "CreateTime";
        public static final String FOLDER_GUID = "FolderGuid";
        /**
         * The columns for Id and userId are named id and userId, lower-camel unlike the others.
         * Queries should therefore use these constants rather than the capitalised field names.
         */
        public static final String ID = "id";
        public static final String SUBJECT_CODE = "SubjectCode";
        public static final String UPDATE_TIME = "UpdateTime";
        public static final String USER_ID = "userId";
    }

    /**
     * ORMLite creates instances through this constructor and then writes the annotated fields
     * directly.
     */
    public CollectionBean() {

    }

    /**
     * Builds the entry for userId from one synced record. answerNeedUpdated comes from the caller,
     * not from info. Question, answer, download, selection and sync-flag state are left at their
     * defaults.
     */
    public CollectionBean(int userId, SyncAnswerCollectionInfo info, boolean answerNeedUpdated) throws IOException {
        setUserId(userId);
        setId(info.getId());
        setFolderGuid(info.getFolderGuid());
        setCategory(info.getCategory());
        setAvailable(info.getAvailable());
        setCustomName(info.getCustomName());
        setSource(info.getSource());
        setSourceName(info.getSourceName());
        setSourceGuid(info.getSourceGuid());
        setSubjectCode(info.getSubjectCode());
        setSubjectName(info.getSubjectName());
        setSendUserName(info.getSendUserName());
        setQuestionGuid(info.getQuestionGuid());
        setAnswerGuid(info.getAnswerGuid());
        // The GUID list is serialised to JSON here. If serialisation throws IOException, only a
        // stack trace is printed and the field stays null on this new object.
        setOtherExplainGuidList(info.getOtherExplainGuidList());
        // The create and update times are stored as Long values produced by DateUtils.toTimestamp
        // from the sync record's own time values.
        setCreateTime(DateUtils.toTimestamp(info.getCreateTime()));
        setCommentGuidList(info.getCommentGuidList());
        setUpdateTime(DateUtils.toTimestamp(info.getUpdateTime()));
        setAnswerNeedUpdated(answerNeedUpdated);
    }

    /**
     * The comparison is reversed: the other bean's CreateTime is compared with this one's, so
     * sorting puts the latest entry first. For example, with this at 100 and bean at 200,
     * 200.compareTo(100) is positive, so this sorts after bean. A null CreateTime on either side
     * throws NullPointerException.
     */
    @Override
    public int compareTo(@NonNull CollectionBean bean) {
        return bean.getCreateTime().compareTo(this.getCreateTime());
    }


    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getId() {
        return Id;
    }

    public void setId(int value) {
        this.Id = value;
    }

    public UUID getFolderGuid() {
        return FolderGuid;
    }

    /**
     * This setter is private, like those for custom name, source name, source guid, subject name
     * and the two GUID lists. Outside code can set those values only through the sync constructor,
     * while ORMLite writes the fields directly.
     */
    private void setFolderGuid(UUID value) {
        this.FolderGuid = value;
    }

    /**
     * <blockquote>
     * Category Enum: 0: 未知, 1: 错题, 2: 收藏, 3: 错题收藏
     * </blockquote>
     */
    public int getCategory() {
        return Category;
    }

    public void setCategory(int value) {
        this.Category = value;
    }

    public boolean isAvailable() {
        return Available;
    }

    public void setAvailable(boolean value) {
        this.Available = value;
    }

    public String getCustomName() {
        return CustomName;
    }

    private void setCustomName(String value) {
        this.CustomName = value;
    }

    public int getSource() {
        return Source;
    }

    public void setSource(int value) {
        this.Source = value;
    }

    public String getSourceName() {
        return SourceName;
    }

    private void setSourceName(String value) {
        this.SourceName = value;
    }

    public UUID getSourceGuid() {
        return SourceGuid;
    }

    private void setSourceGuid(UUID value) {
        this.SourceGuid = value;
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

    private void setSubjectName(String value) {
        this.SubjectName = value;
    }

    public String getSendUserName() {
        return SendUserName;
    }

    public void setSendUserName(String value) {
        this.SendUserName = value;
    }

    public UUID getQuestionGuid() {
        return QuestionGuid;
    }

    public void setQuestionGuid(UUID value) {
        this.QuestionGuid = value;
    }

    public UUID getAnswerGuid() {
        return AnswerGuid;
    }

    public void setAnswerGuid(UUID value) {
        this.AnswerGuid = value;
    }

    /**
     * Parses the stored JSON on every call, and the returned list is never written back to the
     * column. On IOException it prints the trace and returns a new empty list.
     */
    public List<UUID> getOtherExplainGuidList() {
        List<UUID> list;
        try {
            list = JsonUtil.fromJsonType(OtherExplainGuidList, new TypeReference<List<UUID>>() {
            });
        } catch (IOException e) {
            e.printStackTrace();
            list = new ArrayList<>();
        }
        return list;
    }

    /**
     * If serialisation fails, the previous text in the field is kept unchanged.
     */
    private void setOtherExplainGuidList(List<UUID> list) {
        try {
            this.OtherExplainGuidList = JsonUtil.toJson(list);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public boolean isAnswerNeedUpdated() {
        return AnswerNeedUpdated;
    }

    public void setAnswerNeedUpdated(boolean value) {
        this.AnswerNeedUpdated = value;
    }

    /**
     * Works the same way as getOtherExplainGuidList, applied to the comment GUIDs.
     */
    public List<UUID> getCommentGuidList() {
        List<UUID> list;
        try {
            list = JsonUtil.fromJsonType(CommentGuidList, new TypeReference<List<UUID>>() {
            });
        } catch (IOException e) {
            e.printStackTrace();
            list = new ArrayList<>();
        }
        return list;
    }

    private void setCommentGuidList(List<UUID> list) {
        try {
            this.CommentGuidList = JsonUtil.toJson(list);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public Long getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(Long value) {
        this.CreateTime = value;
    }

    /**
     * Formats CreateTime, treated as milliseconds since the epoch, with the given pattern in the
     * default locale and time zone. A null CreateTime makes format throw IllegalArgumentException,
     * and an invalid pattern throws from the SimpleDateFormat constructor. A fresh formatter is
     * built on each call, so concurrent calls share no formatter state.
     */
    public String getCreateTimeString(String pattern) {
        SimpleDateFormat sdf = new SimpleDateFormat(pattern, Locale.getDefault());
        return sdf.format(CreateTime);
    }

    public NQuestionBean getQuestionBean() {
        return QuestionBean;
    }

    public void setQuestionBean(NQuestionBean value) {
        this.QuestionBean = value;
    }

    public boolean isFileUsable() {
        return FileUsable;
    }

    public void setFileUsable(boolean value) {
        this.FileUsable = value;
    }

    public void setDownProgress(int value) {
        this.DownProgress = value;
    }

    public int getDownLoadStatus() {
        return downLoadStatus;
    }

    public void setDownLoadStatus(int downLoadStatus) {
        this.downLoadStatus = downLoadStatus;
    }

    public String getAnswerStartTime() {
        return AnswerStartTime;
    }

    public void setAnswerStartTime(String value) {
        this.AnswerStartTime = value;
    }

    public Long getUpdateTime() {
        return UpdateTime;
    }

    public void setUpdateTime(@NonNull Long value) {
        this.UpdateTime = value;
    }

    /**
     * 同步答案标记
     */
    private int SyncAnswerSuccess = 0;

    /**
     * SyncAnswerSuccess has no column, so it is 0 on every loaded object. The class attaches no
     * meaning to its values.
     */
    public int getSyncAnswerSuccess() {
        return SyncAnswerSuccess;
    }

    public void setSyncAnswerSuccess(int value) {
        this.SyncAnswerSuccess = value;
    }

    public AnswerBean getAnswerBean() {
        return answerBean;
    }

    public void setAnswerBean(AnswerBean answerBean) {
        this.answerBean = answerBean;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    /**
     * Two entries match when they have the same answer GUID and the same category; Id and every
     * other field are ignored. A null argument gives false, and a null AnswerGuid on this object
     * throws NullPointerException. The parameter type is CollectionBean, so calls made through an
     * Object-typed reference use Object.equals instead.
     */
    public boolean equals(CollectionBean bean) {
        return bean != null && getAnswerGuid().equals(bean.getAnswerGuid()) && this.getCategory() == bean.getCategory();
    }

    @Override
    public String toString() {
        // Includes the raw JSON text of both GUID lists and the question bean's own toString. It
        // leaves out answerBean, FileUsable and isSelected.
        return "CollectionBean{" +
                "Id=" + Id +
                ", userId=" + userId +
                ", FolderGuid=" + FolderGuid +
                ", Category=" + Category +
                ", Available=" + Available +
                ", CustomName='" + CustomName + '\'' +
                ", Source=" + Source +
                ", SourceName='" + SourceName + '\'' +
                ", SourceGuid=" + SourceGuid +
                ", SubjectCode='" + SubjectCode + '\'' +
                ", SubjectName='" + SubjectName + '\'' +
                ", SendUserName='" + SendUserName + '\'' +
                ", QuestionGuid=" + QuestionGuid +
                ", AnswerGuid=" + AnswerGuid +
                ", OtherExplainGuidList='" + OtherExplainGuidList + '\'' +
                ", AnswerNeedUpdated=" + AnswerNeedUpdated +
                ", CommentGuidList='" + CommentGuidList + '\'' +
                ", CreateTime=" + CreateTime +
                ", AnswerStartTime='" + AnswerStartTime + '\'' +
                ", UpdateTime=" + UpdateTime +
                ", QuestionBean=" + QuestionBean +
                ", DownProgress=" + DownProgress +
                ", downLoadStatus=" + downLoadStatus +
                ", SyncAnswerSuccess=" + SyncAnswerSuccess +
                '}';
    }
}
