/*
 * Handles a confirm dialog whose confirm button calls operateBlacklist with "2". With no break,
 * that case falls through, so both confirm and cancel close the dialog.
 */
package com.vv51.mvbox.my.myspace;

import android.view.View;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.selfview.ItemClickCallback;

import net.m618070.k70e43.R;

class SecondaryConfirmDialogListener implements ItemClickCallback {
    final PersonalSpacePage controller;

    SecondaryConfirmDialogListener(PersonalSpacePage controller) {
        this.controller = controller;
    }

    @Override
    public void onItemClick(View v, BaseFragmentActivity mFragmentActivity) {
        switch (v.getId()) {
            case R.id.rl_confirm:
                controller.operateBlacklist("2");
            case R.id.rl_cancel:
                mFragmentActivity.finish();
            default:
                break;
        }
    }
}
