/*
 * Keeps the views of one room row so RoomListAdapter can reuse the row without looking its
 * children up again. It also holds a reference to the adapter that made it.
 */
package com.vv51.mvbox.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class RoomItemHolder {
    final RoomListAdapter adapter;

    RoomItemHolder(RoomListAdapter adapter) {
        this.adapter = adapter;
    }

    /** 房间图标 **/
    ImageView roomIcon;
    /** 房间上的小图标 **/
    ImageView secretIcon;
    /** 房间名称 **/
    TextView roomNameView;
    /** 房间在线人数 **/
    TextView onlineCountView;
    /** 房间的状态 **/
    TextView statusView;
    /** 最新访问时间 **/
    TextView visitedTimeView;
}
