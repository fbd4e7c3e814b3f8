/*
 * Queues a song for download and, when it is newly added, starts side fetches for its lyric file,
 * singer photos, top image and singer name. Both constructors end with the MediaFile task in place
 * and the config values read, and in mode 0 the folder is set to the base path. startDownload asks
 * DownloadTaskMgr whether the task should be added. The side fetches share one
 * ImageDownloadListener, whose successful text responses come back to handleImageResponse. They
 * also rewrite URL fields of the task's song item in place as "remote;local" pairs.
 */
package com.vv51.mvbox.module;

import com.alibaba.fastjson.JSONArray;
import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.config.ConfigSource;
import com.vv51.mvbox.db.LocalDataService;
import com.vv51.mvbox.db.SongDataService;
import com.vv51.mvbox.log.Logger;
import com.vv51.mvbox.net.NetRequest;
import com.vv51.mvbox.net.ResponseListener;
import com.vv51.mvbox.net.download.DownloadController;
import com.vv51.mvbox.net.download.HttpDownloader;
import com.vv51.mvbox.net.download.StreamFileWriter;
import com.vv51.mvbox.net.task.download.DownloadTaskMgr;
import com.vv51.mvbox.util.ResultHelper;
import com.vv51.mvbox.util.ResultInfo;
import com.vv51.mvbox.util.SongJsonUtil;
import com.vv51.mvbox.util.StringUtils2;
import com.vv51.mvbox.util.ToastUtils;
import com.vv51.mvbox.util.UrlUtils;

import java.util.ArrayList;
import java.util.List;

import net.m618070.k70e43.R;

public class SongDownloader
{
	/**
	 * The task handed to DownloadTaskMgr; its song item is the object the side fetches rewrite.
	 */
	private final MediaFile songTask;
	private final ConfigSource dataService;
	private String basePath;
	/**
	 * log and activity are package-visible because ImageDownloadListener and SingerNameCallback
	 * read them.
	 */
	Logger log = new Logger(getClass().getName());
	BaseFragmentActivity activity = null;
	/**
	 * imagePrefix is the local folder prefix for saved images, from ConfigSource. imageUrls
	 * collects the saved paths from the last photo response.
	 */
	private String imagePrefix = "";
	private String imageUrls = "";
	/**
	 * One listener serves every download and request this downloader starts.
	 */
	private ResponseListener downloadListener = new ImageDownloadListener(this);
	
	/**
	 * The song is copied into a fresh MediaFile and its avId and extra file type are cleared, so
	 * the download treats it as a plain song. In mode 0 it is saved into the configured folder.
	 */
	public SongDownloader(BaseFragmentActivity activity, SongItem song)
	{
		this.activity = activity;
		songTask = new MediaFile();
		songTask.setSong(song);
		// resetTask runs after setSong so it changes the task's own song, and its refresh rebuilds
		// the file name from those fields.
		resetTask(songTask.getSong());
		dataService = this.activity.getService(ConfigSource.class);
		imagePrefix = dataService.getImagePrefix();
		basePath = dataService.getBasePath();
		if (songTask.getMode() == 0) {
			songTask.setFolder(basePath);
		}
	}
	
	public SongDownloader(BaseFragmentActivity activity, MediaFile songTask)
	{
		this.activity = activity;
		this.songTask = songTask;
		SongItem song = songTask.getSong().getOnlineSong();
		// The given task is used as is. Its avId is cleared and its name refreshed only when the
		// mode isn't 2 and exFileType is already 0.
		if (songTask.getMode() != 2) {
			if (song.getExFileType() == 0) {
				resetTask(song);
			}
		}
		dataService = this.activity.getService(ConfigSource.class);
		imagePrefix = dataService.getImagePrefix();
		basePath = dataService.getBasePath();
		if (songTask.getMode() == 0) {
			songTask.setFolder(basePath);
		}
	}

	/**
	 * Clears the avId and sets extra type 0 on the given song, then refreshes the task so its file
	 * name is regenerated.
	 */
	private void resetTask(SongBase song)
	{
		song.getOnlineSong().setAvId("");
		song.getOnlineSong().setExFileType(0);
		songTask.refresh();
	}

	/**
	 * Rebuilds imageUrls from scratch. For each photo with a CDNPicLink it starts a download into
	 * imagePrefix and appends prefix + name + ";". Example: links ending in /x.jpg and /y.png with
	 * prefix P give "Px;Py;". That list becomes the song's extra only when the prefix is
	 * non-empty. A parse failure or a missing photos array leaves extra untouched.
	 */
	void handleImageResponse(String response)
	{
		log.info("reponse back image");
		imageUrls = "";
		ResultHelper resultHelper = ResultHelper.getInstance(activity);
		ResultInfo result = resultHelper.parseResult(response, false);
		if (result.getRetCode() == ResultInfo.CODE_NULL)
		{
			log.error("resolve json error " + result.getMessage());
		}
		else
		{
			JSONArray photos = resultHelper.getJSONArray(result.getJson(), "photos");
			if (photos == null) {
				log.info("resolve json array error");
			} else {
				for (int i = 0; i < photos.size(); i++) {
					String imageUrl = photos.getJSONObject(i).getString("CDNPicLink");
					if (imageUrl == null)
					{
						log.info("NetSongDownloader image url is null");
					}
					else
					{
						// Spaces are removed before the link is encoded for the request. The save
						// name comes from the raw link and loses its spaces inside
						// extractImageName.
						String encodedUrl = UrlUtils.encodeHttpPath(imageUrl.replace(" ", ""));
						String saveName = extractImageName(imageUrl);
						imageUrls += (imagePrefix + saveName + ";");
						DownloadController downloader = new HttpDownloader();
						downloader.setDownloadListener(downloadListener);
						downloader.notifyDownload(encodedUrl, imagePrefix, saveName, 0L);
					}

				}
				log.debug("m_strImageUrl is --> " + imageUrls);
				if (!StringUtils2.isEmpty(imagePrefix))
				{
					getSongItem().setExtra(imageUrls);
				}
			}
		}
	}
	
	/**
	 * Builds a throwaway task only to derive the folder and file name. The result is true only if
	 * deleting the local record succeeds and the file exists there. Because of &&, a failed delete
	 * skips the file check, while a successful delete happens even when the file is absent.
	 */
	public static boolean checkDownloadable(SongBase song, LocalDataService localDataService) {
		MediaFile task = new MediaFile();
		task.setSong(song);
		return localDataService.deleteRecord(task) && StreamFileWriter.fileExists(task.getFolder(), task.getSongName());
	}
	
	private String extractImageName(String imageUrls) {
		String imageName = "null";
		for (int i = imageUrls.length() - 1; i >= 0; i--) {
			if (imageUrls.charAt(i) == '/') {
				imageName = imageUrls.substring(i + 1);
				int nLength = imageName.length();
				if (nLength > 3) {
					imageName = imageName.substring(0, nLength - 4);
				}
				break;
			}
		}
		log.error("http image save native name is --> " + imageName);
		imageName = imageName.replace(" ", "");
		return imageName;
	}
	
	private SongItem getSongItem() {
		return songTask.getSong().getOnlineSong();
	}
	
	/**
	 * When the URL has two or more ';' parts, only the first is downloaded. This matters because a
	 * successful call rewrites kscUrl to remote + ";" + file path + name; e.g. "u;/d/f" is reduced
	 * back to "u". The file is saved under the song item's file path.
	 */
	public void downloadKsc() {
		if (getSongItem() != null) {
			String kscUrlString = getSongItem().getKscUrl();
			if (kscUrlString != null) {
				log.info("song ksc url --> " + kscUrlString);
				String[] strKscutrs = kscUrlString.split(";");
				if ((strKscutrs != null) && (strKscutrs.length >= 2)) {
					kscUrlString = strKscutrs[0];
				}
				log.info("split ksc url --> " + kscUrlString);
				if (!StringUtils2.isEmpty(kscUrlString)) {
					DownloadController downloader = new HttpDownloader();
					downloader.setDownloadListener(downloadListener);
					String saveName = extractImageName(kscUrlString);
					downloader.notifyDownload(kscUrlString, getSongItem().getFilePath(), saveName, 0L);
					getSongItem().setKscUrl(kscUrlString + ";" + getSongItem().getFilePath() + saveName);
					log.info("new kscUrl is --> " + getSongItem().getKscUrl());
				}
			}
		}
	}
	
	/**
	 * An existing task for the same play URL blocks the add, unless it is in state 4 with its file
	 * gone; then it is removed and re-added. Next, if checkTask returns true, an existing file
	 * blocks the add and a missing one updates the recent list. If checkTask returns false, the
	 * add goes ahead.
	 */
	public void startDownload(boolean showHint) 
	{
		SongItem song = getSongItem();
		if (song != null) {
			// The source is set to 8 before any decision, so it changes even when the task is not
			// added.
			song.setSource(8);
			songTask.setStartTime(System.currentTimeMillis());
			boolean updateLastUpdate = false;
			String message = null;
			DownloadTaskMgr taskMgr = this.activity.getService(DownloadTaskMgr.class);
			DownloadTaskBase oldTask = taskMgr.getTask(songTask.getPlayUrl());
			boolean needAdd = true;
			if (oldTask != null) {
				if (oldTask.getState() == 4) {
					if (StreamFileWriter.fileExists(oldTask.getFolder(), oldTask.getSongName())) {
						needAdd = false;
					} else {
						taskMgr.removeTask(songTask.getPlayUrl(), false);
						needAdd = true;
					}
				} else {
					needAdd = false;
				}
			}
			if ((needAdd) && (taskMgr.checkTask(songTask))) {
				if (StreamFileWriter.fileExists(songTask.getFolder(), songTask.getSongName())) {
					needAdd = false;
				} else {
					this.activity.getService(SongDataService.class).updateRecent(songTask);
					needAdd = true;
				}
			}
			if (!needAdd) {
				message = this.activity.getString(R.string.download_list_not_add);
			} else {
				message = this.activity.getString(R.string.download_list_added);
				updateLastUpdate = true;
			}
			// Only an added task is reset to lastUpdate 0 and id -1. It gets side fetches only
			// when its net type isn't 4 and its mode isn't 2.
			if (updateLastUpdate) {
				songTask.setLastUpdate(0L);
				songTask.setTaskId(-1);
				if ((song.getNetSongType() != 4) && (songTask.getMode() != 2)) {
					downloadKsc();
					loadSingerInfo();
					loadTopImage();
					loadSingerName();
				}
				taskMgr.startTask(songTask);
			}
			// The toast shows either message, but never in mode 2.
			if ((showHint) && (songTask.getMode() != 2)) {
				ToastUtils.showToast(this.activity, message, 0);
			}
		}
		log.info("start download end");
	}
	
	/**
	 * Skipped when the song has no singer id. The response reaches handleImageResponse through the
	 * shared listener, which reads its photos array.
	 */
	public void loadSingerInfo() {
		SongItem song = getSongItem();
		if (song != null) {
			ConfigSource configSource = activity.getService(ConfigSource.class);
			if (!StringUtils2.isEmpty(song.getSingerId())) {
				List<Object> params = new ArrayList();
				params.add(song.getSingerId());
				String singerUrl = configSource.buildSingerUrl(params);
				NetRequest request = new NetRequest(true, true, activity);
				request.get(singerUrl, downloadListener);
			}
		}
	}
	
	/**
	 * Like downloadKsc, this first reduces a "remote;local" photo1 to its remote part. Example:
	 * "a/t.jpg" with prefix P downloads into P as "t", and photo1 becomes "a/t.jpg;Pt".
	 */
	public void loadTopImage() {
		SongItem song = getSongItem();
		if (song != null) {
			String photoString = song.getPhoto1();
			if (!StringUtils2.isEmpty(photoString)) {
				String[] strPhotos = photoString.split(";");
				if ((strPhotos != null) && (strPhotos.length >= 2)) {
					photoString = strPhotos[0];
				}
				log.info("split loadTopImage photo --> " + photoString);
				if (!StringUtils2.isEmpty(photoString)) {
					DownloadController downloader = new HttpDownloader();
					downloader.setDownloadListener(downloadListener);
					String saveName = extractImageName(photoString);
					downloader.notifyDownload(SongJsonUtil.getMvboxImageUrl(activity, photoString), imagePrefix, saveName, 0L);
					song.setPhoto1(photoString + ";" + imagePrefix + extractImageName(photoString));
					log.info("loadTopImage photo --> " + photoString + " " + song.getPhoto1());
				}
			}
		}
	}
	
	/**
	 * Runs only for exFileType 0. The request is built from the library song id, and its callback
	 * sets the singer on this same song item.
	 */
	public void loadSingerName() {
		SongItem song = getSongItem();
		if (song != null) {
			if (song.getExFileType() == 0) {
				List<Object> params = new ArrayList();
				params.add(song.getKscSongId());
				String singerNameString = dataService.buildSongUrl(params);
				NetRequest request = new NetRequest(false, true);
				request.get(singerNameString, new SingerNameCallback(this, song));
			}
		}
	}

	public void startDownloadNow() 
	{
		startDownload(true);
	}
}
