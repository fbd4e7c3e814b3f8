/*
 * Password-entry step of ModifyPswActivity. onShow builds the views and the show/hide toggle, and
 * onFragmentResume focuses the field and opens the keyboard. Command 1000 opens an exit prompt;
 * confirming it sends command 1013 back through NewPswDialogListener. Command 1012 checks the
 * typed password and posts it as message 1012 only when it passes. The dialog, input and toggle
 * fields are package-visible so NewPswDialogListener and PswVisibilityToggleListener can use them.
 */
package com.vv51.mvbox.settings.accountandsecurity;

import android.content.Context;
import android.os.Message;
import android.text.method.HideReturnsTransformationMethod;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.vv51.mvbox.log.Logger;
import com.vv51.mvbox.player.record.FragmentLifecycleListener;
import com.vv51.mvbox.selfview.DialogBuilder;
import com.vv51.mvbox.selfview.ModeConstants;
import com.vv51.mvbox.ui.action.BaseViewAction;
import com.vv51.mvbox.util.StringUtils2;
import com.vv51.mvbox.util.ToastUtils;
import com.vv51.mvbox.util.ViewDrawableHelper;

import net.m618070.k70e43.R;

public class NewPswPage extends BaseViewAction implements FragmentLifecycleListener {
    private Logger log = new Logger(NewPswPage.class.getName());
    EditText pswInput;
    ImageView pswToggleIcon;
    private View rootView;
    protected InputMethodManager inputMethodManager;
    /**
     * Holds the exit prompt currently shown, or null; NewPswDialogListener sets it to null when
     * either button is pressed.
     */
    DialogBuilder dialog;
    ModifyPswActivity activity;

    public NewPswPage(View rootView, ModifyPswActivity activity) {
        this.rootView = rootView;
        this.activity = activity;
    }

    /**
     * Any prompt already present is dismissed and dropped first, so repeated back commands replace
     * the dialog rather than stacking a second one.
     */
    private void showExitDialog() {
        if (this.dialog != null) {
            this.dialog.dismiss();
            this.dialog = null;
        }

        this.dialog = DialogBuilder.create(ModeConstants.MODE_FIRST, this.activity);
        this.dialog.setTitleText("提示").setSongName(this.activity.getString(R.string.modify_psw_before_finish_hint)).setConfirmText(this.activity.getString(R.string.confirm))
                .setCancelText(this.activity.getString(R.string.cancel)).setListener(new NewPswDialogListener(this)).setCancelable(false).show();
    }

    private void initViews() {
        ViewDrawableHelper.setImageDrawable(this.activity, (ImageView) this.rootView.findViewById(R.id.forget_password_phone_icon), R.drawable.suozi);
        this.pswToggleIcon = (ImageView) this.rootView.findViewById(R.id.iv_set_psw);
        // The field starts unmasked: the tag is false and HideReturnsTransformationMethod leaves
        // characters visible. PswVisibilityToggleListener casts and unboxes this tag, so it must
        // be set here before the first click.
        this.pswToggleIcon.setTag(R.id.tag_first, Boolean.valueOf(false));
        ViewDrawableHelper.setImageDrawable(this.activity, this.pswToggleIcon, R.drawable.secret_input_icon);
        this.pswInput = (EditText) this.rootView.findViewById(R.id.forget_password_phone_num);
        this.pswInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        this.pswToggleIcon.setOnClickListener(new PswVisibilityToggleListener(this));
    }

    @Override
    public void onCreate() {
    }

    @Override
    public void onCommand(int command) {
        switch (command) {
            case 1000:
                this.showExitDialog();
                break;
            case 1012:
                this.hideKeyboard(this.pswInput);
                // Checks run in order: empty, shorter than 6, longer than 16, all digits, so
                // accepted lengths are 6 to 16 inclusive. For example, "12345" gets the too-short
                // toast, "1234567" gets the all-digits toast, and "abc12345" passes.
                String password = this.pswInput.getText().toString();
                if (StringUtils2.isEmpty(password)) {
                    ToastUtils.showToast(this.activity, this.activity.getString(R.string.please_input_password), Toast.LENGTH_SHORT);
                } else if (password.length() < 6) {
                    ToastUtils.showToast(this.activity, this.activity.getString(R.string.psw_can_not_be_shorter_than_6_bit), Toast.LENGTH_SHORT);
                } else if (password.length() > 16) {
                    ToastUtils.showToast(this.activity, this.activity.getString(R.string.psw_can_not_be_longer_than_16_bit), Toast.LENGTH_SHORT);
                } else if (StringUtils2.isDigits(password)) {
                    ToastUtils.showToast(this.activity, this.activity.getString(R.string.psw_can_not_be_all_num), Toast.LENGTH_SHORT);
                } else {
                    // Only a password that passed all four checks leaves the page, as message 1012
                    // with the string as its payload.
                    this.postMessage(1012, password);
                }
        }

    }

    @Override
    public void onMessage(Message message) {
    }

    /**
     * Fetches the InputMethodManager on each call, then hides the soft keyboard for the window
     * that holds the given view, with flags 0.
     */
    protected void hideKeyboard(View view) {
        this.log.info("hideKeyboard");
        this.inputMethodManager = (InputMethodManager) this.activity.getSystemService(
                Context.INPUT_METHOD_SERVICE);
        this.inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    @Override
    public void onShow() {
        this.initViews();
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_input_new_psw;
    }

    @Override
    public void onFragmentResume() {
        // Relies on onShow having set pswInput. The field takes focus before showKeyboard is
        // called for it.
        this.pswInput.setFocusable(true);
        this.pswInput.requestFocus();
        showKeyboard(this.activity, this.pswInput);
    }

    @Override
    public void onFragmentPause() {
    }
}
