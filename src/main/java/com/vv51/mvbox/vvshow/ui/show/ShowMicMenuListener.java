/*
 * Mic menu callback that acts only when showMaster is present. Menu ids 1 and 2 go to the
 * activity's handleMicMenu, and every other id calls sendKickMic with the room id and the user's
 * sequence.
 */
package com.vv51.mvbox.vvshow.ui.show;

import com.vv51.mvbox.vvshow.ui.show.chat.data.UserFlags;
import com.vv51.mvbox.vvshow.ui.show.view.OnMicMenuSelectListener;

class ShowMicMenuListener implements OnMicMenuSelectListener {

    final ShowActivity activity;
    
    ShowMicMenuListener(ShowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(int menuId, UserFlags user) {
        if (activity.showMaster != null) {
            if (menuId == 1 || menuId == 2) {
                activity.handleMicMenu(menuId, user);
            } else {
                activity.showMaster.sendKickMic(this.activity.showMaster.getRoomId(), user.getSequence());
            }
        }
    }
}
