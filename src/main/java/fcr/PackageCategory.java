/*
 * Integer constants matching the 0 and 1 Category codes described on PackageInfo.
 */
package fcr;

public class PackageCategory {
	
	/**
	 * 0: 本地资源包
	 */
	public static final int LOCAL = 0;
	
	/**
	 * 1: 关注资源包
	 */
	public static final int FOLLOW = 1;
}
