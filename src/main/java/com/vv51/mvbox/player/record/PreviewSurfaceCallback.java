/*
 * Relays preview surface changes to the fragment: each surfaceChanged posts the fragment's surface
 * list with message 7000, while creation and destruction are only logged. initCameraPreview
 * registers it on the camera view's holder.
 */
package com.vv51.mvbox.player.record;

import android.view.SurfaceHolder;

class PreviewSurfaceCallback implements SurfaceHolder.Callback{
    final PrepareRecordFragment fragment;

    PreviewSurfaceCallback(PrepareRecordFragment fm){
        fragment = fm;
    }
    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width,
                               int height) {
        fragment.log.debug("jdoe_test : surfaceChanged");
        fragment.postMessage(7000, fragment.surfaceViews);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        fragment.log.debug("jdoe_test : surface created");
    }


    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        fragment.log.debug("jdoe_test : surfaceDestroyed");
    }
}
