/*
 * Turns the reply for one page of a song's chorus works into page updates. On a checked,
 * successful reply, it parses the works, stores the total on the presenter's pager and dispatches
 * the works as message 1 to the with-stars layout. It then sends the chorus count as message 5 and
 * the more-data flag as message 3. A failed check dispatches command 4 instead, which the page
 * forwards to its handler to end loading and offer a retry.
 */
package com.vv51.mvbox.musicbox.chorus;

import android.os.Message;

import com.vv51.mvbox.module.WorkInfo;
import com.vv51.mvbox.net.AbstractResponseListener;
import com.vv51.mvbox.net.NetStatus;
import com.vv51.mvbox.util.DeviceUtils;
import com.vv51.mvbox.util.ResponseParser;

import java.util.List;

import net.m618070.k70e43.R;

class WithStarChorusResponseHandler extends AbstractResponseListener {

    final WithStarsChorusPresenter owner;

    WithStarChorusResponseHandler(WithStarsChorusPresenter owner) {
        this.owner = owner;
    }

    @Override
    public void onReponse(NetStatus status, String url, String msg) {
        owner.log.info("onReponse success : " + status + " url : " + url + " msg : " + msg);
        if (DeviceUtils.checkResponseWithToast(owner.activity, status, url, msg, false)) {
            if (NetStatus.eSuccessful == status) {
                List<WorkInfo> ws = owner.parseChorusList(msg);
                int total = ResponseParser.parseTotal(msg);
                owner.log.info("initWithStarChorusData total ---> " + total);
                owner.chorusRequest.setTotal(total);
                Message dataMessage = owner.handler.obtainMessage(1);
                dataMessage.arg1 = R.layout.activity_with_stars_chorus;
                dataMessage.obj = ws;
                owner.dispatcher.dispatchMessage(dataMessage);
                // This is the total parsed from this reply, not the number of works in this page.
                owner.refreshChorusNum(owner.chorusRequest.getTotal());
                owner.checkMoreData(ws.size());
            }
        } else {
            owner.dispatcher.dispatchCommand(R.layout.activity_with_stars_chorus, 4);
        }
    }

}
