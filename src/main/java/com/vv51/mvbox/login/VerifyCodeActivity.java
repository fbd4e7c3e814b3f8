/*
 * Screen that fetches a verification code and submits the code the user types. Both steps go
 * through LoginService.startLoginAction, with request type 2 to fetch and 3 to verify, and each
 * request carries the verifyType read from the intent extras. The first fetch is issued from
 * initViews during onCreate and passes this activity. Refreshes and submissions pass null instead.
 * Replies reach VerifyCodeResponseListener, which onResume installs as the service's login
 * listener, so the first fetch is sent before that installation happens. Clicks on the cancel,
 * confirm and code image views go to VerifyCodeClickListener.
 */
package com.vv51.mvbox.login;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.log.Logger;
import com.vv51.mvbox.util.ErrorMessageHelper;
import com.vv51.mvbox.util.StringUtils2;
import com.vv51.mvbox.util.ToastUtils;
import com.vv51.mvbox.util.ViewDrawableHelper;

import java.util.HashMap;
import java.util.Map;

import net.m618070.k70e43.R;

/**
 * 获取和输入验证码页面
 */

public class VerifyCodeActivity extends BaseFragmentActivity {
    private TextView titleText, refreshText;
    private RelativeLayout inputLayout;
    ImageView codeImage;
    EditText codeInput;
    private ImageView animationImage;
    private Button cancelButton, confirmButton;
    private InputMethodManager inputManager;

    Logger log = new Logger(getClass().getName());
    /**
     * Stays null when the intent has no extras, and is then sent as a null "verifyType" parameter.
     */
    String verifyType;
    /**
     * Bundle.getInt returns 0 when the "VerifyFinish" key is absent.
     */
    int verifyFinish;
    LoginService requestManager;
    private Bundle extras;
    ErrorMessageHelper dialogHelper;

    /**
     * Request types used with startLoginAction here: 2 fetches a code, and 3 submits one.
     */
    private final int requestTypeGet = 2;
    private final int requestTypeVerify = 3;
    private final int timeoutMillis = 10000;
    private final int refreshRequestCode = 9;
    private final int resultRequestCode = 4;
    private final int maxCodeLength = 17;
    private final int countdownSeconds = 12;
    private final int requestCodeVerify = 10001;

    private LoginListener responseListener = new VerifyCodeResponseListener(this);
    private View.OnClickListener clickListener = new VerifyCodeClickListener(this);
    Handler handler = new VerifyCodeHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A recreated instance finishes immediately, so requestManager and the views are assigned
        // only on a fresh start.
        if (null != savedInstanceState) {
            finish();
        } else {
            log.info("onCreate");
            setContentView(R.layout.activity_register_verify_code);
            dialogHelper = ErrorMessageHelper.getInstance(this);
            requestManager = getService(LoginService.class);

            extras = getIntent().getExtras();
            if (extras != null) {
                verifyType = extras.getString("VerifyType");
                verifyFinish = extras.getInt("VerifyFinish");
            }

            initViews();
            setupListeners();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (log != null) {
            log.info("onDestroy");
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        log.info("onPause");
    }

    @Override
    protected void onResume() {
        super.onResume();
        log.info("onResume");
        // Re-installed on every resume, so the service reports to this screen whenever it returns
        // to the foreground.
        requestManager.setLoginListener(responseListener);
    }

    private void initViews() {
        log.info("initViews");
        titleText = (TextView) findViewById(R.id.tv_title);
        titleText.setVisibility(View.VISIBLE);
        titleText.setText(getString(R.string.register_verify_code_title));
        animationImage = (ImageView) findViewById(R.id.iv_animation);
        animationImage.setVisibility(View.INVISIBLE);
        inputLayout = (RelativeLayout) findViewById(R.id.rl_input_verify_code);
        ViewDrawableHelper.setBackground(this, inputLayout, R.drawable.single_input);
        codeInput = (EditText) findViewById(R.id.et_register_input_verify_code);
        refreshText = (TextView) findViewById(R.id.tv_refresh_verify_code);
        codeImage = (ImageView) findViewById(R.id.iv_testify_code);
        cancelButton = (Button) findViewById(R.id.login_cancel);
        cancelButton.setVisibility(View.VISIBLE);
        confirmButton = (Button) findViewById(R.id.login_complete);
        confirmButton.setVisibility(View.VISIBLE);
        Map<String, Object> parameters = new HashMap<>();
        parameters.put("verifyType", verifyType);
        // The initial fetch passes this activity as the third argument, unlike the later calls,
        // which pass null.
        requestManager.startLoginAction(requestTypeGet, parameters, this);
    }

    private void setupListeners() {
        log.info("setup");
        cancelButton.setOnClickListener(clickListener);
        confirmButton.setOnClickListener(clickListener);
        codeImage.setOnClickListener(clickListener);
    }

    void hideKeyboard(View view) {
        log.info("hideKeyboard");
        inputManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // Uses the given view's window token with flag 0, so the caller must pass a view that is
        // attached to this window.
        inputManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    protected void submitVerifyCode() {
        log.info("onComplete");
        // The input is trimmed first, so whitespace-only text counts as empty: a toast is shown
        // and no request is sent.
        if (StringUtils2.isEmpty(codeInput.getText().toString().trim())) {
            ToastUtils.showToast(VerifyCodeActivity.this,getString(R.string.plz_input_auth_code),Toast.LENGTH_SHORT);
        } else {
            String verifyCode = codeInput.getText().toString().trim();
            Map<String, Object> parameters = new HashMap<>();
            parameters.put("verifyCode", verifyCode);
            parameters.put("verifyType", verifyType);
            // The submitted code is the trimmed text, and no activity is passed with the request.
            requestManager.startLoginAction(requestTypeVerify, parameters, null);
        }
    }

    /**
     * Sends the same fetch request as initViews with the current verifyType, but with a null third
     * argument.
     */
    protected void refreshVerifyCode() {
        log.info("onRefresh");
        Map<String, Object> parameters = new HashMap<>();
        parameters.put("verifyType", verifyType);
        requestManager.startLoginAction(requestTypeGet, parameters, null);
    }
}
