/*
 * On click, sends message 1027 through the owner's dispatcher handler, carrying the SpaceUser
 * bound at construction, to ask for that contact's removal.
 */
package com.vv51.mvbox.society;

import android.os.Message;
import android.view.View;

import com.vv51.mvbox.module.SpaceUser;

class RemoveContractClickListener implements View.OnClickListener {

    final SendInfoPresenter owner;
    final SpaceUser contract;

    RemoveContractClickListener(SendInfoPresenter owner, SpaceUser profile) {
        this.owner = owner;
        this.contract = profile;
    }

    @Override
    public void onClick(View v) {
        // Any exception while obtaining or sending the message is printed and swallowed, so a
        // click never throws out of the listener.
        try {
            Message msg = this.owner.dispatcher.obtainMessage();
            msg.obj = contract;
            msg.what = 1027;
            this.owner.dispatcher.sendMessage(msg);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
