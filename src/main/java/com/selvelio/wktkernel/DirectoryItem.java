package com.selvelio.wktkernel;

/**
 * Wraps a native reference-counted item. A non-zero ref means this object holds one count, which
 * finalize gives back.
 */
public class DirectoryItem {
	public DirectoryItem(int ref, boolean inc_ref) {
		this.ref = ref;
		// Pass inc_ref false to take over a count the caller already holds, so it is not counted
		// twice.
		if (ref != 0 && inc_ref) bridger.AddRef(ref);
	}

	@Override
	protected void finalize() throws Throwable {
		super.finalize();
		if (ref != 0) bridger.Release(ref);
	}

	/**
	 * The unique identifier of this item.
	 */
	public String getGuid() {
		return bridger.guid(ref);
	}
	/**
	 * Saves the item; returns true on success.
	 */
	public boolean Save() {
		return bridger.Save(ref) == 0;
	}
	/**
	 * Filename of the archive file.
	 */
	public String getZipFile() {
		return bridger.zip_file(ref);
	}
	/**
	 * An integer specifying the current version of this item.
	 */
	public int getVersion() {
		return bridger.directory_item_version(ref);
	}
	/**
	 * An integer specifying the current version of this item.
	 */
	public void setVersion(int value) {
		bridger.set_directory_item_version(ref, value);
	}

	/** (for internal use) returns a reference to a native object */
	public int getRef() {
		return ref;
	}

	protected DirectoryItemBridger bridger = new DirectoryItemBridger();
	protected int ref;
}
