/*
 * Caches the views of one praise row so getView finds them without repeated lookups, and keeps a
 * reference to its adapter.
 */
package com.vv51.mvbox.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

class PraiseViewHolder {

    final PraiseListAdapter adapter;

    View rowView;
    ImageView head_icon;
    TextView tv_nickname;
    TextView tv_time;

    PraiseViewHolder(PraiseListAdapter praiseListAdapter) {
        this.adapter = praiseListAdapter;
    }
}
