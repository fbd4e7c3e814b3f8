/*
 * Turns gestures on a HorizontalListView into list behaviour. Down and fling go straight to the
 * list, and scroll shifts its nextX offset and requests a layout. Taps and long presses are
 * hit-tested against the visible children to fire the item listeners.
 */
package com.vv51.mvbox.selfview;

import android.graphics.Rect;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * 兼顾对于click和long click的处理
 * android 的MotionEvent , event.getX 其实取得的是相对于父view的距离,而不是屏幕上绝对位置
 */
class HorizontalListViewGestureListener extends GestureDetector.SimpleOnGestureListener {
    final HorizontalListView listView;

    HorizontalListViewGestureListener(HorizontalListView listView) {
        this.listView = listView;
    }

    /**
     * Compares screen coordinates on both sides: getLocationOnScreen for the child and
     * getRawX/getRawY for the event, so offsets of nested parents do not skew the test.
     */
    private boolean isEventInView(MotionEvent e, View child) {
        Rect viewRect = new Rect();
        int[] childPosition = new int[2]; // position[0] x, position[1] y;
        child.getLocationOnScreen(childPosition);

        viewRect.set(childPosition[0], childPosition[1], childPosition[0] + child.getWidth(),
                childPosition[1] + child.getHeight());

        return viewRect.contains((int) e.getRawX(), (int) e.getRawY());
    }

    @Override
    public boolean onDown(MotionEvent e) {
        return listView.onDown(e);
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
                           float velocityY) {
        return listView.onFling(e1, e2, velocityX, velocityY);
    }

    @Override
    public void onLongPress(MotionEvent e) {
        int childCount = listView.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = listView.getChildAt(i);
            if (isEventInView(e, child)) {
                if (listView.onItemLongClickListener != null) {
                    // Child i maps to adapter position leftViewIndex + 1 + i. For example,
                    // leftViewIndex 4 and the second child (i = 1) give position 6, and the
                    // adapter id for 6 is reported.
                    listView.onItemLongClickListener.onItemLongClick(listView, child, listView.leftViewIndex + 1 + i , listView.adapter.getItemId(i + (listView.leftViewIndex + 1)));
                }
                // Only the first child containing the point is reported.
                break;
            }
        }
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
                            float distanceY) {
        // 改变滑动的偏移量
        synchronized (listView) {
            // distanceX is the previous x minus the current x, so a drag to the left grows nextX.
            // The lock is the list object itself, shared with any code that also synchronizes on
            // it.
            listView.nextX += (int) distanceX;
        }

        // requestLayout会触发onMeasure, onLayout, onDraw
        listView.requestLayout();
        return true;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        for (int i = 0; i < listView.getChildCount(); i++) {
            View child = listView.getChildAt(i);
            if (isEventInView(e, child)) {
                if (listView.onItemClickListener != null) {
                    listView.onItemClickListener.onItemClick(listView, child, listView.leftViewIndex + 1 + i, listView.adapter.getItemId(listView.leftViewIndex + 1 + i));
                }
                // Both listeners receive the same view, position and id for one tap.
                if (listView.onItemSelectedListener != null) {
                    listView.onItemSelectedListener.onItemSelected(listView, child, listView.leftViewIndex+1+i, listView.adapter.getItemId(listView.leftViewIndex+1+i));
                }
                break;
            }
        }
        // Returns true even when no child was hit.
        return true;
    }
};
