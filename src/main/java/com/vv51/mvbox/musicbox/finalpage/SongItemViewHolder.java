/*
 * Holds the views of one song row so an adapter can reuse them without repeated lookups. The
 * protected fields are set by package code or subclasses, and most of them are exposed read-only
 * through getters.
 */
package com.vv51.mvbox.musicbox.finalpage;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * 歌曲列表单首歌项目的ViewHolder.
 *
 */
public class SongItemViewHolder {

    //theRoot view of a songItem
    protected View rootView;
    //歌名
    protected TextView nameText;
    //特征图片ImageView
    protected ImageView coverImage;
    //播放图标
    protected ImageView playIcon;
    //歌手
    protected TextView artistText;
    //歌曲时长
    protected TextView durationText;
    //喜爱歌曲按钮
    protected ImageView likeIcon;
    //索引
    protected TextView indexText;
    //数量
    protected TextView countText;
    //容器
    protected RelativeLayout container;

    /**
     * rootView and container have no getters, so only this package and subclasses can reach them.
     */
    protected SongItemViewHolder() {}

    public TextView getNameText() {
        return nameText;
    }

    public ImageView getCoverImage() {
        return coverImage;
    }

    public ImageView getPlayIcon() {
        return playIcon;
    }

    public TextView getArtistText() {
        return artistText;
    }

    public TextView getDurationText() {
        return durationText;
    }

    public ImageView getLikeIcon() {
        return likeIcon;
    }

    public TextView getIndexText() {
        return indexText;
    }

    public TextView getCountText() {
        return countText;
    }
}
