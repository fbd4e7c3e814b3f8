/*
 * Mutable holder for one song list and its display state, as stored by
 * ListCacheManager.putSongList, which sets only the songs. Fields start at defaults: position -1,
 * description and keyword empty, cover null, and title and songs null until set.
 */
package com.vv51.mvbox.module;

import android.graphics.Bitmap;

import java.util.List;

public class ListData {
    private List<SongBase> songs;
    private String title;
    private long lastUpdated = -1L;
    private int position = -1;
    private String description = "";
    private String keyword = "";
    private int state = 0;
    private int selectedIndex = -1;
    private Bitmap cover = null;

    public Bitmap getCover() {
        return cover;
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    public void setCover(Bitmap cover) {
        this.cover = cover;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    /**
     * The list is kept by reference, so later changes made by the caller show through getSongs.
     */
    public void setSongs(List<SongBase> songs) {
        this.songs = songs;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public List<SongBase> getSongs() {
        return songs;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getPosition() {
        return position;
    }

    public String getDescription() {
        return description;
    }

    public String getTitle() {
        return title;
    }

}
