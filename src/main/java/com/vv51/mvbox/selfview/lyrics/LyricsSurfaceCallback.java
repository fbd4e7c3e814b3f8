/*
 * Ties the lyrics draw thread to the surface lifecycle: creation starts a fresh LyricsDrawRunnable
 * unless a live one exists, size changes push the new window geometry, and destruction stops the
 * thread.
 */
package com.vv51.mvbox.selfview.lyrics;

import android.view.SurfaceHolder;

/**
 * 接收surface生命周期事件
 */
class LyricsSurfaceCallback implements SurfaceHolder.Callback {

    final LyricsSurfaceView view;

    LyricsSurfaceCallback(LyricsSurfaceView view) {
        this.view = view;
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        // Size changes that arrive without a live draw task are dropped, because configureWindow
        // posts to drawTask.
        if (view.drawTask == null || view.drawTask.isDestroyed()) {
            view.logger.debug("surfaceChanged m_LyricsDrawRunnable == null || m_LyricsDrawRunnable.isDistroyed()");
            return;
        }

        view.logger.debug("surfaceChanged");

        view.configureWindow(width, height);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        view.logger.debug("surfaceCreated");

        if (view.drawTask == null || view.drawTask.isDestroyed()) {
            // A destroyed task cannot be restarted, so each new surface gets its own runnable and
            // thread.
            view.drawTask = new LyricsDrawRunnable(view);
            Thread drawThread = new Thread(view.drawTask);
            drawThread.start();
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        view.logger.debug("surfaceDestroyed");
        // Expects surfaceCreated to have run first and set drawTask.
        view.drawTask.destroy();
    }
}
