/*
 * Holds one playback log entry for a micro courseware item as an ORMLite entity. Each annotated
 * field is stored in the column named by the String constant above it. The entry has three long
 * play-time columns, free-text feedback, a Submited flag, and three String fields whose inner
 * format this class leaves entirely to the code that fills them. There is no @DatabaseTable
 * annotation, so ORMLite derives the table name from the class. Unlike MicroCoursewareBean, this
 * class does not implement Serializable.
 */
package com.pelvalix.wlkt.database.bean;

import com.j256.ormlite.field.DatabaseField;

import java.util.UUID;

public class MicroCoursewareLogBean {

    /**
     * The database assigns this key on insert. It is 0 until the row has been created.
     */
    @DatabaseField(generatedId = true)
    private int _id;

    public static final String GUID = "Guid";

    @DatabaseField(columnName = GUID)
    //UUID
    private UUID Guid;

    public static final String UID = "UId";

    /**
     * Declared as Integer rather than int, so UId can be null and is null on a new log until set.
     */
    @DatabaseField(columnName = UID)
    //UId
    private Integer UId;

    public static final String PLAY_TIME_SUM = "PlayTimeSum";

    /**
     * Play times are longs and 0 until set. The class fixes no unit, so every writer must use the
     * same one.
     */
    @DatabaseField(columnName = PLAY_TIME_SUM)
    //小视频总时间
    private long PlayTimeSum;


    public static final String PLAY_TIME_CURRENT = "PlayTimeCurrent";

    @DatabaseField(columnName = PLAY_TIME_CURRENT)
    //小视频当前时间
    private long PlayTimeCurrent;

    public static final String PLAY_TIME_USE = "PlayTimeUse";

    @DatabaseField(columnName = PLAY_TIME_USE)
    //小视频观看时长
    private long PlayTimeUse;

    public static final String FEEDBACK_CONTENT = "FeedbackContent";
    @DatabaseField(columnName = FEEDBACK_CONTENT)
    //FeedbackContent
    private String FeedbackContent;

    public static final String SUBMITED = "Submited";

    /**
     * A primitive boolean, false on a new log. The column string keeps the spelling Submited, and
     * queries must match it exactly.
     */
    @DatabaseField(columnName = SUBMITED)
    //是否已传到服务器
    private boolean Submited;

    public static final String PLAY_TIME_FRAME = "PlayTimeFrame";

    @DatabaseField(columnName = PLAY_TIME_FRAME)
    //知识点变化
    private String PlayTimeFrame;

    public static final String KEY_POINT_STATE_ITEMS = "KeyPointStateItems";
    @DatabaseField(columnName = KEY_POINT_STATE_ITEMS)
    //知识点点击检测
    private String KeyPointStateItems;

    /**
     * The constant's name and its column string differ. The database uses the string
     * AttachmentClickItems.
     */
    public static final String ATTACHATTACHMENT_CLICK_ITEMS = "AttachmentClickItems";
    @DatabaseField(columnName = ATTACHATTACHMENT_CLICK_ITEMS)
    //附件点击检测
    private String AttachmentClickItems;

    public String getKeyPointStateItems() {
        return KeyPointStateItems;
    }

    public void setKeyPointStateItems(String KeyPointStateItems) {
        this.KeyPointStateItems = KeyPointStateItems;
    }

    public String getAttachmentClickItems() {
        return AttachmentClickItems;
    }

    public void setAttachmentClickItems(String attachmentClickItems) {
        this.AttachmentClickItems = attachmentClickItems;
    }

    public int get_id() {
        return _id;
    }

    public void set_id(int _id) {
        this._id = _id;
    }

    public UUID getGuid() {
        return Guid;
    }

    public void setGuid(UUID guid) {
        Guid = guid;
    }

    /**
     * May return null. Unboxing the result into an int throws in that case.
     */
    public Integer getUId() {
        return UId;
    }

    public void setUId(Integer UId) {
        this.UId = UId;
    }

    public long getPlayTimeSum() {
        return PlayTimeSum;
    }

    public void setPlayTimeSum(long playTimeSum) {
        PlayTimeSum = playTimeSum;
    }

    public long getPlayTimeCurrent() {
        return PlayTimeCurrent;
    }

    public void setPlayTimeCurrent(long playTimeCurrent) {
        PlayTimeCurrent = playTimeCurrent;
    }

    public long getPlayTimeUse() {
        return PlayTimeUse;
    }

    public void setPlayTimeUse(long playTimeUse) {
        PlayTimeUse = playTimeUse;
    }

    public String getFeedbackContent() {
        return FeedbackContent;
    }

    public void setFeedbackContent(String feedbackContent) {
        FeedbackContent = feedbackContent;
    }

    public boolean isSubmited() {
        return Submited;
    }

    public void setSubmited(boolean submited) {
        Submited = submited;
    }

    public String getPlayTimeFrame() {
        return PlayTimeFrame;
    }

    public void setPlayTimeFrame(String playTimeFrame) {
        PlayTimeFrame = playTimeFrame;
    }

    @Override
    public String toString() {
        // The output is labelled SeeWkLogBean and prints nine fields. KeyPointStateItems and
        // AttachmentClickItems are left out of the string.
        return "SeeWkLogBean [_id=" + _id + ", Guid=" + Guid + ", UId=" + UId + ", PlayTimeSum=" + PlayTimeSum + ", PlayTimeCurrent=" + PlayTimeCurrent
                + ", PlayTimeUse=" + PlayTimeUse + ", PlayTimeFrame=" + PlayTimeFrame + ", FeedbackContent=" + FeedbackContent + ", Submited=" + Submited + "]";
    }
}
