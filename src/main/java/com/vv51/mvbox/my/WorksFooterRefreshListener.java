/*
 * On a pull-up gesture, asks the activity for more works with initData(false). One second later it
 * posts StopFooterRefreshRunnable to end the animation, whether or not the reply has arrived.
 */
package com.vv51.mvbox.my;

import com.vv51.mvbox.selfview.PullRefreshListener;
import com.vv51.mvbox.selfview.PullToRefreshView;

class WorksFooterRefreshListener
implements PullRefreshListener {

    final MyWorksActivity activity;

    WorksFooterRefreshListener(MyWorksActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPullRefresh(PullToRefreshView view) {
        activity.logger.info("onFooterRefresh.");
        activity.initData(false);

        activity.pullToRefreshView.postDelayed(new StopFooterRefreshRunnable(this),
                1000);
    }
}
