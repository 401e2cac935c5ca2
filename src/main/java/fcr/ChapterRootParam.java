/*
 * Collects search filters for textbook edition records into one JSON request body. It holds an id
 * or id list, a guid or guid list with a flag, create and update time bounds, exact ids and codes,
 * and free-text keys, both as flat fields and inside a nested ChapterRootSearchKeys. Each property
 * is a plain field with a bare getter and setter, so nothing here validates or combines filters.
 * Because only @JsonProperty fields are mapped and nulls are skipped, a serialized request
 * contains just the filters a caller set, and an unset filter is absent rather than sent as zero
 * or false.
 */
package fcr;

import java.io.Serializable;
import java.util.List;
import java.util.UUID;

import org.codehaus.jackson.annotate.JsonAutoDetect;
import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.map.annotate.JsonSerialize;

/**
 * 搜索参数实体
 */
@JsonAutoDetect(getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
public class ChapterRootParam implements Serializable {

    /**
     * IsIncludeGuidlist
     */
    @JsonProperty("IsIncludeGuidlist")
    private Boolean IsIncludeGuidlist;
    /**
     * IsIncludeGuidlist
     */
    public Boolean getIsIncludeGuidlist() {
        // Boolean, not boolean: null leaves the flag out of the JSON, which differs from sending
        // false.
        return IsIncludeGuidlist;
    }
    /**
     * IsIncludeGuidlist
     */
    public void setIsIncludeGuidlist(Boolean isIncludeGuidlist) {
        // Stored independently of Guidlist; setting the flag does not fill or check the list.
        IsIncludeGuidlist = isIncludeGuidlist;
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
        // A single Id sits beside the Ids list. Both may be set at once, and nothing here chooses
        // between them.
        return Id;
    }
    /**
     * Id
     */
    public void setId(Integer id) {
        Id = id;
    }

    /**
     * CreateDateTimeBegin
     */
    @JsonProperty("CreateDateTimeBegin")
    private String CreateDateTimeBegin;
    /**
     * CreateDateTimeBegin
     */
    public String getCreateDateTimeBegin() {
        // Bounds are plain strings, and Begin is not compared with End, so an inverted range is
        // kept as given.
        return CreateDateTimeBegin;
    }
    /**
     * CreateDateTimeBegin
     */
    public void setCreateDateTimeBegin(String createDateTimeBegin) {
        CreateDateTimeBegin = createDateTimeBegin;
    }

    /**
     * CreateDateTimeEnd
     */
    @JsonProperty("CreateDateTimeEnd")
    private String CreateDateTimeEnd;
    /**
     * CreateDateTimeEnd
     */
    public String getCreateDateTimeEnd() {
        return CreateDateTimeEnd;
    }
    /**
     * CreateDateTimeEnd
     */
    public void setCreateDateTimeEnd(String createDateTimeEnd) {
        // Stored without parsing; the date format is left to whoever builds and reads the request.
        CreateDateTimeEnd = createDateTimeEnd;
    }

    /**
     * UpdateDateTimeBegin
     */
    @JsonProperty("UpdateDateTimeBegin")
    private String UpdateDateTimeBegin;
    /**
     * UpdateDateTimeBegin
     */
    public String getUpdateDateTimeBegin() {
        return UpdateDateTimeBegin;
    }
    /**
     * UpdateDateTimeBegin
     */
    public void setUpdateDateTimeBegin(String updateDateTimeBegin) {
        UpdateDateTimeBegin = updateDateTimeBegin;
    }

    /**
     * UpdateDateTimeEnd
     */
    @JsonProperty("UpdateDateTimeEnd")
    private String UpdateDateTimeEnd;
    /**
     * UpdateDateTimeEnd
     */
    public String getUpdateDateTimeEnd() {
        return UpdateDateTimeEnd;
    }
    /**
     * UpdateDateTimeEnd
     */
    public void setUpdateDateTimeEnd(String updateDateTimeEnd) {
        UpdateDateTimeEnd = updateDateTimeEnd;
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
        // Single UUID filter, serialized as its string form when set.
        return Guid;
    }
    /**
     * Guid
     */
    public void setGuid(UUID guid) {
        Guid = guid;
    }

    /**
     * Guid集合
     */
    @JsonProperty("Guidlist")
    private List<UUID> Guidlist;
    /**
     * Guid集合
     */
    public List<UUID> getGuidlist() {
        // Returns the held list itself, not a copy, so adding to it after setGuidlist changes what
        // gets serialized.
        return Guidlist;
    }
    /**
     * Guid集合
     */
    public void setGuidlist(List<UUID> guidlist) {
        // Keeps the caller's list reference. A null list omits Guidlist, while an empty list is
        // still written as an empty JSON array.
        Guidlist = guidlist;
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
        // ChapterName is held apart from the top-level ChapterNameKey and from the one inside
        // Keys; nothing here copies between them.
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
        return ISBN;
    }
    /**
     * ISBN
     */
    public void setISBN(String isbn) {
        // ISBN and CIPNO appear both here and in ChapterRootSearchKeys, and the two copies are
        // independent.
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
        CIPNO = cipno;
    }

    /**
     * 教材版本
     */
    @JsonProperty("BookMaterialId")
    private Integer BookMaterialId;
    /**
     * 教材版本
     */
    public Integer getBookMaterialId() {
        // Integer filter; null omits it from the request instead of sending 0.
        return BookMaterialId;
    }
    /**
     * 教材版本
     */
    public void setBookMaterialId(Integer bookMaterialId) {
        BookMaterialId = bookMaterialId;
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
        return EbookFormatId;
    }
    /**
     * EbookFormatId
     */
    public void setEbookFormatId(Integer ebookFormatId) {
        EbookFormatId = ebookFormatId;
    }

    /**
     * RemarkKey
     */
    @JsonProperty("RemarkKey")
    private String RemarkKey;
    /**
     * RemarkKey
     */
    public String getRemarkKey() {
        // RemarkKey is held as given, with no trimming. An empty string is still serialized,
        // because only null is skipped.
        return RemarkKey;
    }
    /**
     * RemarkKey
     */
    public void setRemarkKey(String remarkKey) {
        RemarkKey = remarkKey;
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
        return CreateUserId;
    }
    /**
     * CreateUserId
     */
    public void setCreateUserId(Integer createUserId) {
        CreateUserId = createUserId;
    }


    /**
     * 学段代码
     */
    @JsonProperty("StudySectionCode")
    private String StudySectionCode;
    /**
     * 学段代码
     */
    public String getStudySectionCode() {
        // Section, grade and subject codes are separate strings, with no check that they belong
        // together.
        return StudySectionCode;
    }
    /**
     * 学段代码
     */
    public void setStudySectionCode(String studySectionCode) {
        StudySectionCode = studySectionCode;
    }
    /**
     * 年级代码
     */
    @JsonProperty("GradeCode")
    private String GradeCode;
    /**
     * 年级代码
     */
    public String getGradeCode() {
        return GradeCode;
    }
    /**
     * 年级代码
     */
    public void setGradeCode(String gradeCode) {
        GradeCode = gradeCode;
    }
    /**
     * 学科代码
     */
    @JsonProperty("SubjectCode")
    private String SubjectCode;
    /**
     * 学科代码
     */
    public String getSubjectCode() {
        return SubjectCode;
    }
    /**
     * 学科代码
     */
    public void setSubjectCode(String subjectCode) {
        SubjectCode = subjectCode;
    }

    /**
     * BookTypeId
     */
    @JsonProperty("BookTypeId")
    private Integer BookTypeId;
    /**
     * BookTypeId
     */
    public Integer getBookTypeId() {
        // Uses the same BookTypeId key as ChapterRootInfo, so a value read from such a record can
        // be copied here unchanged.
        return BookTypeId;
    }
    /**
     * BookTypeId
     */
    public void setBookTypeId(Integer bookTypeId) {
        BookTypeId = bookTypeId;
    }

    /**
     * FascicleId
     */
    @JsonProperty("FascicleId")
    private Integer FascicleId;
    /**
     * FascicleId
     */
    public Integer getFascicleId() {
        return FascicleId;
    }
    /**
     * FascicleId
     */
    public void setFascicleId(Integer fascicleId) {
        FascicleId = fascicleId;
    }

    /**
     * PublishingHouseId
     */
    @JsonProperty("PublishingHouseId")
    private Integer PublishingHouseId;
    /**
     * PublishingHouseId
     */
    public Integer getPublishingHouseId() {
        return PublishingHouseId;
    }
    /**
     * PublishingHouseId
     */
    public void setPublishingHouseId(Integer publishingHouseId) {
        PublishingHouseId = publishingHouseId;
    }

    /**
     * KnowledgeRootId
     */
    @JsonProperty("KnowledgeRootId")
    private Integer KnowledgeRootId;
    /**
     * KnowledgeRootId
     */
    public Integer getKnowledgeRootId() {
        return KnowledgeRootId;
    }
    /**
     * KnowledgeRootId
     */
    public void setKnowledgeRootId(Integer knowledgeRootId) {
        KnowledgeRootId = knowledgeRootId;
    }

    /**
     * OperationLogId
     */
    @JsonProperty("OperationLogId")
    private Integer OperationLogId;
    /**
     * OperationLogId
     */
    public Integer getOperationLogId() {
        // OperationLogId has no counterpart in ChapterRootInfo and is carried only in this request
        // body.
        return OperationLogId;
    }
    /**
     * OperationLogId
     */
    public void setOperationLogId(Integer operationLogId) {
        OperationLogId = operationLogId;
    }


    /**
     * ChapterNameKey
     */
    @JsonProperty("ChapterNameKey")
    private String ChapterNameKey;
    /**
     * ChapterNameKey
     */
    public String getChapterNameKey() {
        // This is the top-level key; Keys also carries a ChapterNameKey under the same JSON name,
        // nested one level down.
        return ChapterNameKey;
    }
    /**
     * ChapterNameKey
     */
    public void setChapterNameKey(String chapterNameKey) {
        ChapterNameKey = chapterNameKey;
    }

    /**
     * PublishingHouseNameKey
     */
    @JsonProperty("PublishingHouseNameKey")
    private String PublishingHouseNameKey;
    /**
     * PublishingHouseNameKey
     */
    public String getPublishingHouseNameKey() {
        // PublishingHouseNameKey exists only at the top level, since ChapterRootSearchKeys has no
        // publisher key.
        return PublishingHouseNameKey;
    }
    /**
     * PublishingHouseNameKey
     */
    public void setPublishingHouseNameKey(String publishingHouseNameKey) {
        PublishingHouseNameKey = publishingHouseNameKey;
    }


    /**
     * Keys
     */
    @JsonProperty("Keys")
    private ChapterRootSearchKeys Keys;
    /**
     * Keys
     */
    public ChapterRootSearchKeys getKeys() {
        // Returns the nested object itself, so callers can fill its fields after it is attached.
        return Keys;
    }
    /**
     * Keys
     */
    public void setKeys(ChapterRootSearchKeys keys) {
        // A null Keys object drops the whole nested block from the JSON. A non-null one is written
        // with its own non-null fields only.
        Keys = keys;
    }

    /**
     * Ids
     */
    @JsonProperty("Ids")
    private List<Integer> Ids;
    /**
     * Ids
     */
    public List<Integer> getIds() {
        // Returns the stored list reference, so any duplicates or nulls in it are sent as held.
        return Ids;
    }
    /**
     * Ids
     */
    public void setIds(List<Integer> ids) {
        // Stores the list as passed. An empty list is serialized as an empty array, and a null one
        // is omitted.
        Ids = ids;
    }
}
