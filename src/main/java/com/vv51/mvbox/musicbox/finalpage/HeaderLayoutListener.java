/*
 * One-shot layout listener that unregisters itself on the category ViewPager's first global layout
 * and then asks the activity to adjust the pager height.
 */
package com.vv51.mvbox.musicbox.finalpage;

import android.view.ViewTreeObserver;

/**
 * ViewPager布局完成的监听器
 *
 */
class HeaderLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final MusicboxFinalPageActivity activity;

    HeaderLayoutListener(MusicboxFinalPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout() {
        activity.logger.info("onGlobalLayout");
        activity.musicCategoryViewPager.getViewTreeObserver()
                .removeGlobalOnLayoutListener(this);
        activity.adjustViewPagerHeight();
    }
}
