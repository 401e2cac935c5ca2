/*
 * Int codes for the State field: 0 not yet sent, 1 sent.
 */
package fcr;

public class MessageState {
    
    public static final int NEW = 0;
    
    public static final int SENDED = 1;
    
}
