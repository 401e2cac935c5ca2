/*
 * Integer codes for a user's state: awaiting authorization 0, enabled 1, disabled 2.
 */
package fcr;

public class UserState {
    // 禁用
    public static final int FORBIDDEN=2;
    // 启用
    public static final int NORMAL=1;
    // 待授权
    public static final int AUTHSTR=0;
}
