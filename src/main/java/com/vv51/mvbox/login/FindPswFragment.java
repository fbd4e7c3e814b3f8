/*
 * Drives the first step of password recovery: the user enters an account, FindPswHandler submits
 * it, and the reply decides which fragment comes next. FindPswClickListener and FindPswListener
 * only post numbered messages to the handler field. That handler reads and writes this fragment's
 * package-private fields, such as account, mobile, accountType and phoneVerified. After a lookup
 * reply, proceed does one of three things: it requests a phone number check, it replaces the
 * container with a fragment from the activity's shared map, or it shows a notice dialog. The other
 * methods rely on fields that are set only when onCreate runs without saved state.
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
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.log.Logger;
import com.vv51.mvbox.selfview.DialogBuilder;
import com.vv51.mvbox.selfview.ModeConstants;
import com.vv51.mvbox.util.ErrorMessageHelper;
import com.vv51.mvbox.util.ViewDrawableHelper;

import java.util.HashMap;

import net.m618070.k70e43.R;

public class FindPswFragment extends BaseLoginFragment {

	BaseFragmentActivity activity;
	/**
	 * Shared with AccountManagerActivity. The casts below require key 1 to hold a
	 * RegainPasswordFragment and key 2 a SendAuthCodeFragment.
	 */
	private HashMap fragmentMap;
	private FragmentManager fragmentManager;
	private FragmentTransaction transaction;
	private Fragment nextFragment;

	Logger logger = new Logger(getClass().getName());

	/**
	 * Used both as the activity request code and as the "VerifyFinish" extra, so onActivityResult
	 * can match the reply.
	 */
	private final int accountMsg = 17;

	private final int phoneMsg = 9;

	/**
	 * Set only after a phone check reply with retCode "1000". proceed then skips straight to
	 * goToNextFragment for type 1 accounts.
	 */
	boolean phoneVerified = false;

	private Button cancelButton;

	private Button nextStepButton;

	private ImageView returnButton;

	private Button completeButton;

	EditText accountInput;

	String account;

	/**
	 * bindState, accountType and mobile are filled from the lookup reply in FindPswHandler case
	 * 17, just before proceed reads them.
	 */
	int bindState;

	int accountType;

	String mobile;

	/**
	 * At most one notice dialog is kept; proceed dismisses any earlier one before building a new
	 * one.
	 */
	DialogBuilder confirmDialog;

	LoginService presenter;

	private View rootView;

	PopupWindow loadingPopup;

	View popupView;

	ErrorMessageHelper errorHelper;

	private LoginListener listener = new FindPswListener(this);

	private View.OnClickListener clickListener = new FindPswClickListener(this);

	/**
	 * Every click and service callback goes through this handler, so UI changes happen on the
	 * thread that created it.
	 */
	Handler handler = new FindPswHandler(this);

	/**
	 * Hands mobile to SendAuthCodeFragment under "phoneNum" and adds it to the back stack, so back
	 * returns here. An empty map or a missing key 2 only logs an error.
	 */
	final void goToNextFragment() {
		if (!fragmentMap.isEmpty()) {
			nextFragment = (SendAuthCodeFragment) fragmentMap.get(2);
			if (nextFragment != null) {
				transaction = fragmentManager.beginTransaction();

				Bundle bundle = new Bundle();
				bundle.putString("phoneNum", mobile);
				nextFragment.setArguments(bundle);

				transaction.replace(R.id.fl_fragment_container, nextFragment);
				transaction.addToBackStack(SendAuthCodeFragment.class.getName());
				transaction.commit();
			} else {
				logger.error("nextFragment is null");
			}
		} else {
			logger.error("fragmentMap is empty");
		}
	}

	private void initView() {
		logger.info("initView");

		ViewDrawableHelper.setBackground(activity,
				rootView.findViewById(R.id.rl_send_info_input),
				R.drawable.single_input);

		ImageView inputAccountIcon = (ImageView) rootView
				.findViewById(R.id.forget_password_phone_icon);
		ViewDrawableHelper.setImageDrawable(activity, inputAccountIcon,
				R.drawable.input_phonenum_icon);

		nextStepButton = (Button) activity.findViewById(R.id.login_next_step);
		returnButton = (ImageView) activity.findViewById(R.id.login_return);
		cancelButton = (Button) activity.findViewById(R.id.login_cancel);
		completeButton = (Button) activity.findViewById(R.id.login_complete);

		popupView = View.inflate(activity, R.layout.register_popupwindow, null);
		loadingPopup = new PopupWindow(popupView, -1, -1, false);
		loadingPopup.setContentView(popupView);

		accountInput = (EditText) rootView
				.findViewById(R.id.forget_password_phone_num);

		nextStepButton.setVisibility(View.VISIBLE);
		returnButton.setVisibility(View.VISIBLE);
		cancelButton.setVisibility(View.INVISIBLE);
		completeButton.setVisibility(View.INVISIBLE);
	}

	private void setupListeners() {
		logger.info("setup");

		nextStepButton.setOnClickListener(clickListener);
		returnButton.setOnClickListener(clickListener);
	}

	/**
	 * Uses SHOW_FORCED so the keyboard opens even though focus was requested programmatically in
	 * onResume.
	 */
	public final void showSoftInput(final Context context, final View et) {
		final InputMethodManager inputMethodManager = (InputMethodManager) context
				.getSystemService("input_method");
		inputMethodManager.showSoftInput(et,
				InputMethodManager.SHOW_FORCED);
	}

	/**
	 * The result comes back through the activity with request code 17. onActivityResult below then
	 * reruns the phone check.
	 */
	protected void startVerifyActivity(String verifyType) {
		logger.info("toVerifyActivity");

		Intent intent = new Intent();
		intent.setClass(activity, VerifyCodeActivity.class);
		intent.putExtra("VerifyType", verifyType);
		intent.putExtra("VerifyFinish", accountMsg);
		activity.startActivityForResult(intent, accountMsg);
	}

	/**
	 * Despite its name, this pops the back stack; FindPswHandler calls it for message 1.
	 */
	@Override
	public void initData() {
		logger.info("toPreviousFragment");

		fragmentManager.popBackStack();
	}

	/**
	 * Message 16 closes the loading popup first, whichever branch follows.
	 */
	public void proceed() {
		logger.info("toNextFragment");

		handler.sendEmptyMessage(16);

		// Type 1 needs a verified phone. Without phoneVerified, message 106 validates the typed
		// number and sends it; the reply re-enters through case 9.
		if (1 == accountType) {
			if (!phoneVerified) {
				handler.sendEmptyMessage(106);
			} else {
				goToNextFragment();
			}
		} else if ((2 == accountType) || (3 == accountType)) {
			transaction = fragmentManager.beginTransaction();
			nextFragment = (RegainPasswordFragment) fragmentMap.get(1);

			Bundle bundle = new Bundle();
			bundle.putString("mobile", mobile);
			nextFragment.setArguments(bundle);

			transaction.replace(R.id.fl_fragment_container, nextFragment);
			transaction.addToBackStack(nextFragment.getClass().getName());
			transaction.commitAllowingStateLoss();
		} else {
			// Any other type, for example 0, shows a non-cancelable notice whose confirm button
			// leads back.
			if (confirmDialog != null) {
				confirmDialog.dismiss();
				confirmDialog = null;
			}

			confirmDialog = DialogBuilder.create(
					ModeConstants.MODE_FIRST, activity);
			confirmDialog
					.setTitleText(activity.getString(R.string.hint))
					.setSongName(activity.getString(R.string.cannot_find_psw))
					.setConfirmText(activity.getString(R.string.confirm))
					.setListener(new FindPswDialogListener(FindPswFragment.this))
					.setCancelable(false).show();
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		logger.info("onActivityResult");

		// A missing "VerifyFinish" extra counts as true, so only an explicit false, another
		// request code or null data stops the recheck.
		if ((data == null) || (accountMsg != requestCode)
				|| (!data.getBooleanExtra("VerifyFinish", true)))
			return;
		handler.sendEmptyMessage(106);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// After a restore, activity, presenter and the map stay null. onResume's null check and
		// onCreateView's placeholder view rely on that.
		if (null == savedInstanceState) {
			logger.info("onCreate");

			activity = (BaseFragmentActivity) getActivity();
			presenter = activity.getService(LoginService.class);
			fragmentManager = activity.getSupportFragmentManager();
			fragmentMap = ((AccountManagerActivity) activity).getFragmentMap();
			errorHelper = ErrorMessageHelper.getInstance(activity);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// A restored instance gets an empty placeholder view, so initView never runs with null
		// fields.
		if (null != savedInstanceState) {
			return new View(getActivity());
		} else {
			logger.info("onCreateView");

			rootView = inflater.inflate(R.layout.fragment_regain_password1,
					null);

			initView();
			setupListeners();

			return rootView;
		}
	}

	@Override
	public void onResume() {
		logger.info("onResume");

		super.onResume();

		// Returns early when onCreate or onCreateView skipped setup because of saved state.
		if (presenter == null || accountInput == null) {
			return;
		}

		// The listener is registered again on every resume, so replies reach this fragment even if
		// another fragment registered its own meanwhile.
		presenter.setLoginListener(listener);
		activity.setActivityTitle(R.string.find_psw_back);
		accountInput.setFocusable(true);
		accountInput.requestFocus();
		showSoftInput(activity, accountInput);
	}
}
