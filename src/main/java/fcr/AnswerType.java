/*
 * Integer codes for the kind of answer, with 0 meaning unknown.
 */
package fcr;

public class AnswerType {
    public static final int UNKNOWN = 0;
    public static final int NORMAL = 1;
    public static final int DELAYED = 2;
}
