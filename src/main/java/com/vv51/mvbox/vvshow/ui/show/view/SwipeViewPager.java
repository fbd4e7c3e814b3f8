/*
 * Gates ViewPager's touch handling with two switches that are read on every event, so a change
 * takes effect on the next touch. The swipe switch turns paging off entirely. specialPage together
 * with specialAreaView leaves touches that land inside that view to the view itself.
 */
package com.vv51.mvbox.vvshow.ui.show.view;

import android.content.Context;
import android.graphics.Rect;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A ViewPager whose swiping can be turned off, and which, on a special page, leaves the touches
 * inside one area view to that view.
 */
public class SwipeViewPager extends ViewPager {
    private boolean swipe = true;
    private boolean specialPage = false;
    private View specialAreaView;

    public SwipeViewPager(Context context) {
        super(context);
    }

    public SwipeViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSwipe(boolean enabled) {
        swipe = enabled;
    }

    public void setIsSpecialPage(boolean special) {
        specialPage = special;
    }

    public void setSpecialAreaView(View view) {
        specialAreaView = view;
    }

    /**
     * Tests raw touch coordinates against the view's global visible rect, so only the visible part
     * of a partly covered view counts. With no special page, no view, or a view that isn't shown,
     * the touch is never claimed. For example, a rect of (0,400)-(1080,800) contains a touch at
     * (500,600) but not one at (500,850).
     */
    private boolean inSpecialArea(MotionEvent ev) {
        if (!specialPage || specialAreaView == null || !specialAreaView.isShown()) {
            return false;
        }
        Rect rect = new Rect();
        specialAreaView.getGlobalVisibleRect(rect);
        return rect.contains((int) ev.getRawX(), (int) ev.getRawY());
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Short-circuit order matters: when swipe is off or the touch is in the special area,
        // super is never asked. The pager then doesn't start a drag, and the child view gets the
        // gesture.
        return swipe && !inSpecialArea(ev) && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // With swipe off, super is skipped and false is returned, so a touch reaching the pager
        // directly neither pages nor is consumed.
        return swipe && super.onTouchEvent(ev);
    }
}
