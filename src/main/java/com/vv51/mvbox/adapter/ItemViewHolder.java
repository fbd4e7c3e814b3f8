/*
 * Caches the child views of one MySpaceAdapter row so a recycled row can be rebound without
 * looking them up again. Its view fields are not assigned here.
 */
package com.vv51.mvbox.adapter;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

class ItemViewHolder {
    final MySpaceAdapter adapter;

    ImageView coverImage;

    TextView titleView;

    TextView subtitleView;

    TextView timeView;

    ImageView avatarImage;

    ImageButton moreButton;

    View divider;

    ItemViewHolder(final MySpaceAdapter adapter) {
        super();
        this.adapter = adapter;
    }
}
