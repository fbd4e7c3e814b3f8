/*
 * Reacts to page changes in the space page's top pager. The newly selected page fragment gets
 * attach called, the dot indicator follows it, and selecting page 1 logs a statistics event. The
 * scroll callbacks do nothing.
 */
package com.vv51.mvbox.my.myspace;

import android.support.v4.view.ViewPager;

import com.vv51.mvbox.analytics.StatEvent;
import com.vv51.mvbox.analytics.ZoneTag;

class TopPagerChangeListener implements ViewPager.OnPageChangeListener {
    final PersonalSpacePage controller;

    TopPagerChangeListener(PersonalSpacePage controller) {
        this.controller = controller;
    }

    @Override
    public void onPageSelected(int position) {
        // Every page fragment must implement Lifecycle, because the selected one is cast to it and
        // attached.
        controller.logger.info("mTopViewPagerPageChangeListener select item: " + position);
        ((Lifecycle) controller.pageFragments.get(position)).attach();
        controller.dotsView.setCuresorPosition(position);
        if (position == 1) {
            controller.eventTracker.log(ZoneTag.getValue(), StatEvent.TOP_PAGE_SECOND);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }
}
