/*
 * Three int state codes, 0 through 2, held as plain constants.
 */
package fcr;

public class PackageState {
	public static final int AUTHSTR  = 0;
	public static final int NORMAL  = 1;
    public static final int FORBIDDEN  = 2;
}
