/*
 * Plain holder of one list row's time, content, title, arrow and hot views.
 */
package com.vv51.mvbox.society.official_announcement;

import android.widget.ImageView;
import android.widget.TextView;

class ViewHolder {
    public TextView timeView;
    public TextView contentView;
    public TextView titleView;
    public ImageView arrowView;
    public ImageView hotView;
}
