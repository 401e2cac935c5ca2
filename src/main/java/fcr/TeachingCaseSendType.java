/*
 * Int codes for send types. As plain constants, they leave values unchecked.
 */
package fcr;

public class TeachingCaseSendType {
	
	public TeachingCaseSendType(){
		
	}
	
	public static final int SELFWATCH = 0;

	/**
	 * 上课模式
	 */
	public static final int TGMODE = 1; ;

}
