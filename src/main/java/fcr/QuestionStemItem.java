/*
 * Holds a whole question stem for JSON exchange. It carries identity and naming data, stage, grade
 * and subject codes, the creating user, file and folder identifiers, a raw resource XML string,
 * and two nested lists. Each QuestionStemRenderItem in QuestionStemRenderList holds XML tagged
 * with a type and a platform, and each QuestionItem in QuestionList describes one question.
 * Jackson writes only the annotated fields and skips nulls at every level, so a stem sent without
 * render data or questions simply lacks those keys.
 */
package fcr;

import java.io.Serializable;
import java.util.List;
import java.util.UUID;

import org.codehaus.jackson.annotate.JsonAutoDetect;
import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.map.annotate.JsonSerialize;

/**
 * Accessor detection is off, so the order of the getters and setters below has no effect on the
 * JSON; the field annotations alone define it.
 */
@JsonAutoDetect(getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
public class QuestionStemItem implements Serializable {
	@JsonProperty("Guid")
	private UUID Guid;
	@JsonProperty("Category")
	private Integer Category;
	@JsonProperty("Name")
	private String Name;
	@JsonProperty("Source")
	private String Source;
	@JsonProperty("CreateUserId")
	private Integer CreateUserId;
	@JsonProperty("FileGuid")
	private UUID FileGuid;
	/**
	 * The stage, grade and subject codes are strings kept as given; this class checks no format.
	 */
	@JsonProperty("StageCode")
	private String StageCode;
	@JsonProperty("GradeCode")
	private String GradeCode;
	@JsonProperty("SubjectCode")
	private String SubjectCode;
	@JsonProperty("FolderGuid")
	private UUID FolderGuid;
	/**
	 * Nested render items are serialized with their own annotations, so their null fields are
	 * dropped too.
	 */
	@JsonProperty("QuestionStemRenderList")
	private List<QuestionStemRenderItem> QuestionStemRenderList;
	@JsonProperty("MakeQuestionCategory")
	private Integer MakeQuestionCategory;
	@JsonProperty("SerialGuid")
	private UUID SerialGuid;
	/**
	 * The XML is stored as a plain string; this class neither parses nor validates it.
	 */
	@JsonProperty("ResourceXml")
	private String ResourceXml;
	/**
	 * A null list omits the key, while an empty list sends an empty array, and a reader may treat
	 * the two differently.
	 */
	@JsonProperty("QuestionList")
	private List<QuestionItem> QuestionList;

	public Integer getMakeQuestionCategory() {
		return MakeQuestionCategory;
	}

	public void setMakeQuestionCategory(Integer makeQuestionCategory) {
		MakeQuestionCategory = makeQuestionCategory;
	}

	public UUID getSerialGuid() {
		return SerialGuid;
	}

	public void setSerialGuid(UUID serialGuid) {
		SerialGuid = serialGuid;
	}

	public UUID getGuid() {
		return Guid;
	}

	public void setGuid(UUID guid) {
		Guid = guid;
	}

	public String getStageCode() {
		return StageCode;
	}

	public void setStageCode(String stageCode) {
		StageCode = stageCode;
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

	public Integer getCategory() {
		return Category;
	}

	public void setCategory(Integer category) {
		Category = category;
	}

	public String getName() {
		return Name;
	}

	public void setName(String name) {
		Name = name;
	}

	public String getSource() {
		return Source;
	}

	public void setSource(String source) {
		Source = source;
	}

	public Integer getCreateUserId() {
		return CreateUserId;
	}

	public void setCreateUserId(Integer createUserId) {
		CreateUserId = createUserId;
	}

	public UUID getFileGuid() {
		return FileGuid;
	}

	public void setFileGuid(UUID fileGuid) {
		FileGuid = fileGuid;
	}

	public UUID getFolderGuid() {
		return FolderGuid;
	}

	public void setFolderGuid(UUID folderGuid) {
		FolderGuid = folderGuid;
	}

	public List<QuestionStemRenderItem> getQuestionStemRenderList() {
		return QuestionStemRenderList;
	}

	public void setQuestionStemRenderList(List<QuestionStemRenderItem> questionStemRenderList) {
		QuestionStemRenderList = questionStemRenderList;
	}

	public String getResourceXml() {
		return ResourceXml;
	}

	public void setResourceXml(String resourceXml) {
		ResourceXml = resourceXml;
	}

	/**
	 * Returns the held list, so adding a question through it changes this stem directly.
	 */
	public List<QuestionItem> getQuestionList() {
		return QuestionList;
	}

	public void setQuestionList(List<QuestionItem> questionList) {
		QuestionList = questionList;
	}

}
