/*
 * Int folder type codes: NOSET 0, SYSTEM 1, USER 2.
 */
package fcr;

public class FolderType
{
    public static final int NOSET = 0;
    public static final int SYSTEM = 1;
    public static final int USER = 2;
}
