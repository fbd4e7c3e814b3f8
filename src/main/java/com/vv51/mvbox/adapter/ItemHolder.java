/*
 * Groups two text views and two image views with a reference to the AlbumListAdapter that owns
 * them.
 */
package com.vv51.mvbox.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class ItemHolder {

    final AlbumListAdapter owner;

    TextView nameText;
    TextView timeText;

    ImageView badge;
    public ImageView icon;

    ItemHolder(AlbumListAdapter owner) {
        this.owner = owner;
    }

}
