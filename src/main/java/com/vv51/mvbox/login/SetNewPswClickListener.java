/*
 * Click listener for SetNewPswFragment. Complete, delete and return become handler messages 3, 9
 * and 1. The eye icon toggles password masking right here, using a Boolean view tag to remember
 * the current mode.
 */
package com.vv51.mvbox.login;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;

import com.vv51.mvbox.util.ViewDrawableHelper;

import net.m618070.k70e43.R;

class SetNewPswClickListener implements View.OnClickListener {

	private final SetNewPswFragment owner;

	SetNewPswClickListener(SetNewPswFragment fragment) {
		super();
		owner = fragment;
	}

	@Override
	public void onClick(View v) {
		owner.handler.obtainMessage();

		switch (v.getId()) {
		case R.id.login_complete:
			owner.handler.sendEmptyMessage(3);
			break;
		case R.id.iv_set_psw:
			// The tag is true while the text is masked. initView sets it to false with plain text
			// showing, so the first click masks the password. The cast requires that tag to be set
			// before any click.
			if ((Boolean) owner.showPswIcon.getTag(R.id.tag_first)) {
				owner.showPswIcon.setTag(R.id.tag_first, false);

				ViewDrawableHelper.setImageDrawable(owner.activity,
						owner.showPswIcon, R.drawable.secret_input_icon);

				// HideReturnsTransformationMethod shows the characters; the icon is switched
				// together with it so the two stay in step.
				owner.passwordInput
						.setTransformationMethod(HideReturnsTransformationMethod
								.getInstance());
			} else {
				owner.showPswIcon.setTag(R.id.tag_first, true);

				ViewDrawableHelper.setImageDrawable(owner.activity,
						owner.showPswIcon, R.drawable.unsecret_input_icon);

				owner.passwordInput
						.setTransformationMethod(PasswordTransformationMethod
								.getInstance());
			}
			break;
		case R.id.forget_password_delete_icon:
			// Message 9 clears the password field.
			owner.handler.sendEmptyMessage(9);
			break;
		case R.id.login_return:
			owner.handler.sendEmptyMessage(1);
			break;
		}
	}
}
