/*
 * Handles a tap on a row's delete icon in PhotoAlbumEditAdapter, using the package-visible fields
 * of that adapter.
 */
package com.vv51.mvbox.adapter;

import android.view.View;

import com.vv51.mvbox.analytics.MineTag;
import com.vv51.mvbox.analytics.MineStatEvents;
import com.vv51.mvbox.module.PhotoAlbum;

/**
 * 类名称：PhotoDeleteClickListener
 */
class PhotoDeleteClickListener implements View.OnClickListener {
    final PhotoAlbumEditAdapter adapter;
    final PhotoAlbum album;
    final int position;

    PhotoDeleteClickListener(PhotoAlbumEditAdapter adapter, PhotoAlbum album, int position) {
        this.adapter = adapter;
        this.album = album;
        this.position = position;
    }

    public void onClick(View v) {
        adapter.logger.debug(album.getName());

        adapter.pageStatistics.logExtra(MineTag.getValue(), MineStatEvents.PHOTO_ALBUM, MineStatEvents.DELETE_ALBUM);
        // The album to remove is looked up again by the stored position in the adapter's current
        // list, while the logged name comes from the album captured at bind time.
        // notifyAlbumDeleted runs after the removal call returns.
        adapter.userAlbumService.removeHistory(adapter.albums.get(position));
        adapter.notifyAlbumDeleted();
    }
}
