/*
 * Holds the child views of one chorus_wait_you row so that getView can rebind a recycled row
 * without calling findViewById again. It also keeps a reference to its adapter.
 */
package com.vv51.mvbox.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

class ChorusWaitViewHolder {
    final ChorusWaitListAdapter adapter;

    View itemView;

    ImageView photoView;

    ImageView authView;

    ImageView genderView;

    TextView nameView;

    TextView numView;

    TextView descView;

    ImageView singTogetherView;

    ChorusWaitViewHolder(final ChorusWaitListAdapter adapter) {
        super();
        this.adapter = adapter;
    }
}
