/*
 * Holds one chorus row's views, filled by ChorusMessageAdapter.initHolder and stored as the row's
 * tag.
 */
package com.vv51.mvbox.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class ChorusViewHolder {
    ImageView photoView, authIcon, genderIcon;
    LinearLayout userLayout;
    TextView nameView, timeView;
    TextView messageView;
}
