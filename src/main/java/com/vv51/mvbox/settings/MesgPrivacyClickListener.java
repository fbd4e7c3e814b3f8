/*
 * Turns taps on the message-and-privacy screen into handler messages. The privacy rows send 4 to 7
 * to open the matching dialog. The four push switches, via checkbox or row, send 0 to 3; that
 * index selects the same slot in the activity's pending, checkBoxes, progressBars and pushFlags
 * arrays. Every handled tap is also logged to the profile service.
 */
package com.vv51.mvbox.settings;

import android.view.View;

import com.vv51.mvbox.analytics.EventAction;
import com.vv51.mvbox.analytics.SettingTag;
import com.vv51.mvbox.util.ViewUtils;

import net.m618070.k70e43.R;

class MesgPrivacyClickListener implements View.OnClickListener {
    final SettingsMesgAndPrivacyActivity activity;

    MesgPrivacyClickListener(SettingsMesgAndPrivacyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Taps that ViewUtils.isFastClick flags are dropped before any message is sent or logged.
        if (ViewUtils.isFastClick()) {
            return;
        }

        switch (view.getId()) {
            // MesgPrivacyMessageCallback passes codes 4 to 7 straight to openPrivacyDialog.
            case R.id.rl_commented_in_privacy:
                activity.handler.sendEmptyMessage(4);
                activity.profileService.logTimedExtra(SettingTag.getValue(), EventAction.PRIVACY_SETTINGS, EventAction.PRIVACY_COMMENT, null);
                break;
            case R.id.rl_shared_in_privacy:
                activity.handler.sendEmptyMessage(5);
                activity.profileService.logTimedExtra(SettingTag.getValue(), EventAction.PRIVACY_SETTINGS, EventAction.PRIVACY_SHARE, null);
                break;
            case R.id.rl_praised_in_privacy:
                activity.handler.sendEmptyMessage(6);
                activity.profileService.logTimedExtra(SettingTag.getValue(), EventAction.PRIVACY_SETTINGS, EventAction.PRIVACY_PRAISE, null);
                break;
            case R.id.rl_receive_msg_in_privacy:
                activity.handler.sendEmptyMessage(7);
                activity.profileService.logTimedExtra(SettingTag.getValue(), EventAction.PRIVACY_SETTINGS, EventAction.PRIVACY_RECEIVE_MSG, null);
                break;
            // The checkbox and its row share a case, so either one toggles the same switch.
            case R.id.cb_comment:
            case R.id.rl_commented:
                // pending[0] is set here and never cleared by this listener. While it stays true,
                // further taps on the comment switch send nothing, though the log line below still
                // runs on each tap.
                if (!activity.pending[0]) {
                    activity.pending[0] = true;
                    activity.handler.sendEmptyMessage(0);
                }
                activity.profileService.logTimedExtra(SettingTag.getValue(), EventAction.PRIVACY_SETTINGS, EventAction.RECEIVE_COMMENT, null);
                break;
            case R.id.cb_share:
            case R.id.rl_shared:
                if (!activity.pending[1]) {
                    activity.pending[1] = true;
                    activity.handler.sendEmptyMessage(1);
                }
                activity.profileService.logTimedExtra(SettingTag.getValue(), EventAction.PRIVACY_SETTINGS, EventAction.RECEIVE_SHARE, null);
                break;
            case R.id.cb_praise:
            case R.id.rl_praised:
                if (!activity.pending[2]) {
                    activity.pending[2] = true;
                    activity.handler.sendEmptyMessage(2);
                }
                activity.profileService.logTimedExtra(SettingTag.getValue(), EventAction.PRIVACY_SETTINGS, EventAction.RECEIVE_PRAISE, null);
                break;
            case R.id.cb_receive_msg:
            case R.id.rl_receive_msg:
                if (!activity.pending[3]) {
                    activity.pending[3] = true;
                    activity.handler.sendEmptyMessage(3);
                }
                activity.profileService.logTimedExtra(SettingTag.getValue(), EventAction.PRIVACY_SETTINGS, EventAction.RECEIVE_MSG, null);
                break;
        }
    }
}
