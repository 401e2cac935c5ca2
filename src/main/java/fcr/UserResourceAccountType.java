/*
 * Integer codes for a resource account's type: unknown 0, teacher 1, student 2.
 */
package fcr;

public class UserResourceAccountType {
    /// 未知
    public static final int UNKNOWN=0;
    /// 老师
    public static final int TEACHER=1;
    /// 学生
    public static final int STUDENT=2;
}
