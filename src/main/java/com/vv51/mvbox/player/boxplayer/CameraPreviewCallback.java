/*
 * Declares no methods; PreviewCallbackImpl implements it, and CameraPreview creates one.
 */
package com.vv51.mvbox.player.boxplayer;

public interface CameraPreviewCallback {
}
