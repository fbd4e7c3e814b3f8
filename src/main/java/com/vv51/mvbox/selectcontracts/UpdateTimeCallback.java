/*
 * Compares the server's last-update time with the locally stored one and posts message 3, which
 * reloads friend data from the network, when they differ.
 */
package com.vv51.mvbox.selectcontracts;

import com.vv51.mvbox.net.AbstractResponseListener;
import com.vv51.mvbox.net.NetStatus;
import com.vv51.mvbox.util.DeviceUtils;
import com.vv51.mvbox.util.ResponseParser;

import org.apache.commons.lang3.StringUtils;

class UpdateTimeCallback extends AbstractResponseListener {
    final SelectContractsDataPresenter presenter;

    UpdateTimeCallback(SelectContractsDataPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onReponse(NetStatus netStatus, String url, String result) {
        if (DeviceUtils.checkResponseWithToast(presenter.activity, netStatus, url, result, false)) {
            if (NetStatus.eSuccessful == netStatus) {
                if (!StringUtils.isEmpty(result)) {
                    // The parsed time is kept on the presenter even when no refresh follows.
                    presenter.netUpdateTime = ResponseParser.parseLastTime(result);
                    presenter.logger.info("netUpdate:" + presenter.netUpdateTime);
                    presenter.logger.info("dbUpdate:" + presenter.dbUpdateTime);
                    // An empty stored time also forces a refresh, so a successful reply always
                    // sends message 3 when no local time exists yet. A failed or empty reply sends
                    // nothing.
                    if (!presenter.netUpdateTime.equals(presenter.dbUpdateTime) || StringUtils.isEmpty(presenter.dbUpdateTime)) {
                        presenter.handler.sendEmptyMessage(3);
                    }
                }
            }
        }
    }

}
