/*
 * Toggles NewPswPage's password field between visible and masked, keeping the current state as a
 * Boolean tag under R.id.tag_first on the toggle icon. Tag false goes with secret_input_icon and
 * HideReturnsTransformationMethod (readable text). Tag true goes with unsecret_input_icon and
 * PasswordTransformationMethod (masked).
 */
package com.vv51.mvbox.settings.accountandsecurity;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;

import com.vv51.mvbox.util.ViewDrawableHelper;

import net.m618070.k70e43.R;

class PswVisibilityToggleListener implements View.OnClickListener {
    final NewPswPage page;

    PswVisibilityToggleListener(NewPswPage page) {
        this.page = page;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_set_psw:
                // The tag is cast and unboxed, so it must already be set, as NewPswPage.initViews
                // does. Each click flips the tag, the icon and the transformation together.
                if (((Boolean) this.page.pswToggleIcon.getTag(R.id.tag_first)).booleanValue()) {
                    this.page.pswToggleIcon.setTag(R.id.tag_first, Boolean.valueOf(false));
                    ViewDrawableHelper.setImageDrawable(this.page.activity, this.page.pswToggleIcon, R.drawable.secret_input_icon);
                    this.page.pswInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    this.page.pswToggleIcon.setTag(R.id.tag_first, Boolean.valueOf(true));
                    ViewDrawableHelper.setImageDrawable(this.page.activity, this.page.pswToggleIcon, R.drawable.unsecret_input_icon);
                    this.page.pswInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
            default:
        }
    }
}
