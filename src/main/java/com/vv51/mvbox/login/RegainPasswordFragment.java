/*
 * First page of password recovery. The user types a phone number, the page checks it with the
 * server and then asks the login service for a code. On success it replaces itself with the
 * auth-code fragment and passes phoneNum in that fragment's arguments. Clicks, network replies and
 * service callbacks are all turned into messages on a PhoneStepHandler, which reads and writes
 * this fragment's package-private fields. If the server asks for extra verification,
 * VerifyCodeActivity is started, and a finished result re-sends message 2 to retry.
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

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.config.ConfigSource;
import com.vv51.mvbox.log.Logger;
import com.vv51.mvbox.net.NetRequest;
import com.vv51.mvbox.util.ErrorMessageHelper;
import com.vv51.mvbox.util.ViewDrawableHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.m618070.k70e43.R;

/**
 * 重置密码第一步：输入预留手机号
 * 
 */
public class RegainPasswordFragment extends BaseLoginFragment{

	private View rootView;
	BaseFragmentActivity activity;
	EditText phoneEdit;
	private ImageView returnButton;
	private Button cancelButton;
	private Button nextStepButton;
	private Button completeButton;
	private FragmentManager fragmentManager;
	private Fragment nextFragment;
	private FragmentTransaction transaction;
	/**
	 * Set by handler message 2 from the trimmed input; read by sendPhoneNum, message 106 and
	 * toNextFragment.
	 */
	String phoneNum;
	String noPhoneTip;
	/**
	 * Full-screen overlay shown while a request is pending; closed by message 16 or by going back.
	 */
	PopupWindow popupWindow;
	View popupView;
	LoginService verifyService;
	private ConfigSource requestService;
	Logger log = new Logger(getClass().getName());
	/**
	 * Used both as the request code and as the "VerifyFinish" extra for VerifyCodeActivity;
	 * onActivityResult only acts on this code.
	 */
	private final int requestCode = 9;
	private boolean verifying = false;
	private String mobile;
	ErrorMessageHelper errorHelper;
	private HashMap fragmentMap;
	/**
	 * The callback, click listener and handler are built at field initialisation with this, so
	 * they exist before onCreate runs.
	 */
	private LoginListener callback = new PhoneStepCallback(this);
	private View.OnClickListener clickListener = new PhoneStepClickListener(this);
	Handler handler = new PhoneStepHandler(this);

	/**
	 * Needs activity and rootView to be set. The four buttons are looked up in the activity's
	 * layout, not the fragment's, so the visibility set here decides what that shared bar shows
	 * for this page.
	 */
	private void initView(){
		log.info("initView");
		ViewDrawableHelper.setBackground(activity, rootView.findViewById(R.id.rl_send_info_input), R.drawable.single_input);
		ViewDrawableHelper.setImageDrawable(activity, (ImageView) rootView.findViewById(R.id.forget_password_phone_icon), R.drawable.input_phonenum_icon);

		nextStepButton = (Button)activity.findViewById(R.id.login_next_step);
		returnButton = (ImageView)activity.findViewById(R.id.login_return);
		cancelButton = (Button)activity.findViewById(R.id.login_cancel);
		completeButton = (Button)activity.findViewById(R.id.login_complete);
		popupView = View.inflate(activity, R.layout.register_popupwindow, null);
		// The last argument makes the popup not focusable.
		popupWindow = new PopupWindow(popupView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, false);
		popupWindow.setContentView(popupView);
		phoneEdit = (EditText)rootView.findViewById(R.id.forget_password_phone_num);
		phoneEdit.setHint(getString(R.string.input_security_phone));
		nextStepButton.setVisibility(View.VISIBLE);
		returnButton.setVisibility(View.VISIBLE);
		cancelButton.setVisibility(View.INVISIBLE);
		completeButton.setVisibility(View.INVISIBLE);
	}
	
	private void setupListeners() {
		log.info("setup");
		nextStepButton.setOnClickListener(clickListener);
		returnButton.setOnClickListener(clickListener);
	}

	/**
	 * Fills the regain-password URL with the phone number as the only value; the reply goes to
	 * SendPhoneNumCallback.
	 */
	final void sendPhoneNum(){
		List<Object> params = new ArrayList<Object>();
		params.add(phoneNum);
		String jsonData = requestService.getRegainPswPhoneUrl(params);
		NetRequest request = new NetRequest(true, true, activity);
		request.get(jsonData, new SendPhoneNumCallback(this));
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
	
	/**
	 * Started through the activity rather than the fragment; verifying is set here and is not read
	 * anywhere in this class.
	 */
	protected void jumpToVerify(String verifyType) {
		log.info("toVerifyActivity");
		verifying = true;
		Intent intent = new Intent();
		intent.setClass(activity, VerifyCodeActivity.class);
		intent.putExtra("VerifyType", verifyType);
		intent.putExtra("VerifyFinish", requestCode);
		activity.startActivityForResult(intent, requestCode);
	}

	@Override
	public void initData() {
		// Going back means popping the back stack and hiding the keyboard.
		log.info("toPreviousFragment");
		fragmentManager.popBackStack();
		hideKeyboard(phoneEdit);
	}

	/**
	 * Depends on fragmentMap, taken from AccountManagerActivity in onCreate.
	 */
	public void toNextFragment() {
		log.info("toNextFragment");
		handler.sendEmptyMessage(16);
		if (!fragmentMap.isEmpty()){	
			// The object stored under key 2 must be a SendAuthCodeFragment or this cast throws.
			nextFragment = (SendAuthCodeFragment)fragmentMap.get(2);
			if (nextFragment != null){
				transaction = fragmentManager.beginTransaction();
				Bundle bundle = new Bundle();
				// The next page reads "phoneNum" from these arguments in its onCreate.
				bundle.putString("phoneNum", phoneNum);
				nextFragment.setArguments(bundle);
				transaction.replace(R.id.fl_fragment_container, nextFragment);
				transaction.addToBackStack(nextFragment.getClass().getName());
				transaction.commit();
			}else{
				log.d("nextFragment is null");
			}
		}else{
			log.d("fragmentMap is empty");
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		log.info("onActivityResult");
		if (data != null) {
			if (this.requestCode == requestCode) {
				// The default is true, so a result without the extra also retries message 2.
				if (data.getBooleanExtra("VerifyFinish", true)) {
					handler.sendEmptyMessage(2);
				}
			}
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// On re-creation from saved state nothing is set up: onCreateView returns a blank view,
		// and the null checks in onResume skip the rest.
		if (savedInstanceState == null) {
			log.info("onCreate");
			activity = (BaseFragmentActivity)getActivity();
			verifyService = activity.getService(LoginService.class);
			requestService = activity.getService(ConfigSource.class);
			fragmentManager = activity.getSupportFragmentManager();
			fragmentMap = ((AccountManagerActivity)activity).getFragmentMap();
			errorHelper = ErrorMessageHelper.getInstance(activity);
			noPhoneTip = getString(R.string.please_input_security_phone_num);
			// getArguments must not be null here, or this line throws.
			mobile = getArguments().getString("mobile");
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		if (savedInstanceState != null) {
			return new View(getActivity());
		} else {
			log.info("onCreateView");
			rootView = inflater.inflate(R.layout.fragment_regain_password1, null);
			initView();
			setupListeners();
			return rootView;			
		}
	}

	@Override
	public void onResume() {
		log.info("onResume");
		super.onResume();
		if (verifyService == null || phoneEdit == null) {
			return;
		}
		// Registers this page's callback on the login service each time it resumes, so service
		// replies go to PhoneStepCallback.
		verifyService.setLoginListener(callback);
		activity.setActivityTitle(R.string.match_security_phone);
		phoneEdit.setFocusable(true);
		phoneEdit.requestFocus();
		showKeyboard(activity, phoneEdit);
	}


}
