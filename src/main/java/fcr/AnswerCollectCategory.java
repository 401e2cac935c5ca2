package fcr;

/// <summary>
/// 收藏的分类
/// </summary>
public class AnswerCollectCategory
{
	/// <summary>
	/// 未知类别
	/// </summary>
	public final static int UNKNOWN = 0;
	/// <summary>
	/// 错题
	/// </summary>
	public final static int WRONGQUESTION = 1;
	/// <summary>
	/// 收藏题
	/// </summary>
	public final static int COLLECTQUESTION = 2;

}
