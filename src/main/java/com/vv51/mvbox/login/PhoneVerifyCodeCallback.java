/*
 * Forwards the raw reply of the verify-code request to the presenter's onPhoneVerifyCodeResult
 * once DeviceUtils.checkResponse accepts it. Rejected replies and a null callback produce no call.
 */
package com.vv51.mvbox.login;

import com.vv51.mvbox.net.AbstractResponseListener;
import com.vv51.mvbox.net.NetStatus;
import com.vv51.mvbox.util.DeviceUtils;

class PhoneVerifyCodeCallback extends AbstractResponseListener {

    final RegainPasswordPresenter presenter;
    PhoneVerifyCodeCallback(RegainPasswordPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onReponse(NetStatus result, String url, String msg) {
        if (DeviceUtils.checkResponse(presenter.context, result, url, msg)) {
            if (presenter.callback != null) {
                presenter.callback.onPhoneVerifyCodeResult(msg);
            }
        }
    }
}
