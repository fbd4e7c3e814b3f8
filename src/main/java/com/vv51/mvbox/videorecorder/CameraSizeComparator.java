/*
 * Sorts Camera.Size values, passed as raw Objects, by width times height.
 */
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
        Camera.Size firstSize = (Camera.Size)first;
        Camera.Size secondSize = (Camera.Size)second;
        int firstArea = firstSize.width * firstSize.height;
        int secondArea = secondSize.width * secondSize.height;
        if (firstArea > secondArea)
        {
            return -1;
        }
        return firstArea < secondArea ? 1 : 0;
    }
}
