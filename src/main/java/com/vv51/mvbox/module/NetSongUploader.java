/*
 * Prepares an upload of one song. The constructor loads the song into a FileUploadTask, and
 * startUpload stamps the task, records it among recent items and opens the recording screen.
 */
package com.vv51.mvbox.module;

import android.content.Context;

import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.db.SongDataService;
import com.vv51.mvbox.log.Logger;
import com.vv51.mvbox.my.NativeRecordActivity;

import java.io.File;

public class NetSongUploader
{
	private static final Logger LOG = new Logger("NetSongUploader");
	private final FileUploadTask uploadTask = new FileUploadTask();
	private final Context context;
	
	public NetSongUploader(Context context, SongBase song)
	{
		this.context = context;
		// With a null song the task keeps its default song.
		if (song != null) {
			uploadTask.replaceSong(song);
		}
	}
	
	/**
	 * name chooses whether the online song's file name or an empty string is passed to the
	 * activity. Nothing changes if the context yields no VVApplication.
	 */
	public void startUpload(boolean name)
	{
		SongItem song = uploadTask.getSong().getOnlineSong();
		String fileName = name ? song.getFileName() : "";
		VVApplication app = VVApplication.from(context);
		if (app == null)
		{
			LOG.error("context is error");
			return;
		}
		uploadTask.setStartTime(System.currentTimeMillis());
		uploadTask.setState(4);
		
		File file = new File(uploadTask.getFolder(), uploadTask.getSongName());
		// The size is refreshed from disk only when folder/songName exists; otherwise the stored
		// size stays.
		if (file.exists())
		{
			uploadTask.getSong().setFileSize(file.length());
		}
		SongDataService songDataService = app.getServiceContainer().getService(SongDataService.class);
		
		songDataService.addOrUpdateRecent(uploadTask);
		
		NativeRecordActivity.launch(context, fileName);
	}
}
