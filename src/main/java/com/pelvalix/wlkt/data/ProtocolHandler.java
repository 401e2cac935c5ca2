/*
 * Describes a packet that reports answers: question ids, buffer ids and encodings for answer and
 * thumbnail data, paper and user ids, time used, and P2P command flags. Each setter updates its
 * field and then writes the same value into the JSON object that the Packet parent returns from
 * json(), under the matching Key name. Fields and that JSON therefore agree only for values set
 * through the setters. The @JsonProperty annotations give Jackson the same names for field
 * serialization, Key holds those names, and DefaultValue holds values that nothing here applies
 * automatically.
 */
package com.pelvalix.wlkt.data;

import com.pelvalix.wlkt.control.Packet;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonProperty;
import org.json.JSONException;

public class ProtocolHandler extends Packet implements Serializable {

    @JsonProperty(Key.INTERACTIVE_ID)
    private String mInteractiveId;  //客观题:题目id 多个题用‘,’分隔 客观题与主观题同理

    @JsonProperty(Key.ANSWERS_BUFFER_ID)
    private int answersBufferId;//答案在缓存中唯一标识，该字段为整型

    @JsonProperty(Key.ANSWERS_ENCODING)
    private String mAnswersEncoding;//答案在缓存区的编码格式

    @JsonProperty(Key.PAPERS)
    private int mPapers;  //试卷ID

    @JsonProperty(Key.USER_ID)
    private int mUserId;//答题用户ID

    @JsonProperty(Key.USE_TIME)
    private long mUseTime;//答题用时,单位：秒

    //缩略图后缀
    @JsonProperty(Key.THUMBNAIL_SUFFIX)
    private String mThumbnailSuffix;

    //缓存中序号
    @JsonProperty(Key.THUMBNAIL_BUFFER_ID)
    private int mThumbnailBufferId;//试卷缩略图在缓存区唯一标识，该字段为整型

    @JsonProperty(Key.CLASSROOM_P2P)
    private int mClassRoomP2P;

    @JsonProperty(Key.P2P_COMMAND)
    private String mP2PCommand;

    @JsonProperty(Key.INCREMENTAL)
    private boolean mIncremental;

    @JsonProperty(Key.KEEP_ALIVE)
    private boolean mKeepAlive;

    /**
     * The field is assigned before json().put, so if put throws JSONException the field already
     * holds the new value while the JSON does not; every setter below keeps this order.
     */
    public void setInteractiveId(String interactiveId) throws JSONException {
        mInteractiveId = interactiveId;
        super.json().put(Key.INTERACTIVE_ID, interactiveId);
    }

    /**
     * Fields start at Java defaults, so answersBufferId is 0, not DefaultValue.ANSWERS_BUFFER_ID
     * 1, until this is called with that value.
     */
    public void setAnswersBufferId(int answersBufferId) throws JSONException {
        this.answersBufferId = answersBufferId;
        super.json().put(Key.ANSWERS_BUFFER_ID, answersBufferId);
    }

    public void setUseTime(long useTime) throws JSONException {
        mUseTime = useTime;
        super.json().put(Key.USE_TIME, useTime);
    }

    public void setAnswersEncoding(String answersEncoding) throws JSONException {
        this.mAnswersEncoding = answersEncoding;
        super.json().put(Key.ANSWERS_ENCODING, answersEncoding);
    }

    public void setPapers(int papers) throws JSONException {
        this.mPapers = papers;
        super.json().put(Key.PAPERS, papers);
    }

    public void setUserId(int userId) throws JSONException {
        mUserId = userId;
        super.json().put(Key.USER_ID, userId);
    }

    public void setThumbnailSuffix(String thumbnailSuffix) throws JSONException {
        mThumbnailSuffix = thumbnailSuffix;
        super.json().put(Key.THUMBNAIL_SUFFIX, thumbnailSuffix);
    }

    public void setThumbnailBufferId(int thumbnailBufferId) throws JSONException {
        mThumbnailBufferId = thumbnailBufferId;
        super.json().put(Key.THUMBNAIL_BUFFER_ID, thumbnailBufferId);
    }

    public void setClassRoomP2P(int classRoomP2P) throws JSONException {
        mClassRoomP2P = classRoomP2P;
        super.json().put(Key.CLASSROOM_P2P, classRoomP2P);
    }

    public void setP2pCommand(String p2PCommand) throws JSONException {
        this.mP2PCommand = p2PCommand;
        super.json().put(Key.P2P_COMMAND, p2PCommand);
    }

    /**
     * Booleans start false, so incremental and keepalive stay false in the fields until these
     * setters run.
     */
    public void setIncremental(boolean incremental) throws JSONException {
        this.mIncremental = incremental;
        super.json().put(Key.INCREMENTAL, incremental);
    }

    public void setKeepAlive(boolean keepAlive) throws JSONException {
        this.mKeepAlive = keepAlive;
        super.json().put(Key.KEEP_ALIVE, keepAlive);
    }

    /**
     * Reports the fields only; anything placed in json() by other means does not appear.
     */
    @Override
    public String toString() {
        return "ProtocolHandler{" +
                "mInteractiveId='" + mInteractiveId + '\'' +
                ", answersBufferId=" + answersBufferId +
                ", mAnswersEncoding='" + mAnswersEncoding + '\'' +
                ", mPapers=" + mPapers +
                ", mUserId=" + mUserId +
                ", mUseTime=" + mUseTime +
                ", mThumbnailSuffix='" + mThumbnailSuffix + '\'' +
                ", mThumbnailBufferId=" + mThumbnailBufferId +
                ", mClassRoomP2P=" + mClassRoomP2P +
                ", mP2PCommand='" + mP2PCommand + '\'' +
                ", mIncremental=" + mIncremental +
                ", mKeepAlive=" + mKeepAlive +
                '}';
    }

    /**
     * Only the public names can be used outside ProtocolHandler; the private ones still work in
     * the annotations and setters above, because an outer class may read its nested class's
     * private members.
     */
    public static class Key {

        public static final String TEACHER_CONTROL = "teachercontrol";
        public static final String RESPONSE_LOGIN = "responselogin";
        public static final String USER_ONLINE = "useronline";
        public static final String CLASSROOM_P2P = "classroomp2p";
        public static final String INTERACTIVE_ID = "interactive_id";
        private static final String ANSWERS_BUFFER_ID = "answers_buffer_id";
        private static final String ANSWERS_ENCODING = "answers_encoding";
        private static final String PAPERS = "papers";
        private static final String USER_ID = "userid";
        private static final String USE_TIME = "use_time";
        private static final String THUMBNAIL_SUFFIX = "thumbnail_suffix";
        private static final String THUMBNAIL_BUFFER_ID = "thumbnail_buffer_id";
        private static final String P2P_COMMAND = "p2p_command";
        private static final String INCREMENTAL = "incremental";
        private static final String KEEP_ALIVE = "keepalive";

    }

    /**
     * PAPERS and CLASSROOM_P2P match the fields' default of 0; ANSWERS_BUFFER_ID 1,
     * THUMBNAIL_BUFFER_ID 2 and the strings take effect only when passed to a setter.
     */
    public static class DefaultValue {
        public static final int ANSWERS_BUFFER_ID = 1;
        public static final String ANSWERS_ENCODING = "gzip";
        public static final int PAPERS = 0;
        public static final int CLASSROOM_P2P = 0;
        public static final String THUMBNAIL_SUFFIX = "jpeg";
        public static final int THUMBNAIL_BUFFER_ID = 2;
        public static final String P2P_COMMAND = "realtime_answer";


    }
}
