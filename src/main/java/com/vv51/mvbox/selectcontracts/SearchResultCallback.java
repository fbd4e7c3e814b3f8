/*
 * Handles search replies and ignores any whose URL differs from the presenter's pending search
 * key, so a late reply to an older query is dropped. A successful, non-empty reply is parsed into
 * users and posted as message 17 aimed at the search view. Every other outcome posts message 18.
 */
package com.vv51.mvbox.selectcontracts;

import android.os.Message;

import com.vv51.mvbox.module.SpaceUser;
import com.vv51.mvbox.net.AbstractResponseListener;
import com.vv51.mvbox.net.NetStatus;
import com.vv51.mvbox.util.DeviceUtils;
import com.vv51.mvbox.util.ResponseParser;

import java.util.List;

import net.m618070.k70e43.R;

import org.apache.commons.lang3.StringUtils;

class SearchResultCallback extends AbstractResponseListener {
    final SelectContractsDataPresenter presenter;

    SearchResultCallback(SelectContractsDataPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onReponse(NetStatus netStatus, String url, String result) {
        // pendingSearchKey must be set before a reply arrives, since equals is called on it.
        if (presenter.pendingSearchKey.equals(url)) {
            if (DeviceUtils.checkResponse(presenter.activity, netStatus, url, result)) {
                if (NetStatus.eSuccessful == netStatus) {
                    if (!StringUtils.isEmpty(result)) {
                        List<SpaceUser> list = ResponseParser.parseSpaceUsers(result);
                        Message msg = presenter.handler.obtainMessage(17);
                        msg.obj = list;
                        msg.arg1 = R.id.ll_search_contracts_view;
                        presenter.handler.sendMessage(msg);
                    } else {
                        presenter.handler.sendEmptyMessage(18);
                    }
                } else {
                    presenter.handler.sendEmptyMessage(18);
                }
            } else {
                presenter.handler.sendEmptyMessage(18);
            }
        }
    }
}
