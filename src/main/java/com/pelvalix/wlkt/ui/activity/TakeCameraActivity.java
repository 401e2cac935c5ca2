/*
 * Uses the android.hardware.Camera API. The camera is opened when the preview surface is created
 * and released when it is destroyed, so the camera field is non-null only while the surface
 * exists. A tap starts autofocus with a listener built from the surface callback. onAutoFocus then
 * takes the picture, and the JPEG callback saves the bytes and finishes the activity.
 */
package com.pelvalix.wlkt.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.SurfaceHolder;

import com.pelvalix.wlkt.util.FileNameUtils;
import com.pelvalix.wlkt.util.StorageUtils;
import com.pelvalix.wlkt.util.WlktLogger;
import com.pelvalix.wlkt.view.CameraSurfaceView;

/**
 * Takes one photo: the camera preview fills the screen, a tap focuses and shoots, and the JPEG's
 * path goes back to the caller in the "cropPath" extra.
 */
public class TakeCameraActivity extends Activity {

    private Camera camera;
    private final CameraSurfaceCallback surfaceCallback = new CameraSurfaceCallback();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CameraSurfaceView surfaceView = new CameraSurfaceView(this);
        surfaceView.getHolder().addCallback(surfaceCallback);
        surfaceView.setOnClickListener(v -> {
            // A tap before the surface exists, or after the camera is released, does nothing.
            if (camera != null) {
                camera.autoFocus(CameraFocusListener.create(surfaceCallback));
            }
        });
        setContentView(surfaceView);
    }

    void onPictureTaken(byte[] data) {
        // The file is named camera_<current millis>.jpg in the temp directory.
        String path = FileNameUtils.saveBytes(StorageUtils.getTempDir(), "camera_" + System.currentTimeMillis() + ".jpg", data);
        WlktLogger.logUserInfo("TakeCameraActivity picture:" + path);
        // When the path is null no result is set, so the caller receives the default
        // RESULT_CANCELED.
        if (path != null) {
            setResult(RESULT_OK, new Intent().putExtra("cropPath", path));
        }
        finish();
    }

    class CameraSurfaceCallback implements SurfaceHolder.Callback {

        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            try {
                // Camera.open() returns null when there is no back-facing camera. The next call
                // then throws, which the catch below turns into finish().
                camera = Camera.open();
                camera.setPreviewDisplay(holder);
                camera.startPreview();
            } catch (Exception e) {
                WlktLogger.logError("TakeCameraActivity camera: " + e);
                // Any failure to open or start the preview closes the screen without a result, so
                // the caller sees RESULT_CANCELED.
                finish();
            }
        }

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
            // The null check covers a failed open and a second call after release.
            if (camera != null) {
                camera.stopPreview();
                camera.release();
                camera = null;
            }
        }

        void onAutoFocus(boolean success, Camera focused) {
            // The success flag is ignored, so the picture is taken even when focus failed. Only
            // the JPEG callback is given, and the shutter and raw callbacks are null.
            focused.takePicture(null, null, (data, c) -> onPictureTaken(data));
        }
    }
}
