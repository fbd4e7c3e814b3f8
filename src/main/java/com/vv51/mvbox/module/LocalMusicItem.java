/*
 * SongBase variant for a song stored on the device: it reports itself as local and never net,
 * returns itself as its local song and null as its online one, and adds an int localSource that
 * goes into the extra description text and is restored from a Bundle.
 */
package com.vv51.mvbox.module;

import android.os.Bundle;

public class LocalMusicItem extends SongBase {
    private int localSource = 0;

    @Override
    protected String describeExtra() {
        return "localSource = " + localSource + "\r\n";
    }

    @Override
    public String toString() {
        return super.toString();
    }

    @Override
    public boolean isSameSong(SongBase song) {
        // Net songs never match; local ones match when their file paths are equal ignoring case.
        if (!song.isNet()) {
            return getFilePath().equalsIgnoreCase(song.getLocalSong().getFilePath());
        }
        return false;
    }

    @Override
    public ActivityType getSongType() {
        return ActivityType.NONE;
    }

    @Override
    public boolean isLocal() {
        return true;
    }

    @Override
    public boolean isNet() {
        return false;
    }

    @Override
    public SongItem getOnlineSong() {
        return null;
    }

    @Override
    public LocalMusicItem getLocalSong() {
        return this;
    }

    public int getLocalSource() {
        return localSource;
    }

    public void setLocalSource(int localSource) {
        this.localSource = localSource;
    }

    @Override
    protected void readBundle(Bundle in) {
        // Bundle.getInt returns 0 when the key is absent, matching the field's default.
        this.localSource = in.getInt("localSource");
    }
}
