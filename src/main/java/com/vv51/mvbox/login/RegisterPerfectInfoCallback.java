/*
 * View action for the profile-completion screen that updates the activity's school text, complete
 * button and enabled flag from handler messages and commands. Message 6004 stores the chosen
 * school item and enables completion. Message 6005 sets enabled from its Boolean payload, then
 * recolours and toggles the button. Message 6001 hides the loading overlay and finishes the
 * activity when the save succeeded. Command 6003 re-enables the button only while enabled is
 * already true.
 */
package com.vv51.mvbox.login;

import android.os.Message;
import android.view.ViewGroup;

import com.vv51.mvbox.module.OptionItem;
import com.vv51.mvbox.ui.action.BaseViewAction;

import net.m618070.k70e43.R;

class RegisterPerfectInfoCallback extends BaseViewAction {
    final RegisterPerfectInformationActivity perfectInfoActivity;

    RegisterPerfectInfoCallback(RegisterPerfectInformationActivity activity) {
        perfectInfoActivity = activity;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_perfect_information;
    }

    @Override
    public void onCreate() {
    }

    @Override
    public void onShow() {
    }

    @Override
    public void onCommand(int cmd) {
        switch (cmd) {
            case 6003:
                if (perfectInfoActivity.enabled) {
                    perfectInfoActivity.enableCompleteButton();
                }
                break;
        }
    }

    @Override
    public void onMessage(Message msg) {
        switch (msg.what) {
            case 6001:
                perfectInfoActivity.showLoading(false, (ViewGroup) perfectInfoActivity.getWindow().getDecorView());
                // msg.obj must be a Boolean; ProfileSaveListener posts it from the save result, so
                // after a failed save the screen stays open with the overlay gone.
                if ((Boolean) msg.obj) {
                    perfectInfoActivity.finish();
                }
                break;
            case 6005:
                perfectInfoActivity.enabled = (Boolean) msg.obj;
                perfectInfoActivity.log.debug("m_bCanFinish CAN_FINISH " + perfectInfoActivity.enabled);
                if (!perfectInfoActivity.enabled) {
                    perfectInfoActivity.completeButton.setTextColor(perfectInfoActivity.getResources().getColor(R.color.fff3a8a4));
                    perfectInfoActivity.completeButton.setClickable(false);
                } else {
                    // Enabling this way clears the school text, whereas 6004 fills it with the
                    // chosen item's title.
                    perfectInfoActivity.schoolText.setText("");
                    perfectInfoActivity.completeButton.setTextColor(perfectInfoActivity.getResources().getColor(R.color.ffe65048));
                    perfectInfoActivity.completeButton.setClickable(true);
                }
                break;
            case 6004:
                perfectInfoActivity.userProfile = (OptionItem) msg.obj;
                perfectInfoActivity.schoolText.setText(perfectInfoActivity.userProfile.getTitle());
                perfectInfoActivity.enabled = true;
                perfectInfoActivity.log.debug("m_bCanFinish SELECT_SCHOOL " + perfectInfoActivity.enabled);
                break;
        }
    }
}
