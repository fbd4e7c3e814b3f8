package com.vv51.mvbox.musicbox.finalpage;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * adapter ListView头部的ViewHolder
 *
 */
public class HeadViewHolder {
    //返回图标
    protected ImageView backIcon;
    //标题文字
    protected TextView titleText;
    //动画图标
    protected ImageView animIcon;

    /**
     * Protected constructor, so instances come only from subclasses in this package, such as
     * MusicboxFinalPageHeadViewFactory.
     */
    protected HeadViewHolder() {}
}
