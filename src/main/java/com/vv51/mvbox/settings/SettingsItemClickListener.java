/*
 * Maps taps on the settings screen to actions. Most rows post an empty message whose code
 * SettingsMessageHandler turns into a presenter call, while a few rows call the presenter
 * directly. Many also record a statistics event first. Quick repeat taps are ignored before
 * anything is logged.
 */
package com.vv51.mvbox.settings;

import android.view.View;

import com.vv51.mvbox.analytics.EventAction;
import com.vv51.mvbox.analytics.SettingTag;
import com.vv51.mvbox.util.ViewUtils;

import net.m618070.k70e43.R;

class SettingsItemClickListener implements View.OnClickListener {
    final SettingsPresenter outer;

    SettingsItemClickListener(SettingsPresenter outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(View view) {
        if (ViewUtils.isFastClick()) {
            return;
        }

        outer.logger.info("onClick");
        switch (view.getId()) {
            // The popularizing and about rows open straight away, with no message and no
            // statistics event.
            case R.id.rl_app_popularizing:
                outer.openAppPopularizing();
                break;
            case R.id.rl_about_vv_music:
                outer.openAboutVVMusic();
                break;
            // The two wifi rows send codes 1 and 2 without a statistics event.
            case R.id.rl_if_only_play_under_wifi:
                outer.handler.sendEmptyMessage(1);
                break;
            case R.id.rl_clear_cache:
            case R.id.btn_clear_cache_whole:
                // Clear-cache taps are logged only for a logged-in user; message 13 for the dialog
                // is sent either way.
                if (outer.loginManager.isLoggedIn())
                    outer.statsReporter.log(SettingTag.getValue(), EventAction.CLEAR_CACHE);
                outer.handler.sendEmptyMessage(13);
                break;
            case R.id.login_return:
                outer.handler.sendEmptyMessage(0);
                break;
            case R.id.rl_black_list:
                outer.statsReporter.log(SettingTag.getValue(), EventAction.BLACK_LIST);
                outer.handler.sendEmptyMessage(8);
                break;
            case R.id.rl_users_feedback:
                outer.statsReporter.log(SettingTag.getValue(), EventAction.USER_FEEDBACK);
                outer.handler.sendEmptyMessage(11);
                break;
            case R.id.rl_shut_down_at_certain_time:
                outer.statsReporter.log(SettingTag.getValue(), EventAction.SHUT_DOWN_TIMER);
                outer.handler.sendEmptyMessage(4);
                break;
            // Logout logs first, then code 14 reaches onLoginOrLogoutClick.
            case R.id.btn_logout:
                outer.statsReporter.log(SettingTag.getValue(), EventAction.LOGOUT);
                outer.handler.sendEmptyMessage(14);
                break;
            case R.id.rl_shake_phone:
                outer.statsReporter.log(SettingTag.getValue(), EventAction.SHAKE_PHONE);
                outer.handler.sendEmptyMessage(3);
                break;
            case R.id.rl_if_only_download_under_wifi:
                outer.handler.sendEmptyMessage(2);
                break;
            case R.id.rl_setting_help:
                outer.handler.sendEmptyMessage(15);
                break;
            case R.id.rl_msg_and_privacy_settings:
                outer.statsReporter.log(SettingTag.getValue(), EventAction.MSG_AND_PRIVACY);
                outer.handler.sendEmptyMessage(2400);
                break;
            case R.id.rl_reset_password:
                outer.statsReporter.log(SettingTag.getValue(), EventAction.RESET_PASSWORD);
                // Reset password skips the handler and opens account and security directly after
                // logging.
                outer.openAccountAndSecurity();
                break;
            case R.id.rl_3rd_party_platform_banding:
                outer.statsReporter.log(SettingTag.getValue(), EventAction.THIRD_PARTY_BINDING);
                outer.handler.sendEmptyMessage(6);
                break;
        }
    }
}
