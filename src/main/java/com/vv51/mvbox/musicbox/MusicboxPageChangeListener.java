/*
 * Keeps the singer page in step with the pager. On each page selection it records the tab, moves
 * the cursor and highlight, and points pullRefresh at the matching list. It then rebinds
 * listeners, posts a tab-specific message and updates the footer, and schedules a scroll refresh
 * 500 ms later.
 */
package com.vv51.mvbox.musicbox;

import android.support.v4.view.ViewPager;

public class MusicboxPageChangeListener implements ViewPager.OnPageChangeListener {
    final MusicboxSingerPage owner;

    public MusicboxPageChangeListener(MusicboxSingerPage mVpChangeListener) {
        owner = mVpChangeListener;
    }

    public void onPageScrollStateChanged(int state) {
    }

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    /**
     * Positions other than 0 and 1 still update the tab state and schedule the delayed refresh,
     * but skip the list switch and the message.
     */
    public void onPageSelected(int position) {
        owner.log.debug("onPageSelected  position = " + position);
        owner.currentTab = position;
        owner.cursorView.setCurrentPosition(position);
        owner.highlightTab(position);
        switch (position) {
            case 0:
                owner.pullRefresh = owner.firstPullList;
                owner.bindListeners();
                owner.postMessage(8, position, null);
                owner.updateFootRefresh();
                break;
            case 1:
                owner.pullRefresh = owner.secondPullList;
                owner.bindListeners();
                owner.postMessage(9, position, null);
                owner.updateFootRefresh();
                break;
        }

        // Posted through enlargeScroll, so the refresh runs from that view's message queue 500 ms
        // after the selection, not inline.
        owner.enlargeScroll.postDelayed(new DelayedRefreshTask(this), 500);
    }
}
