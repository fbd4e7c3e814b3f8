/*
 * Runnable holding a ZoomImageView reference; running it has no effect.
 */
package com.vv51.mvbox.selfview;

class ZoomIdleRunnable implements Runnable {
    final ZoomImageView zoomView;

    ZoomIdleRunnable(ZoomImageView zoomView) {
        this.zoomView = zoomView;
    }

    public void run() {
    }

}
