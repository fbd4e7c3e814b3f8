/*
 * Handles the associated-search response. It drops any reply whose url is not the current pending
 * one, and hands the body of a reply that passes the response check to the presenter's handler as
 * message 13.
 */
package com.vv51.mvbox.musicbox.search;

import com.vv51.mvbox.net.AbstractResponseListener;
import com.vv51.mvbox.net.NetStatus;
import com.vv51.mvbox.util.DeviceUtils;

/**
 * 访问关联搜索的回调
 */
class AssoSearchCallback extends AbstractResponseListener {

    final SearchPresenter presenter;

    AssoSearchCallback(SearchPresenter searchPresenter)
    {
        presenter = searchPresenter;
    }

    public void onReponse(NetStatus status, String url, String msg) {
        presenter.logger.debug("m_HttpAssoSearchResult -- > "
                        + status + "  url:" + url + "  msg:"
                        + msg);
        // Locks the same activity object that requestAssoSearch and clearPendingUrl use, so the
        // comparison sees a settled pendingUrl; replies to older requests, or arriving after a
        // clear, are ignored.
        synchronized (presenter.activity) {
            if(!presenter.pendingUrl.equals(url))
                    return;
        }
        if(DeviceUtils.checkResponseWithToast(presenter.activity, 
                status, url, msg, false)) 
        {
            presenter.logger.debug("success");
            presenter.sendMessage(
                    presenter.handler.obtainMessage(
                            13, msg));
        }
    }
}
