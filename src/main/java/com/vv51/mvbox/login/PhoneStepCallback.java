/*
 * Relays login-service callbacks for the phone-number step of password recovery to
 * RegainPasswordFragment. The renren-info callback forwards its map to the fragment's handler as
 * message 101, where PhoneStepHandler reads retCode and verifyType. The QQ-token callback only
 * logs, and the rest are empty.
 */
package com.vv51.mvbox.login;

import android.os.Message;

import com.vv51.mvbox.module.UserInfoManager;

import java.util.HashMap;
import java.util.Map;

/**
 * Installed on the login service by RegainPasswordFragment.onResume, so it gets callbacks only
 * while that page has last resumed.
 */
class PhoneStepCallback implements LoginListener {

    /**
     * 宿主
     */
    final RegainPasswordFragment fragment;

    /**
     * 构造
     * @param fragment 宿主
     */
    PhoneStepCallback(RegainPasswordFragment fragment) {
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
        fragment.log.info("onRegainPswFinish");
    }

    @Override
    public void onQqInfoReceived(HashMap<String, String> qqInfo) {

    }

    @Override
    public void onRenrenTokenReceived(String renrenToken) {

    }

    @Override
    public void onRenrenInfoReceived(HashMap<String, String> renrenInfo) {
        fragment.log.info("onRegainPswSendPhoneNumFinish");
        // The map is attached as it is and read later on the handler thread; PhoneStepHandler
        // casts it back to HashMap, so the service must pass that type.
        Message message = fragment.handler.obtainMessage(101);
        message.obj = renrenInfo;
        fragment.handler.sendMessage(message);
    }

    @Override
    public void onThirdPartyInfoReceived(HashMap<String, String> thirdPartyInfo) {

    }

}
