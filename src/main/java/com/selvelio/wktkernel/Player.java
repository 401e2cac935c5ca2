/*
 * Controls a native player through an integer reference taken from PlayerBridger.Attach, and hands
 * that reference to Detach at finalization if it is nonzero. Calls are split between two bridge
 * objects, which both take the same reference. Methods that return boolean report a native status
 * of zero as true. Native events reach a PlayerListener through the handler of the PlayerBridger.
 */
package com.selvelio.wktkernel;

import android.graphics.Bitmap;
import android.graphics.Rect;

public class Player {
	// Loads the native library when the class is initialized.
	static {
		System.loadLibrary("wktkernel");
	}

	static public final int
		PlayerStatePaused    = 1,
		PlayerStateBuffering = 2,
		PlayerStatePlaying   = 3;

	static public final int
		PlayerFileStateClosed     = 0,
		PlayerFileStateOpening    = 1,
		PlayerFileStateOpened     = 2,
		PlayerFileStateOpenFailed = 3;

	/**
	 * Callback interface.
	 */
	public interface PlayerListener {
		public void OnPlayerStateChanged(int state);
		public void OnPlayerFileStateChanged(int state, String file_name);
		public void OnPlayerTimer(int ms);
		public void OnPlayerAutoStop();
		public void OnPlayerInvalidateRect(Bitmap image, Rect rect);
	}
	/** Sets the callback object. */
	public void setListener(PlayerListener value) {
		// The bridge's handler calls the listener without a null check, so set the listener before
		// native events arrive.
		bridger.setListener(value);
	}

	public Player() {
		ref = bridger.Attach();
	}

	@Override
	protected void finalize() throws Throwable {
		super.finalize();
		if (ref != 0) bridger.Detach(ref);
	}

	public boolean Init(int flags, int buffer_size) {
		return bridger2.Init(ref, flags, buffer_size) == 0;
	}

	public void setAudioPlayer(AudioPlayer audio_player) {
		// audio_player must not be null, since only its native reference is read and passed on.
		bridger.set_audio_player(ref, audio_player.getRef());
	}

	public boolean OpenUrl(String url, String username, String userid, int player_id) {
		return bridger2.OpenUrl(ref, url, username, userid, player_id) == 0;
	}

	public boolean OpenCourse(String filename) {
		return bridger2.OpenCourse(ref, filename) == 0;
	}

	public Course getCourse() {
		int r = bridger2.course(ref);
		// A nonzero reference is wrapped with the second Course argument set to true, whereas
		// MicroCourse.OpenCourse passes false for the reference it opens.
		return r == 0? null : new Course(r, true);
	}

	public boolean Close() {
		return bridger.Close(ref) == 0;
	}

	public int getFileState() {
		return bridger.file_state(ref);
	}

	public int getDuration() {
		return bridger.duration(ref);
	}

	public boolean Play(int position) {
		return bridger.Play(ref, position) == 0;
	}

	public boolean PlayFromTo(int from, int to) {
		return bridger2.PlayFromTo(ref, from, to) == 0;
	}

	public boolean Pause() {
		return bridger.Pause(ref) == 0;
	}

	public boolean Seek(int position) {
		return bridger.Seek(ref, position) == 0;
	}

	public int getState() {
		return bridger.state(ref);
	}

	public int getMediaTime() {
		return bridger.media_time(ref);
	}

	public int getBufferTime() {
		return bridger.buffer_time(ref);
	}

	public float getBufferingPercent() {
		return bridger.buffering_percent(ref);
	}

	private PlayerBridger bridger = new PlayerBridger();
	private PlayerBridger2 bridger2 = new PlayerBridger2();
	/**
	 * Zero is treated as having no native object, and finalize then skips Detach.
	 */
	private int ref;
}
