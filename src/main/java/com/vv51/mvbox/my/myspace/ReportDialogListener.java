/*
 * Handles the report confirm dialog. Confirm calls operateBlacklist with "1" and, only while
 * followState is non-zero, operateFollows with "2". Both confirm and cancel close the dialog.
 */
package com.vv51.mvbox.my.myspace;

import android.view.View;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.selfview.ItemClickCallback;

import net.m618070.k70e43.R;

class ReportDialogListener implements ItemClickCallback {
    final PersonalSpacePage controller;

    ReportDialogListener(PersonalSpacePage controller) {
        this.controller = controller;
    }

    @Override
    public void onItemClick(View v, BaseFragmentActivity mFragmentActivity) {
        switch (v.getId()) {
            // Has no break, so after these operations the case falls through to cancel and the
            // dialog finishes.
            case R.id.rl_confirm:
                controller.operateBlacklist("1");
                if (controller.followState != 0) {
                    controller.operateFollows("2");
                }
            case R.id.rl_cancel:
                mFragmentActivity.finish();
            default:
                break;
        }
    }
}
