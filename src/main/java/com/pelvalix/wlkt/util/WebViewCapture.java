/*
 * Takes a bitmap of a WlktView asynchronously and passes it to the caller's callback; with a null
 * view the callback is never invoked.
 */
package com.pelvalix.wlkt.util;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

import com.brirono.eastedu.questionview.WlktView;

import org.xwalk.core.XWalkGetBitmapCallback;

public class WebViewCapture {
    private static BitmapCallback callback;

    public static void captureWebViewBitmap(WlktView mWebView, BitmapCallback bitmapCallback) {
        if (null != mWebView) {
            mWebView.captureBitmapAsync(new XWalkGetBitmapCallback() {
                @Override
                public void onFinishGetBitmap(Bitmap bitmap, int i) {
                    WlktLogger.logClassTest("getWebViewScreenPictureData onFinishGetBitmap " + bitmap + " i" + i);
                    bitmapCallback.onBitmapCaptured(bitmap);
                }
            });
        }
    }

    /**
     * Messages with what 1 carry a Bitmap in obj, which is passed to the static callback when one
     * is set; other codes are ignored.
     */
    static Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                case 1:
                    Bitmap bitmap = (Bitmap) msg.obj;

                    if (callback != null) {
                        callback.onBitmapCaptured(bitmap);
                    }

                    break;
            }
        }
    };

    public interface BitmapCallback {
        void onBitmapCaptured(Bitmap bitmap);
    }
}
