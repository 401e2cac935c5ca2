/*
 * Two int codes: SYNC is 1 and TIME is 2.
 */
package fcr;

public class FollowType
{
    public static final int SYNC = 1;
    public static final int TIME = 2;
}
