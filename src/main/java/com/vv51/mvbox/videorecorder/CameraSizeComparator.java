package com.vv51.mvbox.videorecorder;

import android.hardware.Camera;

import java.util.Comparator;

// Orders preview sizes by area, largest first.
class CameraSizeComparator
    implements Comparator
{

    final CameraHelper cameraHelper;

    CameraSizeComparator(CameraHelper helper)
    {
        cameraHelper = helper;
    }

    @Override
    public int compare(Object first, Object second)
    {
        Camera.Size size = (Camera.Size)first;
        Camera.Size size1 = (Camera.Size)second;
        // The int product can overflow only for sizes far beyond any camera output.
        int area = size.width * size.height;
        int area1 = size1.width * size1.height;
        // Larger areas sort first; equal areas compare as equal, so their relative order is not
        // fixed.
        if (area > area1)
        {
            return -1;
        }
        return area < area1 ? 1 : 0;
    }
}
