/*
 * Keeps the dot indicator in step with swipes: each selected pager position becomes the panel's
 * current page through selectIndicator, and scroll events are ignored.
 */
package com.vv51.mvbox.society.chat;

import android.support.v4.view.ViewPager;

class PageChangeListener implements ViewPager.OnPageChangeListener{

    final ExpressionPanel panel;

    PageChangeListener(ExpressionPanel panel){
        this.panel = panel;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public final void onPageSelected(int position) {
        this.panel.selectIndicator(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

}
