/*
 * Keeps the tab header in step with the ViewPager. On each page selection it highlights the tab,
 * moves the cursor and redraws the count or empty view. It reports page 1 for the first page and 2
 * for any other.
 */
package com.vv51.mvbox.my.recentlymusic;

import android.support.v4.view.ViewPager;

class PageChangeListener implements ViewPager.OnPageChangeListener {
    final RecentlyMusicPage owner;

    PageChangeListener(RecentlyMusicPage page) {
      owner = page;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageSelected(int index) {
      owner.selectTab(index);
      owner.cursorView.setCurrentPosition(index);
      owner.updateTabView(index);

      if (index == 0)
        owner.reportStatistics(1);
      else
        owner.reportStatistics(2);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }
}
