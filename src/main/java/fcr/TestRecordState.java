package fcr;

/// <summary>
///     测试记录的状态：未知、已发送、已完成
/// </summary>
public class TestRecordState
{
	/// <summary>
	///     未知
	/// </summary>
	public static final int UNKNOWN = 0;

	/// <summary>
	///     发送
	/// </summary>
	public static final int SEND = 1;

	public static final int FINISHED = 2;

}
