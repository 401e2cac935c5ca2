/*
 * Int category codes for resources. The values are sparse (0, 2, 3, 5, 7, 10), so they cannot be
 * used directly as array indexes.
 */
package fcr;

public class TeachingCaseResourceCategory {
	
	public TeachingCaseResourceCategory(){
		
	}
	
	public static final int   UNKNOWN =   0 ;
	public static final int   COURSEWARE =   2 ;
	public static final int   BASICRESOURCE =   3 ;

	/**
	 * 习题
	 */
	public static final int   QUESTION =   5; ;

	public static final int   TEACHINGCASE =   7;

	/**
	 * 作业
	 */
	public static final int   ASSIGNMENTS =   10; ;

}
