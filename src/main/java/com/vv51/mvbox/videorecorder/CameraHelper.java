/*
 * Wraps one Android camera for video recording: the constructor prefers a front camera when there
 * is one, opens it at once, and sets a preview size, frame rate and display orientation.
 * startPreview() attaches the optional SurfaceView and a CameraPreviewCallback that gets each
 * frame, and reopens the camera first if it was closed. stopRecording() halts frames but keeps the
 * camera open. stopPreview() closes the camera and flips to the other facing, so the next
 * startPreview() opens that one. release() closes the camera and drops every held reference.
 */
package com.vv51.mvbox.videorecorder;

import android.app.Activity;
import android.content.Context;
import android.hardware.Camera;
import android.view.Surface;
import android.view.SurfaceView;

import com.vv51.mvbox.videorecorder.log.Logger;

import java.util.Collections;
import java.util.List;

/**
 * Opens the camera, picks a preview size that covers the video size and feeds every preview frame
 * to the recorder through CameraPreviewCallback.
 */
class CameraHelper
{

    private static Logger logger = new Logger(CameraHelper.class.getName());
    // Same rate the recorder starts with before init() reads it from here.
    private static final int VIDEO_FPS = 12;
    /**
     * Upper bound on the preview rate chooseFps() accepts; faster supported rates are ignored.
     */
    private static final int MAX_CAMERA_FPS = 30;
    VideoRecordTools recordTools;
    private Context context;
    private Camera camera;
    private SurfaceView surfaceView;
    private boolean frontCamera;
    private boolean useGlEs2;
    /**
     * True only between a successful startPreview() and the next stopRecording(). It stops a
     * second startPreview() from installing another callback. It stays false when starting throws,
     * so a later call tries again.
     */
    private boolean previewing;
    private int videoWidth;
    private int videoHeight;
    /**
     * Actual preview size picked in openCamera(), which may be larger than the video size; it
     * falls back to the video size when the camera lists no preview sizes.
     */
    private int cameraWidth;
    private int cameraHeight;
    private int cameraFps;

    CameraHelper(Context ctx, VideoRecordTools tools, int width, int height, boolean glEs2)
    {
        context = ctx;
        recordTools = tools;
        videoWidth = width;
        videoHeight = height;
        useGlEs2 = glEs2;
        // A front camera is preferred whenever the device has one; stopPreview() flips this flag
        // later.
        frontCamera = hasCamera(Camera.CameraInfo.CAMERA_FACING_FRONT);
        openCamera();
    }

    private static boolean hasCamera(int facing)
    {
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < Camera.getNumberOfCameras(); i++)
        {
            Camera.getCameraInfo(i, info);
            if (info.facing == facing)
            {
                return true;
            }
        }
        return false;
    }

    private int findCameraId()
    {
        int facing = frontCamera ? Camera.CameraInfo.CAMERA_FACING_FRONT : Camera.CameraInfo.CAMERA_FACING_BACK;
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < Camera.getNumberOfCameras(); i++)
        {
            Camera.getCameraInfo(i, info);
            if (info.facing == facing)
            {
                return i;
            }
        }
        // When no camera faces the wanted way, camera 0 is used, so frontCamera may not match the
        // opened camera; -1 means the device has no camera at all.
        return Camera.getNumberOfCameras() > 0 ? 0 : -1;
    }

    /**
     * Leaves camera null when there is no camera or it is in use; init() then refuses to start.
     */
    private void openCamera()
    {
        int id = findCameraId();
        if (id < 0)
        {
            logger.error("no camera");
            return;
        }
        try
        {
            camera = Camera.open(id);
        }
        catch (RuntimeException e)
        {
            logger.error("open camera failed : " + e.getMessage());
            camera = null;
            return;
        }
        Camera.Parameters parameters = camera.getParameters();
        Camera.Size size = chooseSize(parameters.getSupportedPreviewSizes());
        if (size != null)
        {
            cameraWidth = size.width;
            cameraHeight = size.height;
            parameters.setPreviewSize(cameraWidth, cameraHeight);
        } else
        {
            cameraWidth = videoWidth;
            cameraHeight = videoHeight;
        }
        // For supported rates 15, 24, 30 and 60 this picks 30, the highest one not above
        // MAX_CAMERA_FPS.
        cameraFps = chooseFps(parameters.getSupportedPreviewFrameRates());
        parameters.setPreviewFrameRate(cameraFps);
        // A rejected parameter set is only logged: the camera stays open, and cameraWidth,
        // cameraHeight and cameraFps keep the values picked above.
        try
        {
            camera.setParameters(parameters);
        }
        catch (RuntimeException e)
        {
            logger.error("set camera parameters failed : " + e.getMessage());
        }
        camera.setDisplayOrientation(getDisplayOrientation(id));
        logger.info("camera " + id + " opened, size = " + cameraWidth + "x" + cameraHeight + ", fps = " + cameraFps + ", gles2 = " + useGlEs2);
    }

    /**
     * The smallest size that still covers the video size; the largest one when none does.
     */
    private Camera.Size chooseSize(List<Camera.Size> sizes)
    {
        if (sizes == null || sizes.isEmpty())
        {
            return null;
        }
        // The supported-size list is sorted in place. After that, the last size in comparator
        // order that covers both video dimensions wins, and the first size in that order is kept
        // when none covers them.
        Collections.sort(sizes, new CameraSizeComparator(this));
        Camera.Size chosen = sizes.get(0);
        for (Camera.Size size : sizes)
        {
            if (size.width >= videoWidth && size.height >= videoHeight)
            {
                chosen = size;
            }
        }
        return chosen;
    }

    private static int chooseFps(List<Integer> rates)
    {
        int fps = 0;
        if (rates != null)
        {
            for (Integer rate : rates)
            {
                if (rate != null && rate > fps && rate <= MAX_CAMERA_FPS)
                {
                    fps = rate;
                }
            }
        }
        // A null or empty list, or one whose rates are all above 30, gives VIDEO_FPS.
        return fps > 0 ? fps : VIDEO_FPS;
    }

    private int getDisplayOrientation(int id)
    {
        int degrees = 0;
        // Without an Activity the display rotation counts as 0 degrees.
        if (context instanceof Activity)
        {
            switch (((Activity)context).getWindowManager().getDefaultDisplay().getRotation())
            {
            case Surface.ROTATION_90:
                degrees = 90;
                break;

            case Surface.ROTATION_180:
                degrees = 180;
                break;

            case Surface.ROTATION_270:
                degrees = 270;
                break;

            default:
                break;
            }
        }
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(id, info);
        // Worked cases: a front camera mounted at 270 with no display rotation gives (360 - 270) %
        // 360 = 90; a back camera at 90 on a display rotated 90 gives (90 - 90 + 360) % 360 = 0.
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT)
        {
            // front cameras are mirrored
            return (360 - (info.orientation + degrees) % 360) % 360;
        }
        return (info.orientation - degrees + 360) % 360;
    }

    public boolean isFrontCamera()
    {
        return frontCamera;
    }

    public Camera getCamera()
    {
        return camera;
    }

    public void setSurfaceView(SurfaceView view)
    {
        surfaceView = view;
    }

    public void startPreview()
    {
        // After stopPreview() or a failed open the camera is null, so it is reopened here with the
        // facing flag as it now stands.
        if (camera == null)
        {
            openCamera();
            if (camera == null)
            {
                return;
            }
        }
        if (previewing)
        {
            return;
        }
        try
        {
            if (surfaceView != null)
            {
                // With no SurfaceView set, no display is attached; only the callback is installed
                // before the preview starts.
                camera.setPreviewDisplay(surfaceView.getHolder());
            }
            camera.setPreviewCallback(new CameraPreviewCallback(this));
            camera.startPreview();
            previewing = true;
        }
        catch (Exception e)
        {
            logger.error("start preview failed : " + e.getMessage());
        }
    }

    /**
     * Only switchCamera() calls this: the camera is closed and the other one is chosen, so that
     * the next startPreview() opens it.
     */
    public void stopPreview()
    {
        closeCamera();
        boolean other = !frontCamera;
        // On a device with only one facing the flag stays, and the same camera is opened again.
        if (hasCamera(other ? Camera.CameraInfo.CAMERA_FACING_FRONT : Camera.CameraInfo.CAMERA_FACING_BACK))
        {
            frontCamera = other;
        }
    }

    /**
     * The recording is over, so frames stop; the camera stays open for a later init().
     */
    public void stopRecording()
    {
        if (camera != null && previewing)
        {
            // The callback is detached before the preview stops, so frames are no longer handed to
            // the recorder.
            camera.setPreviewCallback(null);
            camera.stopPreview();
            previewing = false;
        }
    }

    private void closeCamera()
    {
        if (camera != null)
        {
            // stopRecording() runs first so the preview callback is detached before the camera is
            // released.
            stopRecording();
            camera.release();
            camera = null;
        }
    }

    public void release()
    {
        closeCamera();
        recordTools = null;
        surfaceView = null;
        context = null;
    }

    public int getCameraWidth()
    {
        return cameraWidth;
    }

    public int getCameraHeight()
    {
        return cameraHeight;
    }

    public int getVideoWidth()
    {
        return videoWidth;
    }

    public int getVideoHeight()
    {
        return videoHeight;
    }

    public int getCameraFps()
    {
        return cameraFps;
    }

    public int getVideoFps()
    {
        // The recording rate is capped at VIDEO_FPS: a 30 fps camera records at 12, and a 10 fps
        // camera at 10.
        return Math.min(VIDEO_FPS, cameraFps);
    }
}
