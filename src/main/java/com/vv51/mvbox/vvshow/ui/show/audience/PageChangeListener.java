/*
 * Keeps ShowRoomFragment in step with its ViewPager. On each page selection it tells the
 * fragment's selection listener the old and new positions and records the new page. It disables
 * the speaker data set when page 1 is shown, then recolors the tab indicator for the current page.
 */
package com.vv51.mvbox.vvshow.ui.show.audience;

import android.support.v4.view.ViewPager;

import com.vv51.mvbox.vvshow.ui.show.chat.ShowRoomDataCenter;

import net.m618070.k70e43.R;

class PageChangeListener extends ViewPager.SimpleOnPageChangeListener {

    final ShowRoomFragment showFragment;
    PageChangeListener(ShowRoomFragment showFragment) {
        super();
        this.showFragment = showFragment;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        super.onPageScrolled(position, positionOffset, positionOffsetPixels);
    }

    @Override
    public void onPageSelected(int position) {
        super.onPageSelected(position);
        // The listener is called before currentPage is overwritten, so it receives the previous
        // page as the old position, for example 0 and then 1.
        showFragment.selectionListener.onSelectionChanged(showFragment.currentPage, position);
        showFragment.currentPage = position;
        // Only page 1 disables the speaker data set, and only when both a room controller and its
        // show manager exist.
        if (showFragment.currentPage == 1 && showFragment.roomController != null) {
            ShowRoomDataCenter center = showFragment.roomController.getShowManager();
            if (center != null) {
                center.getSpeakerDataSet().setEnabled(false);
            }
        }
        showFragment.tabIndicator.setActiveTabColor(showFragment.currentPage,
                showFragment.getResources().getColor(R.color.orange_e65048),
                showFragment.getResources().getColor(R.color.show_chattab_normal));
    }
}
