/*
 * Holds a share page record that combines the sharer's message fields, the share text and the
 * shared work's fields, all filled from one flat fastjson object by fillFromJson. Three converters
 * then project it onto other models: toShareRecord into a SongInfo, toPublishTask into a SongItem
 * made by SongFactory, and toAvItem into an AvItem. Each converter draws mostly on the zp-prefixed
 * work fields. fillFromJson must run before any converter, because every field except zpSource
 * starts null and several converters parse or unbox values that fail on null. Boxed Integer fields
 * let a missing key stay null instead of becoming 0.
 */
package com.vv51.mvbox.module;

import com.alibaba.fastjson.JSONObject;

public class ShareDetail {

    /////// usermsg
    private String authInfo;
    private Integer authState;
    private Integer authType;
    private String avId;
    private String createTime;
    private String createTimeByFormat;
    private Integer flowerAmount;
    private String gender;
    private String nickName;
    private String photo;
    private Integer sharePraiseTimes;
    private Integer shareCommentTimes;
    private Integer shareId;
    private Integer shareStatus;
    /**
     * type drives isSpecialType; only the values 1 and 3 count as special.
     */
    private Integer type;
    /**
     * userId and zpUserId are numbers here, while AvItem keeps ids as strings; the converters
     * bridge the two with String.valueOf.
     */
    private Integer userId;
    ///////share
    private String shareContent;
    ///////zpmsg
    private String zpAuthInfo;
    private Integer zpAuthState;
    private Integer zpAuthType;
    private Integer zpCommentTimes;

    private String zpDescription;
    private String zpFileDomain;
    /**
     * Kept as text, but toShareRecord, toPublishTask and toAvItem each parse it with
     * Integer.valueOf, so it must hold a decimal integer by then.
     */
    private String zpFileType;
    private String zpFileUrl;
    private String zpName;
    private Integer zpPlayTimes;
    private Integer zpPraiseTimes;
    private Integer zpShareTimes;
    private String zpUserName;
    private Integer zpStatus;
    private String zpUserPhoto;
    private Integer zpUserId;

    private String kscLink;
    private Integer exFileType;
    private Integer vocalId;
    /**
     * fillFromJson builds this from the whole object on every call, whatever exFileType holds,
     * unlike AvItem, which builds one only for type 1.
     */
    private SemiWorkInfo exFile;
    /**
     * The only field with a primitive default; fillFromJson sets it with getIntValue, so a missing
     * key gives 0.
     */
    private int zpSource = 0;

    /**
     * Copies work-level fields into a fresh SongInfo. Counts and ids are turned into text with
     * String.valueOf, so a null Integer becomes the text "null" rather than failing; for example,
     * a missing zpPlayTimes gives play times "null".
     */
    public SongInfo toShareRecord() {
        SongInfo songInfo = new SongInfo();
        songInfo.setAvid(getAvId());
        songInfo.setCommentTimes(String.valueOf(getZpCommentTimes()));
        songInfo.setCreateTime(getCreateTime());
        songInfo.setCreateTimeByFormat(getCreateTimeByFormat());
        songInfo.setDescription(getZpDescription());
        songInfo.setFileDomain(getZpFileDomain());
        // Integer.valueOf on the string throws NumberFormatException when zpFileType is null or
        // not a number, which aborts the whole conversion.
        songInfo.setFileType(Integer.valueOf(getZpFileType()));
        songInfo.setFileUrl(getZpFileUrl());
        songInfo.setSongName(getZpName());
        // The song's nickname is the work owner's name, not the sharer's nickName.
        songInfo.setNickName(getZpUserName());
        songInfo.setPlayTimes(String.valueOf(getZpPlayTimes()));
        songInfo.setPraiseTimes(String.valueOf(getZpPraiseTimes()));
        songInfo.setShareTimes(String.valueOf(getZpShareTimes()));
        songInfo.setUserId(String.valueOf(getZpUserId()));
        songInfo.setUserPhoto(getZpUserPhoto());
        songInfo.setKscLink(getKscLink());
        songInfo.setExFileType(getExFileType());
        songInfo.setVocalId(String.valueOf(getVocalId()));
        songInfo.setDetail(getExFile());
        songInfo.setZpSource(getZpSource());
        return songInfo;
    }

    public Integer getFlowerAmount() {
        return flowerAmount;
    }

    public void setZpSource(int zpSource) {
        this.zpSource = zpSource;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getCreateTimeByFormat() {
        return createTimeByFormat;
    }

    public String getGender() {
        return gender;
    }

    public String getNickName() {
        return nickName;
    }

    public String getPhoto() {
        return photo;
    }

    public String getShareContent() {
        return shareContent;
    }

    public String getZpDescription() {
        return zpDescription;
    }

    public String getZpFileDomain() {
        return zpFileDomain;
    }

    public String getZpFileType() {
        return zpFileType;
    }

    public String getZpFileUrl() {
        return zpFileUrl;
    }

    public String getZpName() {
        return zpName;
    }

    public Integer getZpPlayTimes() {
        return zpPlayTimes;
    }

    public Integer getZpPraiseTimes() {
        return zpPraiseTimes;
    }

    public Integer getZpShareTimes() {
        return zpShareTimes;
    }

    public String getZpUserName() {
        return zpUserName;
    }

    /**
     * Expects a non-null object and overwrites every field, setting null wherever a key is absent;
     * calling it twice replaces all earlier values.
     */
    public void fillFromJson(JSONObject jsonObject) {
        // AVID, shareID and vocalID use upper-case keys, while userId and zpUserId use mixed case;
        // photo is read from photo1 below.
        setAvId(jsonObject.getString("AVID"));
        setAuthInfo(jsonObject.getString("authInfo"));
        setAuthState(jsonObject.getInteger("authState"));
        setAuthType(jsonObject.getInteger("authType"));
        setCreateTime(jsonObject.getString("createTime"));
        setCreateTimeByFormat(jsonObject.getString("createTimeByFormat"));
        setFlowerAmount(jsonObject.getInteger("flowerAmount"));
        setGender(jsonObject.getString("gender"));
        setNickName(jsonObject.getString("nickName"));
        setPhoto(jsonObject.getString("photo1"));
        setShareContent(jsonObject.getString("shareContent"));

        setSharePraiseTimes(jsonObject.getInteger("sharePraiseTimes"));

        setShareCommentTimes(jsonObject.getInteger("shareCommentTimes"));

        setShareId(jsonObject.getInteger("shareID"));

        setShareStatus(jsonObject.getInteger("shareStatus"));

        setType(jsonObject.getInteger("type"));

        setUserId(jsonObject.getInteger("userId"));
        setZpAuthInfo(jsonObject.getString("zpAuthInfo"));

        setZpAuthState(jsonObject.getInteger("zpAuthState"));

        setZpAuthType(jsonObject.getInteger("zpAuthType"));

        setZpCommentTimes(jsonObject.getInteger("zpCommentTimes"));

        setZpDescription(jsonObject.getString("zpDescription"));

        setZpFileDomain(jsonObject.getString("zpFileDomain"));

        setZpFileType(jsonObject.getString("zpFileType"));

        setZpFileUrl(jsonObject.getString("zpFileUrl"));

        setZpName(jsonObject.getString("zpName"));

        setZpPlayTimes(jsonObject.getInteger("zpPlayTimes"));

        setZpPraiseTimes(jsonObject.getInteger("zpPraiseTimes"));

        setZpShareTimes(jsonObject.getInteger("zpShareTimes"));

        setZpStatus(jsonObject.getInteger("zpStatus"));

        setZpUserId(jsonObject.getInteger("zpUserId"));

        setZpUserName(jsonObject.getString("zpUserName"));

        setZpUserPhoto(jsonObject.getString("zpUserPhoto"));
        setKscLink(jsonObject.getString("kscLink"));
        // An absent vocalID leaves vocalId null, which toShareRecord and toAvItem then turn into
        // the text "null".
        setExFileType(jsonObject.getInteger("exFileType"));
        setVocalId(jsonObject.getInteger("vocalID"));
        SemiWorkInfo stem = new SemiWorkInfo(jsonObject);
        setExFile(stem);

        setZpSource(jsonObject.getIntValue("zpSource"));
    }

    public Integer getShareId() {
        return shareId;
    }

    public Integer getShareStatus() {
        return shareStatus;
    }

    public Integer getType() {
        return type;
    }

    public Integer getUserId() {
        return userId;
    }

    public Integer getZpCommentTimes() {
        return zpCommentTimes;
    }

    public Integer getZpStatus() {
        return zpStatus;
    }

    public Integer getZpUserId() {
        return zpUserId;
    }

    public String getZpUserPhoto() {
        return zpUserPhoto;
    }

    public String getAvId() {
        return avId;
    }

    public String getKscLink() {
        return kscLink;
    }

    public Integer getExFileType() {
        return exFileType;
    }

    public Integer getVocalId() {
        return vocalId;
    }

    /**
     * Unboxes type for both comparisons, so a null type throws NullPointerException, whether the
     * key was missing or fillFromJson has not run yet. For example, type 3 returns true and type 2
     * returns false.
     */
    public boolean isSpecialType() {
        if (getType() == 1 || getType() == 3) {
            return true;
        }
        return false;
    }

    public void setAuthInfo(String authInfo) {
        this.authInfo = authInfo;
    }

    public void setAuthState(Integer authState) {
        this.authState = authState;
    }


    public void setAuthType(Integer authType) {
        this.authType = authType;
    }


    public void setAvId(String avId) {
        this.avId = avId;
    }


    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }


    public void setCreateTimeByFormat(String createTimeByFormat) {
        this.createTimeByFormat = createTimeByFormat;
    }


    public void setFlowerAmount(Integer flowerAmount) {
        this.flowerAmount = flowerAmount;
    }


    public void setGender(String gender) {
        this.gender = gender;
    }


    public void setNickName(String nickName) {
        this.nickName = nickName;
    }


    public void setPhoto(String photo) {
        this.photo = photo;
    }


    public void setSharePraiseTimes(Integer sharePraiseTimes) {
        this.sharePraiseTimes = sharePraiseTimes;
    }


    public void setShareCommentTimes(Integer shareCommentTimes) {
        this.shareCommentTimes = shareCommentTimes;
    }


    public void setShareId(Integer shareId) {
        this.shareId = shareId;
    }


    public void setShareStatus(Integer shareStatus) {
        this.shareStatus = shareStatus;
    }


    public void setType(Integer type) {
        this.type = type;
    }


    public void setUserId(Integer userId) {
        this.userId = userId;
    }


    public void setShareContent(String shareContent) {
        this.shareContent = shareContent;
    }


    public void setZpAuthInfo(String zpAuthInfo) {
        this.zpAuthInfo = zpAuthInfo;
    }


    public void setZpAuthState(Integer zpAuthState) {
        this.zpAuthState = zpAuthState;
    }


    public void setZpAuthType(Integer zpAuthType) {
        this.zpAuthType = zpAuthType;
    }


    public void setZpCommentTimes(Integer zpCommentTimes) {
        this.zpCommentTimes = zpCommentTimes;
    }


    public void setZpDescription(String zpDescription) {
        this.zpDescription = zpDescription;
    }


    public void setZpFileDomain(String zpFileDomain) {
        this.zpFileDomain = zpFileDomain;
    }


    public void setZpFileType(String zpFileType) {
        this.zpFileType = zpFileType;
    }


    public void setZpFileUrl(String zpFileUrl) {
        this.zpFileUrl = zpFileUrl;
    }


    public void setZpName(String zpName) {
        this.zpName = zpName;
    }


    public void setZpPlayTimes(Integer zpPlayTimes) {
        this.zpPlayTimes = zpPlayTimes;
    }


    public void setZpPraiseTimes(Integer zpPraiseTimes) {
        this.zpPraiseTimes = zpPraiseTimes;
    }


    /**
     * @param zpShareTimes The zpShareTimes
     */
    public void setZpShareTimes(Integer zpShareTimes) {
        this.zpShareTimes = zpShareTimes;
    }

    /**
     * @param zpUserName The zpUserName
     */
    public void setZpUserName(String zpUserName) {
        this.zpUserName = zpUserName;
    }

    public void setZpStatus(Integer zpStatus) {
        this.zpStatus = zpStatus;
    }


    public void setZpUserPhoto(String zpUserPhoto) {
        this.zpUserPhoto = zpUserPhoto;
    }


    public void setZpUserId(Integer zpUserId) {
        this.zpUserId = zpUserId;
    }

    public void setKscLink(String kscLink) {
        this.kscLink = kscLink;
    }

    public void setExFileType(Integer exFileType) {
        this.exFileType = exFileType;
    }

    public void setVocalId(Integer vocalId) {
        this.vocalId = vocalId;
    }

    public void setExFile(SemiWorkInfo exFile) {
        this.exFile = exFile;
    }

    public SemiWorkInfo getExFile() {
        return exFile;
    }

    public int getZpSource() {
        return this.zpSource;
    }

    /**
     * Builds a SongItem from the work fields. The type pair defaults to file type 4 with net type
     * 5, and a zpFileType of 4 switches it to 6 and 4; for example, "4" gives (6, 4) and "2" gives
     * (4, 5). The source is fixed at 11.
     */
    public SongBase toPublishTask() {
        SongItem onlineSong;
        // The result of createSong(true) is cast to SongItem; the avId goes onto the item's online
        // song rather than onto the item itself.
        SongItem item = (SongItem) SongFactory.createSong(true);

        onlineSong = item.getOnlineSong();
        onlineSong.setAvId(getAvId());
        int songType = 4;
        int netSongType = 5;
        // Integer.valueOf parses the text and the result is unboxed for the comparison, so a null
        // or non-numeric zpFileType throws NumberFormatException before any type is set.
        if (4 == Integer.valueOf(getZpFileType())) {
            songType = 6;
            netSongType = 4;
        }
        item.setFileType(songType);
        item.setNetSongType(netSongType);
        item.setSource(11);
        item.setNickName(getZpUserName());
        item.setSongName(getZpName());
        // Any exception from these four setters is printed and swallowed, so the item is still
        // returned with whatever was set before the failure.
        try {
            item.setPlayNum(getZpPlayTimes());
            item.setLovedNum(getZpPraiseTimes());
            item.setShareNum(getZpShareTimes());
            item.setUserId(getZpUserId());
        } catch (Exception e) {
            e.printStackTrace();
        }

        // These run even when the block above failed, so the ksc link, vocal id, extra file and
        // zpSource still get copied.
        item.setKscUrl(getKscLink());
        item.setVocalId(getVocalId());
        item.setExFileType(getExFileType());
        item.setIntermediateWorks(getExFile());
        item.setZpSource(getZpSource());
        setGender(getGender());
        return item;
    }

    /**
     * Fills an AvItem created by its no-argument constructor. Sharer fields (photo, userId,
     * shareId, nickName) and work fields (zpName, owner name and photo, counts) both land on the
     * item, and objectId and avId both receive avId.
     */
    public AvItem toAvItem() {
        AvItem avItem = new AvItem();
        // setAvStatus, setPraiseTimes, setCommentTimes, setZpPlayTimes, setZpShareTimes and
        // setExFileType take an int. A null zpStatus, zpPraiseTimes, zpCommentTimes, zpPlayTimes,
        // zpShareTimes or exFileType therefore throws NullPointerException on unboxing.
        avItem.setAvStatus(getZpStatus());
        avItem.setPhoto(getPhoto());
        // String.valueOf on a null Integer gives the text "null", so missing ids become that
        // string rather than failing.
        avItem.setUserId(String.valueOf(getUserId()));
        avItem.setShareId(String.valueOf(getShareId()));
        avItem.setContent(getShareContent());
        avItem.setObjectId(getAvId());
        avItem.setPraiseTimes(getZpPraiseTimes());
        // commentTimes takes the work's comment count, not shareCommentTimes, so zpCommentTimes is
        // copied into both fields.
        avItem.setCommentTimes(getZpCommentTimes());
        avItem.setCreateTime(getCreateTime());

        avItem.setZpName(getZpName());
        avItem.setUserName(getZpUserName());
        avItem.setUserPhoto(getZpUserPhoto());
        avItem.setZpPlayTimes(getZpPlayTimes());
        avItem.setZpShareTimes(getZpShareTimes());
        avItem.setZpCommentTimes(getZpCommentTimes());

        avItem.setNickName(getNickName());
        avItem.setCreateTimeByFormat(getCreateTimeByFormat());

        // Parsed again from text, with the same NumberFormatException rule as in toShareRecord.
        avItem.setFileType(Integer.valueOf(getZpFileType()));

        avItem.setZpUserId(String.valueOf(getZpUserId()));

        avItem.setDescription(getZpDescription());

        avItem.setAvId(getAvId());

        avItem.setKscLink(getKscLink());
        avItem.setExFileType(getExFileType());
        avItem.setVocalId(String.valueOf(getVocalId()));

        avItem.setExFile(getExFile());
        avItem.setZpSource(getZpSource());
        return avItem;
    }
}
