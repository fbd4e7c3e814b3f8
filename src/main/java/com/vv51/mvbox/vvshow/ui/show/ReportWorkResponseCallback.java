/*
 * Network callback for the report request: the outcome becomes a message 1000 carrying a success
 * or failure string, sent through activity.handler; ReportMessageHandler shows code 1000 as a
 * toast.
 */
package com.vv51.mvbox.vvshow.ui.show;

import android.os.Message;

import com.vv51.mvbox.net.AbstractResponseListener;
import com.vv51.mvbox.net.NetStatus;

import net.m618070.k70e43.R;

/*package*/ class ReportWorkResponseCallback extends AbstractResponseListener {

    final RoomReportActivity activity;

    ReportWorkResponseCallback(RoomReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReponse(NetStatus netStatus, String url, String response) {
        activity.log.info("report work response");
        Message message = activity.handler.obtainMessage();
        message.what = 1000;
        // Only eSuccessful gives the success text; any other status gives the failure text, and
        // the response body is not read.
        if (netStatus == NetStatus.eSuccessful) {
            activity.log.info("report work success");
            message.obj = activity.getString(R.string.report_work_success);
        }else {
            activity.log.info("report work failed");
            message.obj =activity.getString(R.string.report_work_failed);
        }
        activity.handler.sendMessage(message);
    }
}
