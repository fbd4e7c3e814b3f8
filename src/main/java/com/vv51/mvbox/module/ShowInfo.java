/*
 * Holds one user work, filled from a fastjson object by fillFromJson and turned into an online
 * SongItem by toOnlineSong. fillFromJson, or the matching setters, must run before toOnlineSong,
 * because the conversion parses playTimes and the other count strings as integers. The author
 * credentials in authorInfo and, for video works, the timing data in videoInfo are handed on to
 * the SongItem.
 */
package com.vv51.mvbox.module;

import com.alibaba.fastjson.JSONObject;
import com.vv51.mvbox.util.StringUtils2;

public class ShowInfo {
    /** 歌曲kscId **/
    private String kscSongId;
    /** 作品id **/
    private String avid;
    /** 文件类型 **/
    private int fileType;
    /** 作品名 **/
    private String songName;
    /** 用户id **/
    private String userId;
    /** 用户昵称 **/
    private String nickName;
    /** 头像1 **/
    private String photo1;
    /** 头像2 **/
    private String photo2;
    /** 作品优先级 **/
    private String priority;
    /** 最后修改时间 **/
    private String lastUpdated;
    /** 作品分类 **/
    private int category;
    /** KSC下载地址 **/
    private String kscLink;
    /** 伴奏地址 **/
    private String accompanyLink;
    /** 播放次数 **/
    private String playTimes;
    /** 点赞次数 **/
    private String praiseTimes = "0";
    /** 分享次数 **/
    private String shareTimes = "0";
    /** vocalId **/
    private int vocalId = -1;
    /** 评论条数 **/
    private String commentTimes = "0";
    /** 扩展文件类型，为1时带有视频信息 **/
    private int exFileType;

    /**
     * Created up front so that fillFromJson can fill it in place through parseAuth instead of
     * replacing it.
     */
    private AuthInfo authorInfo = new AuthInfo();

    /**
     * Stays an empty SemiWorkInfo unless fillFromJson replaces it for exFileType 1; toOnlineSong
     * passes it on in either case.
     */
    private SemiWorkInfo videoInfo = new SemiWorkInfo();

    /**
     * Read with getIntValue from the zpSource key, so it is 0 when that key is absent.
     */
    private int zpSource;

    private String gender;

    public String getGender() {return gender;}

    public void setZpSource(int zpSource) {this.zpSource = zpSource;}

    /**
     * Several keys differ from the field names: AVID, kscSongID, userID and vocalID are read, and
     * the work name comes from "name". fileType arrives as a string and goes through
     * Integer.valueOf, and vocalID is unboxed from getInteger, so both keys must hold numbers.
     * exFileType and zpSource use getIntValue and become 0 when absent. String keys missing from
     * the JSON give null, which replaces the "0" defaults of the count fields.
     */
    public void fillFromJson(JSONObject metaInfo) {
        setAvid(metaInfo.getString("AVID"));
        setKscSongId(metaInfo.getString("kscSongID"));

        setFileType(Integer.valueOf(metaInfo.getString("fileType")));
        setNickName(metaInfo.getString("nickName"));
        setPhoto1(metaInfo.getString("photo1"));
        setPhoto2(metaInfo.getString("photo2"));
        setPriority(metaInfo.getString("priority"));
        setSongName(metaInfo.getString("name"));
        setUserId(metaInfo.getString("userID"));
        setKscLink(metaInfo.getString("kscLink"));
        setAccompanyLink(metaInfo.getString("accompanyLink"));
        setPlayTimes(metaInfo.getString("playTimes"));
        setPraiseTimes(metaInfo.getString("praiseTimes"));
        setShareTimes(metaInfo.getString("shareTimes"));
        setVocalId(metaInfo.getInteger("vocalID"));
        setCommentTimes(metaInfo.getString("commentTimes"));

        setExFileType(metaInfo.getIntValue("exFileType"));

        authorInfo.parseAuth(metaInfo);

        // Video timing is read only when exFileType is 1. Otherwise videoInfo keeps its default
        // empty SemiWorkInfo.
        if(getExFileType() == 1){
            setVideoInfo(new SemiWorkInfo(metaInfo));
        }

        setZpSource(metaInfo.getIntValue("zpSource"));

        setGender(metaInfo.getString("gender"));
    }

    public void setAuthorInfo(AuthInfo authorInfo) {
        this.authorInfo = authorInfo;
    }

    public void setVideoInfo(SemiWorkInfo videoInfo) {
        this.videoInfo = videoInfo;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public int getZpSource() {
        return zpSource;
    }

    public void setExFileType(int exFileType) {
        this.exFileType = exFileType;
    }

    public void setPlayTimes(String playTimes) {
        this.playTimes = playTimes;
    }

    public SemiWorkInfo getVideoInfo() {
        return videoInfo;
    }

    public void setVocalId(int vocalId) {
        this.vocalId = vocalId;
    }

    public void setPraiseTimes(String praiseTimes) {
        this.praiseTimes = praiseTimes;
    }

    public int getExFileType() {
        return exFileType;
    }

    public void setFileType(int fileType) {
        this.fileType = fileType;
    }

    public void setShareTimes(String shareTimes) {
        this.shareTimes = shareTimes;
    }

    public AuthInfo getAuthorInfo() {
        return authorInfo;
    }

    public void setCategory(int category) {
        this.category = category;
    }

    public void setCommentTimes(String commentTimes) {
        this.commentTimes = commentTimes;
    }

    /**
     * Builds an online SongItem with source 2. nickName becomes the singer, userId the singer id
     * and the user id, and photo2 the small photo. The count strings go through Integer.valueOf, so each must hold
     * a number. praiseTimes, shareTimes and commentTimes default to "0", but playTimes has no
     * default and must have been set.
     */
    public SongItem toOnlineSong(){
        // createSong(true) builds a SongItem, which is what makes this cast hold.
        SongItem item = (SongItem) SongFactory.createSong(true);
        item.setKscSongId(kscSongId);
        item.setSongName(songName);
        item.setSinger(nickName);
        item.setAvId(avid);
        item.setPhoto1(photo1);
        item.setPhotoSmall(photo2);
        // fillFromJson never reads a category, so this is 0 unless setCategory was called.
        item.setCategory(category);
        // Source is fixed at 2 here, while SongBase.fillFromJson sets 1.
        item.setSource(2);
        item.setSingerId(userId);
        // An empty userId maps to user id 0 instead of reaching Long.valueOf; "" gives 0 and
        // "1024" gives 1024. Any other text must parse as a long.
        item.setUserId(Long.valueOf(StringUtils2.isEmpty(userId) ? "0" : userId).longValue());
        // The work's fileType becomes the net song type, whereas SongBase.fillFromJson always uses
        // 5.
        item.setNetSongType(fileType);
        item.setKscUrl(kscLink);
        item.setSongUrl(accompanyLink);
        item.setPlayNum(Integer.valueOf(playTimes));
        item.setLovedNum(Integer.valueOf(praiseTimes));
        item.setShareNum(Integer.valueOf(shareTimes));
        item.setVocalId(vocalId);
        item.setCommentNum(Integer.valueOf(getCommentTimes()));
        item.setExFileType(getExFileType());
        item.setAuthInfo(authorInfo);
        item.setIntermediateWorks(getVideoInfo());
        item.setZpSource(getZpSource());
        item.setGender(getGender());
        return item;
    }

    public void setKscSongId(String kscSongId) {
        this.kscSongId = kscSongId;
    }

    public int getVocalId() {
        return vocalId;
    }

    public void setAccompanyLink(String accompanyLink) {
        this.accompanyLink = accompanyLink;
    }

    public String getPlayTimes() {
        return playTimes;
    }

    public void setKscLink(String kscLink) {
        this.kscLink = kscLink;
    }

    public String getPraiseTimes() {
        return praiseTimes;
    }

    public void setAvid(String avid) {
        this.avid = avid;
    }

    public String getShareTimes() {
        return shareTimes;
    }

    public void setSongName(String songName) {
        this.songName = songName;
    }

    public String getCommentTimes() {
        return commentTimes;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getKscSongId() {
        return kscSongId;
    }

    public void setPhoto1(String photo1) {
        this.photo1 = photo1;
    }

    public String getAccompanyLink() {
        return accompanyLink;
    }

    public void setPhoto2(String photo2) {
        this.photo2 = photo2;
    }

    public String getAvid() {
        return avid;
    }

    public void setPriority(String priority) {
        this.priority = priority;
    }

    public String getKscLink() {
        return kscLink;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public int getFileType() {
        return fileType;
    }

    /**
     * fillFromJson never sets lastUpdated, so it stays null unless this setter runs, and toString
     * then prints "null" for it.
     */
    public void setLastUpdated(String lastUpdated) {
        this.lastUpdated = lastUpdated;
    }

    public String getSongName() {
        return songName;
    }

    public String getNickName() {
        return nickName;
    }

    public String getPhoto1() {
        return photo1;
    }

    public String getPhoto2() {
        return photo2;
    }

    public String getPriority() {
        return priority;
    }

    public String getUserId() {
        return userId;
    }

    public String getLastUpdated() {
        return lastUpdated;
    }

    public int getCategory() {
        return category;
    }

    /**
     * Prints identifying and display fields as "name=value" pairs joined by ";". Counts, links,
     * vocalId and the nested author and video data are left out.
     */
    @Override
    public String toString() {
        return "mLastUpdated="+lastUpdated+
                ";mAVID="+avid+
                ";mFileType="+fileType+
                ";mSongName="+songName+
                ";mNickName="+nickName+
                ";mPhotoUrl_1="+photo1+
                ";mPhotoUrl_2="+photo2+
                ";mPriority="+priority+
                ";mCategory="+category+
                ";mUserID="+userId;
    }
}
