/*
 * Gathers song actions started from a BaseFragmentActivity behind one lazily created instance:
 * playing, toggling loved songs, downloading, adding to a song form, resinging and playing one's
 * own recording. Both play methods store the songs in ListCacheManager under list key 1 before
 * launching a player chosen by the online song's net type. Type 5 opens the music box player, type
 * 4 the MV player, and any other type launches nothing. The data services are fetched from the
 * first activity passed to toggleFavorite and reused after that.
 */
package com.vv51.mvbox.util;

import android.widget.Toast;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.db.LocalDataService;
import com.vv51.mvbox.db.SongDataService;
import com.vv51.mvbox.media.PlayerLauncher;
import com.vv51.mvbox.module.ListCacheManager;
import com.vv51.mvbox.module.SongBase;
import com.vv51.mvbox.module.SongDownloader;
import com.vv51.mvbox.my.SongFormActivity;
import com.vv51.mvbox.launcher.Navigator;

import java.util.ArrayList;
import java.util.List;

import net.m618070.k70e43.R;

public class SongActionHelper {

	private static SongActionHelper instance = null;

	private final VocalTrackSwitcher scoreService = VocalTrackSwitcher
			.getInstance();

	private LocalDataService favoriteService = null;
	private SongDataService songFormService = null;

	public static SongActionHelper getInstance() {
		if (instance == null)
			instance = new SongActionHelper();
		return instance;
	}

	public void playSongList(BaseFragmentActivity activity, SongBase selected,
			List<SongBase> list) {

		ListCacheManager cacher = activity
				.getService(ListCacheManager.class);
		cacher.putSongList(1, list);

		if (selected.getOnlineSong().getNetSongType() == 5) {
			PlayerLauncher.launchMusicBoxPlayer(activity, selected);
		} else if (selected.getOnlineSong().getNetSongType() == 4) {
			PlayerLauncher.launchMvPlayer(activity, selected);
		}
	}

	/**
	 * 添加至或移出我喜欢的歌曲
	 * 
	 */
	public synchronized boolean toggleFavorite(BaseFragmentActivity activity,
			SongBase song) {
		if (songFormService == null)
			songFormService = activity.getService(SongDataService.class);
		if (favoriteService == null)
			favoriteService = activity.getService(LocalDataService.class);

		// The song is removed when isMyLoved reports it and added otherwise. The return value
		// re-queries isMyLoved, so it reflects the stored state after the change; true means the
		// song is now loved.
		if (favoriteService.isMyLoved(song))
			songFormService.removeSong(song);
		else
			songFormService.addSong(song);

		return favoriteService.isMyLoved(song);
	}

	/**
	 * 显示歌曲详情
	 */
	public void showDetail(BaseFragmentActivity activity, SongBase song) {
		// Builds a SongDownloader for the online song and starts the download at once.
		new SongDownloader(activity, song.getOnlineSong())
				.startDownloadNow();
	}

	/**
	 * 打开歌曲表单
	 */
	public void openSongForm(BaseFragmentActivity activity, SongBase song) {
		// Passes the calling activity's simple class name along with the song.
		SongFormActivity.addSingleSong(activity, song, activity.getClass()
				.getSimpleName());
	}

	/**
	 * 播放歌曲
	 * 
	 */
	public void playSong(BaseFragmentActivity activity, SongBase song) {
		List<SongBase> list = new ArrayList<SongBase>();
		list.add(song);

		ListCacheManager data = activity
				.getService(ListCacheManager.class);
		data.putSongList(1, list);

		if (song.getOnlineSong().getNetSongType() == 5) {
			PlayerLauncher.launchMusicBoxPlayer(activity, song);
		} else if (song.getOnlineSong().getNetSongType() == 4) {
			PlayerLauncher.launchMvPlayer(activity, song);
		}
	}

	/**
	 * 分享资源
	 * 
	 */
	public void share(BaseFragmentActivity activity, SongBase song) {
		Navigator.launchResinger(activity, song);
	}

	/**
	 * 播放自己已录制(DEMO)的资源
	 * 
	 */
	public void playIfRecorded(BaseFragmentActivity activity, SongBase song) {
		// 是否已经录制此歌曲
		int vocalId = song.getVocalId();
		int trackType = scoreService.getTrackType(vocalId);
		// A track type of 3 from VocalTrackSwitcher is treated as no recording, so the user sees a
		// short toast instead of playback.
		if (trackType == 3) {
			// 没有录制过
			ToastUtils.showToast(activity,
					activity.getString(R.string.recorde_none),
					Toast.LENGTH_SHORT);
			return;
		} else {
			PlayerLauncher.launchRecordFromSong(activity, song);
		}
	}
}
