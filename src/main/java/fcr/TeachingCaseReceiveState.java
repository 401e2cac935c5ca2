/*
 * Int state codes for the receiving side. They are plain constants, so nothing restricts an int to
 * these two values.
 */
package fcr;

public class TeachingCaseReceiveState {
	
	public TeachingCaseReceiveState(){
		
	}
	
	public static final int TODO = 0;
	public static final int FINISHED = 1;

}
