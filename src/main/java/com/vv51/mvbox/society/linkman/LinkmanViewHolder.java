/*
 * Holds one grid cell's name, icon and badge views, together with a fixed reference to a
 * GroupMemberAdapter.
 */
package com.vv51.mvbox.society.linkman;

import android.widget.ImageView;
import android.widget.TextView;

class LinkmanViewHolder {
    final GroupMemberAdapter adapter;
    TextView nameView;
    ImageView iconView;
    ImageView badgeView;

    LinkmanViewHolder(GroupMemberAdapter adapter) {
        this.adapter = adapter;
    }
}
