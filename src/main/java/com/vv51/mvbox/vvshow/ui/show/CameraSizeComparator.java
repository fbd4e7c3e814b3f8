/*
 * Sorts camera preview sizes by pixel area, largest first, by casting both arguments to
 * Camera.Size and comparing width times height.
 */
package com.vv51.mvbox.vvshow.ui.show;

import android.hardware.Camera;

import java.util.Comparator;

public class CameraSizeComparator implements Comparator {

    final CameraPreviewView cameraPreview;

    public CameraSizeComparator(CameraPreviewView cameraPreview) {
        this.cameraPreview = cameraPreview;
    }

    @Override
    public int compare(Object o1, Object o2) {
        Camera.Size s1 = (Camera.Size) o1;
        Camera.Size s2 = (Camera.Size) o2;
        int size1 = s1.width * s1.height;
        int size2 = s2.width * s2.height;
        // A larger first area returns -1, so 1920x1080 (2073600 pixels) sorts before 1280x720
        // (921600); equal areas return 0.
        return size1 > size2 ? -1 : size1 < size2 ? 1 : 0;
    }
}
