/*
 * Reports the result of the invitation request as a short toast. The success text appears only
 * when the response passes DeviceUtils.checkResponse, parses to JSON and carries retCode "1000".
 * Every other path, including a missing retCode, falls through to the failure text.
 */
package com.vv51.mvbox.player.semiworksplayer;

import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.vv51.mvbox.net.AbstractResponseListener;
import com.vv51.mvbox.net.NetStatus;
import com.vv51.mvbox.util.DeviceUtils;
import com.vv51.mvbox.util.ResultHelper;
import com.vv51.mvbox.util.ToastUtils;

import net.m618070.k70e43.R;

class InviteResponseCallback extends AbstractResponseListener {
    final SemiworksPlayerPresenter presenter;

    InviteResponseCallback(SemiworksPlayerPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onReponse(NetStatus status, String url, String response) {
        if (DeviceUtils.checkResponse(this.presenter.activity, status, url, response)) {
            JSONObject json = ResultHelper.getInstance(this.presenter.activity).parseJson(response);
            if (json != null) {
                String code = json.getString("retCode");
                // The null check comes first so a reply without retCode shows the failure toast
                // instead of throwing.
                if (code != null && code.equals("1000")) {
                    ToastUtils.showToast(this.presenter.activity, this.presenter.activity.getString(R.string.semiworks_invitation), Toast.LENGTH_SHORT);
                    // Returning here keeps the failure toast below from showing as well.
                    return;
                }
            }
        }
        ToastUtils.showToast(this.presenter.activity, this.presenter.activity.getString(R.string.semiworks_fail), Toast.LENGTH_SHORT);
    }
}
