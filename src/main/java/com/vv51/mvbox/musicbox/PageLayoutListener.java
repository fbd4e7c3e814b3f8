/*
 * One-shot layout hook. On the pager's first global layout it turns off swiping, unregisters
 * itself and sizes the pager.
 */
package com.vv51.mvbox.musicbox;

import android.view.ViewTreeObserver;

class PageLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final MusicboxSingerPage owner;

    PageLayoutListener(final MusicboxSingerPage owner) {
        this.owner = owner;
    }

    @Override
    public void onGlobalLayout() {
        owner.viewPager.setSwipe(false);
        owner.log.info("onGlobalLayout");
        // Removing the listener before calcViewPagerHeight stops the layout pass that the resize
        // triggers from running this again.
        owner.viewPager.getViewTreeObserver().removeGlobalOnLayoutListener(
                this);
        owner.calcViewPagerHeight();
    }
}
