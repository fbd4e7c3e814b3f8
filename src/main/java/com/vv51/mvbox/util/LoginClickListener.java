/*
 * Click handler that logs every click and opens AccountManagerActivity only when the clicked view
 * is the option button. A click anywhere else, such as on the panel, only logs.
 */
package com.vv51.mvbox.util;

import android.content.Intent;
import android.view.View;

import com.vv51.mvbox.login.AccountManagerActivity;

import net.m618070.k70e43.R;

class LoginClickListener implements View.OnClickListener {

    final CheckViewHelper owner;

    LoginClickListener(CheckViewHelper owner) {
        this.owner = owner;
    }

    /**
     * 跳转到登录界面
     */
    @Override
    public void onClick(View v) {
        owner.logger.log("onClick..................................................................");
        switch (v.getId()) {
            case R.id.btn_check_view_option1:
                owner.activity.startActivity(new Intent(owner.activity, AccountManagerActivity.class));
                break;
        }
    }
}
