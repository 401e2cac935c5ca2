/*
 * Int state codes for a file: UPLOADING is 0 and UPLOADED is 1.
 */
package fcr;

public class FileState
{
    public static final int UPLOADING = 0;
    public static final int UPLOADED = 1;
}
