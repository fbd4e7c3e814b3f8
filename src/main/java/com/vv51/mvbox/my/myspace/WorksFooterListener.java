/*
 * Forwards the works list's footer pull-to-refresh gesture to the owning MySpaceWorksFragment,
 * logging it and calling loadMore to request the next page.
 */
package com.vv51.mvbox.my.myspace;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.vv51.mvbox.selfview.pulltorefresh.FooterRefreshListener;

class WorksFooterListener implements FooterRefreshListener {

    final MySpaceWorksFragment owner;

    WorksFooterListener(MySpaceWorksFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onFooterRefresh(PullToRefreshBase mRefresh)
    {
        owner.logger.d("onFooterRefresh");
        owner.loadMore();
    }
}
