/*
 * Int category codes for folder resources, from UNKNOWN at 0 up to TEACHINGCASE at 15.
 */
package fcr;

public class FolderResourceCategory
{
    public static final int UNKNOWN = 0;
    public static final int BOOK = 1;
    public static final int QUESTION = 2;
    public static final int PACKAGE = 3;
    public static final int ASSIGNMENT = 4;
    public static final int WRONGQUESTION = 5;
    public static final int COLLECTQUESTION = 6;
    /**
     * The sequence skips 7 through 10; no constant here has those values.
     */
    public static final int FEEDBACK = 11;
    public static final int FEEDBACKSEND = 12;
    public static final int FEEDBACKRECEIVE = 13;
    public static final int FILE = 14;
    public static final int TEACHINGCASE = 15;
}
