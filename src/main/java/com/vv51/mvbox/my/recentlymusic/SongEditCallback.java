/*
 * Receives removals from the song editor. It reports statistic page 5 and passes the list to the
 * controller's deleteSongs with the multi flag set, returning that result.
 */
package com.vv51.mvbox.my.recentlymusic;

import com.vv51.mvbox.analytics.MineTag;
import com.vv51.mvbox.module.SongBase;
import com.vv51.mvbox.my.nativemusic.DeleteSongsCallback;

import java.util.List;

class SongEditCallback implements DeleteSongsCallback {
	final RecentlyMusicController owner;

	SongEditCallback(RecentlyMusicController controller) {
		owner = controller;
	}

	@Override
	public boolean removeSongs(List<?> songBase, boolean bool) {
		// owner.reporter is set in the controller's onInit, which must have run before the editor
		// calls back.
		owner.reporter
				.logTimedExtra(
						MineTag.getValue(),
						15, 5L, null);
		return owner.deleteSongs((List<SongBase>) songBase, true);
	}
}
