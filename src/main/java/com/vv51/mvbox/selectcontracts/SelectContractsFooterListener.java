/*
 * Connects the contact list's footer pull-up gesture to SelectContractsPresenter. Each footer
 * refresh is sent as command 7 through the presenter's command channel.
 */
package com.vv51.mvbox.selectcontracts;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class SelectContractsFooterListener implements com.vv51.mvbox.selfview.pulltorefresh.FooterRefreshListener {
    final SelectContractsPresenter presenter;

    SelectContractsFooterListener(SelectContractsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onFooterRefresh(PullToRefreshBase refreshRequest) {
        // request the next page
        presenter.sendCommand(7);
    }
}
