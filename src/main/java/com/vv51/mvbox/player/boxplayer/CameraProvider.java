/*
 * Camera enumeration, opening and info lookup, with one implementation per API range.
 */
package com.vv51.mvbox.player.boxplayer;

import android.hardware.Camera;

public interface CameraProvider {
    public int getNumberOfCameras();

    public Camera openCamera(int index);

    public void getCameraInfo(int index, CameraInfoHolder info);
}
