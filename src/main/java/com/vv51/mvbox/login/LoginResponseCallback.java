/*
 * Relays a login request's network reply to the caller's listener with status, URL and body
 * unchanged, logging the body through the owning LoginRequester's logger; with a null listener
 * only the log entry is made.
 */
package com.vv51.mvbox.login;

import com.vv51.mvbox.net.AbstractResponseListener;
import com.vv51.mvbox.net.NetStatus;

class LoginResponseCallback extends AbstractResponseListener {
    final LoginRequester owner;
    final LoginResponseListener callback;

    LoginResponseCallback(LoginRequester owner, LoginResponseListener callback) {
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
