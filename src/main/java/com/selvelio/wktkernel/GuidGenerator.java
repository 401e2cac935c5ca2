/*
 * Wraps a native object whose reference comes from Attach when the instance is created. Finalize
 * hands that reference to Detach if it is nonzero.
 */
package com.selvelio.wktkernel;

import java.util.UUID;

public class GuidGenerator {
	@Override
	protected void finalize() throws Throwable {
		super.finalize();
		if (ref != 0) Detach(ref);
	}

	/** Assigns a freshly generated GUID to the native object. */
	private void Generate() {
		UUID uuid = UUID.randomUUID();
		String guid = uuid.toString();

		// A random UUID in its standard hyphenated text form becomes the GUID of the native
		// object.
		SetGuid(ref, guid);
	}

	public native int Attach();
	public native void Detach(int ref);
	public native void SetGuid(int ref, String guid);

	/**
	 * The field initializer runs Attach before any constructor body, so every instance starts with
	 * a native object.
	 */
	private int ref = Attach();
}
