/*
 * Forwards each password-recovery result from the presenter to LoginServiceImpl's loginListener,
 * under listener methods whose names differ from the result names.
 */
package com.vv51.mvbox.login;

import java.util.HashMap;

class RegainPasswordResultCallback implements RegainPasswordCallback {
    final LoginServiceImpl owner;

    RegainPasswordResultCallback(LoginServiceImpl loginService)
    {
        owner = loginService;
    }

    @Override
    public void onPhoneVerifyCodeResult(String result) {
        owner.log.info("onRegainPswSendAuthCodeFinish");
        // This call has no null check, so a loginListener must be set before a verify code result
        // arrives.
        owner.loginListener.onRenrenTokenReceived(result);
    }

    @Override
    public void onPhoneNumberResult(HashMap<String, String> map) {
        owner.log.info("onRegainPswSendPhoneNumFinish");
        if(owner.loginListener != null) {
            owner.loginListener.onRenrenInfoReceived(map);
        }
    }

    @Override
    public void onNewPasswordResult(String result) {
        owner.log.info("onRegainPswFinish");
        // Also has no null check; the finished reset reaches the listener as onQqTokenReceived.
        owner.loginListener.onQqTokenReceived(result);
    }

    @Override
    public void onBindStateResult(HashMap<String, String> map) {
        if (owner.loginListener != null) {
            owner.loginListener.onThirdPartyInfoReceived(map);
        }
    }
}
