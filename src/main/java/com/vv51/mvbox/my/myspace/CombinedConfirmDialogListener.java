/*
 * Handles a confirm dialog in which confirm runs two controller operations in a row and both
 * buttons close the dialog.
 */
package com.vv51.mvbox.my.myspace;

import android.view.View;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.selfview.ItemClickCallback;

import net.m618070.k70e43.R;

class CombinedConfirmDialogListener implements ItemClickCallback {
    final PersonalSpacePage controller;

    CombinedConfirmDialogListener(PersonalSpacePage controller) {
        this.controller = controller;
    }

    @Override
    public void onItemClick(View v, BaseFragmentActivity mFragmentActivity) {
        switch (v.getId()) {
            // Calls operateFollows with "1" and then operateBlacklist with "2". With no break, the
            // case then falls through so the dialog finishes as well.
            case R.id.rl_confirm:
                controller.operateFollows("1");
                controller.operateBlacklist("2");
            case R.id.rl_cancel:
                mFragmentActivity.finish();
            default:
                break;
        }
    }
}
