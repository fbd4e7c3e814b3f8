/*
 * Forwards each camera preview frame to the recorder stored on the camera helper, dropping frames
 * while that recorder field is null.
 */
package com.vv51.mvbox.videorecorder;

import android.hardware.Camera;

class CameraPreviewCallback
    implements android.hardware.Camera.PreviewCallback
{

    final CameraHelper cameraHelper;

    CameraPreviewCallback(CameraHelper helper)
    {
        cameraHelper = helper;
    }

    @Override
    public void onPreviewFrame(byte data[], Camera camera)
    {
        if (cameraHelper.recordTools != null)
        {
            cameraHelper.recordTools.onPreviewFrame(data);
        }
    }
}
