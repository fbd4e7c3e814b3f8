/*
 * Holder callback whose only action is logging the new size in surfaceChanged; creation and
 * destruction are ignored, so this callback starts or stops nothing on the surface.
 */
package com.vv51.mvbox.videorecorder;

import android.view.SurfaceHolder;

class SurfaceCallback implements SurfaceHolder.Callback {
    final VideoRecordTools recordTools;
    SurfaceCallback (VideoRecordTools recordTools) {
        this.recordTools = recordTools;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {

    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        VideoRecordTools.logger.info("surfaceChanged : width = " + width + ", height = " + height);
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {

    }
}
