/*
 * Declares further native player calls that take the same player reference as PlayerBridger.
 * Player uses them for Init, OpenUrl, OpenCourse, course and PlayFromTo.
 */
package com.selvelio.wktkernel;

public class PlayerBridger2 {
	public native int Init(int ref, int flags, int buffer_size);
	public native int OpenUrl(int ref, String url, String username, String userid, int player_id);
	public native int OpenCourse(int ref, String url);
	public native int course(int ref);
	public native int PlayFromTo(int ref, int from, int to);
}
