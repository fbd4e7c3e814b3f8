/*
 * Forwards a long press on a row to MySongFormFragment.showSongMenu, which asks the controller for
 * the delete dialog. Returning true consumes the press so no click follows it.
 */
package com.vv51.mvbox.my;

import android.view.View;
import android.widget.AdapterView;

/**
 * 用户中心的歌单的列表的item的长按事件
 *
 */
class SongFormItemLongClickListener implements AdapterView.OnItemLongClickListener
{
    final MySongFormFragment host;

    SongFormItemLongClickListener(MySongFormFragment fragment)
    {
        host = fragment;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id)
    {
        host.showSongMenu(position);
        return true;
    }
}
