package com.vv51.mvbox.login;

import com.vv51.mvbox.net.AbstractResponseListener;
import com.vv51.mvbox.net.NetStatus;

class LoginResponseCallback extends AbstractResponseListener {
    final LoginRequester owner;
    final LoginResultListener2 callback;

    LoginResponseCallback(LoginRequester owner, LoginResultListener2 callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onReponse(NetStatus result, String url, String msg) {
        owner.logger.debug("onReponse msg:" + msg);
        if (callback != null) {
            callback.onResult(result, url, msg);
        }
    }
}
