package fcr;

/**
 * These are plain int codes, not an enum, so nothing rejects values outside 0 to 7.
 */
public class QuestionCategory {
	// 未指定
	public static final int NOTSET = 0;
	// 单选
	public static final int RADIO = 1;
	// 多选
	public static final int MULTIPLE = 2;
	// 对错
	public static final int TRUEORFALSE = 3;
	// 主观
	public static final int SUBJECTIVE = 4;
	// 填空
	public static final int ADVENTITIOUS = 5;
	// 综合
	public static final int COMPREHENSIVE = 6;
	// 听力
	public static final int LISTEN = 7;
}
