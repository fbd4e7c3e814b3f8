/*
 * Handles the chat confirmation dialog. Confirming opens a society chat with the user of the
 * current space. Both confirm and cancel close the dialog activity.
 */
package com.vv51.mvbox.my.myspace;

import android.view.View;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.selfview.ItemClickCallback;
import com.vv51.mvbox.society.chat.SocietyChatActivity;

import net.m618070.k70e43.R;

class ChatShareDialogListener implements ItemClickCallback {
    final PersonalSpacePage controller;

    ChatShareDialogListener(PersonalSpacePage controller) {
        this.controller = controller;
    }

    @Override
    public void onItemClick(View view, BaseFragmentActivity activity) {
        switch (view.getId()) {
            // There is no break here, so after the chat starts the case falls through to cancel
            // and the dialog finishes.
            case R.id.rl_confirm:
                SocietyChatActivity.start(controller.activity, controller.createOtherUserInfo());
            case R.id.rl_cancel:
                activity.finish();
            default:
                break;
        }
    }
}
