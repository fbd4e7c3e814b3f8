/*
 * Base for a transfer task that wraps one song and tracks its progress fields: id, state, state
 * code, timestamps, speed, retry count, mode and offset. setSong stores the result of clone() with
 * the file name cleared, while replaceSong stores the given object. Both then run fixSongFields,
 * which fills a blank file name from the subclass's getDisplayTitle and a blank small photo from
 * photo1. Every URL and type query reads song.getOnlineSong(), so the held song must return a
 * non-null online song. Subclasses supply the display title, the media record, readiness and the
 * upload task.
 */
package com.vv51.mvbox.module;

import com.vv51.mvbox.util.DateTimeUtil;
import com.vv51.mvbox.util.StringUtils2;

public abstract class DownloadTaskBase
{
	/**
	 * Stays -1 until an id is assigned, and also serves as the hash code.
	 */
	private int taskId = -1;
	private int flags = 0;
	private String tag = "";
	private int state;
	/**
	 * isActive reads this code; the default 0 counts as inactive.
	 */
	private int stateCode = 0;
	private long lastUpdate = 0L;
	private long startTime;
	private int speed = 0;
	private int retry = 0;
	/**
	 * Starts as an empty SongItem, so the online-song getters have an object to read before
	 * setSong or replaceSong is called.
	 */
	protected SongBase song = new SongItem();
	/**
	 * SongDownloader treats 0 as "save under the configured base path". It treats 2 as skipping
	 * the lyric and image side fetches and the toast.
	 */
	private int mode = 0;
	private long offset = 0L;

	public void setSong(SongBase songItem)
	{
		// song changes only if clone succeeds. On CloneNotSupportedException the previous song
		// stays and its name is not cleared, though fixSongFields still runs.
		try {
			song = (SongBase) songItem.clone();
			// Clearing the name forces fixSongFields to rebuild it from getDisplayTitle.
			song.setFileName("");
		} catch (CloneNotSupportedException e) {
			e.printStackTrace();
		}
		fixSongFields();
	}

	/**
	 * Fills blanks only and leaves existing values alone. Example: photoSmall "" with photo1
	 * "p.jpg" becomes "p.jpg".
	 */
	private void fixSongFields() {
		if (StringUtils2.isEmpty(song.getFileName())) {
			song.setFileName(getDisplayTitle());
		}
		if (StringUtils2.isEmpty(song.getOnlineSong().getPhotoSmall())) {
			song.getOnlineSong().setPhotoSmall(song.getOnlineSong().getPhoto1());
		}
	}

	protected abstract String getDisplayTitle();

	/**
	 * Sizes at or below zero come back as 1; e.g. 0 gives 1 and 2048 gives 2048.
	 */
	public long getSizeOrOne() {
		long fSize = song.getFileSize();
		if (fSize <= 0L) {
			fSize = 1L;
		}
		return fSize;
	}

	/**
	 * Zero or negative sizes are ignored, so they never overwrite a stored size.
	 */
	public void setSize(long size) {
		if (size > 0L) {
			song.setFileSize(size);
		}
	}
	
	/**
	 * With an avId and exFileType 2 this returns the avId. With an avId and any other type it
	 * returns the song name plus "(timestamp)" from the current time, so two calls can differ.
	 * Without an avId it returns the library song id.
	 */
	public String getDisplayName() {
		if (song.getOnlineSong().hasAvId()) {
			if (song.getOnlineSong().getExFileType() == 2) {
				return song.getOnlineSong().getAvId();
			}
			return song.getOnlineSong().getSongName() + String.format("(%s)", new Object[] { DateTimeUtil.currentFileTimestamp() });
		}
		return song.getOnlineSong().getKscSongId();
	}

	public String getFileName()
	{
		
		return song.getSinger();
	}
	
	public String getSongName() {
		return song.getFileName();
	}
	/**
	 * The name is cleared first so fixSongFields regenerates it from the current fields.
	 */
	public void refresh() {
		song.setFileName("");
		fixSongFields();
	}
	public String getFolder()
	{
		return song.getFilePath();
	}

	public void setFolder(String folder)
	{
		song.setFilePath(folder);
	}

	public abstract MediaFile getRecord();

	public String getSongTitle() {
		return song.getSongName();
	}

	/**
	 * Returns null when there is no song or clone fails; otherwise it returns whatever clone()
	 * produced.
	 */
	public SongBase copySong() {
		SongBase ret = null;
		if (song != null) {
			try {
				ret = (SongBase) song.clone();
			} catch (CloneNotSupportedException e) {
				e.printStackTrace();
				ret = null;
			}
		}
		return ret;
	}

	/**
	 * Returns the held object itself, so changes made through it alter this task.
	 */
	public SongBase getSong() {
		return song;
	}

	public String getPlayUrl()	//返回要播放的Url
	{
		return song.getOnlineSong().getUrlByType(song.getOnlineSong().getNetSongType());
	}
	
	/**
	 * Picks a key by the song's own net type. 4 gives "MvUrl"; 5 gives "OlUrl" with an avId and
	 * "SongUrl" without; any other type gives "SongUrl". getUrlKeyFor applies the same table to a
	 * type passed in.
	 */
	public String getUrlKey()
	{
		switch (song.getOnlineSong().getNetSongType())
		{
		case 4:
			return "MvUrl";
		case 5:{
			if (getSong().getOnlineSong().hasAvId()) {
				return "OlUrl";
			}
			return "SongUrl";
		}
		case 0:
		default:{
			return "SongUrl";
		}
		}
	}
	
	public String getUrlKeyFor(int nSongType)
	{
		switch (nSongType)
		{
		case 4:
			return "MvUrl";
		case 5:{
			if (getSong().getOnlineSong().hasAvId()) {
				return "OlUrl";
			}
			return "SongUrl";
		}
		case 0:
		default:{
			return "SongUrl";
		}
		}
	}
	
	public int getType()
	{
		return song.getOnlineSong().getNetSongType();
	}
	
	public int getExFileType()
	{
		return song.getOnlineSong().getExFileType();
	}
	
	public String getUrlByTypeKey(int nSongType)
	{
		return song.getOnlineSong().getUrlByType(nSongType);
	}

	public int getTaskId() {
		return taskId;
	}
	
	public void setTaskId(int taskId) {
		this.taskId = taskId;
	}
	
	public void setState(int state) {
		this.state = state;
	}

	public void setLastUpdate(long lastUndate) {
		this.lastUpdate = lastUndate;
	}

	public void setStartTime(long startTime) {
		this.startTime = startTime;
	}

	/**
	 * Stores the given object without cloning and keeps its file name, filling it only if blank.
	 */
	public void replaceSong(SongBase song) {
		this.song = song;
		fixSongFields();
	}

	public int getState() {
		return state;
	}

	public int getStateCode()
	{
		return stateCode;
	}
	
	public void setStateCode(int stateCode)
	{
		this.stateCode = stateCode;
	}
	
	public long getLastUpdate() {
		return lastUpdate;
	}

	public long getStartTime() {
		return startTime;
	}

	public int getSpeed() {
		return speed;
	}

	public void setSpeed(int speed) {
		this.speed = speed;
	}

	public void setRetry(int retry) {
		this.retry = retry;
	}

	public int getRetry() {
		return retry;
	}

	public int getFlags() {
		return flags;
	}

	public void setFlags(int flags) {
		this.flags = flags;
	}

	public void setMode(int mode) {
		this.mode = mode;
	}

	public int getMode() {
		return mode;
	}

	public void setOffset(long offset) {
		this.offset = offset;
	}

	public long getOffset() {
		return offset;
	}

	public abstract boolean isReady();
	public abstract FileUploadTask getUploadTask();
	
	/**
	 * Codes 0, 6, 8 and 13 are inactive. Every other code, listed or not, counts as active.
	 */
	public boolean isActive()
	{
		switch (getStateCode())
		{
		case 0:
		case 8:
		case 13:
		case 6:
			return false;

		case 1:
		case 2:
		case 3:
		case 4:
		case 5:
		case 7:
		case 9:
		case 10:
		case 11:
		case 12:
		default:
			break;
		}
		return true;
	}
	
	/**
	 * Tasks hash by id, so all tasks still at -1 share one hash.
	 */
	public int hashCode()
	{
		return taskId;
	}
}
