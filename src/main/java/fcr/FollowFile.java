/*
 * Two int codes, CLASSPATH 1 and MICRORECORD 2; no constant here is 0.
 */
package fcr;

public class FollowFile
{
    public static final int CLASSPATH = 1;
    public static final int MICRORECORD = 2;
}
