/*
 * Toggles playback through owner.controller when the play button is clicked. It updates the icon
 * from the returned state and ignores other view ids.
 */
package com.vv51.mvbox.selfview.player.semiworks;

import android.view.View;

import net.m618070.k70e43.R;

class PlayClickListener implements View.OnClickListener
{
	final SemiWorksPlayerView owner;

	PlayClickListener(SemiWorksPlayerView owner)
	{
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.iv_player_play:
				boolean isPlaying = owner.controller.togglePlay();
				owner.updatePlayIcon(isPlaying);
				break;
		}
	}
}
