/*
 * Click handler that opens SongsOfAlbumActivity from the adapter's context, passing the album's
 * name from SongBase.getAlbum() under the extra key "album".
 */
package com.vv51.mvbox.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.vv51.mvbox.module.SongBase;
import com.vv51.mvbox.my.nativemusic.SongsOfAlbumActivity;

class AlbumClickListener implements View.OnClickListener {
	
	/**
	 * Keeps the adapter only for its context, plus the album whose songs the opened screen lists.
	 */
	AlbumClickListener(AlbumListAdapter holder, SongBase album) {
		this.holder = holder;
		this.album = album;
	}
	
	final AlbumListAdapter holder;
	final SongBase album;
	
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(holder.context,
				SongsOfAlbumActivity.class);
		Bundle bundle = new Bundle();
		bundle.putString("album", album.getAlbum());
		intent.putExtras(bundle);
		holder.context.startActivity(intent);
	}
	
}
