/*
 * Receives LoginService results for the phone-number step and turns them into navigation on
 * RegisterPhoneFragment. Of all the LoginListener callbacks, only onQqInfoReceived acts; every
 * other one is empty.
 */
package com.vv51.mvbox.login;

import android.widget.Toast;

import com.vv51.mvbox.module.UserInfoManager;
import com.vv51.mvbox.util.ToastUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 用于接收及处理登录服务发来的消息
 */
class RegisterPhoneCallback implements LoginListener {

	/**
	 * Target whose package-private fields and handler are read and written directly.
	 */
	final RegisterPhoneFragment fragment;

	RegisterPhoneCallback(RegisterPhoneFragment registerPhoneFragment) {
		fragment = registerPhoneFragment;
	}

	@Override
	public void onQqTokenReceived(String result) {
	}

	@Override
	public void onAuthInfoReceived(HashMap<String, String> map) {
	}

	@Override
	public void onAuthCodeReceived(String result) {
	}

	@Override
	public void onWeiboTokenReceived(String token) {
	}

	@Override
	public void onWeiboInfoReceived(HashMap<String, String> map) {
	}

	@Override
	public void onRenrenTokenReceived(String result) {
	}

	@Override
	public void onRenrenInfoReceived(HashMap<String, String> map) {

	}

	@Override
	public void onThirdPartyInfoReceived(HashMap<String, String> map) {
	}

	@Override
	public void onLoginFinish(Boolean isSuccess, UserInfoManager serviceProvider, String tag, Map<String, String> reason){

	}

	@Override
	public void onQqInfoReceived(HashMap<String, String> map) {
		fragment.logger.info("onSendPhoneNumFinish");
        
        // A missing retCode is null and falls through to the error branch.
        String retCode = map.get("retCode");
        if("1000".equals(retCode)){

            // Stored before toNextFragment, which bundles them as arguments for the next page.
            fragment.verifyCode = map.get("verifyCode");
            fragment.resendTime = map.get("resendTime");
            
            // Message 16 closes the loading popup in RegisterPhoneHandler; every branch sends it
            // so the popup never stays up after a reply.
            fragment.handler.sendEmptyMessage(16);
            fragment.toNextFragment();
        } else if ("1028".equals(retCode)) {
            //需要验证
        	fragment.verifyType = map.get("verifyType");
        	fragment.handler.sendEmptyMessage(16);
        	// verifyType must be set first, since toVerifyActivity puts it into the intent.
        	fragment.toVerifyActivity();
        }else {
            ToastUtils.showToast(fragment.activity, fragment.retCodeMessages.getErrorMessage(retCode), Toast.LENGTH_SHORT);
            fragment.handler.sendEmptyMessage(16);
        }
	}
}
