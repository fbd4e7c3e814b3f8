/*
 * Hides the keyboard when a press lands on the login root but outside both input fields.
 */
package com.vv51.mvbox.login;

import android.view.MotionEvent;
import android.view.View;

import com.vv51.mvbox.util.ViewUtils;

class LoginTouchListener implements android.view.View.OnTouchListener {

    @Override
    public boolean onTouch(View view, MotionEvent motionevent)
    {
        fragment.logger.info("onTouch");
        if(motionevent.getAction() == MotionEvent.ACTION_DOWN && !ViewUtils.isTouchInView(motionevent, fragment.accountInput) && !ViewUtils.isTouchInView(motionevent, fragment.passwordInput))
            fragment.activity.hideKeyboard();
        // Returning false lets the touch continue to the root's click listener.
        return false;
    }

    final LoginFragment fragment;

    LoginTouchListener(LoginFragment arg_0)
    {
        fragment = arg_0;
    }
}
