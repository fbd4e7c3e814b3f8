/*
 * Runs the message-and-privacy actions on the handler's thread. Messages 0 to 3 swap a switch for
 * its progress bar and send the toggled value; 300 applies a server result; 4 to 7 open a dialog.
 */
package com.vv51.mvbox.settings;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class MesgPrivacyMessageCallback implements Handler.Callback {
    final SettingsMesgAndPrivacyActivity activity;

    MesgPrivacyMessageCallback(SettingsMesgAndPrivacyActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
            case 1:
            case 2:
            case 3:
                activity.checkBoxes[msg.what].setVisibility(View.GONE);
                activity.progressBars[msg.what].setVisibility(View.VISIBLE);
                // Whatever toggleCheckBox returns is sent as the string value of that push flag.
                activity.presenter.sendPushStatus(activity.pushFlags[msg.what], "" + activity.toggleCheckBox(activity.checkBoxes[msg.what]));
                break;
            case 300:
                activity.applyPushFlag((ProfileField) msg.obj, msg.arg1 == 1);
                break;
            case 4:
            case 5:
            case 6:
            case 7:
                activity.openPrivacyDialog(msg.what);
                break;
        }
        // Returning false lets the Handler run its own handleMessage after this callback, for
        // every message.
        return false;
    }
}
