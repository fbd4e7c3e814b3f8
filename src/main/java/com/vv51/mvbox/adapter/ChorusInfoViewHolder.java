/*
 * Caches one chorus row's views so getView can rebind a recycled row without looking them up
 * again; owner refers back to the adapter that created it.
 */
package com.vv51.mvbox.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

class ChorusInfoViewHolder {
    final ChorusInfoAdapter owner;
    View upperBar;
    ImageView headIcon;
    TextView nicknameView;
    TextView songNameView;
    TextView timeView;
    ImageView togetherIcon;
    TextView chorusNumView;
    ImageView authIcon;
    
    ChorusInfoViewHolder(ChorusInfoAdapter owner) {
        this.owner = owner;
    }
}
