/*
 * Turns next-step and return clicks on the phone-number page into messages 2 and 1 for
 * PhoneStepHandler; views with other ids are ignored.
 */
package com.vv51.mvbox.login;

import android.view.View;

import net.m618070.k70e43.R;

class PhoneStepClickListener implements View.OnClickListener {

    /**
     * 宿主
     */
    final RegainPasswordFragment fragment;

    /**
     * 构造
     * @param fragment 宿主
     */
    PhoneStepClickListener(RegainPasswordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.login_next_step:
                fragment.handler.sendEmptyMessage(2);
                break;

            case R.id.login_return:
                fragment.handler.sendEmptyMessage(1);
                break;
        }
    }

}
