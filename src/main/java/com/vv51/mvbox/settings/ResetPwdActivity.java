/*
 * Screen for changing the account password: onCreate inflates the form and gives the confirm
 * button a ResetPwdClickListener. submitResetPassword checks the three inputs and asks
 * ConfigSource for a reset URL built from the old and new password. It then sends that URL through
 * NetRequest with a response handler bound to this activity. go2VerifyCode starts
 * VerifyCodeActivity with request code 4; when it returns with that code and a VerifyFinish flag
 * that is true or absent, the reset is submitted. If the activity is recreated from saved state,
 * it finishes instead of rebuilding the form.
 */
package com.vv51.mvbox.settings;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.config.ConfigSource;
import com.vv51.mvbox.log.Logger;
import com.vv51.mvbox.login.VerifyCodeActivity;
import com.vv51.mvbox.net.NetRequest;
import com.vv51.mvbox.util.ToastUtils;
import com.vv51.mvbox.util.ViewDrawableHelper;

import java.util.ArrayList;
import java.util.List;

import net.m618070.k70e43.R;

public class ResetPwdActivity extends BaseFragmentActivity {

	/* reset the password */
	private ImageView lockIconOld;
	private ImageView lockIconNew;
	private ImageView lockIconAgain;
	private Button confirmButton;
	private EditText oldPasswordInput;
	private EditText newPasswordInput;
	private EditText confirmPasswordInput;

	Logger logger = new Logger(getClass().getName());

	Handler handler;

	/**
	 * Request code shared by go2VerifyCode and onActivityResult; the switch there matches the
	 * literal 4, so both must stay equal.
	 */
	private final int verifyRequestCode = 4;

	public ResetPwdActivity() {
		super();
		// The handler is built in the constructor, before onCreate runs, with this activity passed
		// in.
		handler = new ResetPwdHandler(this);
	}

	/**
	 * Checks run in order and only the first failure shows a toast; the method returns true only
	 * when all three pass. For example, old "a", new "bc" and confirm "bd" show the not-same
	 * message and return false.
	 */
	private boolean validatePasswords(String oldPwd, String newPwd, String confirmPwd) {
		boolean isModified = false;
		// 判断旧密码不为空
		if (oldPwd.isEmpty() == true) {
			ToastUtils.showToast(this, getString(R.string.reset_old_pwd_null), Toast.LENGTH_SHORT);
		} else if (newPwd.isEmpty() == true) {
			ToastUtils.showToast(this, getString(R.string.reset_pwd_new_null), Toast.LENGTH_SHORT);
		} else if (confirmPwd.isEmpty() || (confirmPwd.equals(newPwd) == false)) {
			ToastUtils.showToast(this, getString(R.string.reset_pwd_not_same), Toast.LENGTH_SHORT);
		} else {
			isModified = true;
		}
		return isModified;
	}

	private void initViewsAndListeners() {
		logger.info("init");
		initViews();
		setupListeners();
	}

	private void setupListeners() {
		logger.info("setup");
		ResetPwdClickListener clickListener = new ResetPwdClickListener(this);
		confirmButton.setOnClickListener(clickListener);
	}

	private void initViews() {
		logger.info("initView");
		setActivityTitle(R.string.set_reset_pwd);
		
		setBackButtonEnable(true);
		
		// These lookups depend on the layout set by setContentView, which onCreate calls first.
		lockIconOld = (ImageView) findViewById(R.id.iv_reset_lock);
		ViewDrawableHelper.setBackground(this, lockIconOld, R.drawable.reset_password);
		lockIconNew = (ImageView) findViewById(R.id.iv_reset_lock_new);
		ViewDrawableHelper.setBackground(this, lockIconNew, R.drawable.reset_password);
		lockIconAgain = (ImageView) findViewById(R.id.iv_reset_lock_again);
		ViewDrawableHelper.setBackground(this, lockIconAgain, R.drawable.reset_password);
		
		confirmButton = (Button) findViewById(R.id.login_complete);
		confirmButton.setText(getResources().getString(R.string.confirm));
		confirmButton.setVisibility(View.VISIBLE);

		oldPasswordInput = (EditText) findViewById(R.id.reset_pwd_old);
		newPasswordInput = (EditText) findViewById(R.id.reset_pwd_new);
		confirmPasswordInput = (EditText) findViewById(R.id.reset_pwd_new_again);
	}

	protected void go2VerifyCode(String VerifyType) {
		logger.info(" toVerifyActivity");
		Intent intent = new Intent();
		intent.setClass(this, VerifyCodeActivity.class);
		intent.putExtra("VerifyType", VerifyType);
		// The request code goes out as an int extra under VerifyFinish, while the reply is read
		// back under the same key as a boolean.
		intent.putExtra("VerifyFinish", verifyRequestCode);
		startActivityForResult(intent, verifyRequestCode);

	}

	protected void submitResetPassword() {
		// 获得修改的用户密码
		String oldPwd = oldPasswordInput.getText().toString();
		String newPwd = newPasswordInput.getText().toString();
		String confirmPwd = confirmPasswordInput.getText().toString();
		// 判断用户输入正确性
		if (validatePasswords(oldPwd, newPwd, confirmPwd) == true) {
			ConfigSource configSource = getService(ConfigSource.class);
			List<Object> params = new ArrayList<Object>();
			params.add(oldPwd);
			params.add(newPwd);
			// The old password goes first and the new one second; getResetPasswordUrl receives
			// them in that order.
			String url = configSource.getResetPasswordUrl(params);

			NetRequest request = new NetRequest(true, true, this);
			request.postLikeGet(url, new ResetPwdResponseHandler(this));

		}

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		logger.info("onActivityResult");
		super.onActivityResult(requestCode, resultCode, data);
		// A null result intent is ignored, so a verification screen that returns no data does not
		// trigger a submit.
		if (data != null) {
			switch (requestCode) {
			case 4:
				// Defaults to true, so a reply without this extra still submits the reset.
				boolean verifyFinish = data.getBooleanExtra("VerifyFinish", true);
				if (verifyRequestCode == requestCode && verifyFinish) {
					submitResetPassword();
				}
				break;
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		logger.info("onCreate");
		super.onCreate(savedInstanceState);
		// On recreation the activity closes itself, so views and listeners are never set up from
		// saved state.
		if (savedInstanceState != null) {
			finish();
		} else {
			setContentView(R.layout.activity_reset_pwd);
			initViewsAndListeners();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (logger != null) {
			logger.info("onDestroy");
		}
	}

	@Override
	protected void onPause() {
		logger.info("onPause");
		super.onPause();
	}

	@Override
	protected void onResume() {
		logger.info("onResume");
		super.onResume();
	}

	@Override
	protected void onStart() {
		logger.info("onStart");
		super.onStart();
	}

	@Override
	protected void onStop() {
		logger.info("onStop");
		super.onStop();
	}

}
