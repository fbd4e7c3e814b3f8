/*
 * One-shot layout listener. On the pager's first global layout it unregisters itself and asks
 * ResingerView to size the pager, so measurement happens after views have real positions.
 */
package com.vv51.mvbox.resing;

import android.view.ViewTreeObserver;

class ViewHeightLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final ResingerView resingerView;

    ViewHeightLayoutListener(ResingerView view) {
        resingerView = view;
    }

    @Override
    public void onGlobalLayout() {
        resingerView.logger.log("onGlobalLayout");
        // It is removed before sizing so that later layouts, including the one caused by
        // setLayoutParams, do not call back again.
        resingerView.viewPager.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        resingerView.calcViewPagerHeight();
    }
}
