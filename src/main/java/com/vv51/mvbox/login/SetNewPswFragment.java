/*
 * Second step of password recovery: the user types a new password, submitPassword checks it
 * locally and sends it, and SetNewPswListener handles the reply. Clicks go through
 * SetNewPswClickListener into the handler field, which calls back into this fragment. Leaving is
 * confirmed by a dialog. After a success or a confirmed exit, popToPreviousFragment unwinds the
 * back stack through PopToFragmentTask. onResume and onPause set the activity's back-to-fragment
 * flag on and off around the time this fragment is visible.
 */
package com.vv51.mvbox.login;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentManager;
import android.text.method.HideReturnsTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.log.Logger;
import com.vv51.mvbox.selfview.DialogBuilder;
import com.vv51.mvbox.selfview.ModeConstants;
import com.vv51.mvbox.util.ErrorMessageHelper;
import com.vv51.mvbox.util.StringUtils2;
import com.vv51.mvbox.util.ToastUtils;
import com.vv51.mvbox.util.ViewDrawableHelper;

import java.util.HashMap;
import java.util.Map;

import net.m618070.k70e43.R;

public class SetNewPswFragment extends BaseLoginFragment {

	private View rootView;

	BaseFragmentActivity activity;
	FragmentManager fragmentManager;

	private ImageView returnButton;

	private Button cancelButton;

	private Button nextStepButton;

	private Button completeButton;

	PopupWindow loadingPopup;
	private View popupView;

	/**
	 * Set in onCreateView, not onCreate, so onResume returns early when the view was not built.
	 */
	private LoginService presenter;


	/**
	 * Action code passed to the presenter with the "password1" parameter.
	 */
	private final int requestType = 13;

	private String password;

	/**
	 * The exit dialog currently showing, if any. ExitDialogListener clears it on either button.
	 */
	com.vv51.mvbox.selfview.DialogBuilder dialog;

	/**
	 * Shared with AccountManagerActivity. PopToFragmentTask reads key 7 to decide how far to pop.
	 */
	HashMap fragmentMap;

	ErrorMessageHelper errorHelper;

	Logger logger = new Logger(getClass().getName());

	EditText passwordInput;

	private LoginListener listener = new SetNewPswListener(this);

	private View.OnClickListener clickListener = new SetNewPswClickListener(this);

	ImageView showPswIcon;

	Handler handler = new SetNewPswHandler(this);

	/**
	 * Scans from the last character back and returns false at the first non-digit. An empty string
	 * yields true, but submitPassword rejects empty input before calling this.
	 */
	private boolean isNumeric(String str) {
		logger.info("isNumeric");

		for (int i = str.length(); --i >= 0;) {
			if (!Character.isDigit(str.charAt(i))) {
				return false;
			}
		}
		return true;
	}

	/**
	 * runOnUiThread makes the back-stack change happen on the UI thread whichever thread calls
	 * this.
	 */
	final void popToPreviousFragment() {
		activity.runOnUiThread(new PopToFragmentTask(this));
	}

	private void initView() {
		logger.info("initView");

		returnButton = (ImageView) activity.findViewById(R.id.login_return);
		cancelButton = (Button) activity.findViewById(R.id.login_cancel);
		completeButton = (Button) activity.findViewById(R.id.login_complete);
		nextStepButton = (Button) activity.findViewById(R.id.login_next_step);

		ImageView inputNewPhoneIcon = (ImageView) rootView
				.findViewById(R.id.forget_password_phone_icon);
		ViewDrawableHelper.setImageDrawable(activity, inputNewPhoneIcon,
				R.drawable.suozi);

		popupView = View.inflate(activity, R.layout.register_popupwindow, null);
		loadingPopup = new PopupWindow(popupView, -1, -1, false);
		loadingPopup.setContentView(popupView);

		showPswIcon = (ImageView) rootView.findViewById(R.id.iv_set_psw);
		// Starts unmasked, with tag false; SetNewPswClickListener relies on the tag existing and
		// matching this mode.
		showPswIcon.setTag(R.id.tag_first, false);
		ViewDrawableHelper.setImageDrawable(activity, showPswIcon,
				R.drawable.secret_input_icon);

		passwordInput = (EditText) rootView
				.findViewById(R.id.forget_password_phone_num);
		passwordInput
				.setTransformationMethod(HideReturnsTransformationMethod
						.getInstance());

		cancelButton.setVisibility(View.INVISIBLE);
		completeButton.setVisibility(View.VISIBLE);
		nextStepButton.setVisibility(View.INVISIBLE);
		returnButton.setVisibility(View.VISIBLE);
	}

	private void setupListeners() {
		logger.info("setup");

		completeButton.setOnClickListener(clickListener);
		returnButton.setOnClickListener(clickListener);
		showPswIcon.setOnClickListener(clickListener);
	}

	/**
	 * Replaces any exit dialog already showing, so repeated back presses leave one dialog. It is
	 * not cancelable, so only its buttons close it.
	 */
	private void showExitDialog() {
		if (null != dialog) {
			dialog.dismiss();
			dialog = null;
		}

		dialog = DialogBuilder.create(
				ModeConstants.MODE_FIRST, activity);
		dialog.setTitleText("提示")
				.setSongName(
						activity.getString(R.string.regain_psw_before_finish_hint))
				.setConfirmText(activity.getString(R.string.confirm))
				.setCancelText(activity.getString(R.string.cancel))
				.setListener(new ExitDialogListener(SetNewPswFragment.this))
				.setCancelable(false).show();
	}

	public final void showSoftInput(final Context context, final View et) {
		final InputMethodManager inputMethodManager = (InputMethodManager) context
				.getSystemService("input_method");
		inputMethodManager.showSoftInput(et,
				InputMethodManager.SHOW_FORCED);
	}

	/**
	 * For this screen, going back means asking for confirmation; ExitDialogListener performs the
	 * actual pop.
	 */
	@Override
	public void initData() {
		logger.info("toPreviousFragment");

		showExitDialog();
	}

	/**
	 * Checks run in order and stop at the first failure. "abc12" (5 characters) fails the minimum,
	 * "1234567" fails the all-digits rule, and "abc1234" is sent. The length limit is 6 to 16
	 * characters, inclusive. Whitespace is not trimmed.
	 */
	protected void submitPassword() {
		logger.info("complete");

		password = passwordInput.getText().toString();
		if (StringUtils2.isEmpty(password)) {
			ToastUtils.showToast(activity, activity.getString(R.string.please_input_password),
					Toast.LENGTH_SHORT);
		} else if (password.length() < 6) {
			ToastUtils.showToast(activity, activity.getString(R.string.psw_can_not_be_shorter_than_6_bit),
					Toast.LENGTH_SHORT);
		} else if (password.length() > 16) {
			ToastUtils.showToast(activity, activity.getString(R.string.psw_can_not_be_longer_than_16_bit),
					Toast.LENGTH_SHORT);
		} else if (isNumeric(password)) {
			ToastUtils.showToast(activity, activity.getString(R.string.psw_can_not_be_all_num),
					Toast.LENGTH_SHORT);
		} else if (!isNetworkAvailable()) {
			ToastUtils.showToast(activity, activity.getString(R.string.http_network_failure),
					Toast.LENGTH_SHORT);
		} else {
			Map<String, Object> params = new HashMap<String, Object>();
			params.put("password1", password);

			presenter.startPlatformAction(requestType, params, activity);
			// The popup stays up until SetNewPswListener posts message 16.
			loadingPopup.showAtLocation(popupView, -2, 0, 0);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// After a restore these fields stay null. onCreateView then returns a placeholder, and
		// onResume returns early because presenter is null.
		if (null == savedInstanceState) {
			logger.info("onCreate");

			activity = (BaseFragmentActivity) getActivity();
			fragmentManager = activity.getSupportFragmentManager();
			fragmentManager = activity.getSupportFragmentManager();
			errorHelper = ErrorMessageHelper.getInstance(activity);
			fragmentMap = ((AccountManagerActivity) activity).getFragmentMap();
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		if (null != savedInstanceState) {
			return new View(getActivity());
		} else {
			logger.info("onCreateView");

			rootView = inflater.inflate(R.layout.item_input_new_psw, null);

			initView();
			setupListeners();

			// The listener is registered here and again in onResume. The reply to requestType
			// arrives at SetNewPswListener.
			presenter = activity.getService(LoginService.class);
			presenter.setLoginListener(listener);

			return rootView;
		}
	}

	@Override
	public void onPause() {
		super.onPause();

		// Pairs with onResume, which sets the flag to true while this fragment is in front.
		if (null != activity) {
			((AccountManagerActivity) activity).setBackToFragment(false);
		}
	}

	@Override
	public void onResume() {
		super.onResume();

		logger.info("onResume");

		if (null == presenter) {
			return;
		}

		presenter.setLoginListener(listener);

		activity.setActivityTitle(R.string.reset_psw);

		passwordInput.setFocusable(true);
		passwordInput.requestFocus();

		showSoftInput(activity, passwordInput);

		((AccountManagerActivity) activity).setBackToFragment(true);
	}
}
