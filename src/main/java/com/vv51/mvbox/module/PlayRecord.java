/*
 * Plain holder of a played song's name, singer, cover URL and duration, plus a second group that
 * describes a native library update: version, MD5, URL and a force-update flag. Strings start
 * empty and ints start at 0, and the accessors only read and write their fields.
 */
package com.vv51.mvbox.module;

public class PlayRecord {

    String songName = "";

    public String getSongName() {
        return songName;
    }

    public void setSongName(String songName) {
        this.songName = songName;
    }

    String singer = "";

    public String getSinger() {
        return singer;
    }

    public void setSinger(String singer) {
        this.singer = singer;
    }

    String coverUrl = "";

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    int duration = 0;

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    // so库更新信息
    String soVersion = "";
    String md5 = "";
    String url = "";
    /**
     * Stored as an int with a default of 0; nothing here checks which values it may take.
     */
    int forceUpdate = 0;

    public String getSoVersion() {
        return soVersion;
    }

    public void setSoVersion(String soVersion) {
        this.soVersion = soVersion;
    }

    public String getMd5() {
        return md5;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getForceUpdate() {
        return forceUpdate;
    }

    public void setForceUpdate(int forceUpdate) {
        this.forceUpdate = forceUpdate;
    }
}
