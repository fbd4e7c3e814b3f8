/*
 * Hides the soft keyboard when a touch starts anywhere on the registration page outside the
 * nickname, password and confirm-password fields.
 */
package com.vv51.mvbox.login;

import android.view.MotionEvent;
import android.view.View;

import com.vv51.mvbox.util.ViewUtils;

class ActivityTouchListener implements View.OnTouchListener {
    final RegisterInfoFragment fragment;

    ActivityTouchListener(RegisterInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionevent) {
        // Action 0 is MotionEvent.ACTION_DOWN, so each gesture is checked once, at its start.
        if (motionevent.getAction() == 0) {
            if (!ViewUtils.isTouchInView(motionevent, fragment.nicknameEdit) && !ViewUtils.isTouchInView(motionevent, fragment.passwordEdit) && !ViewUtils.isTouchInView(motionevent, fragment.confirmPasswordEdit))
                fragment.activity.hideKeyboard();
        }
        // Returning false leaves the event unconsumed, so the touched view still handles it.
        return false;
    }
}
