/*
 * Handles the reply to a code request made by PhoneVerifyFragment.initParams. Replies that fail
 * DeviceUtils.checkResponse are dropped, and a missing retCode shows two error toasts. Listed
 * error codes show a message, and 1028 opens VerifyCodeActivity with request code 26. Every other
 * code is handled as success: verifyCode, reSendTime and code go into the fragment's verifyData
 * and back through dispatchParams, and StartRunnable is then posted to the UI thread.
 */
package com.vv51.mvbox.login.oauth;

import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.vv51.mvbox.net.AbstractResponseListener;
import com.vv51.mvbox.net.NetStatus;
import com.vv51.mvbox.util.DeviceUtils;
import com.vv51.mvbox.util.StringUtils2;
import com.vv51.mvbox.util.ToastUtils;

import net.m618070.k70e43.R;

class VerifyCodeResponseHandler extends AbstractResponseListener {

	final PhoneVerifyFragment fragment;

	VerifyCodeResponseHandler(PhoneVerifyFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onReponse(NetStatus netStatus, String url, String msg) {
		fragment.logger.info("msg:" + msg);
        if (!DeviceUtils.checkResponse(fragment.getActivity(), netStatus, url, msg)) {
            return;
        }
        // Stays empty if parsing throws, which leads to the error toasts below rather than a
        // crash.
        String code = "";
        JSONObject jsonObject = null;
        try{
            jsonObject = JSON.parseObject(msg);
            code = jsonObject.getString("retCode");
        }catch (Exception e) {
            e.printStackTrace();
        }
        String showContent = "";
        if (StringUtils2.isEmpty(code)){
        	ToastUtils.showToast(fragment.activity, fragment.getActivity().getString(R.string.server_is_busy_please_try_later), Toast.LENGTH_LONG);
        	ToastUtils.showToast(fragment.activity, fragment.getActivity().getString(R.string.http_none_error), Toast.LENGTH_LONG);
        	return;
        }else {
            // retCode must be numeric, because Integer.valueOf throws NumberFormatException for
            // text such as "ok"; the code is trimmed, so " 1037 " matches 1037.
            if (Integer.valueOf(code.trim()) == 1031) {
                showContent = fragment.getActivity().getString(R.string.has_not_login);
            }else if (Integer.valueOf(code.trim()) == 1037) {
                showContent = fragment.getActivity().getString(R.string.phone_number_error);
            }else if (Integer.valueOf(code.trim()) == 1013) {
                showContent = fragment.getActivity().getString(R.string.the_number_has_be_binded);
            }else if (Integer.valueOf(code.trim()) == 1007) {
                showContent = fragment.getActivity().getString(R.string.send_too_frequently);
            }else if (Integer.valueOf(code.trim()) == 1008) {
                showContent = fragment.getActivity().getString(R.string.count_is_over);
            }else if (Integer.valueOf(code.trim()) == 1029) {
                showContent = fragment.getActivity().getString(R.string.wrong_authen_code);
            } else if (Integer.valueOf(code.trim()) == 1028) {
            	// Returns before any toast; on return, onActivityResult with request code 26 calls
            	// initParams to request again.
            	fragment.openVerifyCodeActivity(jsonObject.getString("verifyType"), 26);
            	return;
            }
            if (!StringUtils2.isEmpty(showContent)) {
                ToastUtils.showToast(fragment.activity, showContent, Toast.LENGTH_LONG);
            } else {
            	// Reached for every code not listed above, not only a success code; a key absent
            	// from the reply yields null here.
            	String verifyCode = jsonObject.getString("verifyCode");
            	String resendTime = jsonObject.getString("reSendTime");
            	String showCode = jsonObject.getString("code");
            	fragment.verifyData.secondValue = verifyCode;
            	fragment.verifyData.thirdValue = resendTime;
            	fragment.verifyData.fourthValue = showCode;
            	// verifyData is filled first so that dispatchParams passes the new values.
            	fragment.dispatchParams(fragment.verifyData.firstValue, fragment.verifyData.secondValue, fragment.verifyData.thirdValue, fragment.verifyData.fourthValue);
            	
            	fragment.activity.runOnUiThread(new StartRunnable(this));
            }
        }

	}
	

}
