/*
 * Handles click messages for ZoomImageView. Message 1 is a delayed single click, message 2 a
 * double click and message 3 a 300 ms guard. Each click message cancels the other, so a double tap
 * suppresses a pending single click. While message 3 is pending, ZoomTouchListener posts no new
 * single click, and when message 3 runs it clears any that remain.
 */
package com.vv51.mvbox.selfview;

import android.os.Handler;
import android.os.Message;

class ZoomClickHandler extends Handler {
    final ZoomImageView zoomView;

    ZoomClickHandler(ZoomImageView zoomView) {
        this.zoomView = zoomView;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                zoomView.logger.info("single click");
                zoomView.clickListener.onClick(zoomView);
                zoomView.handler.removeMessages(2);
                break;
            case 2:
                zoomView.logger.info("double click");
                zoomView.applyMatrix();
                zoomView.handler.removeMessages(1);
                zoomView.handler.sendEmptyMessageDelayed(3,
                        300L);
                break;
            case 3:
                zoomView.handler.removeMessages(1);
                zoomView.handler.removeMessages(2);
                break;

            default:
                break;
        }
    }

}
