/*
 * Defines two int constants, NORMAL = 0 and VISTOR = 1, with no enum around them.
 */
package fcr;

public class StudentType
{
	public static final int NORMAL = 0;
	public static final int VISTOR = 1;
}
