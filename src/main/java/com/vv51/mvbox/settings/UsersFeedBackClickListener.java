/*
 * Routes taps on the feedback screen. The back icon closes it directly, while cancel and send go
 * through the activity's handler as codes 0 and 1, which UsersFeedBackHandler turns into finish()
 * and send().
 */
package com.vv51.mvbox.settings;

import android.view.View;

import net.m618070.k70e43.R;

class UsersFeedBackClickListener implements View.OnClickListener {
  final UsersFeedBackActivity activity;

  UsersFeedBackClickListener(UsersFeedBackActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.iv_back:
        activity.finish();
        break;
      case R.id.login_cancel:
        activity.handler.sendEmptyMessage(0);
        break;
      case R.id.btn_my_save:
        activity.handler.sendEmptyMessage(1);
        break;
      default:
        break;
    }
  }
}
