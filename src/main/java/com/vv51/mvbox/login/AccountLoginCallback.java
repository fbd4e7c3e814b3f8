/*
 * Forwards the account-login network reply to the caller's LoginResponseListener with status and
 * body but null in place of the URL. With a null listener the reply is only logged, through the
 * owner's BaseLogin logger.
 */
package com.vv51.mvbox.login;

import com.vv51.mvbox.net.AbstractResponseListener;
import com.vv51.mvbox.net.NetStatus;

class AccountLoginCallback extends AbstractResponseListener {
    final AccountLogin owner;
    final LoginResponseListener callback;

    AccountLoginCallback(AccountLogin owner, LoginResponseListener callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onReponse(NetStatus result, String url, String msg) {
        owner.logger.debug("onReponse:msg" + msg);
        if (callback != null) {
            callback.onResult(result, null, msg);
        }
    }
}
