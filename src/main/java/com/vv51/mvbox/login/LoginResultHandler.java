/*
 * Receives the result of each login started by LoginServiceImpl and routes it back into that
 * service: a failure to the login listener, a success to parsing and an invalid login to session
 * clearing.
 */
package com.vv51.mvbox.login;

import com.vv51.mvbox.net.NetStatus;
import com.vv51.mvbox.util.DeviceUtils;
import com.vv51.mvbox.util.StringUtils2;

class LoginResultHandler implements LoginResponseListener {
    final LoginServiceImpl owner;

    LoginResultHandler(LoginServiceImpl loginService) {
        owner = loginService;
    }

    @Override
    public void onResult(NetStatus result, String thirdPartyAuthenCode, String obj) {
        owner.log.info("onLogin, result: " + result);
        // A response rejected by checkResponseWithToast is reported to the login listener as a
        // failure with the current userInfo; the status checks below still run afterwards.
        if (!DeviceUtils.checkResponseWithToast(owner.context, result, "", obj, false)) {
            if (owner.loginListener != null) {
                owner.loginListener.onLoginFinish(false, owner.userInfo, "", null);
            }
        }
        if (result == NetStatus.eSuccessful) {
            // Only a successful status with a non-empty body is parsed.
            if (!StringUtils2.isEmpty(obj)) {
                owner.parseLoginResponse(obj, thirdPartyAuthenCode);
            }
        } else if (result == NetStatus.eLoginInvalid) {
            // An eLoginInvalid status ends the stored session instead.
            owner.isLoginInProgress();
        }
        owner.log.info("onLogin end");
    }
}
