/*
 * Plain mutable pair that a CameraProvider's getCameraInfo fills in.
 */
package com.vv51.mvbox.player.boxplayer;

public class CameraInfoHolder {
    public int facing;
    public int orientation;
}
