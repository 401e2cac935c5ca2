/*
 * Carries FolderGuidList and GuidList as the body type for
 * AnswerCollectForRecordGuid.MoveCollectQuestion. Getter and setter detection is off, so Jackson
 * maps only the @JsonProperty fields under their given names, and NON_NULL drops a list left null.
 */
package fcr;

import java.io.Serializable;
import java.util.List;
import java.util.UUID;

import org.codehaus.jackson.annotate.JsonAutoDetect;
import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.map.annotate.JsonSerialize;

/// <summary>
/// 修改收藏答题数据的类别
/// </summary>
@JsonAutoDetect(getterVisibility=JsonAutoDetect.Visibility.NONE, setterVisibility=JsonAutoDetect.Visibility.NONE)
@JsonSerialize(include=JsonSerialize.Inclusion.NON_NULL)
public class AnswerCollectForRecordGuidModifyItem implements Serializable
{
	/// <summary>
	/// 收藏文件夹列表
	/// </summary>
	@JsonProperty("FolderGuidList")
	private List<UUID> FolderGuidList;
	public List<UUID> getFolderGuidList(){
		return FolderGuidList;
	}
	/**
	 * The caller's list is stored by reference, not copied.
	 */
	public void setFolderGuidList(List<UUID> value){
		FolderGuidList = value;
	}


	/// <summary>
	/// 收藏题的题目编号
	/// </summary>
	@JsonProperty("GuidList")
	private List<UUID> GuidList;
	public List<UUID> getGuidList(){
		return GuidList;
	}
	public void setGuidList(List<UUID> value){
		GuidList = value;
	}


}
