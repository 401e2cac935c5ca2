/*
 * Declares a single int state constant, UNKNOWN, with the value 0.
 */
package fcr;

public class ClassRecordState {
	public static final int UNKNOWN = 0;
}
