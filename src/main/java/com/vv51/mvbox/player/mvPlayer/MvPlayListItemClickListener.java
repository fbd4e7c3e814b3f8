/*
 * Handles taps on the lv_mv_list list by sending message 14 through the player control and then
 * passing the tapped song to setSong.
 */
package com.vv51.mvbox.player.mvPlayer;

import android.view.View;
import android.widget.AdapterView;

import com.vv51.mvbox.module.SongBase;

import java.util.List;

import net.m618070.k70e43.R;

class MvPlayListItemClickListener implements android.widget.AdapterView.OnItemClickListener {

    final MvPlayerPlayListView controller;

    MvPlayListItemClickListener(MvPlayerPlayListView controller) {
        this.controller = controller;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Clicks from any other list id are ignored.
        switch (parent.getId()) {
            case R.id.lv_mv_list:
                controller.log.info((new StringBuilder()).append("onItemClick --> position : ").append(position).toString());

                controller.control.sendEmptyMessage(14);
                MvPlayerControl playerControl = controller.control;
                List<SongBase> s = controller.songList.getSongs();
                // position indexes the song list directly, so it must be within its bounds, or
                // List.get throws.
                SongBase song = (SongBase) s.get(position);
                playerControl.setSong(song);

                break;
        }
    }
}
