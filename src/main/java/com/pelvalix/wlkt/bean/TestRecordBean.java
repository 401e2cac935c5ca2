/*
 * Describes one test record, its creator, its question ids and the nested question and answer
 * beans, as mapped from JSON by Jackson field annotations. Unlike the other annotated beans here,
 * it neither switches off getter and setter detection nor sets a null-exclusion rule, so Jackson's
 * defaults apply to its public accessors and null fields. Three counters are primitive ints and
 * default to 0. The other scalars are boxed and default to null, so callers must null-check them
 * before unboxing.
 */
package com.pelvalix.wlkt.bean;

import fcr.TestGroupInfo;

import java.io.Serializable;
import java.util.List;
import java.util.UUID;

import org.codehaus.jackson.annotate.JsonProperty;

public class TestRecordBean implements Serializable {
    @JsonProperty("Guid")
    private UUID Guid;
    @JsonProperty("Name")
    private String Name;
    @JsonProperty("State")
    private Integer State;
    @JsonProperty("CreateTime")
    private String CreateTime;
    @JsonProperty("GroupList")
    private List<TestGroupInfo> GroupList;
    @JsonProperty("GradeCode")
    private String GradeCode;
    @JsonProperty("SubjectCode")
    private String SubjectCode;
    /**
     * A primitive int, so an absent key leaves 0, and a zero id cannot be told apart from a
     * missing one.
     */
    @JsonProperty("CreateUserId")
    private int CreateUserId;
    @JsonProperty("CreateUserName")
    private String CreateUserName;             //老师名称
    /**
     * The field name questionlist differs from the key QuestionList. The annotation carries the
     * key, and the accessors are named after the field.
     */
    @JsonProperty("QuestionList")
    private List<UUID> questionlist;
    @JsonProperty("FileState")
    private int FileState;
    /**
     * Boxed, so unboxing getUseTime into an int throws NullPointerException when the key was
     * absent.
     */
    @JsonProperty("UseTime")
    private Integer UseTime;                      //答题时间
    @JsonProperty("QuestionListDetail")
    private List<UUID> questionlistDetail;
    /**
     * The key NQuestionBean maps to the field nQuestionBean, and AnswerBean below maps to
     * mAnswerBean. The accessors keep these field prefixes, as in getnQuestionBean and
     * getmAnswerBean.
     */
    @JsonProperty("NQuestionBean")
    private List<NQuestionBean> nQuestionBean;
    @JsonProperty("AnswerBean")
    private List<AnswerBean> mAnswerBean;
    @JsonProperty("DownloadLab")
    private int DownloadLab;
    /**
     * An Integer rather than a boolean, so a record without this key holds null, not false.
     */
    @JsonProperty("IsAnswerExisted")
    private Integer IsAnswerExisted;       //是否有答案

    public UUID getGuid() {
        return Guid;
    }

    public void setGuid(UUID guid) {
        Guid = guid;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public Integer getState() {
        return State;
    }

    public void setState(Integer state) {
        State = state;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String createTime) {
        CreateTime = createTime;
    }

    public List<TestGroupInfo> getGroupList() {
        return GroupList;
    }

    public void setGroupList(List<TestGroupInfo> groupList) {
        GroupList = groupList;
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

    public int getCreateUserId() {
        return CreateUserId;
    }

    public void setCreateUserId(int createUserId) {
        CreateUserId = createUserId;
    }

    public String getCreateUserName() {
        return CreateUserName;
    }

    public void setCreateUserName(String createUserName) {
        CreateUserName = createUserName;
    }

    public List<UUID> getQuestionlist() {
        return questionlist;
    }

    public void setQuestionlist(List<UUID> questionlist) {
        this.questionlist = questionlist;
    }

    public int getFileState() {
        return FileState;
    }

    public void setFileState(int fileState) {
        FileState = fileState;
    }

    public List<UUID> getQuestionlistDetail() {
        return questionlistDetail;
    }

    public void setQuestionlistDetail(List<UUID> questionlistDetail) {
        this.questionlistDetail = questionlistDetail;
    }

    public List<NQuestionBean> getnQuestionBean() {
        return nQuestionBean;
    }

    public void setnQuestionBean(List<NQuestionBean> nQuestionBean) {
        this.nQuestionBean = nQuestionBean;
    }

    public List<AnswerBean> getmAnswerBean() {
        return mAnswerBean;
    }

    public void setmAnswerBean(List<AnswerBean> mAnswerBean) {
        this.mAnswerBean = mAnswerBean;
    }

    public int getDownloadLab() {
        return DownloadLab;
    }

    public void setDownloadLab(int downloadLab) {
        DownloadLab = downloadLab;
    }

    public Integer getUseTime() {
        return UseTime;
    }

    public void setUseTime(Integer useTime) {
        UseTime = useTime;
    }

    public Integer getIsAnswerExisted() {
        return IsAnswerExisted;
    }

    public void setIsAnswerExisted(Integer isAnswerExisted) {
        IsAnswerExisted = isAnswerExisted;
    }

    @Override
    public String toString() {
        // Lists print through their own toString, which in turn calls toString on each element,
        // whether TestGroupInfo, NQuestionBean, AnswerBean or UUID.
        return "TestRecordBean{" +
                "Guid=" + Guid +
                ", Name='" + Name + '\'' +
                ", State=" + State +
                ", CreateTime='" + CreateTime + '\'' +
                ", GroupList=" + GroupList +
                ", GradeCode='" + GradeCode + '\'' +
                ", SubjectCode='" + SubjectCode + '\'' +
                ", CreateUserId=" + CreateUserId +
                ", CreateUserName='" + CreateUserName + '\'' +
                ", questionlist=" + questionlist +
                ", FileState=" + FileState +
                ", UseTime=" + UseTime +
                ", questionlistDetail=" + questionlistDetail +
                ", nQuestionBean=" + nQuestionBean +
                ", mAnswerBean=" + mAnswerBean +
                ", DownloadLab=" + DownloadLab +
                ", IsAnswerExisted=" + IsAnswerExisted +
                '}';
    }
}
