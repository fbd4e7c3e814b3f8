package com.vv51.mvbox.my;

import android.support.v4.view.ViewPager;

/**
 * Only page selection matters here; scroll callbacks are ignored.
 */
class PageChangeListener implements ViewPager.OnPageChangeListener {
    final ExpressionPanel panel;

    PageChangeListener(ExpressionPanel expressionPanel) {
        panel = expressionPanel;
    }

    @Override // android.support.v4.view.ViewPager.OnPageChangeListener
    public void onPageScrollStateChanged(int i) {
    }

    @Override // android.support.v4.view.ViewPager.OnPageChangeListener
    public void onPageScrolled(int i, float f, int i2) {
    }

    @Override // android.support.v4.view.ViewPager.OnPageChangeListener
    public final void onPageSelected(int i) {
        // Keeps the panel's page indicator in step with the pager.
        panel.selectDot(i);
    }
}
