/*
 * Integer codes naming who receives a question, with 0 as unknown.
 */
package fcr;

public class ReceiveQuestionType {
	// 未知
	public static final int UNKNOWN = 0;
	// 整个班级
	public static final int ALL = 1;
	// 某几个组
	public static final int GROUP = 2;
	// 某几个学生
	public static final int USER = 3;
}
