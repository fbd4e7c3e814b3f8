/*
 * Holds static entry points that check the device state before opening a player or recorder
 * screen. Each check shows a toast and returns false on failure: connectivity, mounted storage, or
 * the file existing. Most player paths publish the song on the EventCenter as ePlayerSong and then
 * start an activity with a bare intent. The MV player and the recorders instead carry the song as
 * a Bundle extra. Every method that looks up a service casts the context to BaseFragmentActivity,
 * so callers must pass one.
 */
package com.vv51.mvbox.media;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.db.LocalDataService;
import com.vv51.mvbox.event.EventCenter;
import com.vv51.mvbox.event.EventType;
import com.vv51.mvbox.media.controller.SongParam;
import com.vv51.mvbox.module.DownloadTaskBase;
import com.vv51.mvbox.module.MediaFile;
import com.vv51.mvbox.module.SongBase;
import com.vv51.mvbox.module.SongFactory;
import com.vv51.mvbox.module.SongItem;
import com.vv51.mvbox.player.boxplayer.MusicBoxPlayActivity;
import com.vv51.mvbox.player.discoverplayer.DiscoverPlayerActivity;
import com.vv51.mvbox.player.mvPlayer.MvPlayerActivity;
import com.vv51.mvbox.player.record.RecordPlayActivity;
import com.vv51.mvbox.player.semiworksplayer.SemiWorksPlayerActivity;
import com.vv51.mvbox.devicestate.NetworkChecker;
import com.vv51.mvbox.player.record.RecordActivity;
import com.vv51.mvbox.test.TestRecordActivity;
import com.vv51.mvbox.util.ToastUtils;

import java.io.File;

import net.m618070.k70e43.R;

public class PlayerLauncher {
	
	/**
	 * 公用函数，开始播放歌曲，根据songbase判断lanuch相应的播放对象
	 */
	public static void startPlayback(Context context, SongBase songObj) {
		/*
		 * 这里重新判断下网络是否能够连接
		 */
		if ( !checkNetwork( context ) ) {
			// When offline, nothing is launched, not even for a local song. The toast has already
			// come from checkNetwork.
			return;
		}
		// Only non-local songs launch anything here. A local song falls through and the method
		// ends without effect.
		if ( !songObj.isLocal() ) {
			SongItem song = songObj.getOnlineSong();
			// Only exFileType 2 opens the semi-works player. A value of 1, or any other value,
			// goes to the discover player, which checks the network a second time.
			if(song.getExFileType() == 1) {
				launchDiscoverPlayer(context, songObj);
			} else if (song.getExFileType() == 2) { 
				EventCenter eventCenter = ((BaseFragmentActivity)(context)).getService(EventCenter.class);
				SongParam param = new SongParam(songObj, false);
				// The song reaches the player through this event rather than the intent, so it is
				// dispatched before the activity starts.
				eventCenter.dispatchEvent(EventType.ePlayerSong, param);
				Intent lanuchIntent = new Intent(context, SemiWorksPlayerActivity.class);
				context.startActivity(lanuchIntent);
			} else {
				launchDiscoverPlayer(context, songObj);
			}
		}

	}
	
	public static void launchTestRecord(Context context, SongBase song, boolean soundCardCompactible) {
		Intent lanuchIntent = new Intent();
		lanuchIntent.setClass(context, TestRecordActivity.class);
		// The song travels under the "lanuch_recorder" key, the same key the RecordActivity
		// launches use.
		Bundle bundle = song.toBundle();
		lanuchIntent.putExtra("lanuch_recorder", bundle);
		context.startActivity(lanuchIntent);
	}
	
	/**
	 * 录音入口
	 * @param isPkMode 是否pk模式
	 */
	public static void launchRecorder(Context context, boolean isPkMode) {
		Intent lanuchIntent = new Intent();
		lanuchIntent.setClass(context, RecordActivity.class);
		// A fresh net song with zpSource 1 and source 1. The only difference between the two modes
		// is net song type 4 or 5.
		SongBase song = SongFactory.createSong(true);
		song.getOnlineSong().setZpSource(1);
		song.getOnlineSong().setSource(1);		
		if(isPkMode) {
			song.getOnlineSong().setNetSongType(4);		//pk模式
		} else {
			song.getOnlineSong().setNetSongType(5);		//非pk模式
		}
		Bundle bundle = song.toBundle();
		lanuchIntent.putExtra("lanuch_recorder", bundle);
		context.startActivity(lanuchIntent);
	}
	
	/**
	 * 检查网络
	 */
	private static boolean checkNetwork(Context context) {
		boolean isCheckNetwork = true;
		NetworkChecker networkChecker 
			= ((BaseFragmentActivity)context).getService(NetworkChecker.class);
		if ( !networkChecker.isConnected() ) {
			isCheckNetwork = false;
			// A long toast is shown and the method returns false, so the callers stop.
			ToastUtils.showToast(context, context.getString(R.string.http_network_failure), Toast.LENGTH_LONG);
		}	
		
		return isCheckNetwork;	
	}
	
	/**
	 * 检查文件是否存在
	 */
	public static boolean checkFileExists(Context context, String filePathOrName) {
		boolean isChecked = true;
		// The path is used exactly as the caller passes it. A missing file gives a short toast and
		// returns false.
		File file = new File(filePathOrName);
		if(!file.exists()) {
			ToastUtils.showToast(context, context.getString(R.string.player_file_error), Toast.LENGTH_SHORT);
			isChecked = false;
		}
		return isChecked;
	}
	
	/**
	 * 发现页入口
	 */
	public static void launchDiscoverPlayer(Context context, SongBase songObj){
		if ( checkNetwork( context ) ) {
			EventCenter eventCenter = ((BaseFragmentActivity)(context)).getService(EventCenter.class);
			SongParam param = new SongParam(songObj, false);
			eventCenter.dispatchEvent(EventType.ePlayerSong, param);
			Intent lanuchIntent = new Intent();
			lanuchIntent.setClass(context, DiscoverPlayerActivity.class);
			context.startActivity(lanuchIntent);
		}
	}
	
	/**
	 * 检查存储是否可用
	 */
	private static boolean checkStorage(Context context) {
		boolean storageState = true;
		NetworkChecker networkChecker = ((BaseFragmentActivity) context).getService(NetworkChecker.class);
		// Storage availability comes from NetworkChecker's isStorageMounted, not from a file
		// check.
		if (!networkChecker.isStorageMounted()) {
			ToastUtils.showToast(context, context.getString(R.string.storage_not_can_use), Toast.LENGTH_LONG);
			storageState = false;
		}

		return storageState;
	}
	
	public static void launchMvPlayer(Context context, SongBase songObj) {
    	// A song with source 8 skips the network check even when it is a net song, and needs
    	// mounted storage instead. For example, a net song with source 3 while offline shows a
    	// toast and returns, while a source 8 song goes on to checkStorage.
    	if (songObj.isNet() && songObj.getSource() != 8 && !checkNetwork(context)) {
    		return;
    	}
    	if(songObj.getSource() == 8 && !checkStorage(context)) {
    		return;
    	}
		Intent intent = new Intent();
		intent.setClass(context, MvPlayerActivity.class);
		// Unlike the event-based players, the MV player gets the song as a bundle under
		// "lanuch_player".
		Bundle bundle = songObj.toBundle();
		intent.putExtra("lanuch_player", bundle);
		context.startActivity(intent);		
	}
	
	public static void launchMusicBoxPlayer(Context context, SongBase songObj) {
    	if (songObj.isNet() && songObj.getSource() != 8 && !checkNetwork(context)) {
    		return;
    	}
    	
    	// The file check only runs for local songs, or for source 8 songs whose online part has
    	// isNative 1. The path is plain concatenation, so filePath needs its trailing separator,
    	// as in "/sdcard/music/" plus "a.mp3".
    	if(songObj.isLocal() || (songObj.getSource() == 8 && songObj.getOnlineSong().getIsNative() == 1)) {
    		if(!checkStorage(context)) {
    			return;
    		}
    		String filePath = songObj.getFilePath();
    		String fileName = songObj.getFileName();
    		String fullPathName = filePath + fileName;
    		if(!checkFileExists(context, fullPathName)) {
    			return;
    		}
    	}
    	EventCenter eventCenter = ((BaseFragmentActivity)(context)).getService(EventCenter.class);
    	SongParam param = new SongParam(songObj, false);
    	
    	eventCenter.dispatchEvent(EventType.ePlayerSong, param);
    	Intent lanuchIntent = new Intent();
    	lanuchIntent.setClass(context, MusicBoxPlayActivity.class);	
    	context.startActivity(lanuchIntent);
    }
	
	public static void launchRecordPlayer(Context context, SongBase songObj) {
		if(!checkStorage(context)) {
			return;
		}
		
		// The path and name come from the online song here, not from songObj's own getters as in
		// launchMusicBoxPlayer.
		String filePath = songObj.getOnlineSong().getFilePath();
		String fileName = songObj.getOnlineSong().getFileName();
		String fullPathName = filePath + fileName;
		if(!checkFileExists(context, fullPathName)) {
			return;
		}
		
		
		EventCenter eventCenter = ((BaseFragmentActivity)(context)).getService(EventCenter.class);
    	SongParam param = new SongParam(songObj, false);
    	
    	eventCenter.dispatchEvent(EventType.ePlayerSong, param);
    	Intent lanuchIntent = new Intent();
    	lanuchIntent.setClass(context, RecordPlayActivity.class);
    	context.startActivity(lanuchIntent);
	
	}
	

	
	/**
	 * 从music box或者其他地方拉起播放页
	 */
	public static void launchPlayerRein(Context context, SongBase songObj) {
		
		// A null song skips every check and the player still opens. No song event is dispatched in
		// this method, so the activity receives only the player_rein_status flag.
		if(null != songObj) {
			if (songObj.isNet() && songObj.getSource() != 8 && !checkNetwork(context)) {
	    		return;
	    	}
	    	
			boolean isLoacal = songObj.isLocal();
			int songSource = songObj.getSource();
			if(isLoacal || (songSource == 8 && songObj.getOnlineSong().getIsNative() == 1)) {
				if(!checkStorage(context)) {
					return;
				}
			}
		}
		
		
		Intent lanuchIntent = new Intent();
		lanuchIntent.setClass(context, MusicBoxPlayActivity.class);
		lanuchIntent.putExtra("player_rein_status", true);
		context.startActivity(lanuchIntent);
	}
	
    
    /**
     * 直接从歌曲 启动录制过程
     */
    public static void launchRecordFromSong(Context context, SongBase songObj) {
    	// Storage is checked before the null test, so a null song can still produce the storage
    	// toast.
    	if(!checkStorage(context)) {
			return;
		}
    	if(null == songObj) {
    		return;
    	}
    	int source = songObj.getSource();
    	if(songObj.isNet()) {
    		// A net song with zpSource 1 and exFileType 0 is refused with a toast, and nothing is
    		// saved.
    		if(songObj.getOnlineSong().getZpSource() == 1 && songObj.getOnlineSong().getExFileType() == 0) {
    			ToastUtils.showToast(context, context.getString(R.string.cappella_not_supported_record), Toast.LENGTH_SHORT);
    			return;
    		}
    		DownloadTaskBase mediaFile = new MediaFile();
    		mediaFile.replaceSong(songObj); 
    		LocalDataService localDataService = ((BaseFragmentActivity)(context)).getService(LocalDataService.class);
    		// The network is only checked when this save fails. For example, a successful save
    		// while offline still goes on to the recorder.
    		boolean bResult = localDataService.saveRecord(mediaFile, 5);
			if (!bResult && !checkNetwork(context)) {
				return;
			}
    	} 
    	if(songObj.getSource() == 8 && songObj.getOnlineSong().getIsNative() == 1) {
    		// Storage already passed at the top of the method, so this repeats that check for
    		// source 8 native songs.
    		if(!checkStorage(context)) {
    			return;
    		}
    	} 
    	
    	if(songObj.isLocal()) {
    		// A local song is copied field by field into a new net song. zpSource 2 marks it apart
    		// from the zpSource 1 that launchRecorder sets.
    		SongBase songBase = SongFactory.createSong(true);
    		songBase.getOnlineSong().setAlbum(songObj.getAlbum());
    		songBase.getOnlineSong().setSongName(songObj.getSongName());
    		songBase.getOnlineSong().setFileName(songObj.getFileName());
    		songBase.getOnlineSong().setDuration(songObj.getDuration());
    		songBase.getOnlineSong().setFilePath(songObj.getFilePath());
    		songBase.getOnlineSong().setFileSize(songObj.getFileSize());
    		songBase.getOnlineSong().setSongName(songObj.getSongName());
    		songBase.getOnlineSong().setSinger(songObj.getSinger());
    		songBase.getOnlineSong().setYear(songObj.getYear());
    		songBase.getOnlineSong().setPic(songObj.getPic());
    		songBase.getOnlineSong().setZpSource(2);
    		songBase.getOnlineSong().setSource(1);
    		songBase.getOnlineSong().setNetSongType(5);
    		
    		Intent lanuchIntent = new Intent();
    		lanuchIntent.setClass(context, RecordActivity.class);
    		Bundle bundle = songBase.toBundle();  		
    		lanuchIntent.putExtra("lanuch_recorder", bundle);
    		context.startActivity(lanuchIntent);
    	} else {
    		
    		// This writes back the source that was read before the net-song branch ran.
    		songObj.setSource(source);
    		Intent lanuchIntent = new Intent();
    		lanuchIntent.setClass(context, RecordActivity.class);
    		Bundle bundle = songObj.toBundle();  		
    		lanuchIntent.putExtra("lanuch_recorder", bundle);
    		context.startActivity(lanuchIntent);
    	}
    }
	
}
