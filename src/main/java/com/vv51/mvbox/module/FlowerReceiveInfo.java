/*
 * Flat record of one work entry read from a single server JSON object. fromJson fills every field
 * through the setters and passes the same object to parseExtra for the giver-prefixed auth keys.
 * toInfo then copies a subset into a fresh SongInfo and calls its buildRequest last. Fields that
 * are not passed to SongInfo, such as userId, gender, nickName, photo, flowerAmount, type and
 * status, can only be read through the getters.
 */
package com.vv51.mvbox.module;

import com.alibaba.fastjson.JSONObject;

/**
 * Work record parsed from a server JSON object; fromJson fills it, and toInfo converts it into a
 * SongInfo.
 */
public class FlowerReceiveInfo {
    private String avId;
    private String userId;
    private String gender;
    // 播放次数
    private String playTimes;
    private String photo;
    // 点赞次数
    private String praiseTimes;
    // 作品名称
    private String name;
    private String description;
    // 评论数
    private String commentTimes;
    private String createTime;
    // 作者姓名
    private String authorName;
    private String authorPhoto;
    /**
     * An int read with getIntValue, so it is 0 when "zpFileType" is absent; toInfo passes it to
     * SongInfo unchanged.
     */
    private int fileType;
    // 分享次数
    private String shareTimes;
    private int status;
    private int type;
    private int flowerAmount;
    private int source;
    private String authorId;

    private int flag;
    private String nickName;
    private String fileDomain;
    private String fileUrl;
    private int extFileType;

    /**
     * Null until the first toInfo call.
     */
    private SongInfo info;

    /**
     * Created together with the object and never replaced here; parseExtra fills it in place.
     * Because parseGiverAuth reads no time key, its authTime stays the initial "".
     */
    private AuthInfo extra = new AuthInfo();


    /**
     * True only for type 1 or 3; the meaning of these codes is not defined in this class.
     */
    public boolean isTypeOneOrThree() {
        // Example: a type of 3 gives true and 2 gives false; a missing "type" key is read as 0 and
        // also gives false.
        return this.getType() == 1 || this.getType() == 3;
    }

    /**
     * Builds a new SongInfo on each call and also keeps it in the info field, so an earlier result
     * stored there is replaced.
     */
    public SongInfo toInfo() {
        info = new SongInfo();
        info.setAvid(getAvId());
        // commentTimes is already a String, so valueOf changes only a null, which becomes the text
        // "null".
        info.setCommentTimes(String.valueOf(getCommentTimes()));
        // createTime holds the "createTimeByFormat" text that fromJson read, so it goes into the
        // SongInfo setter of the same name without being reformatted.
        info.setCreateTimeByFormat(getCreateTime());
        info.setDescription(getDescription());
        info.setFileDomain(getFileDomain());
        info.setFileType(getFileType());
        info.setFileUrl(getFileUrl());
        info.setSongName(getName());
        // SongInfo's nick name comes from authorName (zpUserName), not from this object's nickName
        // field.
        info.setNickName(getAuthorName());
        info.setPlayTimes(getPlayTimes());
        info.setPraiseTimes(getPraiseTimes());
        info.setShareTimes(getShareTimes());
        // The SongInfo user id is the author id (zpUserId), not userId.
        info.setUserId(getAuthorId());
        info.setUserPhoto(getAuthorPhoto());
        // extFileType comes from "exFileType" and source from "zpSource"; both are 0 when their
        // key was absent.
        info.setExFileType(getExtFileType());
        info.setZpSource(getSource());

        // Runs after every setter, so buildRequest sees the fully populated fields.
        info.buildRequest();

        return info;
    }

    /**
     * Field keys are case-sensitive, e.g. "AVID" and "photo1"; most work fields use the zp prefix.
     */
    public static FlowerReceiveInfo fromJson(JSONObject work) {
        // Every key is read even when absent, so strings end as null and ints as 0. fromJson fails
        // only on a null work object, which throws at the first getString.
        FlowerReceiveInfo workInfo = new FlowerReceiveInfo();
        workInfo.setUserId(work.getString("userId"));
        workInfo.setGender(work.getString("gender"));

        workInfo.setNickName(work.getString("nickName"));
        // The photo comes from the "photo1" key, not "photo"; photo is not passed on to SongInfo.
        workInfo.setPhoto(work.getString("photo1"));
        workInfo.setCreateTime(work.getString("createTimeByFormat"));
        // getIntValue returns 0 for a missing or null key, so the int field is left at 0. The same
        // applies to type, zpFileType, zpSource, exFileType and zpStatus.
        workInfo.setFlowerAmount(work.getIntValue("flowerAmount"));
        workInfo.setType(work.getIntValue("type"));
        workInfo.setAvId(work.getString("AVID"));
        workInfo.setCommentTimes(work.getString("zpCommentTimes"));
        workInfo.setDescription(work.getString("zpDescription"));
        workInfo.setFileDomain(work.getString("zpFileDomain"));
        workInfo.setFileUrl(work.getString("zpFileUrl"));
        workInfo.setFileType(work.getIntValue("zpFileType"));
        workInfo.setName(work.getString("zpName"));
        workInfo.setPlayTimes(work.getString("zpPlayTimes"));
        workInfo.setPraiseTimes(work.getString("zpPraiseTimes"));
        workInfo.setShareTimes(work.getString("zpShareTimes"));
        workInfo.setSource(work.getIntValue("zpSource"));
        // The author id comes from "zpUserId" and is separate from userId, which is read from
        // "userId" above.
        workInfo.setAuthorId(work.getString("zpUserId"));
        workInfo.setAuthorName(work.getString("zpUserName"));
        workInfo.setAuthorPhoto(work.getString("zpUserPhoto"));

        workInfo.setExtFileType(work.getIntValue("exFileType"));
        workInfo.setStatus(work.getIntValue("zpStatus"));

        // Author-auth data is read from the same flat object rather than from a nested one.
        workInfo.parseExtra(work);

        return workInfo;
    }


    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Merges auth fields into the existing extra instance and does not create a new one.
     */
    public void parseExtra(JSONObject data) {
        // Reads giverAuthInfo, giverAuthState and giverAuthType from data; fromJson passes in the
        // whole work object.
        extra.parseGiverAuth(data);
    }

    public void setShareTimes(String shareTimes) {
        this.shareTimes = shareTimes;
    }

    public int getStatus() {
        return status;
    }

    public void setExtFileType(int extFileType) {
        this.extFileType = extFileType;
    }

    public void setAuthorPhoto(String authorPhoto) {
        this.authorPhoto = authorPhoto;
    }

    public String getShareTimes() {
        return shareTimes;
    }

    public void setSource(int source) {
        this.source = source;
    }

    public void setPlayTimes(String playTimes) {
        this.playTimes = playTimes;
    }

    public int getExtFileType() {
        return extFileType;
    }

    public void setFileType(int fileType) {
        this.fileType = fileType;
    }

    public void setPraiseTimes(String praiseTimes) {
        this.praiseTimes = praiseTimes;
    }

    public String getAuthorPhoto() {
        return authorPhoto;
    }

    public void setFlowerAmount(int flowerAmount) {
        this.flowerAmount = flowerAmount;
    }

    public void setAuthorId(String authorId) {
        this.authorId = authorId;
    }

    public String getPlayTimes() {
        return playTimes;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setAuthorName(String authorName) {
        this.authorName = authorName;
    }

    public String getPraiseTimes() {
        return praiseTimes;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public int getSource() {
        return source;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getAuthorId() {
        return authorId;
    }

    public void setCommentTimes(String commentTimes) {
        this.commentTimes = commentTimes;
    }

    public String getAuthorName() {
        return authorName;
    }

    public void setFileDomain(String fileDomain) {
        this.fileDomain = fileDomain;
    }

    public int getFileType() {
        return fileType;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getCommentTimes() {
        return commentTimes;
    }

    public void setAvId(String avId) {
        this.avId = avId;
    }

    public String getFileDomain() {
        return fileDomain;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    /**
     * Returns the live instance, so any change made through it changes this object's auth state.
     */
    public AuthInfo getExtra() {
        return extra;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getUserId() {
        return userId;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getName() {
        return name;
    }

    public int getFlag() {
        return flag;
    }

    public int getFlowerAmount() {
        return flowerAmount;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getAvId() {
        return avId;
    }

    public int getType() {
        return type;
    }

    public String getNickName() {
        return nickName;
    }

    public String getGender() {
        return gender;
    }

    public String getPhoto() {
        return photo;
    }
}
