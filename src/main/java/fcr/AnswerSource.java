/*
 * Integer codes for where an answer came from, with 0 as unknown; they are plain ints, so any int
 * fits where one is expected.
 */
package fcr;

public class AnswerSource {
    public static final int UNKNOWN = 0;
    public static final int ASSIGNMENT = 1;
    public static final int FEEDBACK = 2;
    public static final int PICTURECOLLECTION = 3;
    public static final int TEACHINGCASE = 4;
    public static final int QUESTIONREDO = 5;
    public static final int ADDERRORQUESTION = 6;
    public static final int ADDCOLLECTQUESTION = 7;
}
