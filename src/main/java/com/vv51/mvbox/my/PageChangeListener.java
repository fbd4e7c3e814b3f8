/*
 * Keeps the expression panel's page indicator in step with the pager by passing each newly
 * selected page to selectDot.
 */
package com.vv51.mvbox.my;

import android.support.v4.view.ViewPager;

class PageChangeListener implements ViewPager.OnPageChangeListener {
    final ExpressionPanel panel;

    PageChangeListener(ExpressionPanel expressionPanel) {
        panel = expressionPanel;
    }

    /**
     * Scroll state and scroll progress are ignored; only the selected page matters here.
     */
    @Override // android.support.v4.view.ViewPager.OnPageChangeListener
    public void onPageScrollStateChanged(int state) {
    }

    @Override // android.support.v4.view.ViewPager.OnPageChangeListener
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override // android.support.v4.view.ViewPager.OnPageChangeListener
    public final void onPageSelected(int position) {
        panel.selectDot(position);
    }
}
