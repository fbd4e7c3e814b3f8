/*
 * Click listener that reads the UserItemHolder stored as the clicked view's tag and passes its
 * user to the owner's actionListener through onPanelChanged, using the holder's position as the
 * panel code. One listener can serve many views, because each click reads its user from that
 * view's tag.
 */
package com.vv51.mvbox.vvshow.ui.show.chat;

import android.view.View;

import com.vv51.mvbox.vvshow.ui.show.chat.data.UserFlags;

class MenuClickListener implements View.OnClickListener {
    final MicQueueListAdapter owner;

    MenuClickListener(MicQueueListAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        UserItemHolder userHolder = (UserItemHolder) v.getTag();
        // Views with no holder tag, or holders with no user yet, are ignored, so onPanelChanged
        // never gets a null user.
        if (userHolder == null || userHolder.user == null) {
            return;
        }
        UserFlags user = userHolder.user;
        // Each branch passes the position unchanged. Codes 1 to 6 and 8 to 12 are forwarded, and
        // any other value, such as 0 or 7, makes no call.
        if (userHolder.position == 1) {
            owner.actionListener.onPanelChanged(1, user);
        } else if (userHolder.position == 2) {
            owner.actionListener.onPanelChanged(2, user);
        } else if (userHolder.position == 4) {
            owner.actionListener.onPanelChanged(4, user);
        } else if (userHolder.position == 6) {
            owner.actionListener.onPanelChanged(6, user);
        } else if (userHolder.position == 3) {
            owner.actionListener.onPanelChanged(3, user);
        } else if (userHolder.position == 5) {
            owner.actionListener.onPanelChanged(5, user);
        } else if (userHolder.position == 8) {
            owner.actionListener.onPanelChanged(8, user);
        } else if (userHolder.position == 9) {
            owner.actionListener.onPanelChanged(9, user);
        } else if (userHolder.position == 10) {
            owner.actionListener.onPanelChanged(10, user);
        } else if (userHolder.position == 11) {
            owner.actionListener.onPanelChanged(11, user);
        } else if (userHolder.position == 12) {
            owner.actionListener.onPanelChanged(12, user);
        }
    }
}
