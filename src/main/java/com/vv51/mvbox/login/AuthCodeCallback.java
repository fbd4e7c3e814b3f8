/*
 * Relays login-service callbacks for the auth-code step of password recovery to
 * SendAuthCodeFragment. Only the renren-token callback does any work. It hands its string to the
 * fragment's handler as message 1000, where AuthCodeHandler parses it as JSON. All the other
 * callbacks are empty.
 */
package com.vv51.mvbox.login;

import android.os.Message;

import com.vv51.mvbox.module.UserInfoManager;

import java.util.HashMap;
import java.util.Map;

/**
 * Host fragment is fixed at construction; the instance is held by SendAuthCodeFragment and
 * registered with the login service on each onResume.
 */
class AuthCodeCallback implements LoginListener {

    /**
     * 宿主
     */
    final SendAuthCodeFragment fragment;

    /**
     * 构造
     * @param fragment 宿主
     */
    AuthCodeCallback(SendAuthCodeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoginFinish(Boolean isUserInfoCompleted, UserInfoManager userInfoManager, String errorTip, Map<String, String> logInfoMap) {

    }

    @Override
    public void onAuthCodeReceived(String authCode) {

    }

    @Override
    public void onAuthInfoReceived(HashMap<String, String> authInfo) {

    }

    @Override
    public void onWeiboTokenReceived(String weiboToken) {

    }

    @Override
    public void onWeiboInfoReceived(HashMap<String, String> weiboInfo) {

    }

    @Override
    public void onQqTokenReceived(String qqToken) {

    }

    @Override
    public void onQqInfoReceived(HashMap<String, String> qqInfo) {

    }

    @Override
    public void onRenrenTokenReceived(String renrenToken) {
        fragment.log.info("onRegainPswSendAuthCodeFinish, msg: " + renrenToken);
        // The string goes across unparsed; AuthCodeHandler case 1000 reads retCode and verifyType
        // from it, so it must be JSON object text.
        Message message = fragment.handler.obtainMessage(1000);
        message.obj = renrenToken;
        fragment.handler.sendMessage(message);
    }

    @Override
    public void onRenrenInfoReceived(HashMap<String, String> renrenInfo) {

    }

    @Override
    public void onThirdPartyInfoReceived(HashMap<String, String> thirdPartyInfo) {

    }

}
