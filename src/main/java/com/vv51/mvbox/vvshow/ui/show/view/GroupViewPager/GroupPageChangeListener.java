/*
 * Keeps a GroupSlidingTabLayout's tab strip in step with its ViewPager. Each page position is
 * mapped to a tab index through the GroupPagerAdapter, then the strip's indicator is moved and the
 * layout is scrolled to that tab. The callbacks are then passed on to the owner's optional
 * userListener. The last scroll state is kept so that a page selection only snaps the strip while
 * the pager is idle.
 */
package com.vv51.mvbox.vvshow.ui.show.view.GroupViewPager;

import android.support.v4.view.ViewPager;
import android.view.View;

class GroupPageChangeListener implements ViewPager.OnPageChangeListener {
    final GroupSlidingTabLayout owner;
    /**
     * Last state received by onPageScrollStateChanged, read by onPageSelected to decide whether to
     * snap the strip.
     */
    private int scrollState;

    GroupPageChangeListener(GroupSlidingTabLayout owner) {
        this.owner = owner;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        GroupPagerAdapter adapter = (GroupPagerAdapter) owner.viewPager.getAdapter();
        // With no adapter or no groups there is no tab to map to, so the event is dropped before
        // it reaches userListener too.
        if (adapter == null || adapter.getGroupCount() == 0 || position < 0) {
            return;
        }

        int tabPosition = adapter.getTabIndexForPage(position);
        owner.tabStrip.setScrollPosition(tabPosition, positionOffset);
        View selectedTitle = owner.tabStrip.getChildAt(tabPosition);
        // The extra scroll grows with the drag: offset 0.5 over a 200 px title passes 100 px to
        // scrollToTab.
        int extraOffset = (selectedTitle != null) ? (int) (positionOffset * selectedTitle.getWidth()) : 0;
        owner.scrollToTab(tabPosition, extraOffset);

        if (owner.userListener != null) {
            owner.userListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        scrollState = state;

        if (owner.userListener != null) {
            owner.userListener.onPageScrollStateChanged(state);
        }
    }

    @Override
    public void onPageSelected(int position) {
        // While the pager is dragging or settling, onPageScrolled is already moving the strip, so
        // only an idle selection snaps it here.
        if (scrollState == ViewPager.SCROLL_STATE_IDLE) {
            GroupPagerAdapter adapter = (GroupPagerAdapter) owner.viewPager.getAdapter();
            if (adapter != null) {
                int tabPosition = adapter.getTabIndexForPage(position);
                owner.tabStrip.setScrollPosition(tabPosition, 0f);

                owner.scrollToTab(tabPosition, 0);
            }

        }

        if (owner.userListener != null) {
            GroupPagerAdapter adapter = (GroupPagerAdapter) owner.viewPager.getAdapter();
            if (adapter != null) {
                adapter.getTabIndexForPage(position);
                owner.userListener.onPageSelected(position);
            }
        }
    }
}
