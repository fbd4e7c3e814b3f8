/*
 * A long press on any album in the grid puts AlbumManagerActivity into edit mode. It turns on the
 * adapter's edit state, relabels the button as complete and clears isNormalMode, so the next
 * button click ends edit mode.
 */
package com.vv51.mvbox.my.photoalbum;

import android.view.View;
import android.widget.AdapterView;

import net.m618070.k70e43.R;

class AlbumManagerLongClickListener implements AdapterView.OnItemLongClickListener {
    final AlbumManagerActivity activity;

    AlbumManagerLongClickListener(AlbumManagerActivity activity) {
        this.activity = activity;
    }

    public boolean onItemLongClick(AdapterView<?> adapterView, View view, int position, long id) {
        activity.logger.info("onLongClick");

        activity.albumAdapter.setEditMode(true);
        activity.albumAdapter.notifyDataSetChanged();
        activity.createAlbumButton.setText(activity.getResources().getString(R.string.native_photoAlbum_complete));
        activity.isNormalMode = false;
        // Returning true consumes the long press.
        return true;
    }
}
