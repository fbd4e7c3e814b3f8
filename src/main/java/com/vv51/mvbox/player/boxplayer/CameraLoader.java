/*
 * Owns the hardware Camera and its CameraPreview view for a CameraBackgroundPreview, and reaches
 * the owner's helper, logger and activity through its back-reference. setUpCamera opens the camera
 * lazily and reuses whatever is already held. A new index therefore takes effect only after
 * releaseCamera has cleared both fields, and switchCamera does exactly that before advancing the
 * index.
 */
package com.vv51.mvbox.player.boxplayer;

import android.hardware.Camera;

class CameraLoader {
    final CameraBackgroundPreview owner;
    private Camera camera;
    int cameraIndex;
    private CameraPreview preview;

    CameraLoader(CameraBackgroundPreview owner) {
        this.owner = owner;
        this.cameraIndex = 0;
    }

    private Camera openCamera(int index) {
        owner.logger.info("Camera loader getCameraInstance.");
        // Exceptions from the open are printed and swallowed, so callers get null instead of a
        // throw.
        Camera c = null;
        try {
            c = owner.cameraHelper.openCamera(index);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (c == null) {
            owner.logger.error("camera is null.");
        }

        return c;
    }

    public void onActivityPause() {
        owner.logger.info("Camera loader onActivityPause.");
        releaseCamera();
    }

    public void setUpCamera(int index) {
        owner.logger.info("Camera loader setUpCamera.");
        if (camera == null) {
            camera = openCamera(index);
        }

        if (preview == null) {
            // The preview is built even when camera is null; CameraPreview then skips its size
            // lookups and its startPreview does nothing.
            preview = new CameraPreview(owner.activity, camera);
        }

        owner.logger.info("Camera loader setUpCamera1.");
    }

    public void switchCamera() {
        owner.logger.info("Camera loader switchCamera.");

        releaseCamera();

        if (owner.cameraHelper.getCameraCount() > 0) {
            // Advances round-robin: with two cameras, index 1 wraps to 0.
            cameraIndex = (1 + cameraIndex) % owner.cameraHelper.getCameraCount();

            setUpCamera(cameraIndex);

            owner.startBackgroundPreview();
        }
    }


    public CameraPreview getCameraPreview() {
        owner.logger.info("Camera loader getCameraPreview.");
        return preview;
    }

    public void releaseCamera() {
        owner.logger.info("Camera loader release camera.");

        if (preview != null) {
            owner.logger.info("Camera loader release camera preview.");
            preview = null;
        }

        if (camera != null) {
            owner.logger.info("Camera loader release hardware camera.");

            // The callback is detached before release, and nulling the field lets the next
            // setUpCamera open a fresh camera.
            camera.setPreviewCallback(null);
            camera.release();
            camera = null;
        }
    }

}
