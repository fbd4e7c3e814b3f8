/*
 * Connects the attention list's footer pull-up gesture to AttentionPresenter. Each footer refresh
 * goes out as command 7 on the presenter's command channel.
 */
package com.vv51.mvbox.selectcontracts;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class AttentionFooterListener implements com.vv51.mvbox.selfview.pulltorefresh.FooterRefreshListener {
    final AttentionPresenter presenter;

    AttentionFooterListener(AttentionPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onFooterRefresh(PullToRefreshBase refreshRequest) {
        // request the next page
        presenter.sendCommand(7);
    }
}
