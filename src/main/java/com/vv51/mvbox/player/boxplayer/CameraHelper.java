/*
 * Wraps camera access behind a CameraProvider chosen once by API level: ModernCameraProvider from
 * level 9 up, LegacyCameraProvider below it. Counting, opening and info queries all forward to
 * that provider. getDisplayOrientation combines the screen rotation with the camera's facing and
 * sensor orientation, and setCameraDisplayOrientation hands the result to
 * Camera.setDisplayOrientation.
 */
package com.vv51.mvbox.player.boxplayer;

import android.app.Activity;
import android.content.Context;
import android.hardware.Camera;
import android.os.Build;
import android.view.Surface;

import com.vv51.mvbox.log.Logger;

public class CameraHelper {
    private Logger logger = new Logger(getClass().getName());
    private final CameraProvider provider;

    public CameraHelper(Context context) {
        if (Build.VERSION.SDK_INT >= 9) {
            provider = new ModernCameraProvider();
        } else {
            provider = new LegacyCameraProvider(context);
        }
    }

    public int getCameraCount() {
        return provider.getNumberOfCameras();
    }

    public int getDisplayOrientation(Activity activity, int index) {
        logger.info("getCameraDisplayOrientation");
        // The four rotation constants map to 0, 90, 180 or 270 degrees; any other value leaves
        // degrees at 0.
        int rotation = activity.getWindowManager().getDefaultDisplay().getRotation();
        int degrees = 0;
        switch (rotation) {
            case Surface.ROTATION_0:
                degrees = 0;
                break;
            case Surface.ROTATION_90:
                degrees = 90;
                break;
            case Surface.ROTATION_180:
                degrees = 180;
                break;
            case Surface.ROTATION_270:
                degrees = 270;
                break;
        }

        CameraInfoHolder info = new CameraInfoHolder();
        getCameraInfo(index, info);

        int result;
        // Front cameras are mirrored, so rotations add and the sum is mirrored back: sensor 270
        // with screen 0 gives 90.
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            result = (info.orientation + degrees) % 360;
            result = (360 - result) % 360;
        } else {
            // Back camera: the screen rotation is subtracted, and 360 is added so the modulo never
            // sees a negative number; sensor 90 with screen 270 gives (90 - 270 + 360) % 360 =
            // 180.
            result = (info.orientation - degrees + 360) % 360;
        }

        return result;
    }

    public Camera openCamera(int index) {
        logger.info("openCamera");
        return provider.openCamera(index);
    }

    public void getCameraInfo(int index, CameraInfoHolder info) {
        logger.info("getCameraInfo");
        provider.getCameraInfo(index, info);
    }

    /**
     * Needs a non-null camera; the index only selects whose facing and sensor orientation drive
     * the angle.
     */
    public void setCameraDisplayOrientation(Activity activity, int index, Camera camera) {
        logger.info("setCameraDisplayOrientation");
        int degrees = getDisplayOrientation(activity, index);
        camera.setDisplayOrientation(degrees);
    }
}
