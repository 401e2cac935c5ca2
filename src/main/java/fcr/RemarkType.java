package fcr;

/**
 * These are plain int codes, with 0 as unspecified. Out-of-range values pass unchecked.
 */
public class RemarkType {
	// 未指定
	public static final int UNKNOWN = 0;
	// 手写
	public static final int HANDWRITING = 1;
	// 讲解
	public static final int ANSWER = 2;
	// 点评
	public static final int COMMENT = 3;
	// 评价
	public static final int APPRAISE = 4;
	// 阅音
	public static final int PERUSAL = 5;
}
