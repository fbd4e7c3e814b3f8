/*
 * Groups the badge, avatar, name, gender, level and divider views of one friend row with the
 * FriendListAdapter given at construction; the view fields start null.
 */
package com.vv51.mvbox.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Views of one friend row, kept in the row's tag.
 */
class FriendViewHolder {
    final FriendListAdapter adapter;
    ImageView authenticatedSign;
    ImageView photo;
    TextView nameText;
    ImageView genderIcon;
    View divider;
    ImageView levelIcon;

    FriendViewHolder(FriendListAdapter adapter) {
        this.adapter = adapter;
    }
}
