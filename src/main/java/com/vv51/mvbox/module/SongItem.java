package com.vv51.mvbox.module;

import android.os.Bundle;

import com.vv51.mvbox.util.StringUtils2;

/**
 * 资源定义类，代表一首音乐
 *
 */
public class SongItem extends SongBase
{
	/**
	 * Model of one online song or uploaded work: its URLs, counters, media data and work data,
	 * plus the rules that pick a URL from the net song type and the avId. toBundle and readBundle
	 * carry a subset of the fields under matching keys. isSameSong decides identity by the other
	 * song's source and type. getOnlineSong returns this, so code holding a SongBase reaches these
	 * fields through it.
	 */
	private int isNative = 0;
	/**
	 * SongDownloader stores the local image paths here, each followed by ';'.
	 */
	private String extra = "";
	/**
	 * The song, MV and OL URL slots; which one is used depends on netSongType and on whether an
	 * avId is set.
	 */
	private String songUrl = "";
	private String mvUrl = "";
	private String olUrl = "";
	private String producer = "";
	private String songSrc = "";
	private int playNum = 0;
	private int priority = 0;
	/**
	 * The library song id, used by getUniqueKey and by DownloadTaskBase's display name when there
	 * is no avId.
	 */
	private String kscSongId = "";
	/**
	 * The URL methods tell types 0, 4 and 5 apart and handle any other value like 0.
	 */
	private int netSongType = 0;
	/**
	 * After loadTopImage this may hold "remote;local".
	 */
	private String photo1 = "";
	private String photoSmall = "";
	private int lovedNum = 0;
	private int shareNum = 0;
	private int commentNum = 0;
	private int category = 0;
	private String singerId = "";
	private String gender;
	
	//MV 相关
	private int exFileType = 0;
	/**
	 * Empty means no avId; setAvId stores null as empty.
	 */
	private String avId = "";
	/**
	 * authInfo and recordParams start as fresh objects, while intermediateWorks starts as null.
	 */
	private AuthInfo authInfo = new AuthInfo();
	private SemiWorkInfo intermediateWorks;
	private DeviceSettings recordParams = new DeviceSettings();
	private int authFlag;
	private int sourceType;
	private int starChorus = 0;
	private int zpSource;
	private int visible = 0; //歌曲的可见性
	//作品相关
	private String userPhoto = "";
	private String nickName = "";
	private int chorusNum = 0;
	private int privateUpload = 0;
	// ImageUrl column: a picture URL, or for downloads the local file paths joined by ';'
	private String imageUrl = "";
	// sync state (0..2) from the server's tag lists
	private int tag = 0;
	// 0 sings over the accompaniment; 1 and 2 can't be re-sung from the player
	private int recordMode = 0;
	// 1 hides the record mode switch (set by a web page that fixes the mode)
	private int modeSwitchFlag = 0;
	// 1 for a prepared accompaniment
	private int status = 0;
	private String createTime = "";
	// download format picked by the recorder (0 or 2), checked against the decoder list
	private int fileFormat = 0;
	private int fromPage = 0;
	private String description = "";
	// 1 lets other users join the uploaded work as a chorus
	private int chorus = 0;
	
    /**
     * Adds this class's fields to the parent's bundle under keys readBundle reads back. extra,
     * priority, sourceType, userPhoto, chorusNum, privateUpload, imageUrl, tag, recordMode,
     * status, createTime, fileFormat, fromPage, description and chorus are not written, so they do
     * not travel through the bundle.
     */
    public Bundle toBundle()
    {
    	Bundle bundle = super.toBundle();
    	bundle.putInt("is_native", isNative);
		bundle.putString("song_url", songUrl);
		bundle.putString("mv_url", mvUrl);
		bundle.putString("ol_url", olUrl);
		bundle.putString("producer", producer);
		bundle.putString("song_src", songSrc);
		bundle.putString("nick_name", nickName);
		bundle.putString("kscSongID", kscSongId);
		bundle.putString("avID", avId);
		bundle.putInt("net_song_type", netSongType);
		bundle.putString("photo1", photo1);
		bundle.putString("photoSmall",photoSmall);
		bundle.putString("singerId", singerId);
		bundle.putString("Gender", getGender());
		bundle.putInt("play_num", playNum);
		bundle.putInt("loved_num", lovedNum);
		bundle.putInt("category", category);
		bundle.putInt("comment_num", commentNum);
		bundle.putInt("share_num", shareNum);
		bundle.putInt("exFileType", getExFileType());
		bundle.putInt("ZpSource", getZpSource());
		bundle.putInt("isStarChorus",getStarChorus());
		bundle.putInt("authFlag", getAuthFlag());
		bundle.putInt("visible", getVisible());
		bundle.putInt("modeSwitchFlag", modeSwitchFlag);
		
		// The three object fields go in as Serializable, so AuthInfo, SemiWorkInfo and
		// DeviceSettings must stay serializable for the bundle to carry them.
		bundle.putSerializable("authInfo", authInfo);
		bundle.putSerializable("IntermediateWorksInfo", intermediateWorks);
		bundle.putSerializable("RecordParams", getRecordParams());
    	
    	return bundle;
    }
    
    /**
	 * 描述在bundle中额外的字段的含义
	 * 
	 * @return
	 */
    @Override
	protected String describeExtra()
	{
		// Builds one "label = value" line per field, each line ending in CRLF.
		return 
				"commentNum = " + commentNum + 
				"\r\nshare=Num = " + shareNum +
				"\r\nSongUrl = " + songUrl + 
				"\r\nMvUrl = " + mvUrl +
				"\r\nOLUrl = " + olUrl +
				"\r\nPinyinName = " + 
				"\r\nProducer = " + producer +
				"\r\nPlayNum = " + playNum +
				"\r\nPriority = " + priority +
				"\r\nAVID = " + kscSongId + 
				"\r\nNetSongType = " + netSongType +
				"\r\nPhoto1 = " + photo1 + 
				"\r\nLovedNum = " + lovedNum + 
				"\r\nSingerId = " + singerId +
				"\r\nCategory = " + category + 
				"\r\n";
	}
    
    /**
     * Reads the keys that toBundle writes, so a key renamed in one method must be renamed in the
     * other. Bundle.getInt returns 0 for a missing key, so int fields fall back to 0.
     */
    protected void readBundle(Bundle bundle)
    {
    	isNative = bundle.getInt("is_native");
    	netSongType = bundle.getInt("net_song_type");
    	mvUrl = bundle.getString("mv_url");
    	olUrl = bundle.getString("ol_url");
    	producer = bundle.getString("producer");
    	songSrc = bundle.getString("song_src");
    	nickName = bundle.getString("nick_name");
    	songUrl = bundle.getString("song_url");
    	kscSongId = bundle.getString("kscSongID");
    	avId = bundle.getString("avID");
    	photo1 = bundle.getString("photo1");
    	singerId = bundle.getString("singerId");
    	playNum = bundle.getInt("play_num");
    	lovedNum = bundle.getInt("loved_num");
    	category = bundle.getInt("category");
    	commentNum = bundle.getInt("comment_num");
    	shareNum = bundle.getInt("share_num");
    	photoSmall = bundle.getString("photoSmall");
    	setZpSource(bundle.getInt("ZpSource"));
    	setGender(bundle.getString("Gender"));
    	
    	setExFileType(bundle.getInt("exFileType"));
    	setAuthInfo((AuthInfo)bundle.getSerializable("authInfo"));
    	
    	setIntermediateWorks((SemiWorkInfo)bundle.getSerializable("IntermediateWorksInfo"));
    	setRecordParams((DeviceSettings)bundle.getSerializable("RecordParams"));
    	setStarChorus(bundle.getInt("isStarChorus"));
    	setAuthFlag(bundle.getInt("authFlag"));
    	setVisible(bundle.getInt("visible"));
    	setModeSwitchFlag(bundle.getInt("modeSwitchFlag"));
    }
    
	/**
	 * A SongItem always reports itself as a network song and never as a local one.
	 */
	public boolean isLocal()
	{
		return false;
	}
	
	public boolean isNet()
	{
		return true;
	}
	
	public ActivityType getSongType()
	{
		return ActivityType.NONE;
	}
	
	/**
	 * 判断是否为同一首在线歌曲
	 */
	public boolean isSameSong(SongBase songItem)
	{
		// The other song's source and type choose the test, not this song's. Sources 2, 11 and 13
		// compare avIds, and source 3 compares file names. Otherwise net types 0, 4 and 5 compare
		// the song, MV or OL URL, all ignoring case. Local songs and any other type never match.
		if (songItem.isLocal())
		{
			return false;
		}
		if (2 == songItem.getSource() || 11 == songItem.getSource() || 13 == songItem.getSource())
		{
			return avId.equalsIgnoreCase( songItem.getOnlineSong().getAvId());
		}
		if (3 == songItem.getOnlineSong().getSource())
		{
			return getFileName().equalsIgnoreCase(songItem.getOnlineSong().getFileName());
		}
		switch (songItem.getOnlineSong().getNetSongType())
		{
			case 0:
			{
				return songUrl.equalsIgnoreCase(songItem.getOnlineSong().getSongUrl());
			}
			case 4:
			{
				return mvUrl.equalsIgnoreCase(songItem.getOnlineSong().getMvUrl());
			}
			case 5:
			{
				// If this song's olUrl is empty, the song URLs are compared instead; e.g. an empty
				// olUrl with equal songUrls counts as the same song.
				if ((StringUtils2.isEmpty(olUrl)) || (olUrl.equals("")))
				{
					return songUrl.equalsIgnoreCase(songItem.getOnlineSong().getSongUrl());
				}
				return olUrl.equalsIgnoreCase(songItem.getOnlineSong().getOlUrl());
			}
		}
		return false;
	}
    
	public void setRecordParams(DeviceSettings recordParams) {
		this.recordParams = recordParams;
	}

	public void setAuthInfo(AuthInfo authInfo) {
		this.authInfo = authInfo;
	}

	public void setIntermediateWorks(SemiWorkInfo intermediateWorks) {
		this.intermediateWorks = intermediateWorks;
	}

	public String getExtra() 
	{
		return extra;
	}
	
	public int getAuthFlag(){
		return authFlag;
	}
	
	public int getIsNative() 
	{
		return isNative;
	}

	public String getSongUrl() 
	{
		return songUrl;
	}

	public String getMvUrl() 
	{
		return mvUrl;
	}

	public String getOlUrl() 
	{
		return olUrl;
	}

	public int getNetSongType() 
	{
		return netSongType;
	}

	public String getProducer() 
	{
		return producer;
	}

	public String getSongSrc() 
	{
		return songSrc;
	}

	public String getKscSongId() 
	{
		return kscSongId;
	}
	
	/**
	 * Type 4 always gives the MV URL. Type 5 gives the OL URL with an avId and the song URL
	 * without. Any other type gives the song URL.
	 */
	public String getDisplayUrl()	//返回要播放的Url
	{
		switch (getNetSongType())
		{
		case 4:
			return getMvUrl();
		case 5:{
			if (hasAvId()) {
				return getOlUrl();
			}
			return getSongUrl();
		}
		case 0:
		default:{
			return getSongUrl();
		}
		}
	}
		
	/**
	 * True when avId is non-empty as judged by StringUtils2.
	 */
	public boolean hasAvId() {
		return !StringUtils2.isEmpty(getAvId());
	}
	
	/**
	 * Unlike getDisplayUrl, type 4 here also prefers the OL URL when an avId is set. Example: type
	 * 4 returns olUrl with an avId and mvUrl without; type 7 returns songUrl.
	 */
	public String getUrlByType(int type)
	{
		switch (type){
			case 4:
				return hasAvId() ? getOlUrl() : getMvUrl();
			case 5:
				return hasAvId() ? getOlUrl() : getSongUrl();
	
			case 0:
			default:{
				return getSongUrl();
			}
		}
		
	}
	
	/**
	 * Writes the slot getDisplayUrl reads for the current type, so type 4 sets the MV URL even
	 * when an avId exists.
	 */
	public void setUrlByType(String url)
	{
		switch (getNetSongType())
		{
		case 4:
			setMvUrl(url);
			break;
		case 5:{
			if (hasAvId()) {
				setOlUrl(url);
			}else {
				setSongUrl(url);
			}
			break;
		}
		case 0:
		default:{
			setSongUrl(url);
		}
		}		
	}

	public void setZpSource(int zpSource) {
		this.zpSource = zpSource;
	}
	
	/**
	 * A null argument is stored as empty, so hasAvId then reports false.
	 */
	public void setAvId(String avID) {
		this.avId = avID==null?"":avID;
	}

	public void setExFileType(int exFileType) {
		this.exFileType = exFileType;
	}

	public int getLovedNum() {
		return lovedNum;
	}

	public String getPhoto1() {
		return photo1;
	}

	public int getPlayNum() {
		return playNum;
	}

	public int getPriority() {
		return priority;
	}

	public int getShareNum() {
		return shareNum;
	}

	public int getCommentNum() {
		return commentNum;
	}

	public int getCategory() {
		return category;
	}

	public String getSingerId() {
		return singerId;
	}

	public int getExFileType() {
		return exFileType;
	}
	
	public String getAvId() {
		return avId;
	}

	public AuthInfo getAuthInfo() {
		return authInfo;
	}

	public SemiWorkInfo getIntermediateWorks() {
		return intermediateWorks;
	}

	public String getPhotoSmall() {
		return photoSmall;
	}

	public void setKscSongId(String kscSongId) {
		this.kscSongId = kscSongId;
	}

	public void setExtra(String extra) {
		this.extra = extra;
	}

	public void setSongUrl(String songUrl) {
		this.songUrl = songUrl;
	}

	public void setMvUrl(String mvUrl) {
		this.mvUrl = mvUrl;
	}

	public void setOlUrl(String olUrl) {
		this.olUrl = olUrl;
	}

	public void setProducer(String producer) {
		this.producer = producer;
	}

	public void setSongSrc(String songSrc) {
		this.songSrc = songSrc;
	}

	public void setNetSongType(int netSongType) {
		this.netSongType = netSongType;
	}

	public void setIsNative(int isNative) {
		this.isNative = isNative;
	}

	public void setPlayNum(int playNum) {
		this.playNum = playNum;
	}

	public void setPriority(int priority) {
		this.priority = priority;
	}

	public void setPhoto1(String photo1) {
		this.photo1 = photo1;
	}

	public void setLovedNum(int lovedNum) {
		this.lovedNum = lovedNum;
	}

	public void setShareNum(int shareNum) {
		this.shareNum = shareNum;
	}

	public void setCommentNum(int commentNum) {
		this.commentNum = commentNum;
	}

	public void setPhotoSmall(String photoSmall) {
		this.photoSmall = photoSmall;
	}

	public void setCategory(int category) {
		this.category = category;
	}

	public void setSingerId(String singerId) {
		this.singerId = singerId;
	}

	public void setAuthFlag(int auth_flag) {
		this.authFlag = auth_flag;
	}

	public int getSourceType() {
		return sourceType;
	}

	public void setSourceType(int source_type) {
		this.sourceType = source_type;
	}

	public String getGender() {
		return gender;
	}

	public void setGender(String gender) {
		this.gender = gender;
	}

	public int getStarChorus() {
		return starChorus;
	}

	public void setStarChorus(int starChorus) {
		this.starChorus = starChorus;
	}

	public DeviceSettings getRecordParams() {
		return recordParams;
	}

	public int getZpSource() {
		return zpSource;
	}
	/**
	 * An online song has no local counterpart, so this is always null.
	 */
	@Override
	public LocalMusicItem getLocalSong() {
		return null;
	}

	/**
	 * Returning itself means song.getOnlineSong() works the same on any SongItem.
	 */
	@Override
	public SongItem getOnlineSong() {
		return this;
	}

	public int getVisible(){
		return visible;
	}
	
	public void setVisible(int visible){
		this.visible = visible;
	}

	public String getUserPhoto() {
		return userPhoto;
	}

	public void setUserPhoto(String userPhoto) {
		this.userPhoto = userPhoto;
	}

	public String getNickName() {
		return nickName;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public int getChorusNum() {
		return chorusNum;
	}

	public void setChorusNum(int chorusNum) {
		this.chorusNum = chorusNum;
	}

	public int getPrivateUpload() {
		return privateUpload;
	}

	public void setPrivateUpload(int privateUpload) {
		this.privateUpload = privateUpload;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public int getRecordMode() {
		return recordMode;
	}

	public void setTag(int tag) {
		this.tag = tag;
	}

	public int getModeSwitchFlag() {
		return modeSwitchFlag;
	}

	public void setModeSwitchFlag(int modeSwitchFlag) {
		this.modeSwitchFlag = modeSwitchFlag;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public String getCreateTime() {
		return createTime;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public int getFileFormat() {
		return fileFormat;
	}

	public void setFileFormat(int fileFormat) {
		this.fileFormat = fileFormat;
	}

	public void setFromPage(int fromPage) {
		this.fromPage = fromPage;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setChorus(int chorus) {
		this.chorus = chorus;
	}

	/**
	 * A work is keyed by its avId, a library song by its song id.
	 */
	public String getUniqueKey() {
		// Example: avId "" with kscSongId "123" gives "123".
		return hasAvId() ? avId : kscSongId;
	}
}
