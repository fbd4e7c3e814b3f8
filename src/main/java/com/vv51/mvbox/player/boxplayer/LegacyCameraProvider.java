/*
 * CameraProvider for platforms below API level 9, where only one camera is reachable. The count is
 * 1 or 0 depending on the camera system feature. Opening ignores the index and calls
 * Camera.open(), and camera info is fixed.
 */
package com.vv51.mvbox.player.boxplayer;

import android.content.Context;
import android.hardware.Camera;

import com.vv51.mvbox.log.Logger;

public class LegacyCameraProvider implements CameraProvider {
    private Logger logger = new Logger(getClass().getName());
    private final Context context;

    public LegacyCameraProvider(Context context) {
        this.context = context;
    }

    private boolean hasCameraFeature() {
        return context.getPackageManager().hasSystemFeature("android.hardware.camera");
    }

    @Override
    public int getNumberOfCameras() {
        return hasCameraFeature() ? 1 : 0;
    }

    @Override
    public Camera openCamera(int index) {
        logger.info("openCamera.");
        return Camera.open();
    }

    @Override
    public void getCameraInfo(int index, CameraInfoHolder info) {
        // The same values come back for every index, since no per-camera query is made.
        info.facing = 0;
        info.orientation = 90;
    }
}
