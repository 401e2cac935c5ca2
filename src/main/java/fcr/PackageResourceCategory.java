/*
 * Names seven resource kinds as plain int constants, 0 through 6, with 0 for an unknown kind.
 */
package fcr;

public class PackageResourceCategory {
	public static final int UNKNOWN     = 0;//未知类型
    public static final int COURSEWARE  = 1;//课件   
    public static final int QUESTION    = 2;//试题     
    public static final int CLASSPATH   = 3;//教材      
	public static final int ASSIGNMENT  = 4;//作业     
	public static final int MICRORECORD = 5;//微课     
	public static final int BASICRESOURCE=6;//基础资源    
}
