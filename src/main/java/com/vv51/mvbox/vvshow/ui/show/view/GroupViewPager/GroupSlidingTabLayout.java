/*
 * Tab bar that scrolls sideways, with one TextView tab per group of a GroupPagerAdapter.
 * setViewPager rebuilds the tabs from the adapter and installs the page-change listener.
 * scrollToTab positions the bar so the chosen tab sits a fixed inset from the left edge. Group
 * titles must be available from the adapter before setViewPager is called, because the tabs are
 * built only then.
 */
package com.vv51.mvbox.vvshow.ui.show.view.GroupViewPager;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Horizontally scrolling tab bar with one tab per group of a {@link GroupPagerAdapter}; the pages
 * of a group share its tab.
 */
public class GroupSlidingTabLayout extends HorizontalScrollView {
    private static final int TITLE_OFFSET_DIPS = 24;

    /**
     * This is the inset converted to pixels. At density 2.0 it is 2.0 * 24 = 48 px; the cast
     * truncates, so density 1.33 gives 31 px.
     */
    private final int scrollOffset;
    final GroupSlidingTabStrip tabStrip;
    ViewPager viewPager;
    ViewPager.OnPageChangeListener userListener;

    public GroupSlidingTabLayout(Context context) {
        this(context, null);
    }

    public GroupSlidingTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GroupSlidingTabLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setHorizontalScrollBarEnabled(false);
        // Fill-viewport stretches the strip to at least the bar's width when the tabs together are
        // narrower than it.
        setFillViewport(true);
        scrollOffset = (int) (getResources().getDisplayMetrics().density * TITLE_OFFSET_DIPS);
        tabStrip = new GroupSlidingTabStrip(context);
        addView(tabStrip, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        userListener = listener;
    }

    /**
     * The pager's adapter must be a GroupPagerAdapter; its group titles become the tabs.
     */
    public void setViewPager(ViewPager viewPager) {
        // Old tabs are removed first, so calling this again, or with null, never leaves stale tabs
        // behind.
        tabStrip.removeAllViews();
        this.viewPager = viewPager;
        if (viewPager != null) {
            viewPager.setOnPageChangeListener(new GroupPageChangeListener(this));
            // The pager's adapter must already be set and must be a GroupPagerAdapter; the cast
            // and getGroupCount depend on both.
            GroupPagerAdapter adapter = (GroupPagerAdapter) viewPager.getAdapter();
            // One click listener instance is shared by every tab.
            OnClickListener clickListener = new GroupTabClickListener(this);
            for (int i = 0; i < adapter.getGroupCount(); i++) {
                TextView tab = new TextView(getContext());
                tab.setGravity(Gravity.CENTER);
                tab.setText(adapter.getGroupTitle(i));
                tab.setLayoutParams(new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
                tab.setOnClickListener(clickListener);
                tabStrip.addView(tab);
            }
        }
    }

    /**
     * Scrolls so the tab at tabIndex, plus positionOffset pixels, sits scrollOffset from the left
     * edge. Out-of-range indexes are ignored.
     */
    void scrollToTab(int tabIndex, int positionOffset) {
        if (tabIndex < 0 || tabIndex >= tabStrip.getChildCount()) {
            return;
        }
        View selectedChild = tabStrip.getChildAt(tabIndex);
        // For example, a tab at left 300 with offset 0 and a 48 px inset scrolls to 252.
        int targetScrollX = selectedChild.getLeft() + positionOffset;
        // The inset is skipped only for the first tab at zero offset, so the bar rests at its
        // start instead of trying to scroll left of it. HorizontalScrollView clamps scrollTo to
        // its content range.
        if (tabIndex > 0 || positionOffset > 0) {
            targetScrollX -= scrollOffset;
        }
        scrollTo(targetScrollX, 0);
    }
}
