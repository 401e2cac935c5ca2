/*
 * Plain int constants for class types: NORMAL is 0 and BROADCAST is 1.
 */
package fcr;

public class ClassType {
	public static final int NORMAL = 0;
	public static final int BROADCAST = 1;
}
