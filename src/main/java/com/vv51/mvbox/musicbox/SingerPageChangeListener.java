/*
 * Slides a tab cursor under the singer page's pager and switches the activity's current tab when a
 * page is selected. Page 0 selects SONG and any other page selects MV. The scroll callbacks do
 * nothing.
 */
package com.vv51.mvbox.musicbox;

import android.support.v4.view.ViewPager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

class SingerPageChangeListener implements ViewPager.OnPageChangeListener {
    final NativeSingerActivity activity;
    int pageWidth;

    SingerPageChangeListener(NativeSingerActivity activity) {
        this.activity = activity;
        // The step is fixed at construction, so cursorWidth and cursorOffset must already be set.
        // For example, a width of 100 and an offset of 20 give 220 pixels per page.
        this.pageWidth = this.activity.cursorWidth * 2 + this.activity.cursorOffset;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int pos) {
        this.activity.logger.info("one " + this.pageWidth + " currIndex " + this.activity.count + " position "
                + pos);
        // The animation starts from the old index before count is updated. With a step of 220,
        // moving from page 0 to page 1 slides from 0 to 220.
        Animation animation = new TranslateAnimation((float) (this.pageWidth * this.activity.count),
                (float) (this.pageWidth * pos), 0.0F, 0.0F);
        this.activity.count = pos;
        animation.setFillAfter(true);
        animation.setDuration(300);
        this.activity.cursorImage.startAnimation(animation);
        this.activity.currentTab = pos == 0 ? SingerTab.SONG : SingerTab.MV;
        this.activity.cursorView.setCurrentPosition(pos);
        this.activity.resetViewPagerHeight();
    }
}
