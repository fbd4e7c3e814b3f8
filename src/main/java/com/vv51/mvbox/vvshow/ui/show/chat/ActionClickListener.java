/*
 * Forwards taps on the audience action buttons to the adapter's AudienceCallback, passing the
 * button's action code and the user it belongs to. The adapter attaches one instance to all seven
 * buttons of a child row.
 */
package com.vv51.mvbox.vvshow.ui.show.chat;

import android.view.View;

import com.vv51.mvbox.vvshow.ui.show.chat.data.UserFlags;

class ActionClickListener implements View.OnClickListener {
    final AudienceListAdapter owner;

    ActionClickListener(AudienceListAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        // The tag is the AudienceItem that bindChildButtons attached to this button, carrying an
        // action code and the row's UserFlags.
        AudienceItem alertItem = (AudienceItem) view.getTag();
        // The handled codes are 1 to 6 and 8 to 11, each passed unchanged to onPanelChanged. Any
        // other code, such as 7, does nothing.
        if (alertItem != null && alertItem.info != null) {
            UserFlags _user = alertItem.info;
            //execute follow, manager...
            if (alertItem.position == 1) {
                owner.actionListener.onPanelChanged(1, _user);
            } else if (alertItem.position == 2) {
                owner.actionListener.onPanelChanged(2, _user);
            } else if (alertItem.position == 3) {
                owner.actionListener.onPanelChanged(3, _user);
            } else if (alertItem.position == 6) {
                owner.actionListener.onPanelChanged(6, _user);
            }  else if (alertItem.position == 5) {
                owner.actionListener.onPanelChanged(5, _user);
            } else if (alertItem.position == 4) {
                owner.actionListener.onPanelChanged(4, _user);
            } else if (alertItem.position == 8) {
                owner.actionListener.onPanelChanged(8, _user);
            } else if (alertItem.position == 9) {
                owner.actionListener.onPanelChanged(9, _user);
            } else if (alertItem.position == 10) {
                owner.actionListener.onPanelChanged(10, _user);
            } else if (alertItem.position == 11) {
                owner.actionListener.onPanelChanged(11, _user);
            }
        }
    }

}
