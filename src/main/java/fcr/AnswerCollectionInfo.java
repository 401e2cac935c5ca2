package fcr;

import java.io.Serializable;
import java.util.UUID;

import org.codehaus.jackson.annotate.JsonAutoDetect;
import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.map.annotate.JsonSerialize;

/**
 * 参考答案收藏记录（列表）通信模式
 * 
 *
 */
@JsonAutoDetect(getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
public class AnswerCollectionInfo implements Serializable {

	/**
	 * 收藏GUID
	 */
	@JsonProperty("Guid")
	private UUID Guid;

	/**
	 * 收藏夹UUID
	 */
	@JsonProperty("FolderGuid")
	private UUID FolderGuid;

	/**
	 * 收藏类别
	 */
	@JsonProperty("Category")
	private Integer Category;

	/**
	 * 是否可用
	 */
	@JsonProperty("Available")
	private Boolean Available;

	/**
	 * 收藏名称
	 */
	@JsonProperty("CustomName")
	private String CustomName;

	/**
	 * 更新时间
	 */
	@JsonProperty("UpdateTime")
	private String UpdateTime;

	/**
	 * 获取GUID
	 * 
	 * @return GUID
	 */
	public UUID getGuid() {
		return Guid;
	}

	/**
	 * 设置GUID
	 * 
	 * @param guid
	 *            GUID
	 */
	public void setGuid(UUID guid) {
		Guid = guid;
	}

	/**
	 * 获取收藏夹GUID
	 * 
	 * @return 收藏夹GUID
	 */
	public UUID getFolderGuid() {
		// FolderGuid is written by Jackson as the standard hyphenated UUID string and is omitted
		// when null.
		return FolderGuid;
	}

	/**
	 * 设置收藏夹GUID
	 * 
	 * @param folderGuid
	 *            收藏夹GUID
	 */
	public void setFolderGuid(UUID folderGuid) {
		FolderGuid = folderGuid;
	}

	/**
	 * 获取收藏类别
	 * 
	 * @return 收藏类别
	 */
	public Integer getCategory() {
		return Category;
	}

	/**
	 * 设置收藏类别
	 * 
	 * @param category
	 *            收藏类别
	 */
	public void setCategory(Integer category) {
		Category = category;
	}

	/**
	 * 获取可用状态
	 * 
	 * @return 可用状态
	 */
	public Boolean getAvailable() {
		// Available is a Boolean wrapper, so null means unset and is omitted from JSON. Check for
		// null before treating it as false or unboxing it.
		return Available;
	}

	/**
	 * 设置可用状态
	 * 
	 * @param available
	 *            可用状态
	 */
	public void setAvailable(Boolean available) {
		Available = available;
	}

	/**
	 * 获取收藏名称
	 * 
	 * @return 收藏名称
	 */
	public String getCustomName() {
		return CustomName;
	}

	/**
	 * 设置收藏名称
	 * 
	 * @param customName
	 *            收藏名称
	 */
	public void setCustomName(String customName) {
		CustomName = customName;
	}

	/**
	 * 获取更新时间
	 * 
	 * @return 更新时间
	 */
	public String getUpdateTime() {
		// UpdateTime is kept as the raw string from the wire. Nothing here parses or checks its
		// format, so callers comparing times must parse it themselves.
		return UpdateTime;
	}

	/**
	 * 设置更新时间
	 * 
	 * @param updateTime
	 *            更新时间
	 */
	public void setUpdateTime(String updateTime) {
		UpdateTime = updateTime;
	}

	
}
