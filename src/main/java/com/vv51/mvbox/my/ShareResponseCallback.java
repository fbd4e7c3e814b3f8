/*
 * Reports the server's reply to a share request from MyWorksShareActivity with a toast. The screen
 * closes, after the keyboard is hidden, only when the transport succeeds and the parsed result
 * code is CODE_SUCCESS. A server-side error shows the server's own message. Network failure,
 * timeout and every other status each show their own network or generic error string.
 */
package com.vv51.mvbox.my;

import android.content.Context;
import android.widget.Toast;

import com.vv51.mvbox.net.AbstractResponseListener;
import com.vv51.mvbox.net.NetStatus;
import com.vv51.mvbox.util.ResultHelper;
import com.vv51.mvbox.util.ResultInfo;
import com.vv51.mvbox.util.ToastUtils;

import net.m618070.k70e43.R;

class ShareResponseCallback extends AbstractResponseListener {

    final MyWorksShareActivity activity;

    ShareResponseCallback(MyWorksShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReponse(NetStatus retCode, String strUrl, String msg) {
        activity.logger.info("go2Share onReponse msg:" + msg);
        switch (retCode) {
            case eSuccessful:// 成功
            {
                ResultInfo ri = ResultHelper.getInstance((Context) null).parseResult(msg, true);
                // A transport success can still be a logical failure. In that case ri.getMessage()
                // is shown briefly and the screen stays open for another try.
                if (ri.getRetCode() == ResultInfo.CODE_SUCCESS) {// 成功
                    ToastUtils.showToast(activity,activity.getString(R.string.weibosdk_demo_toast_share_success), Toast.LENGTH_LONG);
                    // The keyboard is hidden before finish, so it is dismissed while the activity
                    // still holds focus.
                    activity.hideKeyboard();
                    activity.finish();
                } else {
                    ToastUtils.showToast(activity,ri.getMessage(), Toast.LENGTH_SHORT);
                }

            }
            break;
            case eNetworkFailure:// 失败
                ToastUtils.showToast(activity,activity.getString(R.string.http_network_failure), Toast.LENGTH_SHORT);
                break;
            case eNetworkTimeOut:
                ToastUtils.showToast(activity,activity.getString(R.string.http_network_timeout), Toast.LENGTH_SHORT);
                break;
            // Every NetStatus not listed above falls here and shows http_none_error.
            default:
                ToastUtils.showToast(activity,activity.getString(R.string.http_none_error), Toast.LENGTH_SHORT);
                break;
        }

    }

}
