/*
 * Gesture callbacks for the player: a fling with positive vertical velocity, which in screen
 * coordinates means downward, calls glideDown. A single tap toggles the controller when the panel
 * view exists.
 */
package com.vv51.mvbox.player.discoverplayer;

import android.view.GestureDetector;
import android.view.MotionEvent;

class PlayerGestureListener extends GestureDetector.SimpleOnGestureListener {

    // 内部的播放器对象
    final DiscoverPlayerFragment player;

    PlayerGestureListener(DiscoverPlayerFragment player) {
        super();
        this.player = player;
    }

    // 触摸滑动
    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        player.logger.log("onFling " + velocityY);
        // 向下滑动
        if (velocityY > 0) {
            player.glideDown();
        }
        // Returns the SimpleOnGestureListener result, which is false, so the fling is not reported
        // as consumed.
        return super.onFling(e1, e2, velocityX, velocityY);
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        player.logger.log("onSingleTapUp");
        if (player.panelView != null) {
            player.toggleController();
        }
        return super.onSingleTapUp(e);
    }

}
