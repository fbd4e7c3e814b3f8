/*
 * Click handler for the rows of AccountAndSecurityActivity. Each known row id becomes an empty
 * message on the activity's handler, so the real work runs when the handler processes it rather
 * than inside the click.
 */
package com.vv51.mvbox.settings.accountandsecurity;

import android.view.View;

import com.vv51.mvbox.util.ViewUtils;

import net.m618070.k70e43.R;

class AccountItemClickListener implements View.OnClickListener {
    final AccountAndSecurityActivity activity;

    AccountItemClickListener(AccountAndSecurityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Taps that ViewUtils.isFastClick reports as too quick are dropped, so a quick double tap
        // does not queue the same message twice.
        if (!ViewUtils.isFastClick()) {
            // In case order, the ids map to messages 5, 6, 1, 3, 4 and 2; any other view id sends
            // nothing.
            switch (view.getId()) {
                case R.id.rl_modify_psw:
                    this.activity.handler.sendEmptyMessage(5);
                    break;
                case R.id.rl_secret_phonenum:
                    this.activity.handler.sendEmptyMessage(6);
                    break;
                case R.id.rl_qq_banding:
                    this.activity.handler.sendEmptyMessage(1);
                    break;
                case R.id.rl_sina_weibo_banding:
                    this.activity.handler.sendEmptyMessage(3);
                    break;
                case R.id.rl_phone_number_banding:
                    this.activity.handler.sendEmptyMessage(4);
                    break;
                case R.id.rl_weixin_banding:
                    this.activity.handler.sendEmptyMessage(2);
            }
        }


    }
}
