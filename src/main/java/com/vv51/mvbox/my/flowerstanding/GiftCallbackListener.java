/*
 * Connects the gift panel to FansContributionRankActivity: closing the panel removes the gift
 * fragment and hides its container, and a selected gift reloads the work info and ranking through
 * refreshData.
 */
package com.vv51.mvbox.my.flowerstanding;

import com.vv51.mvbox.discover.header.CountStatus;
import com.vv51.mvbox.selfview.gift.GiftSelectListener;

class GiftCallbackListener implements GiftSelectListener {
    final FansContributionRankActivity activity;

    GiftCallbackListener(final FansContributionRankActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPanelClosed() {
        activity.logger.info("onBack");
        activity.backSendGiftFragment();
    }

    @Override
    public void onGiftSelected(CountStatus gift) {
        activity.logger.info("onSendComplete");
        activity.refreshData();
    }
}
