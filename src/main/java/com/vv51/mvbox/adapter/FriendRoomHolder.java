/*
 * Holds the child views of one room row for FriendRoomAdapter, stored as the row's tag so recycled
 * rows skip the lookups.
 */
package com.vv51.mvbox.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class FriendRoomHolder {

    ImageView roomIcon;
    ImageView secretIcon;
    TextView nameText;
    TextView onlineText;
    TextView statusText;
    TextView visitedTimeText;
    TextView onlineLabel;
    TextView onlineCountText;

    final FriendRoomAdapter owner;

    FriendRoomHolder(FriendRoomAdapter owner) {
        this.owner = owner;
    }
}
