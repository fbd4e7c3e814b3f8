/*
 * Starts the owning view's camera preview when its drawing surface is created, but only if the
 * view has flagged a preview as pending; size changes and surface destruction do nothing.
 */
package com.vv51.mvbox.vvshow.ui.show;

import android.view.SurfaceHolder;

class CameraSurfaceCallback implements SurfaceHolder.Callback {

    final CameraPreviewView cameraPreview;

    CameraSurfaceCallback(CameraPreviewView cameraPreview) {
        this.cameraPreview = cameraPreview;
    }

    @Override
    public void surfaceCreated(SurfaceHolder surfaceHolder) {
        // Without the pending flag, surface creation leaves the camera untouched.
        if (cameraPreview.pendingPreview) {
            cameraPreview.startPreview();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {

    }
}
