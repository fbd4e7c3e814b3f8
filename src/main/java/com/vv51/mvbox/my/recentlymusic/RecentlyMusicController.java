/*
 * Carries out the recent-music screen's actions for messages sent through its Handler, which
 * ControllerMessageCallback routes to playback, delete confirmation or the song editor. Deletion
 * reaches deleteSongs either through the confirmation dialog's callback or through the editor's
 * SongEditCallback. onInit must run before the editor calls back, because it sets the reporter
 * that SongEditCallback uses.
 */
package com.vv51.mvbox.my.recentlymusic;

import android.os.Handler;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.ui.action.ActionHandler;
import com.vv51.mvbox.analytics.StatsReporter;
import com.vv51.mvbox.db.LocalDataService;
import com.vv51.mvbox.db.SongDataService;
import com.vv51.mvbox.log.Logger;
import com.vv51.mvbox.media.PlayerLauncher;
import com.vv51.mvbox.module.DownloadTaskBase;
import com.vv51.mvbox.module.SongBase;
import com.vv51.mvbox.my.nativemusic.SongEditActivity;
import com.vv51.mvbox.net.task.download.DownloadTaskMgr;
import com.vv51.mvbox.selfview.DialogActivity;
import com.vv51.mvbox.selfview.DialogBuilder;
import com.vv51.mvbox.selfview.ModeConstants;

import java.util.ArrayList;
import java.util.List;

import net.m618070.k70e43.R;

public class RecentlyMusicController extends ActionHandler {
	Logger log = new Logger(getClass().getName());
	StatsReporter reporter;
	BaseFragmentActivity activity;
	/**
	 * Field initializers, including callback, run before this body even though callback is
	 * declared below it, so the Handler gets a non-null callback.
	 */
	public RecentlyMusicController(BaseFragmentActivity activity) {
		this.activity = activity;
		handler = new Handler(callback);
	}
	private Handler.Callback callback = new ControllerMessageCallback(this);
	/**
	 * Tags 0, 1 and 2 each pick a different record query from LocalDataService. Any other tag
	 * returns a new empty list.
	 */
	List<SongBase> getSongsByType(int tag) {
		List<SongBase> songList = new ArrayList<SongBase>();
		LocalDataService localDataService = this.activity.getService(LocalDataService.class);
	    if (tag == 0) {
	    	songList = localDataService.getRecordSongs();
		} else if (tag == 1) {
			songList = localDataService.getRecordSongsDesc();
		} else if (tag == 2) {
			songList = localDataService.getRecordSongsAll();
		}
		return songList;
	}

	private void confirmDelete(final SongBase song) {
		final DialogBuilder dialogBuilder = DialogActivity.createDialog(ModeConstants.MODE_FIRST, activity);
		dialogBuilder.setCancelText(activity.getString(R.string.cancel)).setConfirmText(activity.getString(R.string.confirm))
				.setListener(new DeleteConfirmCallback(this, song, dialogBuilder)).setTitleText(activity.getString(R.string.delete_operation))
				.setSongName(activity.getString(R.string.prefix_confirm_delete) + song.getSongName()).show();

	}

	/**
	 * Type 0 opens the music box player. Every other type, such as 1 or 2, opens the MV player.
	 */
	void startPlayback(SongBase song , int songType) {
		if (songType == 0) {
			PlayerLauncher.launchMusicBoxPlayer(activity, song);
		} else {
			PlayerLauncher.launchMvPlayer(activity, song);
		}
	}
	/**
	 * A DownloadTaskBase is turned into a SongBase with copySong before confirmation. Anything
	 * else must already be a SongBase, or the cast throws.
	 */
	void deleteItem(Object obj){
		confirmDelete(obj instanceof DownloadTaskBase ? ((DownloadTaskBase) obj).copySong() : (SongBase)obj);
	}
	/**
	 * Returns false when the download task manager's addTasks returns 0 for the list, and true for
	 * any other count.
	 */
	synchronized boolean deleteSongs(List<SongBase> songList, boolean isMulti) {
		log.info("deleteSongs song size --> " + songList.size());
		SongDataService songDataService = activity.getService(SongDataService.class);
		DownloadTaskMgr taskMgr = activity.getService(DownloadTaskMgr.class);
		if(taskMgr.addTasks(songList, isMulti) == 0){
			return false;
		}
		return true;
	}
	private void initPresenter(){
		reporter = activity.getService(StatsReporter.class);
	}
	
	void gotoSongEdit(int position){
		log.info("gotoSongEditActivity currentItem : " + position);
		List<SongBase> songList = getSongsByType(position);
		// Pages 0 and 1 map to request code 1003 and page 2 maps to 1004. Any other index keeps
		// -1.
		int reqCode = -1;
		switch (position) {
		case 0:
		case 1:
			reqCode = 1003;
			break;
		case 2:
			reqCode = 1004;
			break;
		default:
			break;
		}
		SongEditActivity.launch(activity, songList, reqCode, new SongEditCallback(this));
	}
	@Override
	public void onInit() {
		initPresenter();
	}
	@Override
	public void onShow() {
		
	}
}
