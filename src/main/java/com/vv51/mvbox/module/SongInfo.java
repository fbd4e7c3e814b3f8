/*
 * Holds one song's metadata, filled from a fastjson object by parseSong, parseZpSong or
 * parseSimpleSong and turned into a SongItem by buildRequest. parseSong and parseZpSong write
 * fields directly. parseSimpleSong goes through setters, which replace empty play, praise, share,
 * user and vocal values with "0". One AuthInfo is created with the object and refilled in place on
 * each parse. The SemiWorkInfo detail is built only for extended file type 1. buildRequest reads
 * the fields back and converts the numeric strings.
 */
package com.vv51.mvbox.module;

import com.alibaba.fastjson.JSONObject;
import com.vv51.mvbox.util.StringUtils2;

import java.io.Serializable;

public class SongInfo implements Serializable
{
    private String avid;
    /**
     * A field with an "" default keeps it only until a parser writes it; a parser may then store
     * null, because getString returns null for a missing key.
     */
    private String accompanyLink = "";
    private int artistId = 0;
    private String commentTimes = "";
    private String createTime = "";
    private String createTimeByFormat = "";
    private String description = "";
    /**
     * Declared as a double, but parseSong and parseZpSong fill it through getIntValue, which drops
     * any fraction. parseSimpleSong keeps the fraction through getDoubleValue.
     */
    private double duration = 0;
    private int bitrate;
    private String fileDomain;
    private int fileType;
    private String fileUrl;
    private String frontCoverUrl = "";
    private String kscSongId = "";
    private String kscLink;
    private String songName = "";
    private String nickName = "";
    private String playTimes;
    private String praiseTimes;
    private String shareTimes;
    private String singerName;
    private String songSource;
    private String thumbUrl = "";
    private String uploadDomain;
    private String userId;
    private String userPhoto;
    private String gender;
    private String vocalId;
    private int exFileType;
    private int zpSource;
    /**
     * Set only when exFileType is 1; a parse with another type leaves any earlier detail in place.
     */
    private SemiWorkInfo detail;
    /**
     * Created once per object. Every parse calls parseAuth on this same instance, and getAuthInfo
     * returns it.
     */
    private AuthInfo authInfo = new AuthInfo();
    private int privateUpload;
    private int ranking;
    /**
     * The full parsers turn an integer (0 if absent) into text here, while parseSimpleSong stores
     * the raw string, which can be null.
     */
    private String flowerAmount;
    private String chorusNum;
    private int hotNum;
    //是否点过赞
    private int praised;

    public int getHotNum()
    {
        return hotNum;
    }

    public int getPraised() {
        return praised;
    }

    /**
     * Casts the SongFactory result to SongItem, so a result of another class throws
     * ClassCastException. File type 4 gives media type 6 with net song type 4; any other file type
     * gives media type 4 with net song type 5.
     */
    public SongBase buildRequest()
    {
        int netSongType = 4;
        int mediaType;
        SongItem songItem = (SongItem) SongFactory.createSong(true);
        songItem.setAvId(getAvid());
        songItem.setSource(11);
        songItem.setAvId(getAvid());
        if(4 == getFileType())
        {
            mediaType = 6;
        }
        else
        {
            mediaType = 4;
            netSongType = 5;
        }
        songItem.setFileType(mediaType);
        songItem.setNetSongType(netSongType);
        songItem.setOlUrl(getFileUrl());
        songItem.setSongUrl(getAccompanyLink());
        songItem.setKscSongId(getKscSongId());
        songItem.setKscUrl(getKscLink());
        songItem.setSongName(getSongName());
        songItem.setNickName(getNickName());
        // The singer is filled from the nick name, not from singerName.
        songItem.setSinger(getNickName());
        songItem.setCreateTime(createTime);
        try
        {
            // Empty values become "0" before parsing. A non-numeric value throws
            // NumberFormatException, which the catch only prints, and the rest of this block is
            // skipped. For example, playTimes "abc" leaves the loved, share, vocal and user id
            // numbers unset.
            songItem.setPlayNum(Integer.valueOf(StringUtils2.isEmpty(this.getPlayTimes()) ? "0" : this.getPlayTimes()).intValue());
            songItem.setLovedNum(Integer.valueOf(StringUtils2.isEmpty(this.getPraiseTimes()) ? "0" : this.getPraiseTimes()).intValue());
            songItem.setShareNum(Integer.valueOf(StringUtils2.isEmpty(this.getShareTimes()) ? "0" : this.getShareTimes()).intValue());
            songItem.setVocalId(Integer.valueOf(StringUtils2.isEmpty(this.getVocalId()) ? "0" : this.getVocalId()).intValue());
            // The user id is parsed as a long here, and the singer id below receives the same
            // value as its string.
            songItem.setUserId(Long.valueOf(StringUtils2.isEmpty(this.getUserId()) ? "0" : this.getUserId()).longValue());
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        songItem.setSongSrc(getSongSource());
        songItem.setSingerId(getUserId());
        // The user photo fills both photo slots, and the private upload value becomes the
        // visibility setting.
        songItem.setPhoto1(getUserPhoto());
        songItem.setPhotoSmall(getUserPhoto());
        songItem.setAuthInfo(getAuthInfo());
        songItem.setExFileType(getExFileType());
        songItem.setIntermediateWorks(getDetail());
        songItem.setZpSource(getZpSource());
        songItem.setGender(getGender());
        songItem.setVisible(getPrivateUpload());
        return songItem;
    }

    public int getZpSource()
    {
        return this.zpSource;
    }

    public void setDuration(double duration) {
        this.duration = duration;
    }

    public void setZpSource(int zpSource)
    {
        this.zpSource = zpSource;
    }

    /**
     * Reads the same keys as parseSong, except that the song name comes from "zpName" and the nick
     * name from "userName". Fields are assigned directly, so the setters' empty-to-"0" rules don't
     * apply here; buildRequest still guards the numeric strings.
     */
    public void parseZpSong(JSONObject json)
    {
        this.avid = json.getString("AVID");
        this.accompanyLink = json.getString("accompanyLink");
        this.artistId = json.getIntValue("artistID");
        this.bitrate = json.getIntValue("bitrate");
        this.commentTimes = json.getString("commentTimes");
        this.createTime = json.getString("createTime");
        this.createTimeByFormat = json.getString("createTimeByFormat");
        this.description = json.getString("description");
        // getIntValue gives 0 for a missing key and truncates a decimal duration.
        this.duration = json.getIntValue("duration");
        this.fileDomain = json.getString("fileDomain");
        this.fileType = json.getIntValue("fileType");
        this.fileUrl = json.getString("fileURL");
        this.frontCoverUrl = json.getString("frontCoverUrl");
        this.kscSongId = json.getString("kscSongID");
        this.songName = json.getString("zpName");
        this.nickName = json.getString("userName");
        this.playTimes = json.getString("playTimes");
        this.praiseTimes = json.getString("praiseTimes");
        this.shareTimes = json.getString("shareTimes");
        this.singerName = json.getString("singerName");
        this.songSource = json.getString("songSource");
        this.thumbUrl = json.getString("thumbUrl");
        this.uploadDomain = json.getString("uploadDomain");
        this.userId = json.getString("userID");
        this.userPhoto = json.getString("userPhoto");
        this.vocalId = json.getString("vocalID");
        this.kscLink = json.getString("kscLink");
        this.exFileType = json.getIntValue("exFileType");
        // String.valueOf over getIntValue means these are never null after this parser; an absent
        // key becomes "0".
        this.flowerAmount = String.valueOf(json.getIntValue("flowerAmount"));
        this.chorusNum = String.valueOf(json.getIntValue("chorusNum"));
        this.hotNum = json.getIntValue("hotNum");
        this.gender = json.getString("gender");
        this.praised = json.getIntValue("isPraised");
        if(this.exFileType == 1)
            this.detail = new SemiWorkInfo(json);
        this.authInfo.parseAuth(json);
        this.privateUpload = json.getIntValue("privateUpload");
        setZpSource(json.getIntValue("zpSource"));
    }

    public void setDetail(SemiWorkInfo detail)
    {
        this.detail = detail;
    }

    public void setAvid(String avid) {
        this.avid = avid;
    }

    public AuthInfo getAuthInfo()
    {
        return this.authInfo;
    }

    /**
     * Takes the song name from "name" and the nick name from "nickName". Otherwise it matches
     * parseZpSong: it writes fields directly and needs a non-null object.
     */
    public void parseSong(JSONObject json)
    {
        this.avid = json.getString("AVID");
        this.accompanyLink = json.getString("accompanyLink");
        this.artistId = json.getIntValue("artistID");
        this.bitrate = json.getIntValue("bitrate");
        this.commentTimes = json.getString("commentTimes");
        this.createTime = json.getString("createTime");
        this.createTimeByFormat = json.getString("createTimeByFormat");
        this.description = json.getString("description");
        this.duration = json.getIntValue("duration");
        this.fileDomain = json.getString("fileDomain");
        this.fileType = json.getIntValue("fileType");
        this.fileUrl = json.getString("fileURL");
        this.frontCoverUrl = json.getString("frontCoverUrl");
        this.kscSongId = json.getString("kscSongID");
        this.songName = json.getString("name");
        this.nickName = json.getString("nickName");
        this.playTimes = json.getString("playTimes");
        this.praiseTimes = json.getString("praiseTimes");
        this.shareTimes = json.getString("shareTimes");
        this.singerName = json.getString("singerName");
        this.songSource = json.getString("songSource");
        this.thumbUrl = json.getString("thumbUrl");
        this.uploadDomain = json.getString("uploadDomain");
        this.userId = json.getString("userID");
        this.userPhoto = json.getString("userPhoto");
        this.vocalId = json.getString("vocalID");
        this.kscLink = json.getString("kscLink");
        this.exFileType = json.getIntValue("exFileType");
        this.flowerAmount = String.valueOf(json.getIntValue("flowerAmount"));
        this.chorusNum = String.valueOf(json.getIntValue("chorusNum"));
        this.hotNum = json.getIntValue("hotNum");
        this.gender = json.getString("gender");
        this.praised = json.getIntValue("isPraised");
        if(this.exFileType == 1)
            this.detail = new SemiWorkInfo(json);
        this.authInfo.parseAuth(json);
        this.privateUpload = json.getIntValue("privateUpload");
        setZpSource(json.getIntValue("zpSource"));
    }

    public void setAccompanyLink(String accompanyLink) {
        this.accompanyLink = accompanyLink;
    }

    public void setArtistId(int artistId) {
        this.artistId = artistId;
    }

    public String getAvid() {
        return this.avid;
    }

    public void setBitrate(int bitrate) {
        this.bitrate = bitrate;
    }

    /**
     * Goes through setters, so empty play, praise, share and user id values become "0", and the
     * vocal id is always "1". It does not read accompany link, artist id, create time, file
     * domain, ksc link, singer name, song source, upload domain or praised, so those keep their
     * previous values.
     */
    public void parseSimpleSong(JSONObject json)
    {
        this.setAvid(json.getString("AVID"));
        this.setBitrate(json.getIntValue("bitrate"));
        this.setCommentTimes(json.getString("commentTimes"));
        this.setCreateTimeByFormat(json.getString("createTimeByFormat"));
        this.setDescription(json.getString("description"));
        this.setDuration(json.getDoubleValue("duration"));
        this.setFileType(json.getIntValue("fileType"));
        this.setFileUrl(json.getString("fileURL"));
        this.setFrontCoverUrl(json.getString("frontCoverUrl"));
        this.setKscSongId(json.getString("kscSongID"));
        this.setSongName(json.getString("name"));
        this.setNickName(json.getString("nickName"));
        this.setPlayTimes(json.getString("playTimes"));
        this.setPraiseTimes(json.getString("praiseTimes"));
        this.setShareTimes(json.getString("shareTimes"));
        this.setThumbUrl(json.getString("thumbUrl"));
        this.setUserId(json.getString("userID"));
        this.setUserPhoto(json.getString("userPhoto"));
        this.setVocalId("1");
        // Unlike in the full parsers, these two are stored as raw strings, which are null when the
        // keys are missing; getChorusNum turns that null into "0".
        this.setFlowerAmount(json.getString("flowerAmount"));
        this.setChorusNum(json.getString("chorusNum"));
        this.setHotNum(json.getIntValue("hotNum"));
        this.setGender(json.getString("gender"));
        this.setExFileType(json.getIntValue("exFileType"));
        this.getAuthInfo().parseAuth(json);
        this.setPrivateUpload(json.getIntValue("privateUpload"));
        // Runs after setExFileType, so the check sees the type that was just read.
        if(this.getExFileType() == 1)
            this.setDetail(new SemiWorkInfo(json));
        this.setZpSource(json.getIntValue("zpSource"));
    }

    public void setCommentTimes(String commentTimes) {
        this.commentTimes = commentTimes;
    }

    public String getAccompanyLink() {
        return this.accompanyLink;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public int getFileType() {
        return this.fileType;
    }

    public void setFileType(int fileType) {
        this.fileType = fileType;
    }

    public String getCommentTimes() {
        return this.commentTimes;
    }

    public void setPrivateUpload(int privateUpload) {
        this.privateUpload = privateUpload;
    }

    public void setCreateTimeByFormat(String createTimeByFormat) {
        this.createTimeByFormat = createTimeByFormat;
    }

    public String getCreateTimeByFormat() {
        return this.createTimeByFormat;
    }

    public void setRanking(int ranking) {
        this.ranking = ranking;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDescription() {
        return this.description;
    }

    public void setExFileType(int exFileType) {
        this.exFileType = exFileType;
    }

    public void setFileDomain(String fileDomain) {
        this.fileDomain = fileDomain;
    }

    public void setHotNum(int hotNum) {
        this.hotNum = hotNum;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public String getFileUrl() {
        return this.fileUrl;
    }

    public void setPraised(int praised) {
        this.praised = praised;
    }

    public void setFrontCoverUrl(String frontCoverUrl) {
        this.frontCoverUrl = frontCoverUrl;
    }

    public String getSongName() {
        return this.songName;
    }

    public void setSongName(String songName) {
        this.songName = songName;
    }

    public String getNickName() {
        return this.nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getKscSongId() {
        return this.kscSongId;
    }

    public void setKscSongId(String kscSongId) {
        this.kscSongId = kscSongId;
    }

    public String getPlayTimes() {
        return this.playTimes;
    }

    public void setPlayTimes(String playTimes)
    {
        // getPlayTimes returns "0" instead of an empty value only when the value came through this
        // setter; the full parsers bypass it.
        this.playTimes = StringUtils2.isEmpty(playTimes) ? "0" : playTimes;
    }

    public String getPraiseTimes() {
        return this.praiseTimes;
    }

    public void setPraiseTimes(String praiseTimes)
    {
        this.praiseTimes = StringUtils2.isEmpty(praiseTimes) ? "0" : praiseTimes;
    }

    public String getShareTimes() {
        return this.shareTimes;
    }

    public void setShareTimes(String shareTimes)
    {
        this.shareTimes = StringUtils2.isEmpty(shareTimes) ? "0" : shareTimes;
    }

    public String getSongSource() {
        return this.songSource;
    }

    public void setSingerName(String singerName) {
        this.singerName = singerName;
    }

    public int getPrivateUpload() {
        return this.privateUpload;
    }

    public void setThumbUrl(String thumbUrl) {
        this.thumbUrl = thumbUrl;
    }

    public String getUserId() {
        return this.userId;
    }

    public void setUserId(String userId)
    {
        // Gives the same normalisation to the user id string, which buildRequest later parses as a
        // long.
        this.userId = StringUtils2.isEmpty(userId) ? "0" : userId;
    }

    public String getUserPhoto() {
        return this.userPhoto;
    }

    public void setUserPhoto(String userPhoto) {
        this.userPhoto = userPhoto;
    }

    public String getVocalId() {
        return this.vocalId;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getGender() {
        return this.gender;
    }

    public void setVocalId(String vocalId)
    {
        // parseSimpleSong always passes "1", so the "0" fallback applies only when other code
        // passes an empty value.
        this.vocalId = StringUtils2.isEmpty(vocalId) ? "0" : vocalId;
    }

    public String getKscLink() {
        return this.kscLink;
    }

    public void setKscLink(String kscLink) {
        this.kscLink = kscLink;
    }

    public int getExFileType() {
        return this.exFileType;
    }

    public void setFlowerAmount(String flowerAmount) {
        this.flowerAmount = flowerAmount;
    }

    public String getFlowerAmount()
    {
        return this.flowerAmount;
    }

    public void setChorusNum(String chorusNum) {
        this.chorusNum = chorusNum;
    }

    public SemiWorkInfo getDetail() {
        return this.detail;
    }

    public String getChorusNum() {
        // Substitutes "0" only for null; an empty string is returned as it is.
        return this.chorusNum == null ? "0" : this.chorusNum;
    }
}
