/*
 * Forwards each registration result from the presenter to LoginServiceImpl's loginListener and
 * drops it when no listener is set; the listener method names differ from the result names, so the
 * pairing decides which method sees each step.
 */
package com.vv51.mvbox.login;

import java.util.HashMap;

class RegistrationResultCallback implements RegistrationCallback {
    final LoginServiceImpl owner;

    RegistrationResultCallback(LoginServiceImpl loginService) {
        owner = loginService;
    }

    @Override
    public void onSendPhoneNumberResult(String msg) {
        owner.log.info("onGetVerifyCode");
        if (owner.loginListener != null) {
            // The phone number result reaches the listener as onAuthCodeReceived.
            owner.loginListener.onAuthCodeReceived(msg);
        }
    }

    @Override
    public void onVerifyCodeResult(HashMap<String, String> map) {
        owner.log.info("onSendPhoneNumFinish");
        if(owner.loginListener != null) {
            // The verify code map reaches the listener as onQqInfoReceived.
            owner.loginListener.onQqInfoReceived(map);
        }
    }

    @Override
    public void onRegistrationFinished(String resultMessage) {
        owner.log.info("onSendVerifyCode");
        if(owner.loginListener != null) {
            // The finished registration message reaches the listener as onWeiboTokenReceived.
            owner.loginListener.onWeiboTokenReceived(resultMessage);
        }
    }

    @Override
    public void onVvNumberResult(HashMap<String, String> map) {
        owner.log.info("onGetVVNumFinish");
        if(owner.loginListener != null) {
            // The vv number map reaches the listener as onWeiboInfoReceived.
            owner.loginListener.onWeiboInfoReceived(map);
        }
    }

    @Override
    public void onVerifyCodeSent(HashMap<String, String> map) {
        owner.log.info("onRegisterFinish");
        if(owner.loginListener != null) {
            // The map from onVerifyCodeSent reaches the listener as onAuthInfoReceived.
            owner.loginListener.onAuthInfoReceived(map);
        }
    }
}
