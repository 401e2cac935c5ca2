/*
 * Keeps a rectangle as left, top, width and height in public fields and mirrors it into a native
 * rectangle. That rectangle is created on the first SetRect and detached at finalization. GetRect
 * converts to the right/bottom form that Android uses.
 */
package com.selvelio.wktkernel;

import android.graphics.Rect;

public class WktRect {


	public int getRef() {
		return ref;
	}

	public WktRect() {
	}

	public WktRect(int left, int top, int width, int height) {
		SetRect(left, top, width, height);
	}

	@Override
	protected void finalize() throws Throwable {
		super.finalize();
		if (ref != 0) Detach(ref);
	}

	public Rect GetRect() {
		// For example, x=10, y=20, w=30, h=40 gives Rect(10, 20, 40, 60).
		return new Rect(this.x, this.y, this.x + this.w, this.y + this.h);
	}

	/**
	 * Sets the rectangle locally and in the native object.
	 */
	public void SetRect(int left, int top, int width, int height) {
		SetRectNoRef(left, top, width, height);
		SetRectRef();
	}

	private void SetRectNoRef(int left, int top, int width, int height) {
		x = left;
		y = top;
		w = width;
		h = height;
	}

	private void SetRectRef() {
		if (ref == 0) {
			ref = Attach();
		}
		SetRectRef(ref, x, y, w, h);
	}

	public native int Attach();
	public native void Detach(int ref);
	public native void SetRectRef(int ref, int left, int top, int width, int height);

	/**
	 * Writing these fields directly leaves the native rectangle unchanged; only SetRect updates
	 * it.
	 */
	public int x;
	public int y;
	public int w;
	public int h;
	private int ref;
}
