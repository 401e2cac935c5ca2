/*
 * Adapts a WebViewCapture bitmap callback into a call on the owning QuestionView2, carrying the
 * item index and finish listener fixed when the callback was created.
 */
package com.pelvalix.wlkt.presenter.question;

import android.graphics.Bitmap;

import com.pelvalix.wlkt.callback2.FinishListener;
import com.pelvalix.wlkt.util.WebViewCapture;

final class BitmapResultCallback implements WebViewCapture.BitmapCallback {

    private final QuestionView2 owner;
    private final int index;
    private final FinishListener callback;

    private BitmapResultCallback(QuestionView2 owner, int index, FinishListener callback) {
        this.owner = owner;
        this.index = index;
        this.callback = callback;
    }

    public static WebViewCapture.BitmapCallback create(QuestionView2 owner, int index, FinishListener callback) {
        return new BitmapResultCallback(owner, index, callback);
    }

    @Override
    public void onBitmapCaptured(Bitmap bitmap) {
        // Each captured bitmap goes to owner.compressBitmap with the stored index and listener, so
        // the owner handles what follows.
        owner.compressBitmap(index, callback, bitmap);
    }
}
