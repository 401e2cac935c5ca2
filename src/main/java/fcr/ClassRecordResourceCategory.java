/*
 * Holds plain int constants for resource categories: UNKNOWN as 0 and COURSEWARE as 1.
 */
package fcr;

public class ClassRecordResourceCategory {
	public static final int UNKNOWN = 0;
	public static final int COURSEWARE = 1;
}
