/*
 * Responds to a pull-up at the list footer by calling setMessageState(20) on the presenter's chat
 * service. The 20 is the same batch size below which AnnouncementHandlerCallback turns footer
 * refresh off.
 */
package com.vv51.mvbox.society.official_announcement;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class AnnouncementFooterRefreshListener implements com.vv51.mvbox.selfview.pulltorefresh.FooterRefreshListener<ListView> {
    final AnnouncementPresenterImpl presenter;

    AnnouncementFooterRefreshListener(AnnouncementPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onFooterRefresh(PullToRefreshBase<ListView> refresh) {
        presenter.socialService.setMessageState(20);
    }
}
