/*
 * Shows report results on the handler's thread: message 1000 carries a String in obj, which is
 * shown as a short toast. All other codes are ignored.
 */
package com.vv51.mvbox.vvshow.ui.show;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.vv51.mvbox.util.ToastUtils;

/*package*/ class ReportMessageHandler extends Handler {

    final RoomReportActivity activity;

    ReportMessageHandler(RoomReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1000:
                ToastUtils.showToast(activity, (String)msg.obj, Toast.LENGTH_SHORT);
            default:
        }
    }
}
