/*
 * Caches the two text views of a group row so that GroupListAdapter can rebind recycled rows.
 */
package com.vv51.mvbox.society.linkman;

import android.widget.TextView;

class GroupViewHolder {
    public TextView nameView;
    public TextView peopleNumberView;
}
