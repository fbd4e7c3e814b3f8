/*
 * Handles the wheel privacy screen's buttons: cancel closes it with RESULT_CANCELED, and confirm
 * sends the chosen value for the current flag and locks the controls until
 * SetPrivacyHandlerCallback unlocks them.
 */
package com.vv51.mvbox.settings;

import android.app.Activity;
import android.view.View;

import net.m618070.k70e43.R;

class PrivacyClickListener implements View.OnClickListener {

    final SetPrivacyActivity activity;

    PrivacyClickListener(SetPrivacyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_privacy_cancel:
                activity.setResult(Activity.RESULT_CANCELED);
                activity.finish();
                break;

            case R.id.btn_privacy_confirm:
                // A requestType of -1 turns confirm into a no-op; any other value indexes
                // flagItems, so it must lie inside that array.
                if (activity.requestType != -1) {
                    // Greying the text and dropping both listeners blocks a second send, and keeps
                    // selectedIndex fixed while the reply is pending.
                    activity.confirmButton.setTextColor(0xFFBBBBBB);
                    activity.confirmButton.setOnClickListener(null);
                    activity.optionWheel.removeChangingListener(activity.wheelListener);
                    int selIndex = activity.selectedIndex;
                    // If 3, value = 4.
                    final int value = (selIndex == 3) ? 4 : selIndex;
                    activity.optionPresenter.sendPushStatus(activity.flagItems[activity.requestType], "" + value);
                }
                break;
            default:
                break;
        }
    }
}
