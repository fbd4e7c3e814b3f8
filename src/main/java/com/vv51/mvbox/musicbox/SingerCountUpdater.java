/*
 * Writes the singer title and, on a second line, the song count formatted with the count resource
 * string, into the count view.
 */
package com.vv51.mvbox.musicbox;

import net.m618070.k70e43.R;

class SingerCountUpdater implements Runnable {
	
	final NativeSingerActivity activity;
	
	SingerCountUpdater(NativeSingerActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.songNumberView
				.setText(activity.title
						+ "\n"
						+ String.format(activity
								.getString(R.string.singer_song_num),
								activity.songNumber));
		
	}

}
