/*
 * A row long-click listener that does nothing and returns false, so the long press is reported as
 * not handled.
 */
package com.vv51.mvbox.selfview.downloadsong;

import android.view.View;
import android.widget.AdapterView;

class ItemLongClickListener implements AdapterView.OnItemLongClickListener {
    final DownloadSongListView owner;

    ItemLongClickListener(DownloadSongListView owner) {
        this.owner = owner;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> adapterView, View view, int position, long id) {
        return false;
    }
}
