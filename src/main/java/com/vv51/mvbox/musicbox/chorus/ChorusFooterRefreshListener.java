/*
 * When the list is pulled at its footer, sends command 2 through the page. The presenter's message
 * callback handles that number by advancing the pager and loading again.
 */
package com.vv51.mvbox.musicbox.chorus;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.vv51.mvbox.selfview.pulltorefresh.FooterRefreshListener;

class ChorusFooterRefreshListener implements FooterRefreshListener {

    final WithStarsChorusPage owner;

    ChorusFooterRefreshListener(WithStarsChorusPage owner) {
        this.owner = owner;
    }

    @Override
    public void onFooterRefresh(PullToRefreshBase refreshRequest) {
        owner.log.info("onFooterRefresh");
        owner.sendCommand(2);
    }

}
