package com.selvelio.wktkernel;

import android.graphics.Bitmap;
import android.graphics.Point;

public class MicroCourse {
	// Loads the native libraries when the class is initialized.
	static {
		// The supporting libraries are loaded ahead of wktkernel so they are present when it
		// loads. libzip is not among them: on a desktop JVM that name is the JDK's own library,
		// already bound to the boot class loader, so loading it here fails.
		System.loadLibrary("ffmpeg");
		System.loadLibrary("ft2");
		System.loadLibrary("xml2");
		System.loadLibrary("wktkernel");
	}

	/**
	 * Built on first call and reused afterwards.
	 */
	public static MicroCourse getInstance() {
		if (instance == null) {
			instance = new MicroCourse();
		}
		return instance;
	}

	private MicroCourse() {
	}

	@Override
	protected void finalize() throws Throwable {
		super.finalize();
	}

	/**
	 * Initiator to setup the library for use.
	 */
	public boolean Init(String dataDir, String tempDir, String userId) {
		return InternalInit(dataDir, tempDir, userId) == 0;
	}

	/**
	 * Registers a whiteboard icon with the native library.
	 */
	public void AddWhiteboardIcon(int id, Bitmap icon, Point origin) {
		// SetBitmap scales the icon into 1280x720 if larger and converts it to ARGB_8888. Only the
		// native ref is passed on.
		WktImage wktimage = new WktImage();
		wktimage.SetBitmap(icon);
		AddWhiteboardIcon(id, wktimage.getRef(), origin.x, origin.y);
	}

	/**
	 * Un-initiator for the library.
	 */
	public boolean Uninit() {
		return InternalUninit() == 0;
	}

	/**
	 * Creates a player, closing the previously created one.
	 */
	public Player CreatePlayer() {
		// Only one player is kept. The previous one is closed before a new one replaces it.
		if (player != null) {
			player.Close();
			player = null;
		}
		player = new Player();
		return player;
	}

	/**
	 * Opens a course structure.
	 */
	public Course OpenCourse(String filename) {
		int course_ref = OpenCourse_(filename);
		Course course = null;
		// A zero ref from native yields null instead of a Course.
		if (course_ref != 0) {
			course = new Course(course_ref, false);
		}
		return course;
	}

	/**
	 * Initiator for the library.
	 */
	private native int InternalInit(String data_dir, String temp_dir, String user_id);
	/**
	 * Un-initiator for the library.
	 */
	private native int InternalUninit();
	/**
	 * Creates a course structure from a file.
	 */
	private native int OpenCourse_(String file_name);
	private native void AddWhiteboardIcon(int id, int icon, int ox, int oy);

	private static MicroCourse instance = null;
	private Player player;
}
