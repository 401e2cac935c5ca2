/*
 * Defines three int state codes: OUT 0, IN 1 and EXCEPTION 2.
 */
package fcr;

public class ClassOnlineState {
    public static final int OUT = 0;
    public static final int IN = 1;
    public static final int EXCEPTION = 2;
}
