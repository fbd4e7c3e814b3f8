/*
 * Verification-code step of ModifyPswActivity. onShow finds the views and wires the countdown
 * button, whose click sends command 1003. Messages then start a countdown (1005 with a remaining
 * time in ms, 1009 with a fresh 60 seconds) or show the masked phone number (1015). Commands 1000,
 * 1001 and 1016 hide the keyboard and may stop the timer. Command 1000 also reports the seconds
 * left as message 1014, and 1001 checks the typed code and posts it as message 1006. countDown and
 * countDownButton are shared with the timer and the click listener.
 */
package com.vv51.mvbox.settings.accountandsecurity;

import android.content.Context;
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

public class VerifyCodePage extends BaseViewAction implements FragmentLifecycleListener {
    Logger log = new Logger(VerifyCodePage.class.getName());
    /**
     * Seconds left on the current countdown. VerifyCodeCountDownTimer updates it on each tick and
     * sets it to 0 on finish, and message 1005 resets it before restarting.
     */
    long countDown;
    private View rootView;
    private TextView secretPhoneText;
    private EditText codeInput;
    Button countDownButton;
    /**
     * Null until the first 1005 or 1009 message, which is why every stop path checks it first.
     */
    private VerifyCodeCountDownTimer timer;
    protected InputMethodManager inputMethodManager;
    private View.OnClickListener countDownClickListener = new VerifyCodeClickListener(this);
    ModifyPswActivity activity;

    public VerifyCodePage(View rootView, ModifyPswActivity activity) {
        this.rootView = rootView;
        this.activity = activity;
    }

    /**
     * Cancels any running countdown and empties the code field.
     */
    private void resetCodeInput() {
        if (this.timer != null) {
            this.timer.cancel();
        }

        this.codeInput.setText("");
    }

    @Override
    public void onCreate() {
    }

    @Override
    public void onCommand(int command) {
        switch (command) {
            case 1000:
                this.hideKeyboard(this.codeInput);
                // The code field is emptied only when a timer exists; with no timer, any typed
                // text stays.
                if (this.timer != null) {
                    this.timer.cancel();
                    this.codeInput.setText("");
                }

                // cancel does not run onFinish, so countDown keeps its last tick. For example,
                // backing out at 42 s remaining posts 42.
                this.postMessage(1014, Long.valueOf(this.countDown));
                break;
            case 1001:
                this.hideKeyboard(this.codeInput);
                // Surrounding spaces are trimmed before the checks, so " 123456 " is accepted as
                // "123456". Anything other than exactly six characters after trimming gets the
                // re-enter toast.
                String code = this.codeInput.getText().toString().trim();
                if (StringUtils2.isEmpty(code)) {
                    ToastUtils.showToast(this.activity, this.activity.getString(R.string.pls_input_sended_vertify_code), Toast.LENGTH_SHORT);
                } else if (code.length() != 6) {
                    ToastUtils.showToast(this.activity, this.activity.getString(R.string.pls_input_sended_vertify_code_right), Toast.LENGTH_SHORT);
                } else {
                    // The code is posted before the timer stops. A code that fails a check leaves
                    // the countdown running and the text in place.
                    this.postMessage(1006, code);
                    if (this.timer != null) {
                        this.timer.cancel();
                        this.codeInput.setText("");
                    }
                }
                break;
            case 1016:
                this.hideKeyboard(this.codeInput);
                if (this.timer != null) {
                    this.timer.cancel();
                    this.codeInput.setText("");
                }
        }


    }

    @Override
    public void onMessage(Message message) {
        switch (message.what) {
            case 1005:
                this.resetCodeInput();
                this.countDown = 0L;
                // obj must be a Long of milliseconds, since it is unboxed here. For example, 30000
                // restarts the countdown at 30 seconds with 1-second ticks.
                this.timer = new VerifyCodeCountDownTimer(this, (Long) message.obj, 1000L);
                this.timer.start();
                break;
            case 1009:
                this.codeInput.setText("");
                // Starts a 60000 ms countdown ticking every 1000 ms, so the label begins near 59
                // or 60 and counts down to 0.
                this.timer = new VerifyCodeCountDownTimer(this, 60000L, 1000L);
                this.timer.start();
                break;
            case 1015:
                // obj must be the phone number as a String, which StringUtils2.maskPhone turns
                // into the displayed text.
                this.secretPhoneText.setText(StringUtils2.maskPhone((String) message.obj));
        }

    }

    protected void hideKeyboard(View view) {
        this.log.info("hideKeyboard");
        this.inputMethodManager = (InputMethodManager) this.activity.getSystemService(
                Context.INPUT_METHOD_SERVICE);
        this.inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    @Override
    public void onShow() {
        ViewDrawableHelper.setImageDrawable(this.activity, (ImageView) this.rootView.findViewById(R.id.forget_password_phone_icon), R.drawable.vertify_code_icon);
        this.secretPhoneText = (TextView) this.rootView.findViewById(R.id.tv_secret_phonenum);
        this.codeInput = (EditText) this.rootView.findViewById(R.id.forget_password_phone_num);
        this.countDownButton = (Button) this.rootView.findViewById(R.id.tv_verify_code_count_down);
        // The initial grey background with orange text matches what the click listener applies,
        // until the timer's onFinish switches to orange with white text.
        this.countDownButton.setTextColor(this.activity.getResources().getColor(R.color.orange_e65048));
        this.countDownButton.setBackgroundColor(this.activity.getResources().getColor(R.color.gray_e2e2e5));
        this.countDownButton.setOnClickListener(this.countDownClickListener);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_send_vertifycode;
    }

    @Override
    public void onFragmentResume() {
        // Relies on onShow having set codeInput. The field takes focus before showKeyboard is
        // called for it.
        this.codeInput.setFocusable(true);
        this.codeInput.requestFocus();
        showKeyboard(this.activity, this.codeInput);
    }

    @Override
    public void onFragmentPause() {
    }
}
