/*
 * Send-side int state codes. FINISHED shares the value 1 with TeachingCaseReceiveState.FINISHED.
 */
package fcr;

public class TeachingCaseSendState {
	
	public TeachingCaseSendState(){
		
	}
	
	public static final int TOREAD = 0;
	public static final int FINISHED = 1;

}
