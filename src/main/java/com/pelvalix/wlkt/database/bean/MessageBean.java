package com.pelvalix.wlkt.database.bean;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;
import java.util.UUID;

@DatabaseTable(tableName = "tb_message")
public class MessageBean implements Serializable {

    /**
     * ORMLite fills _id when the row is created, so a bean that has not been saved yet returns 0
     * from get_id.
     */
    @DatabaseField(generatedId = true)
    private int _id;

    /**
     * Each constant is the exact column name used in the table, capitalised in the same way as the
     * matching field.
     */
    public static final String MESSAGEID = "MessageId";

    public static final String TYPE = "Type";

    public static final String CATEGORY = "Category";
    public static final String SEND_USERID = "SendUserId";
    public static final String SEND_USERNAME = "SendUserName";
    public static final String CONTENT = "Content";
    public static final String STATE = "State";
    public static final String SEND_TIME = "SendTime";
    public static final String SEND_GROUP = "SendGroup";
    public static final String SEND_COUNT = "SendCount";
    public static final String READ_COUNT = "ReadCount";
    public static final String USER_ID = "UserId";
    public static final String RECEIVED_USERID = "ReceivedUserId";

    public static final String BELONGGUID = "BelongGuid";


    /**
     * The int columns read 0 when never set, so a stored 0 for MessageId, Type, Category, State or
     * a count looks the same as a value that was never supplied.
     */
    @DatabaseField(columnName = MESSAGEID)
    private int MessageId;

    @DatabaseField(columnName = TYPE)
    private int Type;

    @DatabaseField(columnName = CATEGORY)
    private int Category;

    @DatabaseField(columnName = SEND_USERID)
    private int SendUserId;

    @DatabaseField(columnName = SEND_USERNAME)
    private String SendUserName;

    @DatabaseField(columnName = CONTENT)
    private String Content;

    @DatabaseField(columnName = STATE)
    private int State;

    @DatabaseField(columnName = SEND_TIME)
    private String SendTime;

    @DatabaseField(columnName = SEND_GROUP)
    private int SendGroup;

    @DatabaseField(columnName = SEND_COUNT)
    private int SendCount;

    @DatabaseField(columnName = READ_COUNT)
    private int ReadCount;

    @DatabaseField(columnName = USER_ID)
    private int UserId;

    @DatabaseField(columnName = RECEIVED_USERID)
    private int ReceivedUserId;

    /**
     * The String and UUID fields stay null when never set, unlike the int columns, which default
     * to 0.
     */
    @DatabaseField(columnName = BELONGGUID)
    private UUID BelongGuid;

    public UUID getBelongGuid() {
        return BelongGuid;
    }

    public void setBelongGuid(UUID belongGuid) {
        BelongGuid = belongGuid;
    }

    public int get_id() {
        return _id;
    }

    public void set_id(int _id) {
        this._id = _id;
    }

    public int getMessageId() {
        return MessageId;
    }

    public void setMessageId(int messageId) {
        MessageId = messageId;
    }

    public int getType() {
        return Type;
    }

    public void setType(int type) {
        Type = type;
    }

    public int getCategory() {
        return Category;
    }

    public void setCategory(int category) {
        Category = category;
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

    public String getContent() {
        return Content;
    }

    public void setContent(String content) {
        Content = content;
    }

    public int getState() {
        return State;
    }

    public void setState(int state) {
        State = state;
    }

    public String getSendTime() {
        return SendTime;
    }

    public void setSendTime(String sendTime) {
        SendTime = sendTime;
    }

    public int getSendGroup() {
        return SendGroup;
    }

    public void setSendGroup(int sendGroup) {
        SendGroup = sendGroup;
    }

    public int getSendCount() {
        return SendCount;
    }

    public void setSendCount(int sendCount) {
        SendCount = sendCount;
    }

    public int getReadCount() {
        return ReadCount;
    }

    public void setReadCount(int readCount) {
        ReadCount = readCount;
    }

    public int getUserId() {
        return UserId;
    }

    public void setUserId(int userId) {
        UserId = userId;
    }

    public int getReceivedUserId() {
        return ReceivedUserId;
    }

    public void setReceivedUserId(int receivedUserId) {
        ReceivedUserId = receivedUserId;
    }

    @Override
    public String toString() {
        // Prints Content in full alongside every other column, so the result grows with the
        // message body.
        return "MessageBean{" +
                "_id=" + _id +
                ", MessageId=" + MessageId +
                ", Type=" + Type +
                ", Category=" + Category +
                ", SendUserId=" + SendUserId +
                ", SendUserName='" + SendUserName + '\'' +
                ", Content='" + Content + '\'' +
                ", State=" + State +
                ", SendTime='" + SendTime + '\'' +
                ", SendGroup=" + SendGroup +
                ", SendCount=" + SendCount +
                ", ReadCount=" + ReadCount +
                ", UserId=" + UserId +
                ", ReceivedUserId=" + ReceivedUserId +
                ", BelongGuid=" + BelongGuid +
                '}';
    }
}
