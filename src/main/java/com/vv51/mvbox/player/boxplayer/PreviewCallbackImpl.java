/*
 * CameraPreviewCallback that holds a back-reference to the CameraPreview that creates it.
 */
package com.vv51.mvbox.player.boxplayer;

class PreviewCallbackImpl implements CameraPreviewCallback {
    final CameraPreview preview;

    PreviewCallbackImpl(CameraPreview preview) {
        this.preview = preview;
    }
}
