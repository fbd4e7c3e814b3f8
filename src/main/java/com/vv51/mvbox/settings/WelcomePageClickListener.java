/*
 * Passes taps on the about screen's rows to the presenter held in the field named activity, one
 * presenter method per row id. For example, rl_setting_update leads to checkUpdate(). Taps on
 * other ids are ignored.
 */
package com.vv51.mvbox.settings;

import android.view.View;

import net.m618070.k70e43.R;

class WelcomePageClickListener implements View.OnClickListener {
  final AboutVVMusicPresenter activity;

  WelcomePageClickListener(AboutVVMusicPresenter activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.rl_new_function_introduction:
        activity.openNewFunctionIntroduction();
        break;
      case R.id.rl_room_service_protocol:
        activity.openRoomServiceProtocol();
        break;
      case R.id.rl_welcome_page:
        activity.openWelcomePage();
        break;
      case R.id.rl_user_protocol:
        activity.openUserProtocol();
        break;
      case R.id.rl_setting_update:
        activity.checkUpdate();
        break;
      default:
        break;
    }
  }
}
