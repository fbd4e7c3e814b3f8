/*
 * Holds the count, name, cover and more-icon views of a SingerListAdapter row, so recycled rows
 * skip the view lookups.
 */
package com.vv51.mvbox.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class SingerListHolder {
    final SingerListAdapter adapter;
    TextView countView;
    TextView nameView;
    public ImageView cover;
    ImageView moreIcon;
    SingerListHolder(SingerListAdapter a) {
        this.adapter = a;
    }
}
