/*
 * Describes one textbook edition record as exchanged in JSON. It holds ids paired with display
 * names for edition, book type, fascicle, publisher and knowledge block, along with study section,
 * grade and subject codes and names, a lesson count, audit fields and publication details. Every
 * field is a plain value with a matching getter and setter and no logic between them, so ids and
 * names are stored independently and nothing keeps them consistent. Jackson reads and writes the
 * fields directly through @JsonProperty, not through the accessors, and skips null fields on
 * output.
 */
package fcr;

import java.io.Serializable;
import java.util.UUID;

import org.codehaus.jackson.annotate.JsonAutoDetect;
import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.map.annotate.JsonSerialize;

/**
 * 教材版本未映射实体
 */
@JsonAutoDetect(getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
public class ChapterRootInfo implements Serializable {

    /**
     * 获取或设置教材版本编号
     */
    @JsonProperty("BookMaterialId")
    private Integer BookMaterialId;
    /**
     * 获取或设置教材版本编号
     */
    public Integer getBookMaterialId() {
        // Integer rather than int, so a missing id stays null instead of becoming 0 and is then
        // omitted from JSON.
        return BookMaterialId;
    }
    /**
     * 获取或设置教材版本编号
     */
    public void setBookMaterialId(Integer bookMaterialId) {
        BookMaterialId = bookMaterialId;
    }

    /**
     * 获取或设置教材版本名称
     */
    @JsonProperty("BookMaterialName")
    private String BookMaterialName;
    /**
     * 获取或设置教材版本名称
     */
    public String getBookMaterialName() {
        // Not derived from BookMaterialId; the two are set separately and can disagree if only one
        // is updated.
        return BookMaterialName;
    }
    /**
     * 获取或设置教材版本名称
     */
    public void setBookMaterialName(String bookMaterialName) {
        BookMaterialName = bookMaterialName;
    }

    /**
     * 获取或设置教材类型：SUBJECT 同步教材； FASCICLE 必修除外教材
     */
    @JsonProperty("BookTypeId")
    private Integer BookTypeId;
    /**
     * 获取或设置教材类型：SUBJECT 同步教材； FASCICLE 必修除外教材
     */
    public Integer getBookTypeId() {
        // Any integer or null is kept as given; no check limits it to the book types named in the
        // field comment.
        return BookTypeId;
    }
    /**
     * 获取或设置教材类型：SUBJECT 同步教材； FASCICLE 必修除外教材
     */
    public void setBookTypeId(Integer bookTypeId) {
        BookTypeId = bookTypeId;
    }

    /**
     * 获取或设置教材类型：SUBJECT 同步教材； FASCICLE 必修除外教材
     */
    @JsonProperty("BookTypeName")
    private String BookTypeName;
    /**
     * 获取或设置教材类型：SUBJECT 同步教材； FASCICLE 必修除外教材
     */
    public String getBookTypeName() {
        return BookTypeName;
    }
    /**
     * 获取或设置教材类型：SUBJECT 同步教材； FASCICLE 必修除外教材
     */
    public void setBookTypeName(String bookTypeName) {
        // Like the other setters, assigns the capitalised field from the lowercase parameter,
        // which works only because Java identifiers are case-sensitive.
        BookTypeName = bookTypeName;
    }

    /**
     * 获取或设置必修除外教材编号
     */
    @JsonProperty("FascicleId")
    private Integer FascicleId;
    /**
     * 获取或设置必修除外教材编号
     */
    public Integer getFascicleId() {
        // Null when absent. The JSON key stays FascicleId whatever the accessor is named, since
        // output comes from the field annotation.
        return FascicleId;
    }
    /**
     * 获取或设置必修除外教材编号
     */
    public void setFascicleId(Integer fascicleId) {
        FascicleId = fascicleId;
    }

    /**
     * 获取或设置必修除外教材名称
     */
    @JsonProperty("FascicleName")
    private String FascicleName;
    /**
     * 获取或设置必修除外教材名称
     */
    public String getFascicleName() {
        return FascicleName;
    }
    /**
     * 获取或设置必修除外教材名称
     */
    public void setFascicleName(String fascicleName) {
        FascicleName = fascicleName;
    }

    /**
     * 获取或设置出版社编号
     */
    @JsonProperty("PublishingHouseId")
    private Integer PublishingHouseId;
    /**
     * 获取或设置出版社编号
     */
    public Integer getPublishingHouseId() {
        return PublishingHouseId;
    }
    /**
     * 获取或设置出版社编号
     */
    public void setPublishingHouseId(Integer publishingHouseId) {
        // Stores the value as passed, with no range check, so zero or negative ids are accepted.
        PublishingHouseId = publishingHouseId;
    }

    /**
     * 获取或设置出版社名称
     */
    @JsonProperty("PublishingHouseName")
    private String PublishingHouseName;
    /**
     * 获取或设置出版社名称
     */
    public String getPublishingHouseName() {
        return PublishingHouseName;
    }
    /**
     * 获取或设置出版社名称
     */
    public void setPublishingHouseName(String publishingHouseName) {
        PublishingHouseName = publishingHouseName;
    }

    /**
     * 获取或设置知识板块编号
     */
    @JsonProperty("KnowledgeRootId")
    private Integer KnowledgeRootId;
    /**
     * 获取或设置知识板块编号
     */
    public Integer getKnowledgeRootId() {
        // Pairs with KnowledgeName below; each of the two is serialized only when non-null.
        return KnowledgeRootId;
    }
    /**
     * 获取或设置知识板块编号
     */
    public void setKnowledgeRootId(Integer knowledgeRootId) {
        KnowledgeRootId = knowledgeRootId;
    }

    /**
     * 获取或设置KnowledgeName
     */
    @JsonProperty("KnowledgeName")
    private String KnowledgeName;
    /**
     * 获取或设置KnowledgeName
     */
    public String getKnowledgeName() {
        return KnowledgeName;
    }
    /**
     * 获取或设置KnowledgeName
     */
    public void setKnowledgeName(String knowledgeName) {
        KnowledgeName = knowledgeName;
    }

    /**
     * 获取或设置上课课次总数
     */
    @JsonProperty("ClassCount")
    private Integer ClassCount;
    /**
     * 获取或设置上课课次总数
     */
    public Integer getClassCount() {
        // Kept as a boxed count, so callers that unbox it must handle null when the field was
        // absent from the JSON.
        return ClassCount;
    }
    /**
     * 获取或设置上课课次总数
     */
    public void setClassCount(Integer classCount) {
        ClassCount = classCount;
    }
    /**
     * 获取或设置StudySectionName
     */
    @JsonProperty("StudySectionName")
    private String StudySectionName;
    /**
     * 获取或设置StudySectionName
     */
    public String getStudySectionName() {
        // StudySectionName, GradeName and SubjectName sit beside the matching code fields; neither
        // side is filled from the other here.
        return StudySectionName;
    }
    /**
     * 获取或设置StudySectionName
     */
    public void setStudySectionName(String studySectionName) {
        StudySectionName = studySectionName;
    }
    /**
     * 获取或设置GradeName
     */
    @JsonProperty("GradeName")
    private String GradeName;
    /**
     * 获取或设置GradeName
     */
    public String getGradeName() {
        return GradeName;
    }
    /**
     * 获取或设置GradeName
     */
    public void setGradeName(String gradeName) {
        GradeName = gradeName;
    }
    /**
     * 获取或设置SubjectName
     */
    @JsonProperty("SubjectName")
    private String SubjectName;
    /**
     * 获取或设置SubjectName
     */
    public String getSubjectName() {
        return SubjectName;
    }
    /**
     * 获取或设置SubjectName
     */
    public void setSubjectName(String subjectName) {
        SubjectName = subjectName;
    }
    /**
     * 获取或设置学段代码
     */
    @JsonProperty("StudySectionCode")
    private String StudySectionCode;
    /**
     * 获取或设置学段代码
     */
    public String getStudySectionCode() {
        // Codes are free strings. An empty string is stored and serialized, unlike null, which is
        // omitted.
        return StudySectionCode;
    }
    /**
     * 获取或设置学段代码
     */
    public void setStudySectionCode(String studySectionCode) {
        StudySectionCode = studySectionCode;
    }
    /**
     * 获取或设置年级代码
     */
    @JsonProperty("GradeCode")
    private String GradeCode;
    /**
     * 获取或设置年级代码
     */
    public String getGradeCode() {
        return GradeCode;
    }
    /**
     * 获取或设置年级代码
     */
    public void setGradeCode(String gradeCode) {
        GradeCode = gradeCode;
    }
    /**
     * 获取或设置学科代码
     */
    @JsonProperty("SubjectCode")
    private String SubjectCode;
    /**
     * 获取或设置学科代码
     */
    public String getSubjectCode() {
        return SubjectCode;
    }
    /**
     * 获取或设置学科代码
     */
    public void setSubjectCode(String subjectCode) {
        SubjectCode = subjectCode;
    }
    /**
     * CreateUserId
     */
    @JsonProperty("CreateUserId")
    private Integer CreateUserId;
    /**
     * CreateUserId
     */
    public Integer getCreateUserId() {
        // Audit value stored as given; nothing here sets it automatically.
        return CreateUserId;
    }
    /**
     * CreateUserId
     */
    public void setCreateUserId(Integer createUserId) {
        CreateUserId = createUserId;
    }

    /**
     * Remark
     */
    @JsonProperty("Remark")
    private String Remark;
    /**
     * Remark
     */
    public String getRemark() {
        return Remark;
    }
    /**
     * Remark
     */
    public void setRemark(String remark) {
        Remark = remark;
    }

    /**
     * EbookFormatId
     */
    @JsonProperty("EbookFormatId")
    private Integer EbookFormatId;
    /**
     * EbookFormatId
     */
    public Integer getEbookFormatId() {
        // EbookFormatId and EbookFormatName are independent fields with no lookup between them.
        return EbookFormatId;
    }
    /**
     * EbookFormatId
     */
    public void setEbookFormatId(Integer ebookFormatId) {
        EbookFormatId = ebookFormatId;
    }

    /**
     * EbookFormatName
     */
    @JsonProperty("EbookFormatName")
    private String EbookFormatName;
    /**
     * EbookFormatName
     */
    public String getEbookFormatName() {
        return EbookFormatName;
    }
    /**
     * EbookFormatName
     */
    public void setEbookFormatName(String ebookFormatName) {
        EbookFormatName = ebookFormatName;
    }

    /**
     * Id
     */
    @JsonProperty("Id")
    private Integer Id;
    /**
     * Id
     */
    public Integer getId() {
        // A null id is left out of the JSON, so a body built without it carries no Id key at all.
        return Id;
    }
    /**
     * Id
     */
    public void setId(Integer id) {
        Id = id;
    }

    /**
     * CreateDateTime
     */
    @JsonProperty("CreateDateTime")
    private String CreateDateTime;
    /**
     * CreateDateTime
     */
    public String getCreateDateTime() {
        // Timestamps are kept as strings with no parsing, so their format is whatever the sender
        // supplied and invalid dates are not detected here.
        return CreateDateTime;
    }
    /**
     * CreateDateTime
     */
    public void setCreateDateTime(String createDateTime) {
        CreateDateTime = createDateTime;
    }

    /**
     * UpdateDateTime
     */
    @JsonProperty("UpdateDateTime")
    private String UpdateDateTime;
    /**
     * UpdateDateTime
     */
    public String getUpdateDateTime() {
        return UpdateDateTime;
    }
    /**
     * UpdateDateTime
     */
    public void setUpdateDateTime(String updateDateTime) {
        // Assigns without comparing against CreateDateTime, so an update time earlier than the
        // create time is accepted.
        UpdateDateTime = updateDateTime;
    }

    /**
     * Guid
     */
    @JsonProperty("Guid")
    private UUID Guid;
    /**
     * Guid
     */
    public UUID getGuid() {
        // A java.util.UUID, which Jackson writes as its standard hyphenated string and reads back
        // from that form.
        return Guid;
    }
    /**
     * Guid
     */
    public void setGuid(UUID guid) {
        // Stores the instance given; a null guid removes Guid from the serialized output.
        Guid = guid;
    }

    /**
     * 教程名称
     */
    @JsonProperty("ChapterName")
    private String ChapterName;
    /**
     * 教程名称
     */
    public String getChapterName() {
        // ChapterName is independent of BookMaterialName, and either may be set without the other.
        return ChapterName;
    }
    /**
     * 教程名称
     */
    public void setChapterName(String chapterName) {
        ChapterName = chapterName;
    }

    /**
     * 版次
     */
    @JsonProperty("Edition")
    private String Edition;
    /**
     * 版次
     */
    public String getEdition() {
        // Edition is text, not a number, so no ordering or numeric check applies.
        return Edition;
    }
    /**
     * 版次
     */
    public void setEdition(String edition) {
        Edition = edition;
    }

    /**
     * ISBN
     */
    @JsonProperty("ISBN")
    private String ISBN;
    /**
     * ISBN
     */
    public String getISBN() {
        // The ISBN is kept verbatim, with no checksum test and no hyphen normalisation.
        return ISBN;
    }
    /**
     * ISBN
     */
    public void setISBN(String isbn) {
        ISBN = isbn;
    }

    /**
     * CIPNO
     */
    @JsonProperty("CIPNO")
    private String CIPNO;
    /**
     * CIPNO
     */
    public String getCIPNO() {
        return CIPNO;
    }
    /**
     * CIPNO
     */
    public void setCIPNO(String cipno) {
        // Stores the CIP number unchanged; the getter and setter names keep the all-caps form of
        // the JSON key.
        CIPNO = cipno;
    }

}
