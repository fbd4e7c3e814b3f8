/*
 * Posted by LoginFragment.onResume with a 350 ms delay. It moves focus to the password field and
 * forces the soft keyboard open there.
 */
package com.vv51.mvbox.login;

class ShowKeyboardTask implements Runnable{

    @Override
    public void run()
    {
        fragment.passwordInput.setFocusable(true);
        fragment.passwordInput.requestFocus();
        fragment.showSoftInput(fragment.activity, fragment.passwordInput);
    }

    final LoginFragment fragment;

    ShowKeyboardTask(LoginFragment arg_0)
    {
        this.fragment = arg_0;
    }
}
