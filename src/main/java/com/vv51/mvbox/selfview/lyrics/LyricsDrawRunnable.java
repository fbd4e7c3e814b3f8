/*
 * Background loop that redraws the lyrics window whenever a new window status arrives. postStatus
 * copies a snapshot into pendingStatus and wakes the thread. The loop copies pendingStatus into a
 * private status under the same lock, then draws without holding it. It finds which provider line
 * sits at the top from the vertical scroll offset, draws the window's lines and, while scrolling,
 * the tail, then pauses about 16 ms. destroy or a null canvas ends the loop.
 */
package com.vv51.mvbox.selfview.lyrics;

import android.graphics.Canvas;
import android.graphics.Point;

/**
 * Thread to draw lyrics in canvas, which needs to be async, is not fast.
 */
class LyricsDrawRunnable implements Runnable {

    // task cancel
    private boolean destroyed;

    // pending status
    private final LyricsWindowStatus pendingStatus;

    final LyricsSurfaceView view;

    LyricsDrawRunnable(LyricsSurfaceView view) {
        this.view = view;
        destroyed = false;
        pendingStatus = new LyricsWindowStatus();
    }

    /**
     * 提交新的歌词窗口状态并唤醒绘制线程
     * @param status the window status to draw
     */
    public void postStatus(LyricsWindowStatus status) {
        // The lock on pendingStatus also guards destroyed; posting a status equal to the last
        // drawn one only wakes the thread, which goes back to waiting.
        synchronized (pendingStatus) {
            pendingStatus.copyFrom(status);
            pendingStatus.notify();
        }
    }

    public boolean isDestroyed() {
        return destroyed;
    }

    /**
     * Setting the flag under the lock and then notifying makes sure a thread blocked in wait wakes
     * and sees it.
     */
    public void destroy() {
        synchronized (pendingStatus) {
            destroyed = true;
            pendingStatus.notify();
        }
    }

    @Override
    public void run() {
        int start;
        int lines;
        int height;
        int offset;
        int y;
        int i, j, k;

        LyricsWindowStatus status = new LyricsWindowStatus();
        Point position;
        LyricsProvider provider = null;

        view.logger.debug("run start");

        while (true) {
            synchronized (pendingStatus) {
                if (destroyed) {
                    break;
                }

                // Waits while no provider is set or nothing has changed since the last drawn
                // status; the provider read here is used for the whole frame.
                while (!destroyed && ((provider = view.lyricsProvider) == null || status.isSameAs(pendingStatus))) {
                    try {
                        pendingStatus.wait();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }

                if (destroyed) {
                    break;
                }

                status.copyFrom(pendingStatus);
            }

            // Taken under the lock in the wait loop, so a provider swap may take effect one frame late.
            lines = status.lineCount;
            i = provider.getLineCount();
            height = status.lineHeight;
            // start pixel
            y = status.offset.y;
            start = -1;
            // y offset in first show line
            offset = 0;
            k = 0;
            j = 0;

            // algorithm to get line index while scrolling
            for (; j < i; j++) {
                if (k + height > y) {
                    start = j;
                    offset = k + height - y;
                    break;
                }
                k += height;
            }

            if (start != -1) {
                int currentLine = status.lineCountOffset;
                // Line offset handed to the provider: the top line minus the window's current-line
                // slot, for example start 2 with slot 1 gives 1.
                int offsetLine = start - currentLine;
                position = new Point(status.offset.x, offset);
                Canvas canvas = view.holder.lockCanvas();

                // A missing canvas ends the loop, not just this frame.
                if (canvas == null) {
                    view.logger.debug("canvas == null");
                    break;
                }
                // Only a status marked invalid wipes the surface with the CLEAR paint; otherwise
                // the provider draws over the previous frame.
                if (status.isInvalid) {
                    canvas.drawPaint(view.paint);                    
                }
                
                Point drawPosition = position;
                for (i = 0; i < lines; i++) {
                    // drawPosition is the same Point as position and moves down one line height
                    // per call; i is reused as the counter over the window's lineCount lines.
                    provider.drawLine(canvas, drawPosition, status.width, offsetLine, i, status.time, !status.isScrolling, view.pendingPosition);
                    drawPosition.offset(0, height);
                }

                if (status.isScrolling) {
                    // The tail sits 20 pixels below the current-line slot, for example slot 1 with
                    // line height 40 gives y 60.
                    provider.drawTail(canvas, new Point(0, status.lineCountOffset * status.lineHeight + 20), status.width, offsetLine + status.lineCountOffset);
                }

                view.holder.unlockCanvasAndPost(canvas);
                try {
                    Thread.sleep(16);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
        view.logger.debug("run end");
    }
}
