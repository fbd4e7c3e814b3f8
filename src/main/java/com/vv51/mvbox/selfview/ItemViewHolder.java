/*
 * Holds the child views of one FindPlayerItemView row. FindPlayerItemView fills these fields in
 * bindViews and stores the holder as its root view's tag.
 */
package com.vv51.mvbox.selfview;

import android.widget.ImageView;
import android.widget.TextView;

class ItemViewHolder {
    final FindPlayerItemView owner;

    TextView songName;

    TextView singerName;

    /***
     * MV图标
     */
    ImageView mvIcon;

    /***
     * 头像
     */
    RoundImage photo;

    ImageView animationIcon;
    ImageView authSignIcon;
    ImageView genderIcon;

    ItemViewHolder(FindPlayerItemView owner) {
        this.owner = owner;
    }
}
