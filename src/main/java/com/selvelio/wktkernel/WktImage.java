/*
 * Holds a native image reference and a cached Java Bitmap. SetBitmap scales a Bitmap, converts it
 * and copies its pixels into native storage. getBitmap returns the cached field and asks the
 * native side to fill it only when it is null. Dispose or finalize releases the reference, while
 * Detach() hands it over without releasing it.
 */
package com.selvelio.wktkernel;

import android.graphics.Bitmap;

public class WktImage {


	public int getRef() {
		return ref;
	}

	/**
	 * Releases ownership of the native reference and returns it.
	 */
	public int Detach() {
		// After this the object no longer releases the reference, and the caller owns it.
		int result = ref;
		ref = 0;
		return result;
	}

	public WktImage() {
	}

	public WktImage(int ref) {
		this.ref = ref;
	}

	public WktImage(Bitmap image) {
		SetBitmap(image);
	}

	public static Bitmap OpenFromFile(String filename) {
		int ref = OpenFile(filename);
		// The temporary WktImage owns the reference and releases it when finalized. Only its
		// bitmap is returned, and a zero reference gives null.
		return ref != 0? new WktImage(ref).getBitmap() : null;
	}

	@Override
	protected void finalize() throws Throwable {
		super.finalize();
		if (ref != 0) Detach(ref);
	}

	public void Dispose() {
		// Zeroing ref makes repeated Dispose calls harmless and stops finalize from detaching a
		// second time.
		if (ref != 0) {
			Detach(ref);
			ref = 0;
		}
	}

	public Bitmap getBitmap() {
		// Only the first call reaches native code. Later calls return the cached bitmap, even
		// after SetBitmap.
		if (bitmap == null) {
			// the native side fills in the bitmap from the referenced image
			GetBitmapFromRef(ref);
		}

		return bitmap;
	}

	/**
	 * Stores the bitmap in the native image, scaled down to fit 1280x720 and converted to ARGB_8888.
	 */
	public void SetBitmap(Bitmap newImage) {
		int maxWidth = 1280;
		int maxHeight= 720;
		int nWidth   = newImage.getWidth();
		int nHeight  = newImage.getHeight();
		Bitmap rescaledImage = null;
		
		// An image within 1280x720 keeps its size. Otherwise the side that overshoots most, by
		// ratio, is clamped and the other follows the aspect ratio. For example, 1920x1440 has a
		// ratio of 1.333, below 1.778, so the height becomes 720 and the width (int)(720*1.333) =
		// 960.
		if( nWidth <= maxWidth && nHeight <= maxHeight )
		{
			rescaledImage = newImage;
		}
		else
		{
			float fImageRatio = (float)nWidth / (float)nHeight;
			float fMaxRatio   = (float)maxWidth / (float)maxHeight;
			if( fImageRatio > fMaxRatio )
			{
				nWidth  = maxWidth;
				nHeight = (int)( (float)nWidth / fImageRatio );
			}
			else
			{
				nHeight  = maxHeight;
				nWidth   = (int)( (float)nHeight * fImageRatio );
			}
			rescaledImage = 
				Bitmap.createScaledBitmap(newImage, nWidth, nHeight, true);
		}
		
		// The check reads the config of the incoming bitmap, not the scaled one, and a copy is
		// made only when that config is not ARGB_8888.
		if( newImage.getConfig() != Bitmap.Config.ARGB_8888 )
		{
			newImage = rescaledImage.copy(Bitmap.Config.ARGB_8888, true);
		}
		else
		{
			newImage = rescaledImage;
		}
		SetImageRef(newImage);
	}

	private void SetImageFromRef(int ref) {
		// Releases any native image already held before taking the new reference.
		if (this.ref != 0) Detach(this.ref);
		this.ref = ref;
	}

	private void SetImageNoRef(int format, int width, int height, int stride, int[] pixels) {
		try {
			// An exception from createBitmap is swallowed and leaves bitmap unchanged.
			bitmap = Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
		} catch (Exception e) {
		}
	}

	private void SetImageRef(Bitmap image) {
		// A native image is created only on the first store, and later stores reuse it.
		if (ref == 0) {
			ref = Attach();
		}
		int width = image.getWidth();
		int height = image.getHeight();
		int stride = image.getRowBytes();
		// getPixels fills width*height packed ARGB ints with a row stride of width, so the buffer
		// has no padding whatever getRowBytes returns.
		int[] buffer = new int[width * height];
		image.getPixels(buffer, 0, width, 0, 0, width, height);
		SetImageRef(ref, 22, width, height, stride, buffer);
	}

	private static native int OpenFile(String filename);
	private native void GetBitmapFromRef(int ref);
	private native int Attach();
	private native void SetImageRef(int ref, int format, int width, int height, int stride, int[] pixels);
	private native void Detach(int ref);

	private Bitmap bitmap = null;
	private int ref;
}
