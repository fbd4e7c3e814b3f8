package com.vv51.mvbox.login;

import android.os.Message;
import android.view.ViewGroup;

import com.vv51.mvbox.module.OptionItem;
import com.vv51.mvbox.ui.action.BaseViewAction;

import net.m618070.k70e43.R;

class RegisterPerfectInfoCallback extends BaseViewAction {
    final RegisterPerfectInformationActivity activity2;

    RegisterPerfectInfoCallback(RegisterPerfectInformationActivity activity) {
        activity2 = activity;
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
                if (activity2.enabled) {
                    activity2.enableCompleteButton();
                }
                break;
        }
    }

    @Override
    public void onMessage(Message msg) {
        switch (msg.what) {
            case 6001:
                activity2.showLoading(false, (ViewGroup) activity2.getWindow().getDecorView());
                if ((Boolean) msg.obj) {
                    activity2.finish();
                }
                break;
            case 6005:
                activity2.enabled = (Boolean) msg.obj;
                activity2.log.debug("m_bCanFinish CAN_FINISH " + activity2.enabled);
                if (!activity2.enabled) {
                    activity2.completeButton.setTextColor(activity2.getResources().getColor(R.color.fff3a8a4));
                    activity2.completeButton.setClickable(false);
                } else {
                    activity2.schoolText.setText("");
                    activity2.completeButton.setTextColor(activity2.getResources().getColor(R.color.ffe65048));
                    activity2.completeButton.setClickable(true);
                }
                break;
            case 6004:
                activity2.userProfile = (OptionItem) msg.obj;
                activity2.schoolText.setText(activity2.userProfile.getTitle());
                activity2.enabled = true;
                activity2.log.debug("m_bCanFinish SELECT_SCHOOL " + activity2.enabled);
                break;
        }
    }
}
