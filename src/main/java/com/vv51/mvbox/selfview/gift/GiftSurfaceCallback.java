/*
 * Surface lifecycle callback that keeps the view's surfaceReady flag in step with the surface,
 * which gates both starting and drawing the gift animation.
 */
package com.vv51.mvbox.selfview.gift;

import android.view.SurfaceHolder;

class GiftSurfaceCallback implements SurfaceHolder.Callback {

    final GiftAnimationSurfaceView view;

    GiftSurfaceCallback(GiftAnimationSurfaceView view) {
        this.view = view;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // Allows start to launch the draw thread.
        view.surfaceReady = true;
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // A running draw thread then skips drawing for its remaining frames but still sleeps
        // through them and notifies the listener.
        view.surfaceReady = false;
    }
}
