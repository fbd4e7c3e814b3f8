/*
 * Holds the views of one @me row, filled by the adapter's initHolder and initContentViews and kept
 * as the row's tag.
 */
package com.vv51.mvbox.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class AtMeViewHolder {
    public ImageView typeIcon, headIcon, authIcon, genderIcon;
    public TextView nameView, timeView, contentView, externalView, worksView;
    public LinearLayout replyLayout,contentLayout;
}
