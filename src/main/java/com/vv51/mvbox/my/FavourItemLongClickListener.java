/*
 * Long-pressing a favourite list row opens the activity's delete dialog for that song.
 */
package com.vv51.mvbox.my;

import android.view.View;
import android.widget.AdapterView;

import com.vv51.mvbox.module.FormInfo;

class FavourItemLongClickListener implements AdapterView.OnItemLongClickListener {
    final FavourListActivity activity;

    FavourItemLongClickListener(FavourListActivity favourListActivity) {
        activity = favourListActivity;
    }

    @Override // android.widget.AdapterView.OnItemLongClickListener
    public boolean onItemLongClick(AdapterView<?> adapterView, View view, int i, long j) {
        // The adapter position is used directly as an index into activity.songs.
        FormInfo formInfo = (FormInfo) activity.songs.get(i);
        activity.showDeleteDialog(formInfo);
        // Returning true marks the long press as consumed.
        return true;
    }
}
