package com.vv51.mvbox.my.nativemusic;

import com.vv51.mvbox.module.SongBase;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 扫描的歌曲文件路径数据
 */
public class ScanState
{
	/**
	 * Owner of this state; its songLists is expected to be this same instance.
	 */
	final MusicScanController scanner;
	/**
	 * Accepted songs; appended from scanning threads under a lock on this list.
	 */
	List<SongBase> songs;
	List<SongBase> longSongs;
	/**
	 * Media files whose probed duration was one minute or less.
	 */
	List<File> shortFiles;
	SongBase currentSong;
	private File currentFile;

	public ScanState(MusicScanController scanner)
	{
		this.scanner = scanner;
		songs = new ArrayList<SongBase>();
		longSongs = new ArrayList<SongBase>();
		shortFiles = new ArrayList<File>();
		currentSong = null;
	}

	public void clearAll() {
		// Locks the owner's song list, which is the same object as this.songs only while this
		// instance is the owner's songLists.
		synchronized (this.scanner.songLists.songs) {
			this.songs.clear();
		}
		this.longSongs.clear();
		this.shortFiles.clear();
	}

	public void setCurrentSong(SongBase song) {
		this.currentSong = song;
	}

	public void setCurrentFile(File file) {
		this.currentFile = file;
	}

	public List<SongBase> getSongs() {
		return this.songs;
	}

	public List<File> getShortFiles() {
		return this.shortFiles;
	}

	public File getCurrentFile() {
		return this.currentFile;
	}

	public List<SongBase> getLongSongs() {
		return this.longSongs;
	}
}
