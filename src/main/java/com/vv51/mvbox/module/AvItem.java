/*
 * Carries one work entry from a feed, either built empty and filled through setters or parsed
 * field by field from a fastjson object by the second constructor. The JSON constructor mixes two
 * kinds of numeric read: getIntValue gives 0 for a missing key, while getInteger returns a boxed
 * value that is unboxed into an int field. So a missing praiseTimes, commentTimes, zpPlayTimes,
 * zpShareTimes or zpCommentTimes throws NullPointerException. String fields start as empty
 * strings, but getString replaces them with null when a key is absent. Two AuthInfo objects are
 * filled from the same object by different parse methods.
 */
package com.vv51.mvbox.module;

import com.alibaba.fastjson.JSONObject;

import java.io.Serializable;

public class AvItem implements Serializable {
    /**
     * These defaults hold only for the no-argument constructor; ShareDetail.toAvItem starts from
     * it and then overwrites most fields through setters.
     */
    int avStatus = 0;
    String photo = "";
    String userId = "";
    String shareId = "";
    String content = "";
    String objectId = "";
    int praiseTimes = 0;
    int commentTimes = 0;
    String createTime = "";

    String zpName = "";
    String userName = "";
    String userPhoto = "";
    int zpPlayTimes = 0;
    int zpShareTimes = 0;
    /**
     * shareTimes is not read by the JSON constructor; it changes only through setShareTimes.
     */
    int shareTimes = 0;
    int zpCommentTimes = 0;

    String nickName = "";
    String createTimeByFormat = "";
    int fileType = 0;

    String zpUserId = "";
    String description = "";

    String avId = "";
    String fileUrl = "";
    String kscLink = "";
    String vocalId = "";
    String accompanyLink = "";
    String singerName = "";
    String frontCoverUrl = "";
    /**
     * Only a value of 1 makes the JSON constructor build exFile; any other value leaves exFile
     * null.
     */
    int exFileType;

    String flowerAmount;
    SemiWorkInfo exFile;

    private AuthInfo stats = new AuthInfo();
    /**
     * stats is filled by parseAuth and extraStats by parseUserAuth, both from the same JSON
     * object.
     */
    private AuthInfo extraStats = new AuthInfo();

    /**
     * Raw isPraised value kept as an int, 0 when the key is missing; it is read and written
     * through getPraised and setPraised, not as a boolean.
     */
    private int isPraisedValue;

    /**
     * Selection state set only through setSelected; neither constructor touches it, so it starts
     * false.
     */
    boolean selected;

    private int zpSource = 0;

    public AuthInfo getStats() {
        return stats;
    }

    public void setZpSource(int zpSource) {
        this.zpSource = zpSource;
    }

    /**
     * Leaves every field at its declared default: empty strings, zeros, null flowerAmount and
     * exFile, and fresh AuthInfo objects that are not parsed.
     */
    public AvItem(){
    }

    /**
     * Expects a non-null object. Each key maps to the field of similar name, except photo, which
     * comes from photo1, and the ids, which come from upper-case keys such as userID, shareID,
     * objectID, zpUserID, vocalID and AVID.
     */
    public AvItem(JSONObject jsonObject) {

        avStatus = jsonObject.getIntValue("avStatus");

        userId = jsonObject.getString("userID");

        shareId = jsonObject.getString("shareID");

        content = jsonObject.getString("content");

        objectId = jsonObject.getString("objectID");

        // getInteger is unboxed into an int here, so a missing or null praiseTimes throws
        // NullPointerException and stops construction.
        praiseTimes = jsonObject.getInteger("praiseTimes");

        commentTimes = jsonObject.getInteger("commentTimes");

        createTime = jsonObject.getString("createTime");

        zpName = jsonObject.getString("zpName");

        photo = jsonObject.getString("photo1");

        userName = jsonObject.getString("userName");

        userPhoto = jsonObject.getString("userPhoto");

        zpPlayTimes = jsonObject.getInteger("zpPlayTimes");

        zpShareTimes = jsonObject.getInteger("zpShareTimes");

        zpCommentTimes = jsonObject.getInteger("zpCommentTimes");

        createTimeByFormat = jsonObject.getString("createTimeByFormat");

        nickName = jsonObject.getString("nickName");

        zpUserId = jsonObject.getString("zpUserID");

        fileType = jsonObject.getIntValue("fileType");

        description = jsonObject.getString("description");

        // exFileType must be read before the check below, which decides whether exFile gets built
        // from the same object.
        exFileType = jsonObject.getIntValue("exFileType");
        // flowerAmount stays a string, and is null when absent.
        flowerAmount = jsonObject.getString("flowerAmount");

        // For example, exFileType 1 builds a SemiWorkInfo from the whole object, while exFileType
        // 0 or a missing key leaves exFile null.
        if(exFileType==1) {
            SemiWorkInfo stem = new SemiWorkInfo(jsonObject);

            exFile = stem;
        }

        avId = jsonObject.getString("AVID");

        fileUrl = jsonObject.getString("fileURL");

        kscLink = jsonObject.getString("kscLink");

        vocalId = jsonObject.getString("vocalID");

        accompanyLink = jsonObject.getString("accompanyLink");

        singerName = jsonObject.getString("singerName");

        frontCoverUrl = jsonObject.getString("frontCoverUrl");

        stats.parseAuth(jsonObject);
        extraStats.parseUserAuth(jsonObject);
        isPraisedValue = jsonObject.getIntValue("isPraised");
        // Goes through setZpSource; getIntValue gives 0 when zpSource is absent.
        setZpSource(jsonObject.getIntValue("zpSource"));
    }

    public void setExFile(SemiWorkInfo exFile) {
        this.exFile = exFile;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public AuthInfo getExtraStats() {
        return extraStats;
    }

    public void setPraiseTimes(int praiseTimes) {
        this.praiseTimes = praiseTimes;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getDescription() {
        return description;
    }

    public void setCommentTimes(int commentTimes) {
        this.commentTimes = commentTimes;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getUserId() {
        return userId;
    }

    public void setZpPlayTimes(int zpPlayTimes) {
        this.zpPlayTimes = zpPlayTimes;
    }

    public void setObjectId(String objectId) {
        this.objectId = objectId;
    }

    public String getContent() {
        return content;
    }

    public void setZpShareTimes(int zpShareTimes) {
        this.zpShareTimes = zpShareTimes;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getObjectId() {
        return objectId;
    }

    public void setZpCommentTimes(int zpCommentTimes) {
        this.zpCommentTimes = zpCommentTimes;
    }

    public void setZpName(String zpName) {
        this.zpName = zpName;
    }

    public int getPraiseTimes() {
        return praiseTimes;
    }

    public final void setFileType(int fileType) {
        this.fileType = fileType;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public final void setAvStatus(int avStatus) {
        this.avStatus = avStatus;
    }

    public void setUserPhoto(String userPhoto) {
        this.userPhoto = userPhoto;
    }

    public int getCommentTimes() {
        return commentTimes;
    }

    public final String getZpUserId() {
        return zpUserId;
    }

    public void setExFileType(int exFileType) {
        this.exFileType = exFileType;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public final int getFileType() {
        return fileType;
    }

    /**
     * Stores the given int directly with no range check, so any value passes through to
     * getPraised.
     */
    public void setPraised(int praised) {
        isPraisedValue = praised;
    }

    public void setCreateTimeByFormat(String createTimeByFormat) {
        this.createTimeByFormat = createTimeByFormat;
    }

    public String getZpName() {
        return zpName;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getUserName() {
        return userName;
    }

    public final void setZpUserId(String zpUserId) {
        this.zpUserId = zpUserId;
    }

    public String getUserPhoto() {
        return userPhoto;
    }

    public void setShareId(String shareId) {
        this.shareId = shareId;
    }

    public int getZpPlayTimes() {
        return zpPlayTimes;
    }

    public void setAvId(String avId) {
        this.avId = avId;
    }

    public String getNickName() {
        return nickName;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public String getCreateTimeByFormat() {
        return createTimeByFormat;
    }

    public void setKscLink(String kscLink) {
        this.kscLink = kscLink;
    }

    public String getPhoto() {
        return photo;
    }

    public void setVocalId(String vocalId) {
        this.vocalId = vocalId;
    }

    public final int getAvStatus() {
        return avStatus;
    }

    public void setAccompanyLink(String accompanyLink) {
        this.accompanyLink = accompanyLink;
    }

    public String getShareId() {
        return shareId;
    }

    public void setSingerName(String singerName) {
        this.singerName = singerName;
    }

    public String getAvId() {
        return avId;
    }

    public void setFrontCoverUrl(String frontCoverUrl) {
        this.frontCoverUrl = frontCoverUrl;
    }

    public String getFrontCoverUrl() {
        return frontCoverUrl;
    }

    public void setShareTimes(int shareTimes) {
        this.shareTimes = shareTimes;
    }

    public int getExFileType() {
        return exFileType;
    }

    public void setFlowerAmount(String value) {
        this.flowerAmount = value;
    }

    public String getFlowerAmount() {
        return flowerAmount;
    }

    public int getPraised() {
        return isPraisedValue;
    }
}
