/*
 * Holds the results of one scan: songs found, short files filtered out, and the file and song seen
 * most recently. Its owner is either a ScanSDActivity or a MusicScanController, depending on the
 * constructor used, and the other reference stays null. The getters hand out the live lists, so
 * callers add to them directly. clearAll empties all three lists.
 */
package com.vv51.mvbox.my.nativemusic;

import com.vv51.mvbox.module.SongBase;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 用来保存生成的SongBase和文件路径
 * 扫描的歌曲文件路径数据
 */
public class ScanState
{

    /** 用来保存生成的songBase; appended from scanning threads under a lock on this list. */
    List<SongBase> songs;
    List<SongBase> longSongs;
    /** 用来保存过小而被过滤的文件: media files whose probed duration was one minute or less. */
    List<File> shortFiles;
    /** 当前扫描到的文件 */
    private File currentFile;
    SongBase currentSong = null;
    final ScanSDActivity scanner;
	final MusicScanController controller;

    /**
     * 初始化songs与longSongs
     */
    public ScanState(ScanSDActivity scanSDActivity)
    {
        this(scanSDActivity, null);
    }

	public ScanState(MusicScanController scanner)
	{
		this(null, scanner);
	}

    private ScanState(ScanSDActivity scanSDActivity, MusicScanController controller)
    {
        scanner = scanSDActivity;
        this.controller = controller;
        songs = new ArrayList<SongBase>();
        longSongs = new ArrayList<SongBase>();
        shortFiles = new ArrayList<File>();
        currentSong = null;
    }

    public void clearAll()
    {
        // With a controller, songs is cleared while holding the lock on
        // controller.songLists.songs; without one it is cleared with no lock. longSongs and
        // shortFiles are cleared without a lock in both cases.
        if (controller == null) {
            songs.clear();
        } else {
		synchronized (this.controller.songLists.songs) {
			this.songs.clear();
		}
        }
        longSongs.clear();
        shortFiles.clear();
    }

    /**
     * 保存当前生成的songBase
     */
    public void setCurrentSong(SongBase song)
    {
        currentSong = song;
    }

    public void setCurrentFile(File file)
    {
        this.currentFile = file;
    }

    /***
     * 获取songs集合中所有songBase
     */
    public List<SongBase> getSongs()
    {
        return songs;
    }

    /**
     * 获取longSongs集合中所有被过滤的文件
     */
    public List<File> getShortFiles()
    {
        return shortFiles;
    }

    /** 获取当前扫描到的文件 */
    public File getCurrentFile()
    {
        return currentFile;
    }

	public List<SongBase> getLongSongs() {
		return this.longSongs;
	}
}
