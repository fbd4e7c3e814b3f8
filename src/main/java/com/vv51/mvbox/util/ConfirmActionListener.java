/*
 * Item-click callback that opens AccountManagerActivity when the clicked view is rl_confirm, then
 * finishes the given activity for every clicked view, so the screen closes even when nothing is
 * opened.
 */
package com.vv51.mvbox.util;

import android.content.Intent;
import android.view.View;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.login.AccountManagerActivity;
import com.vv51.mvbox.selfview.ItemClickCallback;

import net.m618070.k70e43.R;

final class ConfirmActionListener implements ItemClickCallback {

    @Override
    public void onItemClick(View v, BaseFragmentActivity activity) {
        switch (v.getId()) {
            case R.id.rl_confirm:
                activity.startActivity(new Intent(activity, AccountManagerActivity.class));
                break;
        }
        activity.finish();
    }
}
