/*
 * Ties the view pager to the activity. While scrolling, it fades the background's frosted-glass
 * image by the scroll offset; on selection, it moves the dots cursor, sets resumed only for page 1
 * and logs a stat for page 0.
 */
package com.vv51.mvbox.player.discoverplayer;

import android.support.v4.view.ViewPager;

import com.vv51.mvbox.analytics.PlayTag;
import com.vv51.mvbox.analytics.PlayStatEvents;

class PageChangeListener implements ViewPager.OnPageChangeListener {
    final DiscoverPlayerActivity activity;
    private int pageScale;

    {
        pageScale = 2;
    }

    PageChangeListener(DiscoverPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        activity.logger.info("onPageScrolled");
        // offset is the overall scroll fraction across pageScale pages: position 0 with
        // positionOffset 0.4 gives 0.2, which takes the first branch with alpha 255 - 102 = 153.
        float offset = ((float)position + positionOffset) / (float)pageScale;
        if(offset < 0.5) {
            activity.playerBackground.setGroundGlassAlphaIv((int)(255f - positionOffset * 255f));
        } else if(offset > 0.5) {
            if (Float.floatToIntBits(positionOffset) == 0) {
                activity.playerBackground.setGroundGlassAlphaIv(255);
            } else {
                activity.playerBackground.setGroundGlassAlphaIv((int)(255f * positionOffset));
            }
        } else {
            activity.playerBackground.setGroundGlassAlphaIv(0);
        }
    }

    @Override
    public void onPageSelected(int position) {
        activity.dotsView.setCursorPosition(position);
        activity.resumed = 1 == position;
        if (position == 0) {
            activity.statsReporter.logTimed(PlayTag.getValue(), PlayStatEvents.DISCOVER_PLAYER, PlayStatEvents.PAGE_FIRST);
        }
    }
}
