/*
 * Carries FolderGuidList and AnswerGuidList as the body type for
 * AnswerCollect.MoveCollectQuestion. With getter and setter detection off, Jackson maps only the
 * @JsonProperty fields, and NON_NULL omits a null list, so setting only AnswerGuidList yields
 * {"AnswerGuidList":[...]}.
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
public class AnswerCollectModifyItem implements Serializable
{
	/// <summary>
	/// 收藏文件夹列表
	/// </summary>
	@JsonProperty("FolderGuidList")
	private List<UUID> FolderGuidList;
	public List<UUID> getFolderGuidList(){
		return FolderGuidList;
	}
	public void setFolderGuidList(List<UUID> value){
		FolderGuidList = value;
	}


	/// <summary>
	/// 收藏题的题目编号
	/// </summary>
	@JsonProperty("AnswerGuidList")
	private List<UUID> AnswerGuidList;
	public List<UUID> getAnswerGuidList(){
		return AnswerGuidList;
	}
	/**
	 * The list is kept by reference, so later changes by the caller appear in what is serialized.
	 */
	public void setAnswerGuidList(List<UUID> value){
		AnswerGuidList = value;
	}


}
