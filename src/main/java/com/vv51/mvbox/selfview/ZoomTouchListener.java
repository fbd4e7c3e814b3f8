/*
 * Turns touches on ZoomImageView into zoom, pan and click actions by writing the view's shared
 * fields, then calls applyMatrix once per event. A press within 300 ms of the previous press
 * toggles between twice the initial ratio and the initial scale. One finger pans within the image
 * bounds, and two fingers pinch within one to four times initialRatio. A quick, motionless release
 * posts a single click through ZoomClickHandler. The parent may intercept touches only while the
 * image is at its initial ratio, or while a horizontal pan is blocked.
 */
package com.vv51.mvbox.selfview;

import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;

class ZoomTouchListener implements OnTouchListener {
    final ZoomImageView zoomView;

    ZoomTouchListener(ZoomImageView zoomView) {
        this.zoomView = zoomView;
    }

    public boolean onTouch(View v, MotionEvent event) {
        zoomView.logger.info("onTouch");
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            zoomView.logger.info("onTouch MotionEvent.ACTION_DOWN");
            zoomView.getParent().requestDisallowInterceptTouchEvent(false);
            // pivotOffset holds the time of the previous press, which is updated below after this
            // test.
            float timeInterval = event.getEventTime() - zoomView.pivotOffset;
            if (timeInterval < 300f) {
                zoomView.logger.info("双击放大/缩小");
                // A double tap below twice initialRatio jumps to exactly twice; any higher zoom
                // goes back to the initial scale.
                if (zoomView.totalRatio < 2 * zoomView.initialRatio) {
                    zoomView.totalRatio = 2 * zoomView.initialRatio;
                    // zoom in
                    zoomView.drawMode = 3;
                    zoomView.logger.info(" double Click currentStatus: ---->>  ZOOM_IN");
                } else {
                    // back to the initial scale
                    zoomView.drawMode = 1;
                    zoomView.logger.info("double Click currentStatus: ---->>  ZOOM_INIT");
                }
                zoomView.invalidate();
                zoomView.handler.sendEmptyMessage(2);
            }
            zoomView.pivotOffset = event.getEventTime();
        }
        // At the initial ratio the parent may take the gesture; once zoomed, this view keeps it.
        if (zoomView.initialRatio == zoomView.totalRatio) {
            zoomView.logger.info("onTouch initRatio == totalRatio initRatio:" + zoomView.initialRatio);
            zoomView.getParent().requestDisallowInterceptTouchEvent(false);
        } else {
            zoomView.getParent().requestDisallowInterceptTouchEvent(true);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_UP:
                zoomView.logger.info("ACTION_UP");
                // Setting -1 marks that there is no last touch point, so the next move starts a
                // fresh pan instead of jumping.
                zoomView.lastTouchX = -1;
                zoomView.lastTouchY = -1;
                zoomView.logger.info("event.getEventTime() - lastClickTime: "
                        + (event.getEventTime() - zoomView.pivotOffset));
                // A click needs no pan in the last move and a release within 100 ms of the press.
                // The 200 ms delay leaves room for a double tap to cancel it. This path returns
                // before applyMatrix.
                if (zoomView.movedDistanceX == 0 && zoomView.movedDistanceY == 0
                        && event.getEventTime() - zoomView.pivotOffset < 100f
                        && !zoomView.handler.hasMessages(3)) {
                    zoomView.logger.info("onClick");
                    zoomView.handler.sendEmptyMessageDelayed(1, 200L);
                    return false;
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                zoomView.logger.info("MotionEvent.ACTION_CANCEL");
                zoomView.logger.info("ACTION_CANCEL");
                // falls through to the move handling
            case MotionEvent.ACTION_MOVE:
                zoomView.logger.info("ACTION_MOVE");
                if (event.getPointerCount() == 1) {
                    zoomView.logger.info("ACTION_MOVE event.getPointerCount() == 1");
                    float xMove = event.getX();
                    float yMove = event.getY();
                    // The first move after a reset uses its own point as the origin, giving a zero
                    // step.
                    if (zoomView.lastTouchX == -1 && zoomView.lastTouchY == -1) {
                        zoomView.lastTouchX = xMove;
                        zoomView.lastTouchY = yMove;
                    }
                    zoomView.logger.info("ACTION_MOVE xMove:" + xMove);
                    zoomView.logger.info("ACTION_MOVE yMove:" + yMove);
                    // dragging
                    zoomView.drawMode = 4;
                    zoomView.movedDistanceX = xMove - zoomView.lastTouchX;
                    zoomView.movedDistanceY = yMove - zoomView.lastTouchY;
                    double sqrt = Math.sqrt(zoomView.movedDistanceX * zoomView.movedDistanceX
                            + zoomView.movedDistanceY * zoomView.movedDistanceY);
                    zoomView.logger.info("sqrt:__________________" + sqrt);
                    // A step is dropped on an axis if it would pull an image edge inside the view.
                    // For example, with viewWidth 1000, bitmapScaledWidth 1500, totalTranslateX
                    // -400 and a step of -200, 1000 - (-600) = 1600 > 1500, so the x step becomes
                    // 0.
                    if (zoomView.totalTranslateX + zoomView.movedDistanceX > 0) {
                        zoomView.logger.info("ACTION_MOVE totalTranslateX + movedDistanceX > 0");
                        zoomView.movedDistanceX = 0;
                    } else if (zoomView.viewWidth - (zoomView.totalTranslateX + zoomView.movedDistanceX) > zoomView.bitmapScaledWidth) {
                        zoomView.logger
                                .info("ACTION_MOVE width - (totalTranslateX + movedDistanceX) > currentBitmapWidth");
                        zoomView.movedDistanceX = 0;
                    }
                    if (zoomView.totalTranslateY + zoomView.movedDistanceY > 0) {
                        zoomView.logger.info("ACTION_MOVE totalTranslateY + movedDistanceY > 0");
                        zoomView.movedDistanceY = 0;
                    } else if (zoomView.viewHeight - (zoomView.totalTranslateY + zoomView.movedDistanceY) > zoomView.bitmapScaledHeight) {
                        zoomView.logger
                                .info("ACTION_MOVE height - (totalTranslateY + movedDistanceY) > currentBitmapHeight0");
                        zoomView.movedDistanceY = 0;
                    }
                    // When a horizontal pan cannot move, the parent may take the swipe.
                    if (zoomView.movedDistanceX == 0) {
                        zoomView.getParent().requestDisallowInterceptTouchEvent(false);
                    }
                    zoomView.invalidate();
                    zoomView.lastTouchX = xMove;
                    zoomView.lastTouchY = yMove;
                } else if (event.getPointerCount() == 2) {
                    zoomView.logger.info("event.getPointerCount() == 2");
                    zoomView.centerPointBetweenFingers(event);
                    double moveDistance = zoomView.distanceBetweenFingers(event);
                    // Comparing the current spread with the stored distance sets drawMode to 2 or
                    // 3.
                    if (moveDistance > zoomView.distance) {
                        // fingers moving apart
                        zoomView.drawMode = 2;
                    } else {
                        // fingers moving together
                        zoomView.drawMode = 3;
                    }
                    // Scaling applies only while there is room in that direction. totalRatio is
                    // multiplied by the spread ratio and clamped to the range from initialRatio to
                    // 4 * initialRatio. For example, with initialRatio 1, totalRatio 1.5 and a
                    // spread going from 200 to 300, the factor is 1.5 and totalRatio becomes 2.25.
                    if ((zoomView.drawMode == 2 && zoomView.totalRatio < 4
                            * zoomView.initialRatio)
                            || (zoomView.drawMode == 3 && zoomView.totalRatio > zoomView.initialRatio)) {
                        zoomView.blendFactor = (float) (moveDistance / zoomView.distance);
                        zoomView.totalRatio = zoomView.totalRatio * zoomView.blendFactor;
                        if (zoomView.totalRatio > 4 * zoomView.initialRatio) {
                            zoomView.totalRatio = 4 * zoomView.initialRatio;
                        } else if (zoomView.totalRatio < zoomView.initialRatio) {
                            zoomView.totalRatio = zoomView.initialRatio;
                        }
                        zoomView.invalidate();
                        // The baseline distance moves only when a scale was applied, so a blocked
                        // pinch keeps measuring from the old spread.
                        zoomView.distance = moveDistance;
                    }
                }
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                zoomView.logger.info("ACTION_POINTER_DOWN");
                if (event.getPointerCount() == 2) {
                    zoomView.logger.info("MotionEvent.ACTION_POINTER_DOWN  event.getPointerCount() == 2");
                    // The second finger down sets the starting spread for the pinch.
                    zoomView.distance = zoomView.distanceBetweenFingers(event);
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
                zoomView.logger.info("ACTION_POINTER_UP");
                // The count still includes the lifting finger. Resetting the last point stops the
                // remaining finger's next move from panning by the gap between the two fingers.
                if (event.getPointerCount() == 2) {
                    zoomView.lastTouchX = -1;
                    zoomView.lastTouchY = -1;
                }
                break;
            default:
                break;
        }
        zoomView.applyMatrix();
        return true;
    }
}
