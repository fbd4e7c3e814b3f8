/*
 * Keeps the tab header in step with the ViewPager. Each time a page is selected, it marks that tab
 * in the activity, slides the cursor image from the old tab's slot to the new one, updates the
 * empty view and reports 1 or 2, depending on whether the first page is now shown.
 */
package com.vv51.mvbox.my.recentlymusic;

import android.support.v4.view.ViewPager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

class LibraryPageChangeListener implements ViewPager.OnPageChangeListener {
    final VVLibraryActivity activity;
    /**
     * Width of one tab slot: the cursor width plus its offset on both sides, read once from the
     * activity at construction.
     */
    int indicatorWidth;

    LibraryPageChangeListener(VVLibraryActivity vvlibraryactivity) {
        activity = vvlibraryactivity;
        indicatorWidth = vvlibraryactivity.cursorOffset * 2 + vvlibraryactivity.cursorWidth;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int index) {
        activity.selectTab(index);
        // The start X must use the old selectedIndex, so the animation is built before the index
        // is overwritten. For example, with 200-pixel slots, moving from tab 0 to tab 1 slides
        // from 0 to 200.
        Animation animation = new TranslateAnimation(indicatorWidth * activity.selectedIndex, indicatorWidth * index, 0.0F, 0.0F);
        activity.selectedIndex = index;
        animation.setFillAfter(true);
        animation.setDuration(300L);
        activity.ivCursor.startAnimation(animation);
        activity.updateEmptyState(index);
        if (index == 0) {
            activity.reportPlayAll(1);
        } else {
            activity.reportPlayAll(2);
        }
    }

    @Override
    public void onPageScrollStateChanged(int i) {
    }
}
