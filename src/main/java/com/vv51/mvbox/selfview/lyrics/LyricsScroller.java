/*
 * Runs a background loop that animates the lyric view through its Scroller. startScroll and
 * startFling set up an animation under the shared lock and wake the loop, and run pushes the
 * scroller position into setScrollOffset every 8 ms. When no animation is running, run lets
 * settleScroll take another pass, or else waits on the lock. stop ends the loop.
 */
package com.vv51.mvbox.selfview.lyrics;

class LyricsScroller implements Runnable
{
    // 外部类对象
    final LyricsSurfaceView surfaceView;

    /** 滚动线程是否停止。 */
    private boolean stopped;

    /** 为 true 时跳过一次等待，继续执行滚动动画。 **/
    private boolean wakePending;
    // 是否已唤醒滚动动画
    private boolean wakeRequested;

    /**
     * Guards the flags and the scroller, and is the monitor used by wait and notify, so every
     * access to them happens inside synchronized (lock).
     */
    private final Object lock;

    LyricsScroller(LyricsSurfaceView surfaceView)
    {
        this.surfaceView = surfaceView;
        this.stopped = false;
        this.wakePending = false;
        this.lock = new Object();
    }

    /**
     * Callers must hold lock, since notify outside the monitor throws
     * IllegalMonitorStateException. wakeRequested stays true until run is about to wait. While it
     * is true, the callers copy it into wakePending, so a loop that already passed its animation
     * check skips one wait instead of missing this notify.
     */
    private void wakeScroller()
    {
        this.wakeRequested = true;
        this.lock.notify();
    }

    /**
     * 触摸后抬起的滚动动画
     */
    public void startScroll(int position)
    {
        synchronized (lock) {
            if ( surfaceView.lyricsProvider == null ) {
                surfaceView.logger.debug("startScroll m_LyricsDrawUtil == null");
                return;
            }

            // Stopping the current animation first means the early returns below also halt any
            // fling in progress, and a new animation starts from the current offset.
            surfaceView.scroller.abortAnimation();

            // 是否处于滚动状态
            if ( surfaceView.windowStatus.isScrolling ) {
                this.wakePending = false;
                surfaceView.logger.debug("startScroll m_LyricsWindowStatus.isScrolling");
                return;
            }

            // 点击时，不需要滚动动画
            if (surfaceView.hasFlag(surfaceView.touchMode, 4)) {
                this.wakePending = false;
                surfaceView.logger.debug("startScroll m_bIsClick");
                return;
            }

            // 记录是否需要唤醒
            this.wakePending = this.wakeRequested;

            int dy = 0;
            // 移动距离
            if (position != surfaceView.windowStatus.position) {
                // For example, moving from position 3 to 5 with lineHeight 40 gives dy = 80. That
                // is at least one line, so the duration below is 400 ms.
                dy = (position - surfaceView.windowStatus.position) * surfaceView.windowStatus.lineHeight;
            } else {
                // For the same position this snaps to a line boundary. With offset.y 95 and
                // lineHeight 40 the remainder is -15, which is beyond the 10 px tolerance, so dy
                // is -15 and the duration is 200 ms. With offset.y 5 no scroll starts.
                int remainder = -(surfaceView.windowStatus.offset.y % surfaceView.windowStatus.lineHeight);
                if (-remainder <= 10) {
                    surfaceView.windowStatus.offset.y += 0;
                } else {
                    dy = remainder;
                }
            }

            // 滚动时间
            int duration = Math.abs(dy) >= surfaceView.windowStatus.lineHeight ? 400 : 200;
            if (dy != 0) {
                surfaceView.scroller.startScroll(surfaceView.windowStatus.offset.x, surfaceView.windowStatus.offset.y,
                        0, dy, duration);

                // 唤醒滚动动画
                wakeScroller();
            } else {
                // With nothing to animate, both flags are cleared and the position is applied
                // directly rather than through the loop.
                this.wakePending = false;
                this.wakeRequested = false;

                surfaceView.updateLyricPosition();
            }
        }
    }

    /**
     * 手指抛出的动画
     * @param velocityY
     *          y轴速度
     */
    public void startFling(int velocityX, int velocityY)
    {
        synchronized (lock) {
            if ( surfaceView.lyricsProvider == null ) {
                return;
            }

            // 记录是否需要唤醒
            wakePending = wakeRequested;

            surfaceView.scroller.abortAnimation();
            // X is pinned to 0. Y may range from 0 to lineHeight times the line count, for example
            // 40 * 50 = 2000.
            surfaceView.scroller.fling(surfaceView.windowStatus.offset.x, surfaceView.windowStatus.offset.y, velocityX,
                    velocityY, 0, 0, 0, surfaceView.windowStatus.lineHeight * surfaceView.lyricsProvider.getLineCount());

            wakeScroller();
        }
    }

    /**
     * Read without the lock, so the value may be stale for other threads.
     */
    public boolean isWakeRequested()
    {
        return this.wakeRequested;
    }

    public void stop()
    {
        synchronized (lock) {
            // Setting stopped before notify means a waiting loop wakes, sees it and breaks.
            this.stopped = true;
            this.lock.notify();
        }
    }

    @Override
    public void run()
    {
        surfaceView.logger.debug("scroll start");

        while (true) {
            boolean scrolling = false;
            synchronized (lock) {
                // 已停止或已点击时，不执行滚动动画
                if (!stopped && surfaceView.scroller.computeScrollOffset()
                        && !surfaceView.hasFlag(surfaceView.touchMode, 4)) {
                    // computeScrollOffset returns true while the animation runs and advances
                    // getCurrX/getCurrY to the current time.
                    surfaceView.setScrollOffset(surfaceView.scroller.getCurrX(), surfaceView.scroller.getCurrY());
                    scrolling = true;
                }
            }

            if (scrolling) {
                try {
                    // Each animation step runs about 8 ms apart, roughly 125 updates per second.
                    Thread.sleep(8);
                } catch (InterruptedException e) {
                    // An interrupt only logs. The loop keeps running, and only stop ends it.
                    e.printStackTrace();
                }
                continue;
            }

            synchronized (lock) {
                if (!stopped) {
                    if (wakePending) { // 跳过这次唤醒
                        wakePending = false;
                        continue;
                    } else if (surfaceView.settleScroll()) { // 调整滚动
                        continue;
                    }

                    // Clearing this before waiting marks the loop idle, so later calls rely on
                    // notify alone.
                    wakeRequested = false;
                    try {
                        lock.wait();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }

                    // A notify from wakeScroller continues the loop. A notify from stop falls
                    // through to break.
                    if (!stopped) {
                        continue;
                    }
                }
            }

            break;
        }

        surfaceView.logger.debug("scroll end");
    }
}
