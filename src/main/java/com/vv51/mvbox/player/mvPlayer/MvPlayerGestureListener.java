/*
 * Routes GestureDetector callbacks to the play page. A down event resets the touch classification,
 * and the first scroll fixes the gesture type and starts it. Later scrolls go to seeking with the
 * horizontal distance, or to the brightness or volume handler with the vertical distance, by type.
 * A single tap goes to the control's onClickMvPage.
 */
package com.vv51.mvbox.player.mvPlayer;

import android.view.GestureDetector;
import android.view.MotionEvent;

class MvPlayerGestureListener implements GestureDetector.OnGestureListener{

    final MvPlayerPlayPage page;

    MvPlayerGestureListener(MvPlayerPlayPage page) {
        this.page = page;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        page.log.info("onDown");
        page.touchAction.startTouch(e.getX(), e.getY());
        return true;
    }

    @Override
    public boolean onFling(MotionEvent start, MotionEvent end, float x, float y) {
        return true;
    }

    @Override
    public void onLongPress(MotionEvent e) { }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        switch (page.touchAction.getActionType()) {
        // The first scroll only classifies and starts the gesture; its distance is not applied.
        case -1:
            page.log.debug("onScroll --> -1");
            page.touchAction.calcActionType(e2.getX(), e2.getY());
            page.beginGesture();
            break;

        case 0:
            page.seekByScroll(distanceX);
            break;

        case 1:
            page.adjustBrightness(distanceY);
            break;

        case 2:
            page.adjustVolume(distanceY);
            break;
        }

        return true;
    }

    @Override
    public void onShowPress(MotionEvent e) { }

    // 单击事件
    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        page.log.info("onSingleTapUp");

        page.control.onClickMvPage();

        return true;
    }
}
