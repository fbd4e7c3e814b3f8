/*
 * Turns clicks on the registration page into RegisterHandler messages, so the work runs through
 * the handler rather than inside the click callback: return posts 1, complete posts 3 and the head
 * icon posts 8.
 */
package com.vv51.mvbox.login;

import android.view.View;

import net.m618070.k70e43.R;

class ViewClickListener implements View.OnClickListener {
    final RegisterInfoFragment fragment;

    ViewClickListener(RegisterInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.login_return:
                fragment.handler.sendEmptyMessage(1);
                return;

            case R.id.login_complete:
                fragment.handler.sendEmptyMessage(3);
                return;

            case R.id.register_head_icon:
                fragment.handler.sendEmptyMessage(8);
                return;

            // The success-hint area only hides the keyboard; any other id does nothing.
            case R.id.register_success_hint_layout:
                fragment.activity.hideKeyboard();
                return;

        }
    }
}
