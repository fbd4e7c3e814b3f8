/*
 * View holder that keeps one seat row's text and image views for AudienceListAdapter.
 */
package com.vv51.mvbox.vvshow.ui.show.chat;

import android.widget.ImageView;
import android.widget.TextView;

class SeatViewHolder {
    public TextView seqNum;
    public ImageView leftTopHead;
    public ImageView leftBottomHead;
    public ImageView head;
    public TextView name;
    public ImageView indicator;
    public ImageView headImage;
    public ImageView[] honorImages;
    final AudienceListAdapter owner;

    SeatViewHolder(AudienceListAdapter owner) {
        this.owner = owner;
        // Creates ten slots, each null until an ImageView is assigned.
        honorImages = new ImageView[10];
    }
}
