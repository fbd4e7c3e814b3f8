/*
 * Screen for sending free-text feedback. onCreate sets the layout, binds the title bar, send
 * button and input field, and keeps the soft keyboard visible. The send button starts unclickable
 * and dimmed, and a UsersFeedBackTextWatcher is attached to the input. send validates the text and
 * collects the user id, app version code, OS release and Wi-Fi address into a list for
 * ConfigSource to turn into a URL. It then shows the loading overlay and issues a GET whose result
 * goes to UsersFeedBackReportCallback.
 */
package com.vv51.mvbox.settings;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.config.ConfigSource;
import com.vv51.mvbox.log.Logger;
import com.vv51.mvbox.login.LoginService;
import com.vv51.mvbox.net.NetRequest;
import com.vv51.mvbox.devicestate.NetworkChecker;
import com.vv51.mvbox.ui.action.BaseViewAction;
import com.vv51.mvbox.util.DeviceUtils;
import com.vv51.mvbox.util.StringUtils2;
import com.vv51.mvbox.util.ToastUtils;
import com.vv51.mvbox.util.ViewDrawableHelper;

import java.util.ArrayList;
import java.util.List;

import net.m618070.k70e43.R;

public class UsersFeedBackActivity extends BaseFragmentActivity {
    private ImageView backView;
    private ImageView animationView;
    private TextView titleView;
    Button sendButton;
    private EditText feedbackEdit;
    Logger logger = new Logger(getClass().getName());
    private final int choice0 = 0;
    private final int choice1 = 1;
    private final int choice2 = 2;
    private NetworkChecker feedbackService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A restored instance is finished at once and returns early, so the screen is never
        // rebuilt from saved state.
        if(savedInstanceState != null) {
            finish();
            return;
        }
        logger.info("onCreate");
        setContentView(R.layout.activity_users_feedback);
        feedbackService = getService(NetworkChecker.class);
        initViews();
        setup();
        // Forces the keyboard visible on entry, alongside the focus request and showKeyboard call
        // in initViews.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);

    }

    private void initViews() {
        logger.info("initViews");
        titleView = (TextView) findViewById(R.id.tv_title);
        titleView.setVisibility(View.VISIBLE);
        titleView.setText(getString(R.string.user_feedback));
        animationView = (ImageView) findViewById(R.id.iv_animation);
        animationView.setVisibility(View.INVISIBLE);
        backView = (ImageView) findViewById(R.id.iv_back);
        backView.setVisibility(View.VISIBLE);
        sendButton = (Button) findViewById(R.id.btn_my_save);
        sendButton.setVisibility(View.VISIBLE);
        sendButton.setText(getString(R.string.my_talk_send));
        feedbackEdit = (EditText) findViewById(R.id.et_user_feedback);
        ViewDrawableHelper.setBackground(this, feedbackEdit, R.drawable.my_input_box);
        // The input is focused before showKeyboard, so the keyboard opens for this field.
        feedbackEdit.requestFocus();
        BaseViewAction.showKeyboard(this, feedbackEdit);
    }

    private void setup() {
        logger.info("setup");
        backView.setOnClickListener(clickListener);
        sendButton.setOnClickListener(clickListener);
        feedbackEdit.addTextChangedListener(textWatcher);
        // Send starts unclickable and in a dimmed colour. This method never makes it usable; that
        // is left to the text watcher, which holds this activity.
        sendButton.setClickable(false);
        sendButton.setTextColor(getResources().getColor(R.color.fff3a8a4));
    }

    private View.OnClickListener clickListener = new UsersFeedBackClickListener(this);


    TextWatcher textWatcher = new UsersFeedBackTextWatcher(this);

    private String getFeedbackText() {
        return feedbackEdit.getText().toString();
    }

    Handler handler = new UsersFeedBackHandler(this);

    protected void send() {
        logger.info("send");
        BaseViewAction.hideKeyboard(this, feedbackEdit);
        // Two checks run here. Zero length shows the social_chat_null toast. Non-empty text that
        // StringUtils2.isEmpty still rejects shows please_input_feedback_info and returns.
        if (feedbackEdit.getText().length() <= 0) {
            ToastUtils.showToast(this, getString(R.string.social_chat_null) , Toast.LENGTH_SHORT);
        } else {
            String input = getFeedbackText();
            if (StringUtils2.isEmpty(input)) {
                ToastUtils.showToast(this, getString(R.string.please_input_feedback_info),Toast.LENGTH_SHORT);
                return ;
            }
            String url;
            ConfigSource configSource = getService(ConfigSource.class);
            LoginService loginManager = getService(LoginService.class);
            // Anonymous users are sent as the literal text '-1', including the single quotes.
            // Logged-in users send the account module's getVvNum value.
            String userId = "'-1'";
            if(loginManager.isLoggedIn()) {
                userId = loginManager.getAccountModule().getVvNum();
            }
            String appVersion = String.valueOf(DeviceUtils.getVersionCode(this));
            String currentVersion = DeviceUtils.getOsRelease();
            String wifiIp = DeviceUtils.getWifiIp(this);
            // The order is fixed: user id, feedback text, the string ANDROID, app version code, OS
            // release, then Wi-Fi IP. getFeedbackUrl receives them in exactly this order.
            List<Object> params = new ArrayList<>();
            params.add(userId);
            params.add(input);
            params.add("ANDROID");
            params.add(appVersion);
            params.add(currentVersion);
            params.add(wifiIp);
            url = configSource.getFeedbackUrl(params);
            showLoading(true, 0);
            // The keyboard is hidden again after the overlay appears. The first call, at the top
            // of send, runs even when validation fails.
            BaseViewAction.hideKeyboard(this, feedbackEdit);
            postFeedback(url);
        }
    }

    private void postFeedback(String url) {
        logger.info("sendHttp url:" + url);

        // The GET request is built with two true flags and this activity, and its response is
        // handled by a UsersFeedBackReportCallback that holds this activity.
        new NetRequest(true, true, this).get(url, new UsersFeedBackReportCallback(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        logger.info("onResume");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(logger != null) {
            logger.info("onDestroy");
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if(logger != null){
            logger.info("onPause");
        }
    }

}
