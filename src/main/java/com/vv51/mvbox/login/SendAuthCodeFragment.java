/*
 * Second page of password recovery. It shows the phone number passed from the first page and runs
 * a 60-second resend countdown. The user types a six-character code, which AuthCodeHandler submits
 * through the login service. Success replaces this page with the set-new-password fragment, and a
 * reply asking for verification opens VerifyCodeActivity, retrying on its result. The timer is
 * cancelled on pause, and secondsLeft lets onResume start a new one with the time that was left.
 */
package com.vv51.mvbox.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.vv51.mvbox.log.Logger;
import com.vv51.mvbox.util.ErrorMessageHelper;
import com.vv51.mvbox.util.ViewDrawableHelper;

import java.util.HashMap;

import net.m618070.k70e43.R;

/**
 * 重置密码第二步：输入验证码
 * 
 */
public class SendAuthCodeFragment extends BaseLoginFragment {
	private View rootView;
	AccountManagerActivity activity;
	private FragmentManager fragmentManager;
	private FragmentTransaction transaction;
	private ImageView returnButton;
	private Button cancelButton;
	private Button nextStepButton;
	private Button completeButton;
	private TextView secretPhoneView;
	Button countDownButton;
	String phoneNum;
	EditText authCodeEdit;
	private Fragment nextFragment;
	
	/**
	 * Updated by each timer tick; 0 makes the next onResume start a full 60 seconds, and
	 * toNextFragment sets it back to 0.
	 */
	long secondsLeft;
	Logger log = new Logger(getClass().getName());
	/**
	 * Replaced rather than restarted, because a CountDownTimer's length is fixed when it is built.
	 */
	AuthCodeCountDownTimer countDownTimer;
	private String inputTip;
	LoginService verifyService;
	String authCode;
	private String authCodeHint;
	private final int sendRequestCode = 9;
	/**
	 * Used both as the request code and as the "VerifyFinish" extra; it is the same number
	 * AuthCodeHandler uses as the submit action.
	 */
	private final int verifyRequestCode = 12;
	PopupWindow popupWindow;
	View popupView;
	ErrorMessageHelper errorHelper;
	private HashMap fragmentMap;
	private LoginListener callback = new AuthCodeCallback(this);
	private View.OnClickListener clickListener = new AuthCodeClickListener(this);
	Handler handler = new AuthCodeHandler(this);

	private void initView(){
		log.info("initView");
		ViewDrawableHelper.setImageDrawable(activity, (ImageView) rootView.findViewById(R.id.forget_password_phone_icon), R.drawable.vertify_code_icon);
		nextStepButton = (Button)activity.findViewById(R.id.login_next_step);
		returnButton = (ImageView)activity.findViewById(R.id.login_return);
		cancelButton = (Button)activity.findViewById(R.id.login_cancel);
		completeButton = (Button)activity.findViewById(R.id.login_complete);
		popupView = View.inflate(activity, R.layout.register_popupwindow, null);
		popupWindow = new PopupWindow(popupView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, false);
		popupWindow.setContentView(popupView);
		countDownButton = (Button)rootView.findViewById(R.id.tv_verify_code_count_down);
		// Starts in the grey, orange-text style that marks the resend button as waiting; the
		// timer's onFinish switches it to orange and white.
		countDownButton.setBackgroundColor(getResources().getColor(R.color.gray_e2e2e2));
		countDownButton.setTextColor(getResources().getColor(R.color.orange_e65048));
		secretPhoneView = (TextView)rootView.findViewById(R.id.tv_secret_phonenum);
		authCodeEdit = (EditText)rootView.findViewById(R.id.forget_password_phone_num);
		authCodeEdit.setText("");
		nextStepButton.setVisibility(View.VISIBLE);
		cancelButton.setVisibility(View.INVISIBLE);
		completeButton.setVisibility(View.INVISIBLE);
		returnButton.setVisibility(View.VISIBLE);
		// The number comes from the arguments read in onCreate; if it is missing, the label is
		// left as it is.
		if (phoneNum != null)
			secretPhoneView.setText(phoneNum);
		else
			log.d("Can't setText, content is null!");
	}
	
	private void setupListeners() {
		log.info("setup");
		nextStepButton.setOnClickListener(clickListener);
		returnButton.setOnClickListener(clickListener);
		// All three views share one listener, which tells them apart by view id.
		countDownButton.setOnClickListener(clickListener);
	}

	/**
	 * Cancels any running countdown and empties the field; called before every new timer so two
	 * never run at once.
	 */
	final void clearInput(){
		if (countDownTimer != null)
			countDownTimer.cancel();
		authCodeEdit.setText("");
	}
	/**
	 * 弹出键盘
	 * @param context
	 * @param editText
	 */
	public final void showKeyboard(Context context, View editText){
		InputMethodManager inputManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
		inputManager.showSoftInput(editText, InputMethodManager.SHOW_FORCED);
	}

	protected void jumpToVerify(String verifyType) {
		log.info("toVerifyActivity");
		Intent intent = new Intent();
		intent.setClass(activity, VerifyCodeActivity.class);
		intent.putExtra("VerifyType", verifyType);
		intent.putExtra("VerifyFinish", verifyRequestCode);
		activity.startActivityForResult(intent, verifyRequestCode);
	}

	@Override
	public void initData() {
		log.info("go back to send auth code page");
		// The timer is stopped before popping so it no longer updates this page's button.
		clearInput();
		fragmentManager.popBackStack();
	}

	public void toNextFragment() {
		log.info("toNextFragment");
		clearInput();
		// Resetting to 0 means the countdown starts from a full minute if this page is shown
		// again.
		secondsLeft = 0;
		handler.sendEmptyMessage(16);
		if (!fragmentMap.isEmpty()){
			// Key 3 must hold a SetNewPswFragment or this cast throws.
			nextFragment = (SetNewPswFragment)fragmentMap.get(3);
			if (nextFragment != null){
				transaction = fragmentManager.beginTransaction();
				transaction.replace(R.id.fl_fragment_container, nextFragment);
				transaction.addToBackStack(nextFragment.getClass().getName());
				transaction.commit();
				log.info("go to set new password page");
			}else{
				log.d("nextFragment is null");
			}
		}else{
			log.d("fragmentMap is empty");
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		if (savedInstanceState == null) {
			log.info("onActivityCreated");
			
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		log.info("onActivityResult");
		if (data != null) {
			if (verifyRequestCode == requestCode) {
				// The default is true, so a result without the extra also resubmits through
				// message 2.
				if (data.getBooleanExtra("VerifyFinish", true)) {
					handler.sendEmptyMessage(2);
				}
			}
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Fields are set only without saved state; otherwise onCreateView gives a blank view and
		// verifyService stays null, so onResume returns early.
		if (savedInstanceState == null) {
			log.info("onCreate");
			activity = (AccountManagerActivity)getActivity();
			fragmentManager = activity.getSupportFragmentManager();
			errorHelper = ErrorMessageHelper.getInstance(activity);
			fragmentMap = activity.getFragmentMap();
			// Needs arguments carrying "phoneNum", as set by
			// RegainPasswordFragment.toNextFragment; null arguments throw here.
			phoneNum = getArguments().getString("phoneNum");
			authCodeHint = getString(R.string.auth_code_hint);
			inputTip = getString(R.string.please_input_auth_code);
			networkErrorMessage = getString(R.string.http_network_failure);
			// Built but not started; onResume replaces it before starting one.
			countDownTimer = new AuthCodeCountDownTimer(this, 60 * 1000, 1 * 1000);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		if (savedInstanceState != null) {
			return new View(getActivity());
		} else {
			log.info("onCreateView");
			rootView = inflater.inflate(R.layout.item_send_vertifycode, null);
			initView();
			setupListeners();
			// Set here, after the views exist, so a non-null verifyService in onResume also means
			// authCodeEdit and countDownButton are ready.
			verifyService = (LoginService) activity
					.getService(LoginService.class);
			return rootView;
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		log.info("OnPause");
		// secondsLeft keeps the value from the last tick, which onResume uses.
		if (countDownTimer != null)
			countDownTimer.cancel();
	}

	@Override
	public void onResume() {
		super.onResume();
		log.info("onResume");
		if (verifyService == null)
			return;
		verifyService.setLoginListener(callback);
		activity.setActivityTitle(R.string.input_vertify_code);
		clearInput();
		// Example: paused with 42 seconds left, so the new timer runs for 42,000 ms and the label
		// counts down from 42.
		if (secondsLeft == 0){
			countDownTimer = new AuthCodeCountDownTimer(this, 60 * 1000, 1 * 1000);
		}else{
			countDownTimer = new AuthCodeCountDownTimer(this, secondsLeft * 1000, 1 * 1000);
		}
		countDownTimer.start();
		authCodeEdit.setFocusable(true);
		authCodeEdit.requestFocus();
		showKeyboard(activity, authCodeEdit);
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		log.info("onSaveInstanceState");
	}

	@Override
	public void onStart() {
		super.onStart();
		log.info("onStart");
	}
}
