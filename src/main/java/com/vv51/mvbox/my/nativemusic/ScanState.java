package com.vv51.mvbox.my.nativemusic;

import com.vv51.mvbox.module.SongBase;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 用来保存生成的SongBase和文件路径
 *
 */
public class ScanState
{

    /** 用来保存生成的songBase */
    List<SongBase> songs;
    /** 用来保存过小而被过滤的文件 */
    List<File> longSongs;
    /** 当前扫描到的文件 */
    private File currentFile;
    SongBase currentSong = null;
    /**
     * Holds the results of one SD scan: songs built, files filtered as too small, and the current
     * file.
     */
    final ScanSDActivity scanner;

    /**
     * 初始化songs与longSongs
     */
    public ScanState(ScanSDActivity scanSDActivity)
    {
        scanner = scanSDActivity;
        songs = new ArrayList<SongBase>();
        longSongs = new ArrayList<File>();
        currentSong = null;
    }

    /**
     * Empties both lists before a new scan so counts start at zero.
     */
    public void clearAll()
    {
        songs.clear();
        longSongs.clear();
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
        // Returns the live list, so callers add to it directly while scanning.
        return songs;
    }

    /**
     * 获取longSongs集合中所有被过滤的文件
     */
    public List<File> getShortFiles()
    {
        // Returns the list of files the filter rejected as under the size threshold.
        return longSongs;
    }

    /** 获取当前扫描到的文件 */
    public File getCurrentFile()
    {
        return currentFile;
    }

}
