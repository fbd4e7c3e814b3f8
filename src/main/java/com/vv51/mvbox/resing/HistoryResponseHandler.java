/*
 * Receives a history page response. If the device check passes and the status is successful, the
 * response is parsed into songs and posted as 5041. A 5043 result carrying the success flag and
 * refresh mode follows in every case, and RankMessageCallback forwards both messages to the
 * dispatcher.
 */
package com.vv51.mvbox.resing;

import android.os.Message;

import com.vv51.mvbox.module.SongInfo;
import com.vv51.mvbox.net.AbstractResponseListener;
import com.vv51.mvbox.net.NetStatus;
import com.vv51.mvbox.util.DeviceUtils;

import java.util.List;

import net.m618070.k70e43.R;

class HistoryResponseHandler extends AbstractResponseListener {

    final ChorusRankPresenter presenter;
    final boolean refresh;

    HistoryResponseHandler(ChorusRankPresenter contentPresenter, boolean refresh) {
        super();
        presenter = contentPresenter;
        this.refresh = refresh;
    }


    @Override
    public void onReponse(NetStatus netStatus, String url, String resp) {
        boolean ret = false;
        presenter.logger.info("onReponse success --> " + netStatus + " url --> " + url);
        presenter.logger.info("onReponse msg --> " + resp);
        if (DeviceUtils.checkResponse(presenter.activity, netStatus, url, resp)) {
            if (netStatus == NetStatus.eSuccessful) {
                List<SongInfo> dataset = presenter.parseSongs(resp);
                Message msg = presenter.handler.obtainMessage(5041);
                msg.arg1 = R.id.popularresingbtn;
                // 20 matches the page size requestHistoryPage asks for, which lets the receiver
                // recognise a short last page.
                msg.arg2 = 20;
                msg.obj = dataset;
                presenter.handler.sendMessage(msg);
                ret = true;
            }
        }
        Message resultMsg = presenter.handler.obtainMessage(5043);
        resultMsg.arg1 = R.id.popularresingbtn;
        // 0 marks a first load and 1 a load-more, the same convention ChorusRankPage reads from
        // its result messages.
        resultMsg.arg2 = refresh ? 0 : 1;
        resultMsg.obj = ret;
        presenter.handler.sendMessage(resultMsg);
    }
}
