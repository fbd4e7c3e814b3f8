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
    public void onReponse(NetStatus paramNetStatus, String paramString1, String paramString2) {
        activity.log.info("report work response");
        // The network callback may run off the main thread, so the toast goes through the
        // activity's handler.
        Message localMessage = activity.handler.obtainMessage();
        localMessage.what = 1000;
        // Any status other than eSuccessful is reported as a failure.
        if (paramNetStatus == NetStatus.eSuccessful) {
            activity.log.info("report work success");
            localMessage.obj = activity.getString(R.string.report_work_success);
        }else {
            activity.log.info("report work failed");
            localMessage.obj =activity.getString(R.string.report_work_failed);
        }
        activity.handler.sendMessage(localMessage);
    }
}
