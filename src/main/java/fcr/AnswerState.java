/*
 * Integer codes for an answer's state, 0 through 6; here unknown is 4, while in AnswerSource it is
 * 0.
 */
package fcr;

public class AnswerState {
    public static final int NOTSUBMIT = 0;
    public static final int RIGHT = 1;
    public static final int WRONG = 2;
    public static final int HALFRIGHT = 3;
    public static final int UNKNOWN = 4;
    public static final int NOTANSWER = 5;
    public static final int MARKING = 6;
}
