/*
 * Keeps the tab header in step with the view pager. On each page selection it moves the cursor,
 * resets the tab colors through updateTabColors, then colors the selected tab red and asks the
 * host to refresh that page. Scroll callbacks are ignored.
 */
package com.vv51.mvbox.my.roomlist;

import android.support.v4.view.ViewPager.OnPageChangeListener;

import net.m618070.k70e43.R;

class TabPageChangeListener implements OnPageChangeListener {
    final RoomListFragment container;

    TabPageChangeListener(RoomListFragment fragment) {
        container = fragment;
    }
    
    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int pageId) {
        container.cursorView.setCurrentPosition(pageId);
        container.updateTabColors();
        // Page ids other than 0 to 2 only move the cursor and reset the colors.
        switch (pageId) {
        case 0:
            // The container's activity must be a RoomListActivity or the refreshPage cast throws
            // ClassCastException.
            container.friendTab.setTextColor(container.activity.getResources().getColor(R.color.red_e65048));
            ((RoomListActivity) container.activity).refreshPage(pageId);
        break;
        case 1:
            container.attentionTab.setTextColor(container.activity.getResources().getColor(R.color.red_e65048));
            ((RoomListActivity) container.activity).refreshPage(pageId);
        break;
        case 2:
            container.fansTab.setTextColor(container.activity.getResources().getColor(R.color.red_e65048));
            ((RoomListActivity) container.activity).refreshPage(pageId);
        break;
        }
    }

}
