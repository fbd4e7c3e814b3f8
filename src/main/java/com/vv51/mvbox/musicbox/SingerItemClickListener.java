/*
 * Handles taps in a list owned by LibraryListFragment. It logs the position, then calls sendUpdate
 * on the SongItemAction stored as the tapped row view's tag, so every row must carry one.
 */
package com.vv51.mvbox.musicbox;

import android.view.View;
import android.widget.AdapterView;

import com.vv51.mvbox.ui.action.SongItemAction;

class SingerItemClickListener implements AdapterView.OnItemClickListener {
    final LibraryListFragment owner;

    SingerItemClickListener(LibraryListFragment owner) {
        this.owner = owner;
    }

    public void onItemClick(AdapterView<?> adapter, View view, int position, long id) {
        this.owner.logger.info("onItemCLick positon:" + position);
        ((SongItemAction) view.getTag()).sendUpdate();
    }
}
