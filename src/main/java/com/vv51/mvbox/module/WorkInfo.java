/*
 * Parses one work from a fastjson object into text and number fields, which fillSong can then copy
 * onto a song. The constructor reads most keys with getString, so a missing key leaves that field
 * null, while the count keys read with getIntValue become 0; a few keys keep their empty default
 * when they are absent. fillSong turns the string counts into ints, with bad text counting as 0,
 * and derives the song's file type and net song type from fileType. Few setters exist, so most
 * fields stay as parsed.
 */
package com.vv51.mvbox.module;

import com.alibaba.fastjson.JSONObject;
import com.vv51.mvbox.util.StringUtils2;

/*
 * 作品信息类
 */
public class WorkInfo {

    //作品AVID
    private String avid = "";
    //名字
    private String name = "";
    //地址
    private String fileUrl = "";
    //文件类型
    private String fileType = "";
    //封面URL
    private String frontCoverUrl = "";
    //描述
    private String description = "";
    //播放次数
    private String playTimes = "";
    //点赞次数
    private String praiseTimes = "";
    //分享次数
    private String shareTimes = "";
    //评论次数
    private String commentTimes = "";
    //创建的时间戳
    private String createTime = "";
    //KSCsongid
    private String kscSongId = "";
    //点歌链接
    private String kscLink = "";
    //个人信息
    private String nickName = "";
    private String userPhoto = "";
    private String userId = "";
    //伴奏地址
    private String accompanyLink = "";
    //vocalID
    private String vocalId = "";
    //格式化时间
    private String createTimeByFormat = "";
    //singerName
    private String singerName = "";
    //收花总数
    private int flowerAmount = 0;
    //性别
    private String gender = "";
    //平台权限
    private AuthInfo authInfo = new AuthInfo();

    /**
     * hotNum, chorusNum, coverNum, exFileType, zpSource and privateUpload are ints read with
     * getIntValue or left at their default, so a missing key leaves 0.
     */
    private int hotNum = 0;

    // 合唱数
    private int chorusNum = 0;

    private int exFileType = 0;

    public int getCoverNum() {
        return coverNum;
    }

    public int getExFileType() {
        return exFileType;
    }

    // 录制参数
    private DeviceSettings recordParams;

    private SemiWorkInfo audioInfo;

    public DeviceSettings getRecordParams() {
        return recordParams;
    }

    private int privateUpload;

    public int getPrivateUpload() {
        return privateUpload;
    }

    public SongBase fillSong(SongBase instance) {

        // A null instance is replaced by SongFactory.createSong(true); otherwise the given object
        // is filled and returned, so the caller's song changes in place.
        if (instance == null) {
            instance = SongFactory.createSong(true);
        }

        // Every value below goes onto the song's online item, except the file type, which is set
        // on the song itself.
        SongItem onlineSong = instance.getOnlineSong();
        onlineSong.setAvId(getAvid());
        onlineSong.setKscSongId(getKscSongId());
        onlineSong.setOlUrl(getFileUrl());
        onlineSong.setSongName(getName());
        onlineSong.setPhoto1(getFrontCoverUrl());
        onlineSong.setKscUrl(getKscLink());
        // A vocalId or count that is empty, null or not a number is taken as 0.
        onlineSong.setVocalId(parseIntOrZero(getVocalId()));
        onlineSong.setSongUrl(getAccompanyLink());
        // For example, playTimes "120" sets a play count of 120, while "" or "1.2k" sets 0.
        onlineSong.setPlayNum(parseIntOrZero(getPlayTimes()));
        onlineSong.setLovedNum(parseIntOrZero(getPraiseTimes()));
        onlineSong.setShareNum(parseIntOrZero(getShareTimes()));
        onlineSong.setCommentNum(parseIntOrZero(getCommentTimes()));
        onlineSong.setNickName(getNickName());
        onlineSong.setCreateTime(getCreateTime());
        onlineSong.setExFileType(getExFileType());
        // user header icon
        onlineSong.setUserPhoto(getUserPhoto());
        onlineSong.setUserPhoto(getUserPhoto());
        onlineSong.setUserPhoto(getUserPhoto());
        // A user id that is not a valid long is logged and skipped.
        try {
            onlineSong.setUserId(Long.valueOf(getUserId()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        onlineSong.setAuthInfo(getAuthInfo());
        onlineSong.setIntermediateWorks(getAudioInfo());
        onlineSong.setChorusNum(getChorusNum());
        onlineSong.setRecordParams(getRecordParams());
        onlineSong.setZpSource(getZpSource());
        onlineSong.setGender(getGender());

        // fileType "4" gives song file type 6 and net song type 4; any other value, such as the
        // "0" stored for empty input, gives file type 4 and net song type 5. Both branches
        // overwrite the starting 4.
        int contentType = 4;
        if (getFileType().equals("4")) {
            instance.setFileType(6);
            contentType = 4;
        } else {
            instance.setFileType(4);
            contentType = 5;
        }
        onlineSong.setNetSongType(contentType);
        onlineSong.setPrivateUpload(getPrivateUpload());

        return instance;
    }

    /**
     * Integer.parseInt throws NumberFormatException for null, for non-numeric text and for
     * out-of-range text, so each of these returns 0; for example, "2147483648" returns 0.
     */
    private static int parseIntOrZero(String value) {
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public void setPrivateUpload(int privateUpload) {
        this.privateUpload = privateUpload;
    }

    public void setRecordParams(DeviceSettings params) {
        this.recordParams = params;
    }

    public void setAudioInfo(SemiWorkInfo timeRef) {
        this.audioInfo = timeRef;
    }

    public void setAvid(String id) {
        this.avid = id;
    }

    public int getZpSource() {
        return zpSource;
    }

    private int zpSource;

    public void setZpSource(int source) {
        this.zpSource = source;
    }

    public void setName(String name) {
        this.name = name;
    }

    public SemiWorkInfo getAudioInfo() {
        return this.audioInfo;
    }

    public void setCoverNum(int nums) {
        this.coverNum = nums;
    }

    public void setFileType(String type) {
        // When StringUtils2.isEmpty reports the type as empty, "0" is stored instead, and fillSong
        // treats it like any type other than "4".
        this.fileType = StringUtils2.isEmpty(type) ? "0" : type;
    }

    private int coverNum = 0;

    //构造函数
    public WorkInfo(JSONObject jsonObject) {

        /**
         AVID 作品AVID
         name 名字
         accompanyLink 伴奏地址
         fileURL 地址
         fileType 文件类型
         frontCoverUrl 封面URL
         vocalID vocalID
         kscLink 点歌链接
         description 描述
         playTimes 播放次数
         praiseTimes 点赞次数
         shareTimes 分享次数
         commentTimes 评论次数
         createTime 创建的时间戳
         kscSongID KSCsongid
         createTimeByFormat 格式化时间
         singerName singerName
         flowerAmount 收花总数
        */
        setAvid(jsonObject.getString("AVID"));
        setName(jsonObject.getString("name"));
        // Keys are case-sensitive and differ from the field names in places: fileURL, vocalID,
        // kscSongID, userID. A missing string key stores null and replaces the "" default.
        this.fileUrl = jsonObject.getString("fileURL");
        setFileType(jsonObject.getString("fileType"));
        this.frontCoverUrl = jsonObject.getString("frontCoverUrl");
        this.kscLink = jsonObject.getString("kscLink");
        this.vocalId = jsonObject.getString("vocalID");
        this.accompanyLink = jsonObject.getString("accompanyLink");
        this.description = jsonObject.getString("description");
        this.playTimes = jsonObject.getString("playTimes");
        this.praiseTimes = jsonObject.getString("praiseTimes");
        this.shareTimes = jsonObject.getString("shareTimes");
        this.commentTimes = jsonObject.getString("commentTimes");
        this.createTime = jsonObject.getString("createTime");
        this.kscSongId = jsonObject.getString("kscSongID");
        this.singerName = jsonObject.getString("singerName");
        this.createTimeByFormat = jsonObject.getString("createTimeByFormat");
        this.gender = jsonObject.getString("gender");
        this.hotNum = jsonObject.getIntValue("hotNum");
        this.chorusNum = jsonObject.getIntValue("chorusNum");

        // flowerAmount is read only when the key exists, so an absent key keeps 0; getInteger
        // returns a boxed value that is unboxed here.
        if (jsonObject.containsKey("flowerAmount")) {
            this.flowerAmount = jsonObject.getInteger("flowerAmount");
        }

        // exFileType likewise keeps 0 when its key is absent.
        if (jsonObject.containsKey("exFileType")) {
            this.exFileType = jsonObject.getIntValue("exFileType");
        }

        // These three keep their "" default when the key is missing or null, unlike the fields
        // above; fillSong then passes "" as the user id, Long.valueOf rejects it, and the song's
        // user id is left as it was.
        if (jsonObject.getString("userID") != null) {
            this.userId = jsonObject.getString("userID");
        }
        if (jsonObject.getString("userPhoto") != null) {
            this.userPhoto = jsonObject.getString("userPhoto");
        }
        if (jsonObject.getString("nickName") != null) {
            this.nickName = jsonObject.getString("nickName");
        }

        // authInfo is created with this object and filled from the same JSON by its own parseAuth.
        authInfo.parseAuth(jsonObject);

        // The SemiWorkInfo is built from the whole JSON object, not from a nested key.
        setAudioInfo(new SemiWorkInfo(jsonObject));
        setCoverNum(jsonObject.getIntValue("coverNum"));

        // recordParams is always a new DeviceSettings, filled from the text under "recordParams",
        // which is null when that key is missing.
        DeviceSettings recordParams = new DeviceSettings();
        recordParams.fillFromJsonString(jsonObject.getString("recordParams"));
        setRecordParams(recordParams);

        setZpSource(jsonObject.getIntValue("zpSource"));
        setPrivateUpload(jsonObject.getIntValue("privateUpload"));
    }

    //获取作品AVID
    public String getAvid() {
        return this.avid;
    }

    //获取作品名字
    public String getName() {
        return this.name;
    }

    //获取作品文件URL
    public String getFileUrl() {
        return this.fileUrl;
    }

    //获取作品文件类型
    public String getFileType() {
        return this.fileType;
    }

    //获取作品封面URL
    public String getFrontCoverUrl() {
        return this.frontCoverUrl;
    }

    //获取作品描述
    public String getDescription() {
        return this.description;
    }

    //获取作品播放次数
    public String getPlayTimes() {
        return this.playTimes;
    }

    //获取作品赞次数
    public String getPraiseTimes() {
        return this.praiseTimes;
    }

    //设置作品赞次数
    public void setPraiseTimes(String praiseTimes) {
        // Takes text like the parsed value; fillSong parses it later, so non-numeric text ends up
        // as 0.
        this.praiseTimes = praiseTimes;
    }

    //获取作品分享次数
    public String getShareTimes() {
        return this.shareTimes;
    }

    //获取作品评论次数
    public String getCommentTimes() {
        return this.commentTimes;
    }

    public String getCreateTime() {
        return this.createTime;
    }

    //获取作品KSCsongID
    public String getKscSongId() {
        return this.kscSongId;
    }

    //获取作品点歌链接
    public String getKscLink() {
        return this.kscLink;
    }

    //获取作者昵称
    public String getNickName() {
        return this.nickName;
    }

    //获取作者头像URL
    public String getUserPhoto() {
        return this.userPhoto;
    }

    //获取作者ID
    public String getUserId() {
        return this.userId;
    }

    //获取伴奏地址
    public String getAccompanyLink() {
        return this.accompanyLink;
    }

    //获取vocalID
    public String getVocalId() {
        return this.vocalId;
    }

    //获取格式化后的时间
    public String getCreateTimeByFormat() {
        return this.createTimeByFormat;
    }

    //获取收花总数
    public int getFlowerAmount() {
        return this.flowerAmount;
    }

    public String getGender() {
        return gender;
    }

    public int getHotNum() {
        return hotNum;
    }

    // 合唱数
    public int getChorusNum() {
        return chorusNum;
    }

    public AuthInfo getAuthInfo() {
        // Returns the held object itself, so changes made through it affect this work.
        return this.authInfo;
    }
}
