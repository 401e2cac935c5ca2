/*
 * Names the integer category codes for logged operations as plain int constants, from UNKNOWN at 0
 * up to RESOURCEFOLLOW at 16.
 */
package fcr;

public class OperationCategory {
    /**
     * These are compile-time constants, so their values are copied into the classes that use them.
     * Changing one means those classes must be rebuilt too.
     */
    public static final int UNKNOWN = 0;
    public static final int PACKAGE = 1;
    public static final int ASSIGNMENT = 2;
    public static final int LOGINAUTH = 3;
    public static final int LOGIN = 4;
    public static final int LOGOUT = 4;
    public static final int QUESTION = 5;
    public static final int ANSWERSTEM = 6;
    public static final int ANSWERCOLLECT = 7;
    public static final int FOLDER = 8;
    public static final int TEACHINGCASE = 9;
    public static final int MESSAGE = 10;
    public static final int USERRESOURCE = 11;
    public static final int DEVICE = 12;
    public static final int CLASSCHAPTER = 13;
    public static final int CLASSRECORD = 14;
    public static final int DATAPROVIDE = 15;
    public static final int RESOURCEFOLLOW = 16;
}
