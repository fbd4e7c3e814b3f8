/*
 * Click handler that opens the album manager screen whatever view was clicked; the listener holds
 * only the activity, which it uses as the launch context.
 */
package com.vv51.mvbox.player.boxplayer;

import android.content.Intent;
import android.view.View;

import com.vv51.mvbox.my.photoalbum.AlbumManagerActivity;

class OpenAlbumListener implements View.OnClickListener
{
	final MusicBoxPlayActivity activity;
	
	OpenAlbumListener(MusicBoxPlayActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
    public void onClick(View v)
    {
		Intent startAlbums = new Intent(activity, AlbumManagerActivity.class);
        activity.startActivity(startAlbums);
    }
}
