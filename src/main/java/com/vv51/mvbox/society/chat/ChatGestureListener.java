/*
 * Gesture callbacks for the chat list that log each event. A touch down sends code 1005 to the
 * adapter's messageHandler, so setMessageHandler must be called before the first touch. A long
 * press is passed on as a long click of adapter.pressedView, and a single tap clears that view so
 * a later long press has no stale target.
 */
package com.vv51.mvbox.society.chat;

import android.view.GestureDetector;
import android.view.MotionEvent;

class ChatGestureListener implements GestureDetector.OnGestureListener {

    final ChatAdapter adapter;

    ChatGestureListener(ChatAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        adapter.logger.info("onDown");
        // Returning true here is what lets the detector go on to report scrolls, taps and long
        // presses for this touch.
        adapter.messageHandler.sendEmptyMessage(1005);
        return true;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
                           float velocityY) {
        adapter.logger.info("onFling");
        return true;
    }

    @Override
    public void onLongPress(MotionEvent e) {
        adapter.logger.info("onLongPress");
        adapter.pressedView.performLongClick();
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
                            float distanceY) {
        adapter.logger.info("onScroll");
        return true;
    }

    @Override
    public void onShowPress(MotionEvent e) {
        adapter.logger.info("onShowPress");
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        adapter.logger.info("onSingleTapUp");
        adapter.pressedView = null;
        return true;
    }
}
