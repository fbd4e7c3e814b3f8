/*
 * Builds the pull-to-refresh list inside a bare Robolectric activity and wires header and footer
 * listeners that only set flags. Synthetic drags are then replayed to see which listener fires.
 * setUp measures and lays the view out at 480 by 800 so the touch coordinates fall inside it. Each
 * test calls drag and then reads the flags and the refreshing state.
 */
package com.vv51.mvbox.selfview.pulltorefresh;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The project's pull-to-refresh list: a pull from the top past the threshold refreshes through
 * the header listener, a short one does nothing, and a pull at the end goes to the footer.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PullToRefreshForListViewTest {
    /**
     * Set only by the listeners. JUnit makes a new instance for each test, so both flags start
     * false every time.
     */
    private PullToRefreshForListView list;
    private boolean headerCalled;
    private boolean footerCalled;

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Mode.BOTH enables pulls at both ends, which the footer test needs.
        list = new PullToRefreshForListView(activity, Mode.BOTH);
        list.setOnHeaderRefreshListener(new HeaderRefreshListener<ListView>() {
            @Override
            public void onHeaderRefresh(PullToRefreshBase<ListView> request) {
                headerCalled = true;
            }
        });
        list.setOnFooterRefreshListener(new FooterRefreshListener<ListView>() {
            @Override
            public void onFooterRefresh(PullToRefreshBase<ListView> request) {
                footerCalled = true;
            }
        });
        activity.setContentView(list);
        // Without an explicit measure and layout the view would have zero size, and the dispatched
        // touches would not fall on it.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
    }

    @Test
    public void longPullFromTopRefreshesThroughHeaderListener() {
        // A 600 px downward drag from y 100 to y 700, well past the length of a short pull.
        drag(100, 700);
        assertTrue(headerCalled);
        assertTrue(list.isRefreshing());
        // The list keeps refreshing until onRefreshComplete is called.
        list.onRefreshComplete();
        assertFalse(list.isRefreshing());
    }

    @Test
    public void shortPullStartsNothing() {
        // Only 10 px in all, 1 px per move.
        drag(100, 110);
        assertFalse(headerCalled);
        assertFalse(list.isRefreshing());
    }

    @Test
    public void pullAtTheEndGoesToFooterListener() {
        // The same 600 px, but upward. The header flag must stay false.
        drag(700, 100);
        assertTrue(footerCalled);
        assertFalse(headerCalled);
    }

    private void drag(float fromY, float toY) {
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 240, fromY, 0));
        for (int i = 1; i <= 10; i++) {
            // Ten evenly spaced moves. For drag(100, 700), y runs 160, 220 and so on up to 700,
            // each 10 ms after the last. The up event follows at 120 ms at the final y, and x
            // stays at 240, the middle of the 480 px width.
            float y = fromY + (toY - fromY) * i / 10;
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 240, y, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, 240, toY, 0));
    }
}
