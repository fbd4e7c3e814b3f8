/*
 * Routes a tap on any of the card's seven buttons to the fragment's PopupActionListener, using the
 * button's Integer tag as the action code; the tags are set by UserPopupFragment.bindUser and
 * updateFollowButton.
 */
package com.vv51.mvbox.vvshow.ui.show.audience;

import android.view.View;

class ButtonClickListener
        implements View.OnClickListener {

    final UserPopupFragment fragment;

    ButtonClickListener(UserPopupFragment fragment) {
        this.fragment = fragment;
    }

    public void onClick(View view) {
        int actionIndex = (Integer) view.getTag();
        // the follow button (tag 3) only fires while ready is set
        if (actionIndex == 3) {
            if (fragment.ready == true) {
                fragment.ready = true;
                fragment.listener.onAction(fragment.user, actionIndex);
            }
        }
        else {
            fragment.ready = true;
            fragment.listener.onAction(fragment.user, actionIndex);
        }
    }
}
