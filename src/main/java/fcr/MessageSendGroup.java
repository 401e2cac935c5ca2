package fcr;

/**
 * Values of SendGroup and the sendGroup query key. SYSTEM is 255, not 3.
 */
public class MessageSendGroup {
    
    public static final int USER = 0;
    
    public static final int TEACHER = 1;
    
    public static final int STUDENT = 2;
    
    public static final int SYSTEM = 255;
    
}
