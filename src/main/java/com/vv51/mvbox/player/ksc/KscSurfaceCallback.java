/*
 * Ties the render thread to the surface's lifetime. Creation sets running and starts a new thread
 * for renderTask; destruction clears running and calls stop. Size changes are ignored.
 */
package com.vv51.mvbox.player.ksc;

import android.view.SurfaceHolder;

class KscSurfaceCallback implements SurfaceHolder.Callback {
    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width,
            int height) {
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        view.running = true;
        new Thread(view.renderTask).start();
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        view.running = false;
        view.stop();
    }

    KscSurfaceCallback(KSCSurfaceView view) {
        this.view = view;
    }

    final KSCSurfaceView view;
}
