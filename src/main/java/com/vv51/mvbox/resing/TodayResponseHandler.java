/*
 * Receives a today page response. If the device check passes and the status is successful, it
 * parses the songs and posts them as 5040 with the requested page size. Each call ends with a 5042
 * result carrying the success flag and the refresh mode, and RankMessageCallback forwards these
 * messages to the dispatcher.
 */
package com.vv51.mvbox.resing;

import android.os.Message;

import com.vv51.mvbox.module.SongInfo;
import com.vv51.mvbox.net.AbstractResponseListener;
import com.vv51.mvbox.net.NetStatus;
import com.vv51.mvbox.util.DeviceUtils;

import java.util.List;

import net.m618070.k70e43.R;

class TodayResponseHandler extends AbstractResponseListener {

    final ChorusRankPresenter presenter;
    /**
     * The page size that was requested, 5 for a first load and 20 for a load-more, is echoed in
     * arg2 so the receiver can spot a short page.
     */
    final int pageSize;
    final boolean refresh;

    TodayResponseHandler(ChorusRankPresenter contentPresenter, int requestSize, boolean refresh) {
        super();
        presenter = contentPresenter;
        pageSize = requestSize;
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
                // Sent on the same handler as the 5042 result that follows, so the songs arrive
                // before the result.
                Message msg = new Message();
                msg.arg1 = R.id.popularresingbtn;
                msg.what = 5040;
                msg.arg2 = pageSize;
                msg.obj = dataset;
                presenter.handler.sendMessage(msg);
                ret = true;
            }
        } else {
            Message resultMsg = presenter.handler.obtainMessage(5042);
            resultMsg.arg1 = R.id.popularresingbtn;
            resultMsg.arg2 = refresh ? 0 : 1;
            resultMsg.obj = false;
            presenter.handler.sendMessage(resultMsg);
        }
        Message resultMsg = presenter.handler.obtainMessage(5042);
        resultMsg.arg1 = R.id.popularresingbtn;
        resultMsg.arg2 = refresh ? 0 : 1;
        resultMsg.obj = ret;
        presenter.handler.sendMessage(resultMsg);
    }
}
