/*
 * Plain int codes for the Category field of message entities.
 */
package fcr;

public class MessageCategory {
    
    public static final int UNKNOWN = 0;
    
    public static final int ASSIGNMENT = 1;
    
    public static final int TEACHINGCASE = 2;
    
}
