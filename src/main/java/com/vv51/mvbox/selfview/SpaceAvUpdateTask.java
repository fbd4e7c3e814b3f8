/*
 * Applies fetched WorkInfo to the player's counters and song, but only when its avid matches the
 * song currently shown, so a reply for a different song changes nothing.
 */
package com.vv51.mvbox.selfview;

import android.view.View;

import com.vv51.mvbox.module.WorkInfo;

class SpaceAvUpdateTask implements Runnable {

	final PersonalInfo4FindPlayer player;
	final WorkInfo spaceAv;

	SpaceAvUpdateTask(PersonalInfo4FindPlayer playerin, WorkInfo infoIn) {
		player = playerin;
		spaceAv = infoIn;
	}

	@Override
	public void run() {
		player.logger.debug("setNetRealData  spaceav.getAVID():" + spaceAv.getAvid());
		player.logger.debug("setNetRealData  netSong.getAVID():" + player.playerInfo.getAvId());
		if (spaceAv.getAvid().equals(player.playerInfo.getAvId())) {
			player.favouriteCountView.setText(String.valueOf(spaceAv.getPraiseTimes()));
			player.listenedCountView.setText(String.valueOf(spaceAv.getPlayTimes()));
			player.playerInfo.setShareNum(Integer.valueOf(spaceAv.getShareTimes()));
			player.playerInfo.setKscSongId(spaceAv.getKscSongId());

			// playerInfo is fully filled before the listener sees it; the care button is then
			// hidden only when isSelf is true.
			spaceAv.fillSong(player.playerInfo);
			player.listener.onSongSelected(player.playerInfo);
			if (player.isSelf()) {
				player.careButton.setVisibility(View.GONE);
			}
			else {
				player.careButton.setVisibility(View.VISIBLE);
			}
		}
		else {
			player.logger.debug("setNetRealData  !!!!!!spaceav.getAVID().equals(netSong.getAVID()");
		}
	}
}
