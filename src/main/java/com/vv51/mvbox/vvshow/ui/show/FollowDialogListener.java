/*
 * Manager-selection callback for one user. Either choice sends the user's sequence to showMaster
 * with the flag true: onSelectManager uses sendRoomManager and onSelectTempManager uses
 * sendRoomOpManager.
 */
package com.vv51.mvbox.vvshow.ui.show;

import com.vv51.mvbox.vvshow.ui.show.chat.data.UserFlags;
import com.vv51.mvbox.vvshow.ui.show.dialog.ManagerSelectCallback;

class FollowDialogListener implements ManagerSelectCallback {

    final ShowActivity activity;
    final UserFlags user;
    
    FollowDialogListener(ShowActivity activity, UserFlags user) {
        this.activity = activity;
        this.user = user;
    }

    @Override
    public void onSelectManager() {
        activity.showMaster.sendRoomManager(user.getSequence(), true);
    }

    @Override
    public void onSelectTempManager() {
        activity.showMaster.sendRoomOpManager(user.getSequence(), true);
    }
}
