/*
 * Forwards the confirm click to RoomPasswordFragment.sendPassword, which checks the input before
 * anything is sent.
 */
package com.vv51.mvbox.vvshow.ui.show.audience;

import android.view.View;

/**
 * The confirm button sends the typed password.
 */
class RoomPasswordClickListener implements View.OnClickListener {

    final RoomPasswordFragment owner;
    RoomPasswordClickListener(RoomPasswordFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.sendPassword();
    }
}
