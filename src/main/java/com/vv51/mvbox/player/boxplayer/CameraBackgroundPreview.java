/*
 * Shows a live camera feed inside the activity's background_camera_preview_layout. init must run
 * first, because it creates the CameraHelper and CameraLoader and looks up the layout, and every
 * other method dereferences those. startBackgroundPreview has the loader open the camera at its
 * current index, then puts the loader's CameraPreview view into the emptied layout and shows it.
 * stopBackgroundPreview releases the camera and hides the layout. The active flag lets onResume
 * rebuild a preview that was running before onPause released the camera.
 */
package com.vv51.mvbox.player.boxplayer;

import android.app.Activity;
import android.view.View;
import android.widget.RelativeLayout;

import com.vv51.mvbox.log.Logger;

import net.m618070.k70e43.R;

public class CameraBackgroundPreview {
    CameraHelper cameraHelper;
    private CameraLoader cameraLoader;
    private RelativeLayout previewLayout;
    /**
     * logger and activity are package-visible because CameraLoader logs through the owner's logger
     * and passes its activity to CameraPreview.
     */
    Logger logger = new Logger(getClass().getName());
    Activity activity = null;

    private boolean paused = false;
    private boolean backgroundPreviewActive = false;
    public CameraPreviewCallback callback = null;

    public CameraBackgroundPreview(Activity owner) {
        logger.info("Construct CameraBackgroundPreviewImpl.");
        activity = owner;
    }

    public void startBackgroundPreview() {
        logger.info("startBackgroundPreview");

        backgroundPreviewActive = true;

        cameraLoader.setUpCamera(cameraLoader.cameraIndex);
        logger.info("setup camera when startBackgroundPreview");

        // Clearing first keeps a single preview view in the layout when this runs again, for
        // example from switchCamera or onResume.
        previewLayout.removeAllViews();

        logger.info("layout addview");
        final CameraPreview preview = cameraLoader.getCameraPreview();

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-2, -2);
        previewLayout.addView(preview, layoutParams);

        previewLayout.setVisibility(View.VISIBLE);
    }

    public void stopBackgroundPreview() {
        logger.info("stopBackgroundPreview");
        cameraLoader.releaseCamera();

        previewLayout.removeAllViews();
        previewLayout.setVisibility(View.GONE);

        if (backgroundPreviewActive) {
            backgroundPreviewActive = false;
        }
    }

    public void init() {
        logger.info("init");
        cameraHelper = new CameraHelper(activity);

        cameraLoader = new CameraLoader(this);

        previewLayout = (RelativeLayout) activity.findViewById(R.id.background_camera_preview_layout);
    }

    public void switchCamera() {
        logger.info("switch camera.");
        cameraLoader.switchCamera();
    }

    public void onResume() {
        logger.info("onResume.");

        if (backgroundPreviewActive) {
            startBackgroundPreview();
        }
    }

    public void onPause() {
        logger.info("onPause.");

        paused = true;

        cameraLoader.onActivityPause();
    }
}
