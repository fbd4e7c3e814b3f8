/*
 * Wraps a SongBase to tag it with an activity id, URL and name. The overridden getters and setters
 * forward to getWrapped(), so the song data lives in the wrapped object while the three activity
 * fields live here. toBundle and readBundle add the activity keys on top of the wrapped song's
 * bundle data. SongBase.fromBundle builds this wrapper through SongFactory.wrapSong when song_type
 * is SONG_ACTIVITY, then calls readBundle.
 */
package com.vv51.mvbox.module;

import android.os.Bundle;

public class ActivitySong extends AccountWrapper {
    /**
     * These are kept on the wrapper itself rather than forwarded. They travel through bundles
     * under the activityId, activityUrl and activityName keys.
     */
    private int activityId;
    private String activityUrl;
    private String activityName;
    
    
    public ActivitySong(SongBase song) {
        super(song);
    }

    /**
     * Always SONG_ACTIVITY, whatever the wrapped song's own type is; toBundle stores this value so
     * that fromBundle rebuilds the wrapper.
     */
    @Override
    public ActivityType getSongType() {
        return ActivityType.SONG_ACTIVITY;
    }
    
    /**
     * Forwarded because SongBase gives getVocalId and getYear bodies. Without the override they
     * would return this wrapper's own inherited fields (-1 and "") instead of the wrapped song's
     * values.
     */
    @Override
    public int getVocalId() {
        return getWrapped().getVocalId();
    }

    @Override
    public String getYear() {
        return getWrapped().getYear();
    }
    
    @Override
    public Bundle toBundle() {
        Bundle bundle = getWrapped().toBundle();
        // The wrapped song's toBundle has already written its own song_type. Replacing it with
        // SONG_ACTIVITY makes SongBase.fromBundle wrap the rebuilt song again.
        bundle.putString("song_type", getSongType().toString());
        bundle.putInt("activityId", getActivityId());
        bundle.putString("activityName", getActivityName());
        bundle.putString("activityUrl", getActivityUrl());
        return bundle;
    }
    
    /**
     * Restores the wrapped song's extras first, then the activity fields. A bundle without
     * activityId gives -1, and a missing URL or name gives null.
     */
    @Override
    protected void readBundle(Bundle bundle) {
        getWrapped().readBundle(bundle);
        setActivityId(bundle.getInt("activityId", -1));
        setActivityUrl(bundle.getString("activityUrl"));
        setActivityName(bundle.getString("activityName"));
    }
    
    /**
     * Adds three activity lines after the wrapped song's extra text, separated by "\r\n"; for id 7
     * the first added line reads "activityId = 7".
     */
    @Override
    protected String describeExtra() {
        return getWrapped().describeExtra() + 
               "activityId = " + getActivityId() + "\r\n" +
               "activityUrl = " + getActivityUrl() + "\r\n" +
               "activityName = " + getActivityName();
    }

    public int getActivityId() {
        return activityId;
    }

    public void setActivityId(int activityId) {
        this.activityId = activityId;
    }

    public String getActivityUrl() {
        return activityUrl;
    }

    public void setActivityUrl(String activityUrl) {
        this.activityUrl = activityUrl;
    }

    public String getActivityName() {
        return activityName;
    }

    public void setActivityName(String activityName) {
        this.activityName = activityName;
    }

    /**
     * Setters forward so that the set calls SongBase.fromBundle makes on this wrapper reach the
     * wrapped song. Otherwise they would change only the wrapper's inherited fields, which the
     * forwarded getters never read.
     */
    @Override
    public void setFileSize(long fileSize) {
        getWrapped().setFileSize(fileSize);
    }

    @Override
    public void setPic(byte[] pic) {
        getWrapped().setPic(pic);
    }

    /**
     * Comparison is left entirely to the wrapped song, so the activity fields play no part in it.
     */
    @Override
    public boolean isSameSong(SongBase song) {
        return getWrapped().isSameSong(song);
    }

    @Override
    public void setDuration(int duration) {
        getWrapped().setDuration(duration);
    }

    @Override
    public void setId(long id) {
        getWrapped().setId(id);
    }

    @Override
    public void setFileType(int fileType) {
        getWrapped().setFileType(fileType);
    }

    @Override
    public void setUserId(long userId) {
        getWrapped().setUserId(userId);
    }

    @Override
    public void setAlbum(String album) {
        getWrapped().setAlbum(album);
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        return getWrapped().clone();
    }

    @Override
    public void setPosition(int position) {
        getWrapped().setPosition(position);
    }

    @Override
    public void setWritedTime(long writedTime) {
        getWrapped().setWritedTime(writedTime);
    }

    @Override
    public void setFileName(String fileName) {
        getWrapped().setFileName(fileName);
    }

    @Override
    public void setSource(int source) {
        getWrapped().setSource(source);
    }

    @Override
    public void setFilePath(String filePath) {
        getWrapped().setFilePath(filePath);
    }

    @Override
    public void setVocalId(int vocalId) {
        getWrapped().setVocalId(vocalId);
    }

    @Override
    public void setSongName(String songName) {
        getWrapped().setSongName(songName);
    }

    @Override
    public boolean isLocal() {
        return getWrapped().isLocal();
    }

    @Override
    public void setFormId(String formId) {
        getWrapped().setFormId(formId);
    }

    @Override
    public boolean isNet() {
        return getWrapped().isNet();
    }

    @Override
    public SongItem getOnlineSong() {
        return getWrapped().getOnlineSong();
    }

    @Override
    public void setFormName(String formName) {
        getWrapped().setFormName(formName);
    }

    @Override
    public LocalMusicItem getLocalSong() {
        return getWrapped().getLocalSong();
    }

    @Override
    public void setKscUrl(String kscUrl) {
        getWrapped().setKscUrl(kscUrl);
    }

    @Override
    public void setSinger(String singer) {
        getWrapped().setSinger(singer);
    }

    @Override
    public String getAlbum() {
        return getWrapped().getAlbum();
    }

    @Override
    public void setYear(String year) {
        getWrapped().setYear(year);
    }

    @Override
    public int getDuration() {
        return getWrapped().getDuration();
    }

    @Override
    public String getFileName() {
        return getWrapped().getFileName();
    }

    @Override
    public String getFilePath() {
        return getWrapped().getFilePath();
    }

    @Override
    public long getFileSize() {
        return getWrapped().getFileSize();
    }

    @Override
    public String getSongName() {
        return getWrapped().getSongName();
    }

    @Override
    public int getFileType() {
        return getWrapped().getFileType();
    }

    @Override
    public String getFormId() {
        return getWrapped().getFormId();
    }

    @Override
    public String getFormName() {
        return getWrapped().getFormName();
    }

    @Override
    public long getId() {
        return getWrapped().getId();
    }

    /**
     * The output comes from the wrapped song's toString, which appends the wrapped song's own
     * describeExtra.
     */
    @Override
    public String toString() {
        return getWrapped().toString();
    }

    @Override
    public String getKscUrl() {
        return getWrapped().getKscUrl();
    }

    @Override
    public byte[] getPic() {
        return getWrapped().getPic();
    }

    @Override
    public int getPosition() {
        return getWrapped().getPosition();
    }

    @Override
    public String getSinger() {
        return getWrapped().getSinger();
    }

    @Override
    public int getSource() {
        return getWrapped().getSource();
    }

    @Override
    public long getUserId() {
        return getWrapped().getUserId();
    }
}
