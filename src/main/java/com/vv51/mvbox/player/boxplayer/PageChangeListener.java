/*
 * Keeps the activity in step with its ViewPager. While a page is being dragged off position, the
 * activity is marked inactive and touchDown is cleared; once the page settles at offset 0 it is
 * active again. Selecting page 0 unchecks the effect box and, if the info panel is showing, logs
 * its closing and hides it. Every selection updates the dots cursor and, 400 ms later, moves the
 * lyric layout to the stored seek bar location.
 */
package com.vv51.mvbox.player.boxplayer;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.vv51.mvbox.analytics.PlayTag;
import com.vv51.mvbox.analytics.PlayStatEvents;

class PageChangeListener implements ViewPager.OnPageChangeListener {
    final MusicBoxPlayActivity activity;

    PageChangeListener(MusicBoxPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        //nop
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        activity.log.info("onPageScrolled");
        if (positionOffsetPixels > 0) {
            activity.touchDown = false;
            activity.isActive = false;
        } else {
            activity.isActive = true;
        }
    }

    @Override
    public void onPageSelected(int position) {
        activity.log.info((new StringBuilder()).append("onPageSelected:").append(position).toString());
        activity.dotsView.setCuresorPosition(position);
        activity.currentPage = position;
        if (activity.currentPage == 0 && activity.effectCheckBox.isChecked()) {
            activity.effectCheckBox.setChecked(false);
        }
        if (activity.currentPage == 0 && activity.infoPanel.getVisibility() == View.VISIBLE) {
            activity.statsReporter.logTimed(PlayTag.getValue(), PlayStatEvents.CATEGORY, PlayStatEvents.PANEL_CLOSED);
            activity.hidePanel();
        }
        activity.dotsView.postDelayed(new PageSelectRunnable(this), 400L);
    }

}
