/*
 * Base type for local and online songs. It holds the file and tag data common to both, and leaves
 * type, locality, same-song checks and extra bundle data to subclasses. toBundle and fromBundle
 * turn a song into an Android Bundle and back. fromBundle uses SongFactory to pick SongItem or
 * LocalMusicItem from is_net and to wrap the result by song_type, then calls readBundle to restore
 * subclass data. fillFromJson copies server song data into whatever getOnlineSong returns, and
 * toString prints the common fields followed by describeExtra.
 */
package com.vv51.mvbox.module;

import android.os.Bundle;

import com.alibaba.fastjson.JSONObject;

/**
 * 对音乐属性一些基本信息进行封装
 * 
 */
public abstract class SongBase implements Cloneable {
    /** 音乐文件属性：路径 */
    private String filePath = "";
    /** 音乐文件属性：id */
    private long id = -1;
    /** 音乐文件属性：文件名 */
    private String fileName = "";
    /** 音乐文件属性：歌曲名 */
    private String songName = "";
    /** 音乐文件属性：时长 */
    private int duration = 0;
    /** 音乐文件属性：歌手名 */
    private String singer = "";
    /** 音乐文件属性：拼音名称 */
    private String pinyinName = "";
    /** 音乐文件属性：专辑名 */
    private String album = "";
    /** 音乐文件属性：发行年份 */
    private String year = "";
    /** 音乐文件属性：文件类型 */
    private int fileType = 0;
    /** 音乐文件属性：文件大小 */
    private long fileSize = 0;    
    /** 音乐文件属性：封面 */
    private byte[] pic;
    /** 音乐文件扩展属性：用户ID */
    private long userId = -1;
    /** 歌曲在列表中的索引 */
    private int position = 0;
    /** 音乐文件属性：来源 */
    private int source = 0;
    /** 音乐文件属性：声音or视频Id*/
    private int vocalId = -1;
    /** 音乐文件属性：歌单ID*/
    private String formId = "";
    /** 音乐文件属性：歌单名称*/
    private String formName = "";
    /** 音乐文件属性：KSC下载路径 */
    private String kscUrl;
    /** 音乐文件扩展属性：写入时间 */
    private long writedTime = 0;
    
    /**
     * isNet is what toBundle stores as is_net. fromBundle uses that flag to choose SongItem (true)
     * or LocalMusicItem (false).
     */
    abstract public boolean isLocal();

    abstract public boolean isNet();

    abstract public LocalMusicItem getLocalSong();

    abstract public SongItem getOnlineSong();
    
    /**
     * fromBundle passes the string stored under song_type to ActivityType.valueOf, so the value
     * written must be a constant name that valueOf accepts.
     */
    abstract public ActivityType getSongType();
    
    public int getVocalId(){
        return vocalId;
    }
    
    public String getYear(){
        return year;
    }
    
    /**
     * fromBundle calls this last, after all common fields are set, so a subclass can restore the
     * extra keys its toBundle added.
     */
    abstract protected void readBundle(Bundle bundle);
    
    /**
     * Appended at the very end of toString, directly after the "PinyinName" line.
     */
    protected abstract String describeExtra();

    /**
     * The keys written here must match the ones fromBundle reads. Subclasses extend the returned
     * bundle; ActivitySong, for example, overwrites song_type after calling this on its wrapped
     * song.
     */
    public Bundle toBundle() {
        Bundle bundle = new Bundle();
        bundle.putString("file_path", filePath);
        bundle.putLong("id", id);
        bundle.putString("file_name", fileName);
        bundle.putString("song_name", songName);
        bundle.putInt("duration", duration);
        bundle.putString("singer_name", singer);
        bundle.putString("album_name", album);
        bundle.putString("year", year);
        bundle.putInt("file_type", fileType);
        bundle.putLong("file_size", fileSize);
        bundle.putByteArray("pic",pic);
        bundle.putLong("user_id",userId);
        bundle.putInt("position",position);
        bundle.putInt("source",source);
        bundle.putBoolean("is_net",isNet());
        bundle.putInt("vocalID",vocalId);
        bundle.putLong("writedTime", writedTime);
        bundle.putString("formID",formId);
        bundle.putString("formName", formName);
        bundle.putString("ksc_url", kscUrl);
        // The type comes from the object whose toBundle runs. A wrapper that calls this on its
        // wrapped song therefore gets the wrapped song's type and has to overwrite it.
        bundle.putString("song_type", getSongType().toString());

        bundle.putString("pinyin_name", pinyinName);
        return bundle;
    }
    
    
    /**
     * Returns null for a null bundle. Missing keys get Bundle's defaults (0, 0L, false, null); for
     * example, a bundle without is_net rebuilds a LocalMusicItem.
     */
    public static SongBase fromBundle(Bundle bundle){
        if (bundle == null){
            return null;
        } else {
            SongBase song = SongFactory.createSong(bundle.getBoolean("is_net"));
            // Wrapping happens before the setters, so every set call below goes through the
            // wrapper; ActivitySong forwards them to the song it wraps.
            song = SongFactory.wrapSong(ActivityType.valueOf((bundle.getString("song_type"))), song);
            song.setId(bundle.getLong("id"));
            song.setAlbum(bundle.getString("album_name"));
            song.setDuration(bundle.getInt("duration"));
            song.setFileName(bundle.getString("file_name"));
            song.setFileSize(bundle.getLong("file_size"));
            song.setSongName(bundle.getString("song_name"));
            song.setFileType(bundle.getInt("file_type"));
            song.setPic(bundle.getByteArray("pic"));
            song.setSinger(bundle.getString("singer_name"));
            song.setUserId(bundle.getLong("user_id"));
            song.setYear(bundle.getString("year"));
            song.setPosition(bundle.getInt("position"));   
            song.setSource(bundle.getInt("source"));
            song.setVocalId(bundle.getInt("vocalID"));
            song.setWritedTime(bundle.getLong("writedTime"));
            song.setFormId(bundle.getString("formID"));
            song.setFormName(bundle.getString("formName"));
            song.setKscUrl(bundle.getString("ksc_url"));
            song.setFilePath(bundle.getString("file_path"));
            song.setPinyinName(bundle.getString("pinyin_name"));
            // For an ActivitySong this also runs the wrapped song's readBundle, so both layers
            // restore their extras.
            song.readBundle(bundle);
            return song;
        }
    }
    
    /**
     * Every value goes into the object song.getOnlineSong() returns, not into song's own fields
     * directly. The key names differ from the setters: KSCLink feeds the KSC URL, CDNPiclink1 the
     * photo, artistID the singer id, pinYinInitial the pinyin name and isMXHC the star-chorus
     * flag. Numbers use getIntValue, so a missing key gives 0.
     */
    public static void fillFromJson(SongBase song, JSONObject metaInfo){
        String KSCLink = metaInfo.getString("KSCLink");
        String accompanyLink = metaInfo.getString("accompanyLink");
        String fileMV = metaInfo.getString("fileMV");
        String fileOL = metaInfo.getString("fileOL");
        String name = metaInfo.getString("name");
        String pinYinInitial = metaInfo.getString("pinYinInitial");         
        int playNum = metaInfo.getIntValue("playNum");       
        int priority = metaInfo.getIntValue("priority");
        String producer = metaInfo.getString("producer");
        String singerName = metaInfo.getString("singerName");
        String songSource = metaInfo.getString("songSource");
        int isMXHC = metaInfo.getIntValue("isMXHC");
        
        song.getOnlineSong().setKscSongId(metaInfo.getString("songID"));
        song.getOnlineSong().setPhoto1(metaInfo.getString("CDNPiclink1"));
        song.getOnlineSong().setVocalId(metaInfo.getIntValue("vocalID"));
        song.getOnlineSong().setSingerId(metaInfo.getString("artistID"));

        song.getOnlineSong().setKscUrl(KSCLink);        
        song.getOnlineSong().setSongUrl(accompanyLink);
        song.getOnlineSong().setMvUrl(fileMV);
        song.getOnlineSong().setOlUrl(fileOL);
        song.getOnlineSong().setSongName(name);
        song.getOnlineSong().setPinyinName(pinYinInitial);
        song.getOnlineSong().setProducer(producer);        
        song.getOnlineSong().setSinger(singerName);
        song.getOnlineSong().setSongSrc(songSource);        
        song.getOnlineSong().setPlayNum(playNum);
        song.getOnlineSong().setPriority(priority);
        song.getOnlineSong().setSource(1);
        // The net song type is fixed at 5 here, while ShowInfo.toOnlineSong copies it from the
        // work's fileType.
        song.getOnlineSong().setNetSongType(5);
        // The players tell a song (5) from an MV (4) by the file type the server gives.
        song.getOnlineSong().setFileType(metaInfo.getIntValue("fileType"));
        song.getOnlineSong().setStarChorus(isMXHC);
        song.getOnlineSong().setAuthFlag(metaInfo.getIntValue("authFlag"));
    }
    
    /**
     * Lines are joined by "\r\n"; kscUrl, id, userId, pic, position and writedTime are not
     * printed.
     */
    @Override
    public String toString() {        
        return "m_strFilePath=" + filePath + "\r\n" +
               "mFileName=" + fileName + "\r\n" +
               "mFileTitle=" + songName + "\r\n" +
               "mDuration=" + duration + "\r\n" +
               "mSinger=" + singer + "\r\n" +
               "mAlbum=" + album + "\r\n" +
               "mYear=" + year + "\r\n" +
               "mFileType=" + fileType + "\r\n" +
               "mFileSize=" + fileSize + "\r\n" +
               "m_iVocalID=" + vocalId + "\r\n" +
               "m_lListID=" + formId + "\r\n" + 
               "m_strFormName=" + formName + "\r\n" +
               "source=" + source +"\r\n" + "PinyinName="+pinyinName+"\r\n" +
               describeExtra();
    }
    
    /**
     * Object.clone makes a shallow copy, so the pic array is shared between the original and the
     * copy.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }
    
    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setSongName(String songName) {
        this.songName = songName;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setSinger(String singer) {
        this.singer = singer;
    }

    public void setAlbum(String album) {
        this.album = album;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public void setFileType(int fileType) {
        this.fileType = fileType;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }
    
    public void setPic(byte[] pic) {
        this.pic = pic;
    }
    
    public void setPosition(int position) {
        this.position = position;
    }
    
    public void setSource(int source){
        this.source = source;
    }
    
    /**
     * Each subclass defines what counts as the same song; ActivitySong leaves the decision to its
     * wrapped song.
     */
    abstract public boolean isSameSong(SongBase song);

    public void setVocalId(int vocalId) {
        this.vocalId = vocalId;
    }
    
    public void setWritedTime(long writedTime){
        this.writedTime = writedTime;
    }
    
    public void setFormId(String formId){
        this.formId = formId;
    }

    public void setFormName(String formName) {
        this.formName = formName;
    }

    public int getDuration() {
        return duration;
    }
    public String getAlbum() {
        return album;
    }

    public String getFileName() {
        return fileName;
    }

    public String getFilePath() {
        return filePath;
    }
    
    public long getFileSize() {
        return fileSize;
    }
    
    public String getSongName() {
        return songName;
    }
    
    public int getFileType() {
        return fileType;
    }

    public String getFormId(){
        return formId;
    }

    public String getFormName() {
        return formName;
    }

    public long getId() {
        return id;
    }

    public String getKscUrl() {
        return kscUrl;
    }
    
    public byte[] getPic() {
        return pic;
    }
    
    public int getPosition() {
        return position;
    }
    
    public void setPinyinName(String pinyinName){
        this.pinyinName = pinyinName;
    }
    
    public String getPinyinName(){
        return pinyinName;
    }

    public String getSinger() {
        return singer;
    }
    
    public int getSource() {
        return source;
    }

    public long getUserId() {
        return userId;
    }

    public void setKscUrl(String kscUrl) {
        this.kscUrl = kscUrl;
    }
}
