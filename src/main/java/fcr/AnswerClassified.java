/*
 * Defines four int codes, 0 to 3, for an answer's classification.
 */
package fcr;

public class AnswerClassified
{
	public static final int NOTSET = 0;
	public static final int GOOD = 1;
	public static final int BAD = 2;
	public static final int OTHER = 3;

}
