/*
 * Second step of binding a phone number: it shows the number, takes a four-character code and
 * submits it. All request state sits in verifyData. Its first value is the phone number and its
 * second the server's verify code. Its third is the resend countdown in seconds, and its fourth a
 * code that the typed input replaces on submit. RegainClickListener calls initParams to request a
 * new code, and VerifyCodeResponseHandler handles that reply, while onNextStep submits the bind
 * and handleBindResponse handles its reply. A retCode of 1028 from either request opens
 * VerifyCodeActivity, and onActivityResult then retries the matching request.
 */
package com.vv51.mvbox.login.oauth;

import android.content.Intent;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.db.SongDataService;
import com.vv51.mvbox.log.Logger;
import com.vv51.mvbox.login.LoginService;
import com.vv51.mvbox.login.VerifyCodeActivity;
import com.vv51.mvbox.login.share.ShareToken;
import com.vv51.mvbox.module.StringQuad;
import com.vv51.mvbox.module.UserInfoManager;
import com.vv51.mvbox.net.AbstractResponseListener;
import com.vv51.mvbox.util.ErrorMessageHelper;
import com.vv51.mvbox.util.StringUtils2;
import com.vv51.mvbox.util.ToastUtils;
import com.vv51.mvbox.util.ViewDrawableHelper;

import net.m618070.k70e43.R;

public class PhoneVerifyFragment extends BindPhoneBaseFragment {

	Logger logger = new Logger(getClass().getName());
	private TextView secretPhoneView ;
	private EditText mInputVertificationCode;
	private ImageView forgetPswPhoneIcon;
	Button countDownButton;
	private View.OnClickListener regainClickListener;
	/**
	 * Seconds left before a resend is allowed; set from verifyData.thirdValue and read by
	 * updateResendButton and onStart.
	 */
	int remainSeconds;
	
	StringQuad verifyData;
	AbstractResponseListener regainCallback = new VerifyCodeResponseHandler(this);
	AbstractResponseListener submitCallback = new UiResponseCallback(this);
	
	
	/**
	 * Receives message 0, which onStart posts with a one-second delay.
	 */
	Handler countDownHandler = new CountdownHandler(this);
	
	@Override
	public View createView(LayoutInflater inflater) {
		logger.info("createView");
		View root = inflater.inflate(R.layout.item_send_vertifycode,null);
		return root;
	}
	
	@Override
	public void onBindParams(StringQuad data) {
        logger.info("initData");
        verifyData = data;
        // thirdValue must be a decimal integer string; Integer.valueOf throws
        // NumberFormatException on null or on text such as "30s".
        remainSeconds = Integer.valueOf(verifyData.thirdValue);
	}
	
	@Override
	public void initView() {
		logger.info("initView");
		super.initView();
		titleView.setText(R.string.register_securecode_title);
		secretPhoneView = (TextView) rootView.findViewById(R.id.tv_secret_phonenum);
		mInputVertificationCode = (EditText) rootView.findViewById(R.id.forget_password_phone_num);
		
		forgetPswPhoneIcon = (ImageView) rootView.findViewById(R.id.forget_password_phone_icon);
		ViewDrawableHelper.setImageDrawable(rootView.getContext(), forgetPswPhoneIcon, R.drawable.vertify_code_icon);
		countDownButton = (Button) rootView.findViewById(R.id.tv_verify_code_count_down);
		countDownButton.setTextColor(activity.getResources().getColor(R.color.orange_e65048));
		countDownButton.setBackgroundColor(activity.getResources().getColor(R.color.gray_e2e2e5));
		
		
		// regainClickListener is still null here unless setupListeners already ran, so setupListeners
		// assigns the listener again.
		countDownButton.setOnClickListener(regainClickListener);
		
		showPhoneNumber();
		
	}

	@Override
	public void setupListeners() {
		logger.info("setup");
		super.setupListeners();
		regainClickListener = new RegainClickListener(this);
		countDownButton.setOnClickListener(regainClickListener);
	}

	@Override
	public void onNextStep() {
		logger.info("next");
        // The field is read again on every call, so a retry from onActivityResult submits whatever
        // is typed at that moment.
        verifyData.fourthValue = mInputVertificationCode.getText().toString();
        if (StringUtils2.isEmpty(verifyData.fourthValue)){
            ToastUtils.showToast(activity, activity.getString(R.string.pls_input_sended_vertify_code), Toast.LENGTH_SHORT);
            return;
        } else if (verifyData.fourthValue.length() != 4) {
            ToastUtils.showToast(activity, activity.getString(R.string.pls_input_sended_vertify_code_right), Toast.LENGTH_SHORT);
            return;
        }
        hideKeyboard(mInputVertificationCode);
        // Sends the phone number, the server's verify code and the typed code; the reply goes to
        // submitCallback.
        requestBindPhone(verifyData.firstValue, verifyData.secondValue, verifyData.fourthValue, submitCallback);
	}
	
	@Override
	public void onBack() {
		logger.info("last");
		fragmentManager.popBackStack();
	}
	
    protected void initParams() {
    	logger.info("regainPhoenVerify");
        // Zeroing the countdown before onBindParams makes remainSeconds 0 until a new reply writes
        // its reSendTime into thirdValue.
        verifyData.thirdValue = "0";
        onBindParams(verifyData);
        //发送验证码
        requestCode(verifyData.firstValue, regainCallback);
    }
    
    public void updateResendButton() {
    	// Enabled only when the countdown has run out: 0 or -1 enables the button, 5 disables it.
    	countDownButton.setEnabled(remainSeconds <= 0);
    }
    
    private void showPhoneNumber() {
		if (getString(R.string.auth_code_hint) != null && verifyData.firstValue != null) {
			secretPhoneView.setText(verifyData.firstValue);
		} else {
			logger.error("Can't setText, content is null!");
		}
	}
    
    void handleBindResponse(String msg) {
        try {
            JSONObject jsonObject = JSON.parseObject(msg);
            String code = jsonObject.getString("retCode");
            // Only retCode "1000" counts as bound, and only this branch falls through to
            // notifyActivity below.
            if ("1000".equals(code)) {
                saveBindState(true, verifyData.firstValue);
                ToastUtils.showToast(activity, getActivity().getString(R.string.bind_success), Toast.LENGTH_LONG);
                LoginService loginService = ((BaseFragmentActivity) getActivity()).getService(LoginService.class);
                // The number is written into the account only when the account has none yet, and
                // only then is the account passed to removeQueueItem.
                if (StringUtils2.isEmpty(loginService.getAccountModule().getPhoneNum())) {
                    UserInfoManager userInfo = loginService.getAccountModule();
                    userInfo.setPhoneNum(verifyData.firstValue);
                    SongDataService songDataService = ((BaseFragmentActivity) getActivity()).getService(SongDataService.class);
                    songDataService.removeQueueItem(userInfo);
                }
            } else if("1028".equals(code)) {
            	// Returns without notifyActivity; request code 27 makes onActivityResult call
            	// onNextStep again once verification finishes.
            	openVerifyCodeActivity(jsonObject.getString("verifyType"), 27);
            	return;
            } else {
            	ToastUtils.showToast(activity,
        				ErrorMessageHelper.getInstance(activity).getErrorMessage(code), Toast.LENGTH_SHORT);
            	return;
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception in the block, such as a parse error, shows the busy toast and still
            // reaches notifyActivity.
            ToastUtils.showToast(activity, getActivity().getString(R.string.server_is_busy_please_try_later), Toast.LENGTH_LONG);
        }
        notifyActivity();
    }

    void openVerifyCodeActivity(String verifyType, int requestCode) {
        Intent intent = new Intent();
        intent.setClass(activity, VerifyCodeActivity.class);
        intent.putExtra("VerifyType", verifyType);
        // The request code also travels as the int extra "VerifyFinish".
        intent.putExtra("VerifyFinish", requestCode);
        activity.startActivityForResult(intent, requestCode);
    }
    
    @Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A missing VerifyFinish flag defaults to true, so only a null intent or an explicit false
		// stops the retry.
		if (null == data || false == data.getBooleanExtra("VerifyFinish", true)) {
            return;
        }
		// 26 comes from VerifyCodeResponseHandler and requests a new code; 27 comes from
		// handleBindResponse and resubmits the bind.
		if (requestCode == 26) {
            initParams();
        } else if (requestCode == 27) {
            onNextStep();
        }
	}

	protected void saveBindState(boolean bound, String phoneNum) {
		LoginService loginService = activity.getService(LoginService.class);
		String userId = loginService.getAccountModule().getVvNum();
		LoginController controller = loginService.getThirdPartyLoginTask();
		
		// Type 3 is the same number that ShareAccountStore maps to the phone-number preferences
		// file.
		ShareToken token = controller.getShareItem(3);
		token.setBound(bound);
		token.setOpenId(phoneNum);
		token.setUserId(userId); 
		
		controller.shareWithCode(token, 3);
		
    }
	
	@Override
	public void onStart() {
		logger.info("onStart");
		super.onStart();
		
		// The label shows the seconds left; for example, remainSeconds 60 gives "重发验证码 (60)".
		countDownButton.setText("重发验证码 (" + remainSeconds  + ")");
		updateResendButton();
		
		// A zero countdown still posts one message; only a negative value posts none.
		if (remainSeconds >= 0) {
			countDownHandler.sendEmptyMessageDelayed(0, 1000);
		} 
	}
	
    @Override
	public void onDestroy() {
		super.onDestroy();
		if (logger != null) {
            logger.info("onDestroy");
        }
	}
	
	@Override
	public void onPause() {
		logger.info("onPause");
		super.onPause();
	}
	
	@Override
	public void onResume() {
		logger.info("onResume");
		super.onResume();
		// Focus and the soft keyboard are requested on every resume so the code can be typed
		// straight away.
		mInputVertificationCode.setFocusable(true);
		mInputVertificationCode.requestFocus();
		showSoftInput(activity, mInputVertificationCode);
		
	}
	
	@Override
	public void onStop() {
		logger.info("onStop");
		super.onStop();
	}
	
}
