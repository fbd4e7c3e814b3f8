/*
 * Closes the VerifyCodeActivity once the finishing request returns a non-empty body, and shows the
 * server-busy toast otherwise.
 */
package com.vv51.mvbox.login;

import android.widget.Toast;

import com.vv51.mvbox.net.AbstractResponseListener;
import com.vv51.mvbox.net.NetStatus;
import com.vv51.mvbox.util.StringUtils2;
import com.vv51.mvbox.util.ToastUtils;

import net.m618070.k70e43.R;

class VerifyCodeFinishCallback extends AbstractResponseListener {

    final VerifyCodeActivity activity;
    VerifyCodeFinishCallback(VerifyCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReponse(NetStatus result, String url, String msg) {
        activity.log.info(msg);
        // The status check does not return early. A failed request with a body still finishes the
        // activity, and one with an empty body shows the toast twice.
        if (result != NetStatus.eSuccessful) {
            ToastUtils.showToast(activity, activity.getString(R.string.server_is_busy_please_try_later), Toast.LENGTH_LONG);
        }
        if (StringUtils2.isEmpty(msg)) {
            ToastUtils.showToast(activity, activity.getString(R.string.server_is_busy_please_try_later), Toast.LENGTH_LONG);
        } else {
            activity.finish();
        }
    }
}
