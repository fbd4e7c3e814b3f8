/*
 * Caches the four views of one SingerAdapter row so a recycled row does not look them up again;
 * getView fills the fields and stores the holder as the row's tag.
 */
package com.vv51.mvbox.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class SingerViewHolder {
    final SingerAdapter adapter;
    TextView nameView;
    TextView sizeView;
    ImageView luyinView;
    ImageView menuView;

    SingerViewHolder(SingerAdapter adapter) {
        this.adapter = adapter;
    }
}
