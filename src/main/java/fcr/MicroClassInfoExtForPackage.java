/*
 * Holds one micro-class record as the web API exchanges it in JSON. It carries descriptive text,
 * stage, grade and subject codes with their names, file details, audit fields, and two nested
 * lists of chapters and resources. Jackson maps each private field through its @JsonProperty name,
 * and the get/set pairs are plain pass-throughs to the same fields for Java callers. Every field
 * is a boxed or reference type, so a value missing from the JSON stays null, and nulls are left
 * out again when the object is written back.
 */
package fcr;

import java.io.Serializable;
import java.util.List;
import java.util.UUID;

import org.codehaus.jackson.annotate.JsonAutoDetect;
import org.codehaus.jackson.annotate.JsonAutoDetect.Visibility;
import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.map.annotate.JsonSerialize;

@JsonAutoDetect(getterVisibility = Visibility.NONE, setterVisibility = Visibility.NONE)
@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
public class MicroClassInfoExtForPackage implements Serializable {

    /**
     * Size is an Integer kept apart from FileSizeStr. The two are set independently, and nothing
     * here keeps them in agreement.
     */
    public Integer getSize() {
        return Size;
    }

    public void setSize(Integer size) {
        Size = size;
    }

    public String getFileSizeStr() {
        return FileSizeStr;
    }

    public void setFileSizeStr(String fileSizeStr) {
        FileSizeStr = fileSizeStr;
    }



    public String getPostfix() {
        return Postfix;
    }

    public void setPostfix(String postfix) {
        Postfix = postfix;
    }

    /**
     * ClassCategory is stored as a raw Integer code and ClassCategoryDescription as separate text.
     * This class keeps no mapping between them.
     */
    public Integer getClassCategory() {
        return ClassCategory;
    }

    public void setClassCategory(Integer classCategory) {
        ClassCategory = classCategory;
    }

    public String getClassCategoryDescription() {
        return ClassCategoryDescription;
    }

    public void setClassCategoryDescription(String classCategoryDescription) {
        ClassCategoryDescription = classCategoryDescription;
    }

    public UUID getSerialGuid() {
        return SerialGuid;
    }

    public void setSerialGuid(UUID serialGuid) {
        SerialGuid = serialGuid;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getStageCode() {
        return StageCode;
    }

    public void setStageCode(String stageCode) {
        StageCode = stageCode;
    }

    public String getStageName() {
        return StageName;
    }

    public void setStageName(String stageName) {
        StageName = stageName;
    }

    public String getGradeCode() {
        return GradeCode;
    }

    public void setGradeCode(String gradeCode) {
        GradeCode = gradeCode;
    }

    public String getGradeName() {
        return GradeName;
    }

    public void setGradeName(String gradeName) {
        GradeName = gradeName;
    }

    public String getSubjectCode() {
        return SubjectCode;
    }

    public void setSubjectCode(String subjectCode) {
        SubjectCode = subjectCode;
    }

    public String getSubjectName() {
        return SubjectName;
    }

    public void setSubjectName(String subjectName) {
        SubjectName = subjectName;
    }

    public String getMaterialVersion() {
        return MaterialVersion;
    }

    public void setMaterialVersion(String materialVersion) {
        MaterialVersion = materialVersion;
    }

    public String getArea() {
        return Area;
    }

    public void setArea(String area) {
        Area = area;
    }

    public String getSource() {
        return Source;
    }

    public void setSource(String source) {
        Source = source;
    }

    public Integer getYear() {
        return Year;
    }

    public void setYear(Integer year) {
        Year = year;
    }

    public UUID getFileGuid() {
        return FileGuid;
    }

    public void setFileGuid(UUID fileGuid) {
        FileGuid = fileGuid;
    }

    public Boolean getAvailable() {
        return Available;
    }

    public void setAvailable(Boolean available) {
        Available = available;
    }

    public String getKeyWord() {
        return KeyWord;
    }

    public void setKeyWord(String keyWord) {
        KeyWord = keyWord;
    }

    public String getBrief() {
        return Brief;
    }

    public void setBrief(String brief) {
        Brief = brief;
    }

    public String getCreateUserName() {
        return CreateUserName;
    }

    public void setCreateUserName(String createUserName) {
        CreateUserName = createUserName;
    }

    public Integer getCreateUser() {
        return CreateUser;
    }

    public void setCreateUser(Integer createUser) {
        CreateUser = createUser;
    }

    /**
     * CreateTime and UpdateTime are kept as the strings received. They are not parsed, so any
     * ordering or formatting is up to the caller.
     */
    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String createTime) {
        CreateTime = createTime;
    }

    public Integer getOrder() {
        return Order;
    }

    public void setOrder(Integer order) {
        Order = order;
    }

    public String getUpdateTime() {
        return UpdateTime;
    }

    public void setUpdateTime(String updateTime) {
        UpdateTime = updateTime;
    }

    public Integer getDuration() {
        return Duration;
    }

    public void setDuration(Integer duration) {
        Duration = duration;
    }

    public List<ResourceChapterInfo> getChapterList() {
        return ChapterList;
    }

    /**
     * Stores the caller's list itself rather than a copy, so later changes to that list show up in
     * this object and in what Jackson writes.
     */
    public void setChapterList(List<ResourceChapterInfo> chapterList) {
        ChapterList = chapterList;
    }

    public List<MicroClassResourceInfo> getMicroClassResourceList() {
        return MicroClassResourceList;
    }

    /**
     * Like setChapterList, this keeps the given list reference. A null list is omitted from the
     * JSON, while an empty list is still written as [].
     */
    public void setMicroClassResourceList(List<MicroClassResourceInfo> microClassResourceList) {
        MicroClassResourceList = microClassResourceList;
    }

    /**
     * Field names start with capitals to match the JSON keys. Each annotation spells out its key,
     * so the mapping does not depend on accessor names.
     */
    @JsonProperty("Size")
    private Integer Size;
    @JsonProperty("FileSizeStr")
    private String FileSizeStr;
    @JsonProperty("Postfix")
    private String Postfix;

    @JsonProperty("ClassCategory")
    private Integer ClassCategory;

    @JsonProperty("ClassCategoryDescription")
    private String ClassCategoryDescription;


    /**
     * SerialGuid and FileGuid are UUIDs, which Jackson reads and writes in the standard hyphenated
     * text form. A string that is not a valid UUID makes reading the whole object fail.
     */
    @JsonProperty("SerialGuid")
    private UUID SerialGuid;
    @JsonProperty("Name")
    private String Name;
    @JsonProperty("StageCode")
    private String StageCode;
    @JsonProperty("StageName")
    private String StageName;
    @JsonProperty("GradeCode")
    private String GradeCode;
    @JsonProperty("GradeName")
    private String GradeName;
    @JsonProperty("SubjectCode")
    private String SubjectCode;
    @JsonProperty("SubjectName")
    private String SubjectName;
    @JsonProperty("MaterialVersion")
    private String MaterialVersion;
    @JsonProperty("Area")
    private String Area;
    @JsonProperty("Source")
    private String Source;
    @JsonProperty("Year")
    private Integer Year;
    @JsonProperty("FileGuid")
    private UUID FileGuid;
    /**
     * Available is a Boolean rather than a boolean, so a missing key leaves it null instead of
     * false. Callers must check for null before unboxing it.
     */
    @JsonProperty("Available")
    private Boolean Available;
    @JsonProperty("KeyWord")
    private String KeyWord;
    @JsonProperty("Brief")
    private String Brief;
    @JsonProperty("CreateUserName")
    private String CreateUserName;
    @JsonProperty("CreateUser")
    private Integer CreateUser;
    @JsonProperty("CreateTime")
    private String CreateTime;
    @JsonProperty("Order")
    private Integer Order;
    @JsonProperty("UpdateTime")
    private String UpdateTime;
    @JsonProperty("Duration")
    private Integer Duration;
    @JsonProperty("ChapterList")
    private List<ResourceChapterInfo> ChapterList;
    @JsonProperty("MicroClassResourceList")
    private List<MicroClassResourceInfo> MicroClassResourceList;
}
