/*
 * Collects a phone number, asks for a verification code through requestCode with responseCallback,
 * and handles the JSON reply in handleVerifyResponse once PhoneNumResponseCallback has moved it to
 * the UI thread. A "1000" reply passes the number, code, resend time and session code on via
 * dispatchParams and shows the activity's account fragment. A 1028 reply opens VerifyCodeActivity
 * with request code 25, and a matching result re-runs onNextStep. Other codes toast an error
 * message, and onResume focuses the phone field after a short delay.
 */
package com.vv51.mvbox.login.oauth;

import android.content.Intent;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.vv51.mvbox.log.Logger;
import com.vv51.mvbox.login.VerifyCodeActivity;
import com.vv51.mvbox.module.StringQuad;
import com.vv51.mvbox.net.AbstractResponseListener;
import com.vv51.mvbox.util.ErrorMessageHelper;
import com.vv51.mvbox.util.StringUtils2;
import com.vv51.mvbox.util.ToastUtils;
import com.vv51.mvbox.util.ViewDrawableHelper;

import net.m618070.k70e43.R;

public class PhoneNumInputFragment extends BindPhoneBaseFragment {
	
	Logger log = new Logger(this.getClass().getName());
	EditText phoneInput = null;
	private ImageView icon;
	/**
	 * Built with this fragment so the callback can reach its log, activity and
	 * handleVerifyResponse.
	 */
	AbstractResponseListener responseCallback = new PhoneNumResponseCallback(this);
	
	/**
	 * "1000" is matched as a string first; any other code goes through Integer.valueOf after
	 * trimming, so " 1028 " still opens verification. A reply that doesn't parse, lacks retCode or
	 * carries a non-numeric code throws, and the catch only prints it, so the user sees nothing.
	 */
	void handleVerifyResponse(String msg) {
		try {
			JSONObject result = JSON.parseObject(msg);
			String retcode = result.getString("retCode");
			if ("1000".equals(retcode)) {
				String phoneCheckCode = result.getString("verifyCode");
				String callTime = result.getString("reSendTime");
				String phoneSessionId = result.getString("code");
				dispatchParams(phoneInput.getText().toString(), phoneCheckCode,
						callTime, phoneSessionId);
				initParams();
			} else if (Integer.valueOf(retcode.trim()) == 1028) {
				// 25 is used both as the request code and as the VerifyFinish extra;
				// onActivityResult only re-submits for request code 25.
				openVerifyCode(result.getString("verifyType"), 25);
			} else {
				ToastUtils.showToast(activity, ErrorMessageHelper
						.getInstance(activity).getErrorMessage(retcode), Toast.LENGTH_SHORT);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	private void openVerifyCode(String type, int code) {
		Intent intent = new Intent();
		intent.setClass(activity, VerifyCodeActivity.class);
		intent.putExtra("VerifyType", type);
		intent.putExtra("VerifyFinish", code);
		activity.startActivityForResult(intent, code);
	}
	/**
	 * Swaps the activity's account fragment into fragment_container; addToBackStack(null) keeps
	 * this fragment reachable with Back.
	 */
	private void initParams() {
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		transaction
				.replace(R.id.fragment_container, activity.accountFragment);
		transaction.addToBackStack(null);
		transaction.commit();
	}
	
	@Override
	public View createView(LayoutInflater inflater) {
		log.info("createView");
		return inflater.inflate(R.layout.item_input_phonenum, null);
	}

	@Override
	public void initView() {
		log.info("initView");
		super.initView();
		titleView.setText(R.string.input_associate_phonenum);
		// phoneInput is only set here, and onResume, onNextStep and handleVerifyResponse
		// dereference it, so initView has to run before any of them.
		phoneInput = (EditText) rootView
				.findViewById(R.id.forget_password_phone_num);
		icon = (ImageView) rootView
				.findViewById(R.id.forget_password_phone_icon);
		ViewDrawableHelper.setImageDrawable(rootView.getContext(), icon,
				R.drawable.input_phonenum_icon);
	}

	@Override
	protected void onViewClick(View view) {
		super.onViewClick(view);
		switch (view.getId()) {
		default:
			break;
		}
	}

	@Override
	public void onBindParams(StringQuad stringQuad) {
		
	}

	@Override
	public void setupListeners() {
		super.setupListeners();
		log.info("setup");
	}

	/**
	 * Only emptiness and length are checked after trimming the ends: "13800138000" (11 characters)
	 * is sent, while " 1380013800 " trims to 10 and gets the illegal-number toast.
	 */
	@Override
	public void onNextStep() {
		log.info("next");
		String phoneNumStr = phoneInput.getText().toString().trim();
		if (StringUtils2.isEmpty(phoneNumStr)) {
			ToastUtils.showToast(activity, activity.getString(
					R.string.please_input_your_phone_num), Toast.LENGTH_SHORT);
		} else if (phoneNumStr.length() != 11) {
			ToastUtils.showToast(activity,
					activity.getString(R.string.illegal_phone_num),
					Toast.LENGTH_SHORT);
		} else {
			hideKeyboard(phoneInput);
			requestCode(phoneNumStr, responseCallback);
		}
	}

	@Override
	public void onBack() {
		log.info("next");
		notifyActivity();
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		// A null intent is ignored; a missing VerifyFinish extra defaults to true, so any result
		// for request code 25 that carries an intent re-submits the current field contents.
		if (intent != null
				&& intent.getBooleanExtra("VerifyFinish", true)
				&& requestCode == 25) {
			onNextStep();
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (log != null) {
			log.info("onDestroy");
		}
		if (activity != null) {
			activity.release();
		}
	}

	@Override
	public void onPause() {
		log.info("onPause");
		super.onPause();
	}

	@Override
	public void onResume() {
		log.info("onResume");
		super.onResume();
		// The focus step runs 400 ms later on the field's message queue, through
		// FocusPhoneInputRunnable.
		phoneInput.postDelayed(new FocusPhoneInputRunnable(this), 400);
	}

	@Override
	public void onStart() {
		log.info("onStart");
		super.onStart();
	}

	@Override
	public void onStop() {
		log.info("onStop");
		super.onStop();
	}
}
