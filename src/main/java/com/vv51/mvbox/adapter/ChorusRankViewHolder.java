/*
 * Caches the views of one rank row, looked up once by ChorusRankAdapter.getView and reused from
 * the row's tag; owner refers to that adapter.
 */
package com.vv51.mvbox.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * 排行榜Cell样式
 * 
 */
class ChorusRankViewHolder {
    final ChorusRankAdapter owner; 
    
	TextView rankView;
	ImageView headIcon;
    TextView authorName;
    ImageView resingerHeadIcon;
    TextView resingerName;
    TextView popularityCount;
    ImageView popularityIcon;
    ImageView plusIcon;

    ChorusRankViewHolder(ChorusRankAdapter owner) {
        this.owner = owner;
    }
}
