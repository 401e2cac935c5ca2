/*
 * Int codes for the Type field and the type query argument of Message's send calls.
 */
package fcr;

public class MessageType {
    
    public static final int SYSTEM = 0;
    
    public static final int MANAGER = 1;
    
    public static final int TEACHER = 2;
    
    public static final int STUDENT = 3;
    
    public static final int REMIND = 4;
    
}
