/*
 * Forwards a tap on a row of either song-form list to MySongFormFragment.openSong with the row
 * position; the fragment picks the list by the current page.
 */
package com.vv51.mvbox.my;

import android.view.View;
import android.widget.AdapterView;

/**
 * 用户中心的歌单的列表的item的点击事件
 *
 */
class SongFormItemClickListener implements AdapterView.OnItemClickListener
{

    final MySongFormFragment host;

    SongFormItemClickListener(MySongFormFragment fragment)
    {
        host = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        host.logger.debug("onItemclick");
        host.openSong(position);
    }

}
