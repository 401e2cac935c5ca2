/*
 * Wraps a native play record manager whose reference is fetched once at construction. Each method
 * passes that reference to a native call, and the boolean methods turn a status of zero into true.
 */
package com.selvelio.wktkernel;

public class PlayRecordManager {
	public PlayRecordManager() {
		ref = GetPlayRecordManager();
	}

	public int getRef() {
		return ref;
	}

	@Override
	protected void finalize() throws Throwable {
		super.finalize();
	}

	public boolean Init(String path) {
		return Init(ref, path) == 0;
	}

	public boolean setCurrentUserId(int id, int client_type) {
		return set_current_user_id(ref, id, client_type) == 0;
	}

	public UserPlayRecord getCurrentUserPlayRecord() {
		int r = current_user_play_record(ref);
		// A zero reference means there is no current record. Any other reference is wrapped with
		// its count raised, and the wrapper's finalize later releases that count.
		return r == 0? null : new UserPlayRecord(r, true);
	}

	public int getCurrentClientType() {
		return current_client_type(ref);
	}

	private native int GetPlayRecordManager();
	private native int Init(int ref, String path);
	private native int set_current_user_id(int ref, int id, int client_type);
	private native int current_user_play_record(int ref);
	private native int current_client_type(int ref);

	private int ref;
}
