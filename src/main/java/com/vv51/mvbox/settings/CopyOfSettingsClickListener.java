/*
 * Turns clicks on the settings screen into empty messages on the activity's handler, so that
 * CopyOfSettingsHandler decides what each row does. The code is chosen by view id: for example, a
 * tap on rl_black_list sends 8, which the handler turns into go2Blacklist().
 */
package com.vv51.mvbox.settings;

import android.view.View;

import net.m618070.k70e43.R;

class CopyOfSettingsClickListener implements View.OnClickListener {
  final CopyOfSettingsActivity activity;

  CopyOfSettingsClickListener(CopyOfSettingsActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    // A view whose id matches none of the branches sends nothing.
    int id = v.getId();
    if (id == R.id.login_return) {
      activity.handler.sendEmptyMessage(0);
    } else if (id == R.id.btn_logout) {
      activity.handler.sendEmptyMessage(14);
    } else if (id == R.id.rl_if_only_play_under_wifi) {
      activity.handler.sendEmptyMessage(1);
    } else if (id == R.id.rl_if_only_download_under_wifi) {
      activity.handler.sendEmptyMessage(2);
    } else if (id == R.id.rl_shake_phone) {
      activity.handler.sendEmptyMessage(3);
    } else if (id == R.id.rl_shut_down_at_certain_time) {
      activity.handler.sendEmptyMessage(4);
    } else if (id == R.id.rl_3rd_party_platform_banding) {
      activity.handler.sendEmptyMessage(6);
    } else if (id == R.id.rl_msg_and_privacy_settings) {
      activity.handler.sendEmptyMessage(7);
    } else if (id == R.id.rl_black_list) {
      activity.handler.sendEmptyMessage(8);
    } else if (id == R.id.rl_users_feedback) {
      activity.handler.sendEmptyMessage(11);
    }

  }
}
