/*
 * Tracks the player's two-page ViewPager, where page 0 holds the song list and page 1 the lyrics,
 * as built in RecordPlayView.initPager. On each selection it moves the dot indicator, stores
 * owner.currentPage, logs a statistic on the list page and forces the control panel back on there.
 * Dragging also cancels a pending tap-to-toggle of the panel.
 */
package com.vv51.mvbox.player.record;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.vv51.mvbox.analytics.ModeConstants;
import com.vv51.mvbox.analytics.PlayTag;
import com.vv51.mvbox.analytics.PlayStatEvents;

class PageChangeListener implements ViewPager.OnPageChangeListener {
    final RecordPlayView owner;

    PageChangeListener(RecordPlayView owner) {
        this.owner = owner;
    }

    @Override
    public void onPageScrollStateChanged(int index) {
    }

    @Override
    public void onPageScrolled(int index, float positionOffset, int positionOffsetPixels) {
        owner.log.info("onPageScrolled");
        // Any horizontal drag turns the touch into a swipe, so handleTouch will not toggle the
        // panel on the following ACTION_UP. The next ACTION_DOWN re-arms it.
        if(positionOffsetPixels > 0) {
            owner.allowPanelChangeByEvent = false;
        }
    }

    @Override
    public void onPageSelected(int position) {
        owner.log.info("onPageSelected:" + position);
        owner.dotsView.setCuresorPosition(position);
        owner.currentPage = position;
        if(owner.currentPage == 0 && owner.statistics != null) {
            owner.statistics.logTimed(PlayTag.getValue(), PlayStatEvents.RECORD_PLAYER, ModeConstants.modeTwo);
        }

        // The panel can only be hidden from the lyrics page, so landing on the list page with the
        // controls invisible brings them back with the lyrics moved too.
        if(owner.currentPage == 0 && owner.playAllControl.getVisibility() != View.VISIBLE) {
            owner.showPanel(true);
        }
    }
}
