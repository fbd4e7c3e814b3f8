/*
 * Relays a third-party login reply to a LoginResponseListener, together with the loginType the
 * callback was created with. When the request failed or the body is empty, it only logs through
 * the BaseLogin presenter's logger.
 */
package com.vv51.mvbox.login;

import com.vv51.mvbox.net.AbstractResponseListener;
import com.vv51.mvbox.net.NetStatus;
import com.vv51.mvbox.util.StringUtils2;

class ThirdPartyLoginCallback extends AbstractResponseListener {

    final BaseLogin presenter;
    final LoginResponseListener listener;
    final String loginType;
    ThirdPartyLoginCallback(BaseLogin presenter, LoginResponseListener listener, String loginType) {
        this.presenter = presenter;
        this.listener = listener;
        this.loginType = loginType;
    }

    @Override
    public void onReponse(NetStatus result, String url, String msg) {
        if (result == NetStatus.eSuccessful) {
            if (!StringUtils2.isEmpty(msg)) {
                // The status passed on is always eSuccessful here. A null listener silently drops
                // the reply.
                if (listener != null) {
                    listener.onResult(result, loginType, msg);
                }
            } else {
                presenter.logger.error("msg is empty");
            }
        } else {
            presenter.logger.error("Third party login request failed, result: " + result);
        }
    }
}
