/*
 * Delivers native player events to a Player.PlayerListener. Native code calls the package-private
 * On methods, and each one packs its event into a Message posted to a Handler built in the
 * constructor. That handler's handleMessage then calls the listener. A Handler built with no
 * Looper binds to the looper of the constructing thread, so a Player must be created on a thread
 * that has one, and the listener runs on that thread.
 */
package com.selvelio.wktkernel;

import android.os.Handler;
import android.os.Message;

public class PlayerBridger {
	public void setListener(Player.PlayerListener obj) {
		listener = obj;
	}

	PlayerBridger() {
		// Native callbacks are forwarded to the listener on the handler's thread.
		handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				// Every case uses the listener, so a message handled before setListener throws
				// NullPointerException. A what value matching no case is ignored.
				switch (msg.what) {
				case kMessageStateChanged:
					listener.OnPlayerStateChanged(msg.arg1);
					break;
				case kMessageFileStateChanged:
					listener.OnPlayerFileStateChanged(msg.arg1, (String) msg.obj);
					break;
				case kMessagePlayerTimer:
					{
						int ms = msg.arg1;
						listener.OnPlayerTimer(ms);
					}
					break;
				case kMessageAutoStop:
					listener.OnPlayerAutoStop();
					break;
				case kMessageInvalidateRect:
					{
						// The Bitmap is read through getBitmap before Dispose releases the native
						// image. The listener keeps the Bitmap but must not use the WktImage after
						// this.
						InvalidateRectObject obj = (InvalidateRectObject) msg.obj;
						listener.OnPlayerInvalidateRect(obj.image.getBitmap(),
								obj.rect.GetRect());
						obj.image.Dispose();
					}
					break;
				}
			}
		};
	}

	@Override
	protected void finalize() throws Throwable {
		super.finalize();
	}

	void OnStateChanged(int state) {
		// sendMessage only queues the message, so this returns to the native caller before the
		// listener runs.
		Message m = new Message();
		m.what = kMessageStateChanged;
		m.arg1 = state;
		handler.sendMessage(m);
	}

	void OnFileStateChanged(int state, String file_name) {
		Message m = new Message();
		m.what = kMessageFileStateChanged;
		m.arg1 = state;
		// The file name travels in obj because the arg fields hold only ints.
		m.obj = file_name;
		handler.sendMessage(m);
	}

	void OnPlayerTimer(int ms) {
		Message m = new Message();
		m.what = kMessagePlayerTimer;
		m.arg1 = ms;
		handler.sendMessage(m);
	}

	void OnAutoStop() {
		Message m = new Message();
		m.what = kMessageAutoStop;
		handler.sendMessage(m);
	}

	/**
	 * The arguments are cast here, so anything other than a WktImage and a WktRect throws
	 * ClassCastException on the calling thread.
	 */
	void OnInvalidateRect(Object image, Object rect) {
		InvalidateRectObject obj = new InvalidateRectObject();
		obj.image = (WktImage) image;
		obj.rect = (WktRect) rect;

		Message m = new Message();
		m.what = kMessageInvalidateRect;
		m.obj = obj;
		handler.sendMessage(m);
	}

	public native int Attach();
	public native void Detach(int ref);
	public native int Init(int ref, int buffer_size);
	public native int Close(int ref);
	public native int file_state(int ref);
	public native int state(int ref);
	public native int duration(int ref);
	public native int Pause(int ref);
	public native int Play(int ref, int position);
	public native int Seek(int ref, int position);
	public native int OpenUrl(int ref, String url, String username, String userid, int player_id, int protocol, int port);
	public native int OpenCourse(int ref, int course_ref);
	public native int set_audio_player(int ref, int audio_player_ref);
	public native int set_buffering(int ref, boolean buffering);
	public native int set_cache_manager(int ref, int cache_manager_ref, int max_local_buffers);
	public native int media_time(int ref);
	public native int buffer_time(int ref);
	public native float buffering_percent(int ref);

	/**
	 * Pairs one image with its rectangle so both fit in a single Message.obj.
	 */
	class InvalidateRectObject {
		public WktImage image;
		public WktRect rect;
	}

	/**
	 * Message codes, each distinct and matched by one case in handleMessage.
	 */
	final int
		kMessageStateChanged = 1,
		kMessageFileStateChanged = 2,
		kMessagePlayerTimer = 3,
		kMessageAutoStop = 4,
		kMessageInvalidateRect = 5;

	private Player.PlayerListener listener;
	Handler handler;
}
