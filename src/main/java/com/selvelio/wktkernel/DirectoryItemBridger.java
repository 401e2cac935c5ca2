/*
 * Declares the native calls that act on a directory item through its integer reference, plus the
 * calls that raise and lower that reference's count.
 */
package com.selvelio.wktkernel;

public class DirectoryItemBridger {
	public native String guid(int ref);
	public native int Save(int ref);
	public native String zip_file(int ref);
	public native int directory_item_version(int ref);
	public native void set_directory_item_version(int ref, long value);

	/** increase refcount */
	public native int AddRef(int ref);
	/** decrease refcount */
	public native int Release(int ref);
}
