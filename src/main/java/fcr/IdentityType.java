package fcr;

/**
 * 用户身份类型
 *
 */
public class IdentityType {
    /// <summary>
    /// 未知
    /// </summary>
    public static final int UNKNOWN = 0;
    /// <summary>
    /// 老师
    /// </summary>
    public static final int TEACHER = 1;
    /// <summary>
    /// 学生
    /// </summary>
    public static final int STUDENT = 2;
    /// <summary>
    /// 家长
    /// </summary>
    public static final int PATRIARCH = 3;
}
