/*
 * Holds a row's child views. They are found once, when the row is inflated, and stored as the
 * row's tag, so reused rows skip findViewById.
 */
package com.vv51.mvbox.society.official_system_message;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

class ViewHolder {
    /**
     * 系统消息的时间戳
     */
    public TextView dateTimeView;

    /**
     * 头像
     */
    public ImageView headerView;

    /**
     * 消息框
     */
    public View boxView;

    /**
     * 消息文本内容
     */
    public TextView contentView;

    /**
     * 右箭头
     */
    public ImageView arrowView;
    
    /**
     * 添加的一个加号的占位行
     */
    public View plusView;
}
