/*
 * Defines three int codes, BEFORECLASS 1, INCLASS 2 and AFTERCLASS 3, with no zero value.
 */
package fcr;

public class ClassListCategory {
    public static final int BEFORECLASS = 1;
    public static final int INCLASS = 2;
    public static final int AFTERCLASS = 3;
}
