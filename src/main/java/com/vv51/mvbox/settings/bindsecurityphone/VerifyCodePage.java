/*
 * Page for entering a verification code. It shares a 60-second resend countdown with
 * VerifyCodeCountDownTimer through secondsLeft and countDownButton. The countdown resumes when the
 * same number is entered again (command 114) and restarts after a send (command 115 or message
 * 105). Command 109 accepts a trimmed six-character code and posts it as message 109. Commands 116
 * and 117 hide the keyboard, and 117 also stops the countdown. onShow has to run first, because it
 * looks up the views these paths use.
 */
package com.vv51.mvbox.settings.bindsecurityphone;

import android.os.Message;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.vv51.mvbox.log.Logger;
import com.vv51.mvbox.player.record.FragmentLifecycleListener;
import com.vv51.mvbox.ui.action.BaseViewAction;
import com.vv51.mvbox.util.StringUtils2;
import com.vv51.mvbox.util.ToastUtils;
import com.vv51.mvbox.util.ViewDrawableHelper;

import net.m618070.k70e43.R;

public class VerifyCodePage extends BaseViewAction
        implements FragmentLifecycleListener {
    private TextView secretPhoneView;
    private EditText codeInput;
    private VerifyCodeCountDownTimer timer;
    Button countDownButton;
    Logger logger = new Logger(VerifyCodePage.class.getName());
    BindSecurityPhoneActivity activity;
    private View rootView;
    private View.OnClickListener clickListener;
    /**
     * Whole seconds left on the countdown, written by the timer. A value of 0 means no countdown
     * is running.
     */
    long secondsLeft;

    public VerifyCodePage(BindSecurityPhoneActivity activity, View rootView) {
        this.activity = activity;
        this.rootView = rootView;
        clickListener = new VerifyCodeClickListener(this);
    }

    @Override
    public void onCreate() {

    }

    @Override
    public void onCommand(final int command) {
        switch (command) {
            case 114:
                // 继续上一次未结束的倒计时
                if (secondsLeft > 0) {
                    timer = new VerifyCodeCountDownTimer(this, secondsLeft * 1000,
                            1000);
                    timer.start();
                }
                break;
            case 115:
                codeInput.setText("");
                // Clears the old code and starts a full 60-second wait with one-second ticks.
                timer = new VerifyCodeCountDownTimer(this, 60 * 1000,
                        1000);
                timer.start();
                break;
            case 109:
                hideKeyboard(codeInput);
                String inputPhone = codeInput.getText().toString().trim();
                if (StringUtils2.isEmpty(inputPhone)) {
                    ToastUtils.showToast(activity, activity
                            .getString(R.string.pls_input_sended_vertify_code), Toast.LENGTH_SHORT);
                } else {
                    // Only the length is checked: any trimmed six-character input is posted.
                    if (inputPhone.length() != 6) {
                        ToastUtils.showToast(activity, activity
                                .getString(R.string.pls_input_sended_vertify_code_right), Toast.LENGTH_SHORT);

                    } else {
                        postMessage(109, inputPhone);
                        // The code is posted first. The field is cleared only if a countdown was
                        // ever started on this page.
                        if (timer != null) {
                            timer.cancel();
                            codeInput.setText("");
                        }
                    }
                }
                break;
            case 116:
                hideKeyboard(codeInput);
                break;
            case 117:
                hideKeyboard(codeInput);
                if (timer != null) {
                    // cancel does not call onFinish, so secondsLeft keeps its last tick value, and
                    // a later command 114 resumes from there.
                    timer.cancel();
                    codeInput.setText("");
                }
                break;

            default:
                break;
        }

    }

    @Override
    public void onMessage(Message msg) {
        switch (msg.what) {
            case 105:
                // A fresh send: the phone text is set, any running timer is cancelled, and the
                // input is cleared. secondsLeft is reset before the new 60-second countdown's
                // first tick.
                secretPhoneView.setText((String) msg.obj);
                resetCode();
                secondsLeft = 0;
                timer = new VerifyCodeCountDownTimer(this, 60 * 1000, 1000);
                timer.start();
                break;
            case 118:
                // Only updates the shown phone and leaves the countdown untouched.
                secretPhoneView.setText((String) msg.obj);
                break;
            default:
                break;
        }
    }

    private void resetCode() {
        if (timer != null) {
            timer.cancel();
        }
        codeInput.setText("");
    }

    protected void hideKeyboard(View v) {
        logger.info("hideKeyboard");
        inputMethodManager = (InputMethodManager) activity.getSystemService(activity.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }

    protected InputMethodManager inputMethodManager;

    @Override
    public void onShow() {
        ImageView phoneLabel = (ImageView) rootView.findViewById(R.id.forget_password_phone_icon);
        ViewDrawableHelper.setImageDrawable(activity, phoneLabel, R.drawable.vertify_code_icon);
        secretPhoneView = (TextView) rootView.findViewById(R.id.tv_secret_phonenum);
        codeInput = (EditText) rootView.findViewById(R.id.forget_password_phone_num);
        countDownButton = (Button) rootView.findViewById(R.id.tv_verify_code_count_down);
        // The button starts in the greyed style. The timer's onFinish switches it to an orange
        // background with white text.
        countDownButton.setTextColor(activity.getResources().getColor(R.color.orange_e65048));
        countDownButton.setBackgroundColor(activity.getResources()
                .getColor(R.color.gray_e2e2e5));
        countDownButton.setOnClickListener(clickListener);

    }

    @Override
    public int getLayoutId() {
        return R.layout.item_send_vertifycode;
    }

    @Override
    public void onFragmentResume() {
        // Relies on onShow having assigned codeInput before the fragment resumes.
        codeInput.setFocusable(true);
        codeInput.requestFocus();
        showKeyboard(activity, codeInput);
    }

    @Override
    public void onFragmentPause() {

    }
}
