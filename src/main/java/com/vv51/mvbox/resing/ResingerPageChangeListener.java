/*
 * Keeps the resinger page in step with the selected pager page. On each selection it moves both
 * tab cursors, tells the activity to refresh that tab, and re-colors the tab text. Scroll
 * callbacks are left empty.
 */
package com.vv51.mvbox.resing;

import android.support.v4.view.ViewPager;

class ResingerPageChangeListener implements ViewPager.OnPageChangeListener {

    final ResingerView resingerView;

    ResingerPageChangeListener(ResingerView view) {
        resingerView = view;
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        resingerView.logger.log("onPageSelected, position = " + position);
        // Both the inline cursor and the pinned copy's cursor move, so whichever one is visible
        // matches the page.
        resingerView.cursorView.setCurrentPosition(position);
        resingerView.cursorCopyView.setCurrentPosition(position);
        resingerView.resingerActivity.refreshTab(position);
        // highlightTab resets all six buttons to gray before coloring the selected pair.
        resingerView.highlightTab(position);
    }
}
