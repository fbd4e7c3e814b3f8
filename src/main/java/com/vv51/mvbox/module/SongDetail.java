/*
 * Plain data holder for one song's details: names, cover, lyric, share, page and thumbnail links,
 * text fields, timestamps as strings, and numeric status, priority, duration, size and version.
 * Every accessor reads or writes its own field directly, with no parsing, checks or derived
 * values. String fields start empty except filePath, which starts null, and numbers start at 0, so
 * a fresh object reads as blank rather than missing.
 */
package com.vv51.mvbox.module;

public class SongDetail {
    /**
     * No default beyond Java's 0 and no range check; any integer the caller sets is returned as
     * is.
     */
    private int status;

    /**
     * The only string field without an initializer, so getFilePath returns null until setFilePath
     * runs; callers must handle that case.
     */
    private String filePath;
    
    /**
     * Setters store what they receive, so passing null replaces this empty default and the getter
     * then returns null.
     */
    private String coverUrl = "";
    
    private String songName = "";
    
    private String artistName = "";
    
    private String albumName = "";
    
    private String lyricUrl = "";
    
    private String lyricText = "";
    
    private String shareUrl = "";
    
    private String remark = "";
    
    private String description = "";
    
    private String author = "";
    
    private String tag = "";
    
    private String category = "";
    
    private String language = "";
    
    private String createTime = "";
    
    private String updateTime = "";
    
    private int priority = 0;
    
    private String pageUrl = "";
    
    private String thumbUrl = "";
    
    /**
     * No unit or range is enforced; the value comes back unchanged through getDuration.
     */
    private int duration = 0;
    
    /**
     * A long, so sizes above 2147483647 bytes, the int limit, fit without overflow.
     */
    private long sizeBytes = 0L;
    
    /**
     * Starts at 0 and changes only through setVersion; nothing here increments it.
     */
    private int version = 0;
    
    private String extra = "";

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Accepts negative values too; nothing checks the sign.
     */
    public void setSizeBytes(long sizeBytes) {
        this.sizeBytes = sizeBytes;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    /**
     * Free text, starting empty, stored and returned without interpretation.
     */
    public void setExtra(String extra) {
        this.extra = extra;
    }

    public int getVersion() {
        return version;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setThumbUrl(String thumbUrl) {
        this.thumbUrl = thumbUrl;
    }

    public String getExtra() {
        return extra;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public void setPageUrl(String pageUrl) {
        this.pageUrl = pageUrl;
    }

    public int getDuration() {
        return duration;
    }

    /**
     * Times are kept as strings, so their format is whatever the caller supplies.
     */
    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public long getSizeBytes() {
        return sizeBytes;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getThumbUrl() {
        return thumbUrl;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getPageUrl() {
        return pageUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setSongName(String songName) {
        this.songName = songName;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setArtistName(String artistName) {
        this.artistName = artistName;
    }

    public String getCategory() {
        return category;
    }

    public void setAlbumName(String albumName) {
        this.albumName = albumName;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setLyricUrl(String lyricUrl) {
        this.lyricUrl = lyricUrl;
    }

    public String getSongName() {
        return songName;
    }

    public void setLyricText(String lyricText) {
        this.lyricText = lyricText;
    }

    public String getArtistName() {
        return artistName;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public String getAlbumName() {
        return albumName;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getLyricUrl() {
        return lyricUrl;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getLyricText() {
        return lyricText;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getRemark() {
        return remark;
    }

    public String getDescription() {
        return description;
    }

    public String getAuthor() {
        return author;
    }

    public String getTag() {
        return tag;
    }

    /**
     * Returns 0 until setPriority runs.
     */
    public int getPriority() {
        return priority;
    }
}
