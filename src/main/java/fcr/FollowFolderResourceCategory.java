/*
 * Int codes 1 to 4, which differ from FolderResourceCategory's same-named values.
 */
package fcr;

public class FollowFolderResourceCategory
{
    public static final int FEEDBACK = 1;
    public static final int PACKAGE = 2;
    public static final int ASSIGNMENT = 3;
    public static final int TEACHINGCASE = 4;
}
