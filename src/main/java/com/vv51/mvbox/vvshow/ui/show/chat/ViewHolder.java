/*
 * Caches the text and image views of one mic-queue row; icons starts as ten empty slots for views
 * to be filled in later.
 */
package com.vv51.mvbox.vvshow.ui.show.chat;

import android.widget.ImageView;
import android.widget.TextView;

class ViewHolder
{
    final MicQueueListAdapter owner;
    public TextView titleView;
    public ImageView avatar, levelView, vipView, giftView, badgeView, icons[];
    public TextView contentView, timeView;

    ViewHolder(MicQueueListAdapter owner)
    {
        this.owner = owner;
        icons = new ImageView[10];
    }
}
