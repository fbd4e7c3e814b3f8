/*
 * SurfaceView that shows a Camera's preview frames. The constructor registers the view as its
 * holder's callback, so surfaceCreated and surfaceChanged each restart the preview. A restart
 * stops the preview, sets focus mode and sizes through setPreviewParams, binds the surface and
 * starts again. Preview and picture sizes come from CameraSizeChooser, which works from the
 * camera's supported lists and aims for widths near 480 and a height-to-width ratio near the
 * screen's. Camera errors during a restart are caught and printed, and the preview stays stopped.
 */
package com.vv51.mvbox.player.boxplayer;

import android.app.Activity;
import android.graphics.Point;
import android.hardware.Camera;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.vv51.mvbox.log.Logger;

@SuppressWarnings("deprecation")
public class CameraPreview extends SurfaceView implements SurfaceHolder.Callback {
    private Logger logger = new Logger(getClass().getName());
    private Activity activity;
    private SurfaceHolder holder;
    private Camera camera;
    private CameraPreviewCallback callback;
    private CameraHelper helper;

    private Point previewSize;
    private Point pictureSize;

    private DisplayMetrics displayMetrics;
    /**
     * Width threshold handed to CameraSizeChooser for both preview and picture sizes.
     */
    private final int maxWidth = 480;
    private int displayOrientation = 0;

    public CameraPreview(Activity activity, Camera c) {
        super(activity);
        logger.info("CameraPreview");

        callback = new PreviewCallbackImpl(this); // 构造回调方法
        this.activity = activity;
        this.camera = c; // 初始化camera

        // 初始化camera 和 picture 大小
        if (this.camera != null) {
            this.previewSize = getPreviewSize(this.camera);
            this.pictureSize = getPictureSize(this.camera);
        }

        // 初始化holder，设置callback，设置类型
        holder = getHolder();
        holder.addCallback(this);

        // The push-buffer type is needed for camera preview on older platforms, and newer ones
        // ignore it.
        holder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);

        helper = new CameraHelper(activity);
    }

    private Point getPictureSize(Camera c) {
        logger.info("getPictureSize.");

        Point pictureSize;

        // Unlike getPreviewSize, this method lets exceptions reach its caller.
        Camera.Parameters param = c.getParameters();

        // When the camera reports no supported list, the size it currently has is kept.
        if (param.getSupportedPictureSizes() == null) {
            logger.error("Picture size list is null.");
            Camera.Size size = param.getPictureSize();
            pictureSize = new Point(size.width, size.height);
        } else {
            Camera.Size size = CameraSizeChooser.getInstance().choosePictureSize(param.getSupportedPictureSizes(), maxWidth, getCameraPreviewRatio());
            pictureSize = new Point(size.width, size.height);
        }

        return pictureSize;
    }

    private Point getPreviewSize(Camera c) {
        logger.info("getPreviewSize.");

        Point previewSize;

        try {
            Camera.Parameters param = c.getParameters();

            if (param.getSupportedPreviewSizes() == null) {
                logger.error("Preview size list is null.");
                Camera.Size size = param.getPreviewSize();
                previewSize = new Point(size.width, size.height);
            } else {
                Camera.Size size = CameraSizeChooser.getInstance().choosePreviewSize(param.getSupportedPreviewSizes(), maxWidth, getCameraPreviewRatio());
                previewSize = new Point(size.width, size.height);
            }
        } catch (Exception e) {
            // Any failure while reading parameters yields a 0x0 size, which setPreviewParams later
            // passes to setPreviewSize unchanged.
            e.printStackTrace();
            previewSize = new Point(0, 0);
        }

        return previewSize;
    }

    private double getCameraPreviewRatio() {
        // Metrics are read fresh on each call, so rotating the screen inverts the ratio; a zero
        // width gives Infinity rather than an exception.
        displayMetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        logger.info("Screen ratio is: " + ((double) displayMetrics.heightPixels / displayMetrics.widthPixels) +
                " with = " + displayMetrics.widthPixels + " height = " + displayMetrics.heightPixels);
        // Floating-point division: 1920x1080 gives about 1.78.
        return (double) displayMetrics.heightPixels / displayMetrics.widthPixels;
    }

    public void setPreviewParams() {
        logger.info("setPreviewParams.");

        helper.setCameraDisplayOrientation(activity, displayOrientation, camera);

        Camera.Parameters parameters = camera.getParameters();

        // Focus mode depends on API level: continuous-picture from 14, continuous-video from 9 to
        // 13, and plain auto below 9, where startPreview also triggers a one-off autoFocus. The
        // continuous modes are set only when the camera lists them.
        if (Build.VERSION.SDK_INT >= 14) {
            if (parameters.getSupportedFocusModes().contains(
                    Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
                logger.info("continuous-picture.");
            }
        } else if (Build.VERSION.SDK_INT >= 9) {
            if (parameters.getSupportedFocusModes().contains(
                    Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO)) {
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO);
                logger.info("continuous-video.");
            }
        } else {
            parameters.setFocusMode("auto");
            logger.info("auto.");
        }

        // size
        previewSize = getPreviewSize(camera);
        pictureSize = getPictureSize(camera);

        parameters.setPreviewSize(previewSize.x, previewSize.y);
        parameters.setPictureSize(pictureSize.x, pictureSize.y);

        // Nothing reaches the camera until this call; an unsupported value makes it throw, and
        // startPreview catches that.
        camera.setParameters(parameters);
    }

    public void startPreview() {
        logger.info("start preview");

        if (camera != null && holder != null) {
            try {
                // The stop has its own try, so a failure there doesn't prevent the restart below.
                camera.stopPreview();
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                // Parameters are applied while the preview is stopped, because the preview size
                // can't change on a running preview.
                setPreviewParams();

                camera.setPreviewDisplay(holder);
                camera.startPreview();

                if (Build.VERSION.SDK_INT < 9) {
                    camera.autoFocus(new CameraFocusListener(this));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        logger.info("surfaceCreated");
        startPreview();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int w, int h) {
        logger.info("surfaceChanged");
        // Every size or format change restarts the whole preview, which recomputes its sizes.
        startPreview();
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Camera release is left to CameraLoader; nothing is stopped here.
        logger.info("surfaceDestroyed");
    }
}
