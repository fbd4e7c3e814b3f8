/*
 * Turns the report reply into message 8 on the fragment handler. Its obj is the localized success
 * text for eSuccessful and the failure text for any other status. The body is never read, so only
 * the network status decides which text is sent.
 */
package com.vv51.mvbox.player.discoverplayer;

import android.os.Message;

import com.vv51.mvbox.net.AbstractResponseListener;
import com.vv51.mvbox.net.NetStatus;

import net.m618070.k70e43.R;

class ReportWorkResponseHandler extends AbstractResponseListener{
    final ReportWorkListener listener;
    ReportWorkResponseHandler(ReportWorkListener reportWorkListener) {
        super();
        listener=reportWorkListener;
    }

    @Override
    public void onReponse(NetStatus netStatus, String url, String response) {
        listener.fragment.logger.info("report work response");
        Message message = listener.fragment.handler.obtainMessage();
        message.what = 8;
        if(netStatus == NetStatus.eSuccessful) {
            listener.fragment.logger.info("report work success");
            message.obj = listener.fragment.presenter.activity.getString(R.string.report_work_success);
        } else {
            listener.fragment.logger.info("report work failed");
            message.obj = listener.fragment.presenter.activity.getString(R.string.report_work_failed);
        }
        listener.fragment.handler.sendMessage(message);
    }
}
