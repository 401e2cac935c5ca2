/*
 * Integer codes for an assignment's state, numbered 0 to 2.
 */
package fcr;

// 作业状态
public class AssignmentState {
    public static final int AUTHSTR = 0;
    public static final int NORMAL = 1;
    public static final int FORBIDDEN = 2;
}
