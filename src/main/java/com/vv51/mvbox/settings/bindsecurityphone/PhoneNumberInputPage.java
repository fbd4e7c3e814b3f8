/*
 * Page where the user types a new phone number. Command 112 hides the keyboard, trims the input,
 * and posts it as message 112 only when it is non-empty and exactly 11 characters; otherwise it
 * shows a toast. Command 116 only hides the keyboard. When the hosting fragment resumes, the field
 * takes focus and the soft keyboard is shown.
 */
package com.vv51.mvbox.settings.bindsecurityphone;

import android.os.Message;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.vv51.mvbox.log.Logger;
import com.vv51.mvbox.player.record.FragmentLifecycleListener;
import com.vv51.mvbox.ui.action.BaseViewAction;
import com.vv51.mvbox.util.StringUtils2;
import com.vv51.mvbox.util.ToastUtils;
import com.vv51.mvbox.util.ViewDrawableHelper;

import net.m618070.k70e43.R;

public class PhoneNumberInputPage extends BaseViewAction implements FragmentLifecycleListener {

    private View rootView;
    private BindSecurityPhoneActivity activity;
    private EditText phoneInput;
    private Logger logger = new Logger(PhoneNumberInputPage.class.getName());

    public PhoneNumberInputPage(BindSecurityPhoneActivity activity, View rootView) {
        this.activity = activity;
        this.rootView = rootView;
    }

    @Override
    public void onCreate() {

    }

    @Override
    public void onCommand(int command) {
        switch (command) {
            case 112:
                hideKeyboard(phoneInput);
                // Trimming runs before both checks. For example, " 1234 " becomes 4 characters and
                // is rejected as illegal, while all spaces counts as empty.
                String inputPhone = phoneInput.getText().toString().trim();
                if (StringUtils2.isEmpty(inputPhone)) {
                    ToastUtils.showToast(activity, activity.getString(R.string.please_input_your_phone_num), Toast.LENGTH_SHORT);
                } else {
                    // Only the length is checked here, not the characters themselves.
                    if (inputPhone.length() != 11) {
                        ToastUtils.showToast(activity, activity.getString(R.string.illegal_phone_num), Toast.LENGTH_SHORT);
                    } else {
                        // The message carries the trimmed number. The handler's case 112 compares
                        // it with the last number entered.
                        postMessage(112, inputPhone);
                    }
                }
                break;
            case 116:
                hideKeyboard(phoneInput);
                break;
            default:
                break;
        }
    }


    @Override
    public void onMessage(Message msg) {

    }

    protected void hideKeyboard(View v) {
        logger.info("hideKeyboard");
        // The manager is fetched on each call and kept in the field below. Passing the view's
        // window token tells the input method which window's keyboard to hide, and flag 0 hides it
        // with no condition.
        inputMethodManager = (InputMethodManager) activity.getSystemService(activity.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }

    protected InputMethodManager inputMethodManager;

    @Override
    public void onShow() {
        ImageView phoneLabel = (ImageView) rootView.findViewById(R.id.forget_password_phone_icon);
        ViewDrawableHelper.setImageDrawable(activity, phoneLabel, R.drawable.input_phonenum_icon);
        phoneInput = (EditText) rootView.findViewById(R.id.forget_password_phone_num);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_input_phonenum;
    }

    @Override
    public void onFragmentResume() {
        // Relies on onShow having assigned phoneInput before the fragment resumes.
        phoneInput.setFocusable(true);
        phoneInput.requestFocus();
        showKeyboard(activity, phoneInput);
    }

    @Override
    public void onFragmentPause() {

    }
}
