/*
 * CameraProvider for API level 9 and up. It passes the index straight to the multi-camera Camera
 * API and copies facing and orientation from Camera.CameraInfo into the holder.
 */
package com.vv51.mvbox.player.boxplayer;

import android.annotation.TargetApi;
import android.hardware.Camera;

import com.vv51.mvbox.log.Logger;

@TargetApi(9)
public class ModernCameraProvider implements CameraProvider {
    private Logger logger = new Logger(getClass().getName());

    public ModernCameraProvider() {
    }

    @Override
    public int getNumberOfCameras() {
        return Camera.getNumberOfCameras();
    }

    @Override
    public Camera openCamera(int index) {
        logger.info("openCamera. id = " + index);
        // Camera.open throws when it can't connect, and CameraLoader catches that.
        return Camera.open(index);
    }

    @Override
    public void getCameraInfo(int index, CameraInfoHolder cameraInfo) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(index, info);

        cameraInfo.facing = info.facing;
        cameraInfo.orientation = info.orientation;
    }
}
