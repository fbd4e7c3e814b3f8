/*
 * Handles a row click in DownloadSongListView. For a record in state 4, it passes the record's
 * song to the owner's listener. For any other state, it asks the row's SongItemAction tag to send
 * an update.
 */
package com.vv51.mvbox.selfview.downloadsong;

import android.view.View;
import android.widget.AdapterView;

import com.vv51.mvbox.ui.action.SongItemAction;
import com.vv51.mvbox.module.DownloadTaskBase;

class ItemClickListener implements AdapterView.OnItemClickListener {
    final DownloadSongListView owner;

    ItemClickListener(DownloadSongListView owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes the owner's downloadSongs directly, the same list the adapter was built
        // on.
        DownloadTaskBase rd = owner.downloadSongs.get(position);
        if (rd.getState() == 4) {
            owner.downloadSongViewListener.onSongSelected(rd.getSong());
        } else {
            // Expects the row view's tag to be a SongItemAction.
            SongItemAction songAction = (SongItemAction) view.getTag();
            songAction.sendUpdate();
        }
    }
}
