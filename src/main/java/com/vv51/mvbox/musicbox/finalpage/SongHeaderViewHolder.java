/*
 * Holds a song list header's container and icon; its fields are set by package code or subclasses
 * and read through the two getters.
 */
package com.vv51.mvbox.musicbox.finalpage;

import android.widget.ImageView;
import android.widget.RelativeLayout;

/**
 * 歌曲列表头部的ViewHolder
 *
 */
public class SongHeaderViewHolder {
    //父容器
    protected RelativeLayout container;
    //显示图片
    protected ImageView iconImage;

    protected SongHeaderViewHolder() {}

    public RelativeLayout getContainer() {
        return container;
    }

    public ImageView getIconImage() {
        return iconImage;
    }
}
