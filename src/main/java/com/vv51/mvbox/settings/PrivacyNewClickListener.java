/*
 * Turns a tap on one of four option rows into a selectOption call on the newer privacy screen, but
 * only once a request type is set.
 */
package com.vv51.mvbox.settings;

import android.view.View;

import net.m618070.k70e43.R;

/**
 * Maps each privacy option row to its option index.
 */
class PrivacyNewClickListener implements View.OnClickListener {

    final SetPrivacyActivityNew activity;

    PrivacyNewClickListener(SetPrivacyActivityNew activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Rows one to four pass indices zero to three, and a requestType of -1 makes every row
            // tap do nothing.
            case R.id.rl_pri_op_1:
                if (activity.requestType != -1) {
                    activity.selectOption(0);
                }
                break;

            case R.id.rl_pri_op_2:
                if (activity.requestType != -1) {
                    activity.selectOption(1);
                }
                break;

            case R.id.rl_pri_op_3:
                if (activity.requestType != -1) {
                    activity.selectOption(2);
                }
                break;

            case R.id.rl_pri_op_4:
                if (activity.requestType != -1) {
                    activity.selectOption(3);
                }
                break;


            default:
                break;
        }
    }
}
