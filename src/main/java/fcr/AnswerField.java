package fcr;

/**
 * 参考答案字段类型
 * 
 *
 */
public class AnswerField {

	/**
	 * 未知字段
	 */
	public static final int UNKNOWN = 0;

	/**
	 * 客观题字段
	 */
	public static final int OBJECTIVE = 1;

	/**
	 * 听录字段
	 */
	public static final int LISTEN = 2;

	/**
	 * 批注数据
	 */
	public static final int REMARK = 3;

}
