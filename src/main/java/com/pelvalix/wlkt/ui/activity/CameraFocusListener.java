/*
 * Wraps TakeCameraActivity.CameraSurfaceCallback as a Camera.AutoFocusCallback, so the focus
 * result flag and the camera that reported it reach the callback's own onAutoFocus method
 * unchanged.
 */
package com.pelvalix.wlkt.ui.activity;

import android.hardware.Camera;

final class CameraFocusListener implements Camera.AutoFocusCallback {

    private final TakeCameraActivity.CameraSurfaceCallback listener;

    private CameraFocusListener(TakeCameraActivity.CameraSurfaceCallback callback) {
        this.listener = callback;
    }

    public static Camera.AutoFocusCallback create(TakeCameraActivity.CameraSurfaceCallback callback) {
        return new CameraFocusListener(callback);
    }

    @Override
    public void onAutoFocus(boolean z, Camera camera) {
        listener.onAutoFocus(z, camera);
    }
}
