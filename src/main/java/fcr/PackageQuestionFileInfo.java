/*
 * Describes one stored file and the wrong-question record it belongs to, as a JSON object keyed by
 * the field names. Jackson binds the private fields directly and skips the accessors, and it
 * leaves null fields out when writing. Many values come in pairs of a code or number and a display
 * string, such as FileState with FileStateString, or QuestionGradeCode with QuestionGradeName.
 * Each half is stored on its own, and nothing here derives one from the other or keeps the two
 * consistent.
 */
package fcr;

import java.io.Serializable;
import java.util.UUID;

import org.codehaus.jackson.annotate.JsonAutoDetect;
import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.map.annotate.JsonSerialize;

@JsonAutoDetect(getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
/*
 * 文件server上传文件完毕之后，生成的文件详细信息
 * */
public class PackageQuestionFileInfo implements Serializable{
	
	/**
	 * Guid and FileGuid are separate UUIDs, and setting one never touches the other. Jackson
	 * writes each one as its UUID string form.
	 */
	@JsonProperty("Guid")
	private UUID Guid;

	@JsonProperty("FileId")
	private Integer FileId;
	
	@JsonProperty("FileGuid")
	private UUID FileGuid;
	
	@JsonProperty("FileName")
	private String FileName;
	
    /**
     * FileSize and the later Size field are two independent integer sizes, each with its own
     * string form in FileSizeString and FileSizeStr. Updating one of the four leaves the other
     * three as they were. As an Integer, neither size can hold a value above 2147483647.
     */
    @JsonProperty("FileSize")
	private Integer FileSize;
	
    @JsonProperty("FileSizeString")
	private String FileSizeString;
	
	@JsonProperty("FileExtension")
	private String FileExtension;
	
	@JsonProperty("FileResourceName")
	private String FileResourceName;

	@JsonProperty("FileState")
	private Integer FileState;
	
	@JsonProperty("FileStateString")
	private String FileStateString;
	
	@JsonProperty("QuestionName")
	private String QuestionName;

	@JsonProperty("QuestionStudySection")
	private String QuestionStudySection;
	
	@JsonProperty("QuestionStudySectionString")
	private String QuestionStudySectionString;

	/**
	 * QuestionCategory is a boxed integer with no range check. Setting it does not update
	 * QuestionCategoryString, which stays whatever was last set or read.
	 */
	@JsonProperty("QuestionCategory")
	private Integer QuestionCategory;
	
	@JsonProperty("QuestionCategoryString")
	private String QuestionCategoryString;

	@JsonProperty("QuestionGradeCode")
	private String QuestionGradeCode;
	
	@JsonProperty("QuestionSubjectCode")
	private String QuestionSubjectCode;

	@JsonProperty("QuestionGradeName")
	private String QuestionGradeName;

    @JsonProperty("QuestionSubjectName")
	private String QuestionSubjectName;
	
    @JsonProperty("QuestionCreateUserName")
	private String QuestionCreateUserName;
	
    @JsonProperty("QuestionSource")
	private String QuestionSource;

    /**
     * The upload time is held as the string received; no parsing or format check happens here.
     */
    @JsonProperty("QuestionUploadTime")
	private String QuestionUploadTime;
	
    /**
     * ClassCategory stays null when its key is absent from the JSON. Unboxing getClassCategory()
     * into an int then throws NullPointerException.
     */
    @JsonProperty("ClassCategory")
	private Integer ClassCategory;

    @JsonProperty("ClassCategoryDescription")
	private String ClassCategoryDescription;

	@JsonProperty("Size")
	private Integer Size; //文件大小

	@JsonProperty("FileSizeStr")
	private String FileSizeStr;//文件大小描述


	/**
	 * 获取附件Guid
	 */
	public UUID getGuid() {
		return Guid;
	}

	/**
	 * Each setter stores its argument as given, with no validation. Passing null clears the field,
	 * and the key is then dropped the next time the object is written.
	 */
	public void setGuid(UUID guid) {
		Guid = guid;
	}

	/**
	 * Id
	 */
	public Integer getFileId() {
		return FileId;
	}

	public void setFileId(Integer fileId) {
		FileId = fileId;
	}

	/**
	 * 附件资源GUID
	 */
	public UUID getFileGuid() {
		return FileGuid;
	}

	public void setFileGuid(UUID fileGuid) {
		FileGuid = fileGuid;
	}

	/**
	 * 文件名称
	 */
	public String getFileName() {
		return FileName;
	}

	public void setFileName(String fileName) {
		FileName = fileName;
	}

	/**
	 * 文件大小
	 */
	public Integer getFileSize() {
		return FileSize;
	}

	public void setFileSize(Integer fileSize) {
		FileSize = fileSize;
	}

	/**
	 * 文件大小字符串表示
	 */
	public String getFileSizeString() {
		return FileSizeString;
	}

	public void setFileSizeString(String fileSizeString) {
		FileSizeString = fileSizeString;
	}

	/**
	 * 文件扩展名
	 */
	public String getFileExtension() {
		return FileExtension;
	}

	public void setFileExtension(String fileExtension) {
		FileExtension = fileExtension;
	}

	/**
	 * 原始名称的文件资源名
	 */
	public String getFileResourceName() {
		return FileResourceName;
	}

	public void setFileResourceName(String fileResourceName) {
		FileResourceName = fileResourceName;
	}

	/**
	 * 文件状态
	 */
	public Integer getFileState() {
		return FileState;
	}

	public void setFileState(Integer fileState) {
		FileState = fileState;
	}

	/**
	 * 文件状态
	 */
	public String getFileStateString() {
		return FileStateString;
	}

	public void setFileStateString(String fileStateString) {
		FileStateString = fileStateString;
	}

	/**
	 * 错题本错题名称
	 */
	public String getQuestionName() {
		return QuestionName;
	}

	public void setQuestionName(String questionName) {
		QuestionName = questionName;
	}

	/**
	 * 错题本的描述
	 */
	public String getQuestionStudySection() {
		return QuestionStudySection;
	}

	public void setQuestionStudySection(String questionStudySection) {
		QuestionStudySection = questionStudySection;
	}

	/**
	 * 错题本学段的代码
	 */
	public String getQuestionStudySectionString() {
		return QuestionStudySectionString;
	}

	public void setQuestionStudySectionString(String questionStudySectionString) {
		QuestionStudySectionString = questionStudySectionString;
	}

	/**
	 * 文件分类
	 */
	public Integer getQuestionCategory() {
		return QuestionCategory;
	}

	public void setQuestionCategory(Integer questionCategory) {
		QuestionCategory = questionCategory;
	}

	/**
	 * 文件分类字符串
	 */
	public String getQuestionCategoryString() {
		return QuestionCategoryString;
	}

	public void setQuestionCategoryString(String questionCategoryString) {
		QuestionCategoryString = questionCategoryString;
	}

	/**
	 * 文件的错题本年级
	 */
	public String getQuestionGradeCode() {
		return QuestionGradeCode;
	}

	public void setQuestionGradeCode(String questionGradeCode) {
		QuestionGradeCode = questionGradeCode;
	}

	/**
	 * 文件所属的错题本的科目
	 */
	public String getQuestionSubjectCode() {
		return QuestionSubjectCode;
	}

	public void setQuestionSubjectCode(String questionSubjectCode) {
		QuestionSubjectCode = questionSubjectCode;
	}

	/**
	 * 错题本年级的描述
	 */
	public String getQuestionGradeName() {
		return QuestionGradeName;
	}

	public void setQuestionGradeName(String questionGradeName) {
		QuestionGradeName = questionGradeName;
	}

	/**
	* 科目描述
	*/
	public String getQuestionSubjectName() {
		return QuestionSubjectName;
	}

	public void setQuestionSubjectName(String questionSubjectName) {
		QuestionSubjectName = questionSubjectName;
	}

	/**
	 * 附件文件的创建人
	 */
	public String getQuestionCreateUserName() {
		return QuestionCreateUserName;
	}

	public void setQuestionCreateUserName(String questionCreateUserName) {
		QuestionCreateUserName = questionCreateUserName;
	}

	/**
	 * 文件来源
	 */
	public String getQuestionSource() {
		return QuestionSource;
	}

	public void setQuestionSource(String questionSource) {
		QuestionSource = questionSource;
	}

	/**
	 * 错题本文件的上传时间
	 */
	public String getQuestionUploadTime() {
		return QuestionUploadTime;
	}

	public void setQuestionUploadTime(String questionUploadTime) {
		QuestionUploadTime = questionUploadTime;
	}

	/**
	 * 文件的课堂分类
	 */
	public Integer getClassCategory() {
		return ClassCategory;
	}

	public void setClassCategory(Integer classCategory) {
		ClassCategory = classCategory;
	}

	/**
	 * 文件的课堂分类的字符串描述
	 */
	public String getClassCategoryDescription() {
		return ClassCategoryDescription;
	}

	public void setClassCategoryDescription(String classCategoryDescription) {
		ClassCategoryDescription = classCategoryDescription;
	}

	/**
	 * 文件大小
	 */
	public Integer getSize() {
		return Size;
	}

	/**
	 * This setter writes only Size; getFileSize() still returns the separate FileSize value.
	 */
	public void setSize(Integer size) {
		Size = size;
	}

	/**
	 * 文件大小描述
	 */
	public String getFileSizeStr() {
		return FileSizeStr;
	}

	public void setFileSizeStr(String fileSizeStr) {
		FileSizeStr = fileSizeStr;
	}
}
