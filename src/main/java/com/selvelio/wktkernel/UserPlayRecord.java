/*
 * Wraps a native user play record by reference. It can raise the count at construction and
 * releases one count at finalization when the reference is nonzero. Clear reports a status of zero
 * as true.
 */
package com.selvelio.wktkernel;

public class UserPlayRecord {
	public UserPlayRecord(int ref, boolean inc_ref) {
		this.ref = ref;
		// PlayRecordManager, the caller shown here, passes only nonzero references with inc_ref
		// set to true.
		if (inc_ref) this.AddRef(ref);
	}

	public int getRef() {
		return ref;
	}

	@Override
	protected void finalize() throws Throwable {
		super.finalize();
		if (ref != 0) Release(ref);
	}

	public int getUserId() {
		return user_id(ref);
	}

	public String getJson() {
		return json(ref);
	}

	public boolean Clear() {
		return Clear(ref) == 0;
	}

	private native int AddRef(int ref);
	private native int Clear(int ref);
	private native int Release(int ref);
	private native String json(int ref);
	private native int user_id(int ref);

	private int ref;
}
