// Stand-in for Crosswalk's org.xwalk.core.XWalkGetBitmapCallback: receives the picture taken by
// XWalkView.captureBitmapAsync (response 0 = taken, -1 = the view has no size yet).
package org.xwalk.core;

import android.graphics.Bitmap;

public abstract class XWalkGetBitmapCallback {
    public abstract void onFinishGetBitmap(Bitmap bitmap, int response);
}
