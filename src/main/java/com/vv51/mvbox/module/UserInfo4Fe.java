/*
 * Plain mutable bean of user profile, binding state, flag and push-setting values, all held as
 * strings and read or written through matching getter and setter pairs; toString prints every
 * field.
 */
package com.vv51.mvbox.module;

/**
 * 客户端app所需要的用户信息
 */
public class UserInfo4Fe {
    /**
     * Every field starts as an empty string, so a fresh instance never returns null; a getter
     * returns null only after its setter was passed null.
     */
    private String aroundMeFlag = "";
    /**
     * QQUid and VVNum start with capitals, and their accessors keep that spelling: getQQUid,
     * setQQUid, getVVNum, setVVNum.
     */
    private String QQUid = "";
    private String VVNum = "";
    /**
     * birthday is plain text; nothing here parses or checks a date format.
     */
    private String birthday = "";
    private String bloodType = "";
    /**
     * cityID is a String, so any numeric id is held and compared as text.
     */
    private String cityID = "";
    /**
     * Each flag and its push-flag partner are separate strings; setting one leaves the other
     * unchanged.
     */
    private String commentFlag = "";
    private String commentPushFlag = "";
    private String constellation = "";
    private String favourite = "";
    private String flowerPushFlag = "";
    /**
     * headIcon, thumb1 and zoneBgImage are plain strings; this class neither loads nor checks
     * them.
     */
    private String headIcon = "";
    /**
     * The isBind values are Strings, not booleans, so callers compare text, and an unset value
     * reads as the empty string.
     */
    private String isBindPhoneNum = "";
    private String isBindQQ = "";
    private String isBindRenren = "";
    private String isBindSinaWeibo = "";
    /**
     * isLogin is independent of the int isLogined in AppContext; neither class keeps the two in
     * step.
     */
    private String isLogin = "";
    private String nickName = "";
    private String phoneNum = "";
    private String praiseFlag = "";
    private String praisePushFlag = "";
    private String renrenUid = "";
    private String revMsgFlag = "";
    private String revMsgPushFlag = "";
    private String school = "";
    private String selfIntroduction = "";
    /**
     * sex is free text, and no set of allowed values is enforced here.
     */
    private String sex = "";
    private String shareFlag = "";
    private String sharePushFlag = "";
    private String sinaWeiboUid = "";
    private String thumb1 = "";
    private String zoneBgImage = "";

    /**
     * Getters appear in alphabetical order rather than field order, and each returns its field as
     * stored, with no default substituted.
     */
    public String getAroundMeFlag() {
        return aroundMeFlag;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getBloodType() {
        return bloodType;
    }

    public String getCityID() {
        return cityID;
    }

    public String getCommentFlag() {
        return commentFlag;
    }

    public String getCommentPushFlag() {
        return commentPushFlag;
    }

    public String getConstellation() {
        return constellation;
    }

    public String getFavourite() {
        return favourite;
    }

    public String getFlowerPushFlag() {
        return flowerPushFlag;
    }

    public String getHeadIcon() {
        return headIcon;
    }

    public String getIsBindPhoneNum() {
        return isBindPhoneNum;
    }

    public String getIsBindQQ() {
        return isBindQQ;
    }

    public String getIsBindRenren() {
        return isBindRenren;
    }

    public String getIsBindSinaWeibo() {
        return isBindSinaWeibo;
    }

    public String getIsLogin() {
        return isLogin;
    }

    public String getNickName() {
        return nickName;
    }

    /**
     * The phone number comes back exactly as set, with no formatting or validation.
     */
    public String getPhoneNum() {
        return phoneNum;
    }

    public String getPraiseFlag() {
        return praiseFlag;
    }

    public String getPraisePushFlag() {
        return praisePushFlag;
    }

    public String getQQUid() {
        return QQUid;
    }

    public String getRenrenUid() {
        return renrenUid;
    }

    public String getRevMsgFlag() {
        return revMsgFlag;
    }

    public String getRevMsgPushFlag() {
        return revMsgPushFlag;
    }

    public String getSchool() {
        return school;
    }

    public String getSelfIntroduction() {
        return selfIntroduction;
    }

    public String getSex() {
        return sex;
    }

    public String getShareFlag() {
        return shareFlag;
    }

    public String getSharePushFlag() {
        return sharePushFlag;
    }

    public String getSinaWeiboUid() {
        return sinaWeiboUid;
    }

    public String getThumb1() {
        return thumb1;
    }

    public String getVVNum() {
        return VVNum;
    }

    public String getZoneBgImage() {
        return zoneBgImage;
    }

    /**
     * Setters store the argument as given, with no trimming, validation or null replacement, so
     * passing null replaces the empty-string default with null.
     */
    public void setAroundMeFlag(String aroundMeFlag) {
        this.aroundMeFlag = aroundMeFlag;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setBloodType(String bloodType) {
        this.bloodType = bloodType;
    }

    public void setCityID(String cityID) {
        this.cityID = cityID;
    }

    public void setCommentFlag(String commentFlag) {
        this.commentFlag = commentFlag;
    }

    public void setCommentPushFlag(String commentPushFlag) {
        this.commentPushFlag = commentPushFlag;
    }

    public void setConstellation(String constellation) {
        this.constellation = constellation;
    }

    public void setFavourite(String favourite) {
        this.favourite = favourite;
    }

    public void setFlowerPushFlag(String flowerPushFlag) {
        this.flowerPushFlag = flowerPushFlag;
    }

    public void setHeadIcon(String headIcon) {
        this.headIcon = headIcon;
    }

    public void setIsBindPhoneNum(String isBindPhoneNum) {
        this.isBindPhoneNum = isBindPhoneNum;
    }

    public void setIsBindQQ(String isBindQQ) {
        this.isBindQQ = isBindQQ;
    }

    public void setIsBindRenren(String isBindRenren) {
        this.isBindRenren = isBindRenren;
    }

    public void setIsBindSinaWeibo(String isBindSinaWeibo) {
        this.isBindSinaWeibo = isBindSinaWeibo;
    }

    public void setIsLogin(String isLogin) {
        this.isLogin = isLogin;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
    }

    public void setPraiseFlag(String praiseFlag) {
        this.praiseFlag = praiseFlag;
    }

    public void setPraisePushFlag(String praisePushFlag) {
        this.praisePushFlag = praisePushFlag;
    }

    /**
     * The parameter shares the capitalised field's name, so only the this. qualifier makes the
     * assignment reach the field.
     */
    public void setQQUid(String QQUid) {
        this.QQUid = QQUid;
    }

    public void setRenrenUid(String renrenUid) {
        this.renrenUid = renrenUid;
    }

    public void setRevMsgFlag(String revMsgFlag) {
        this.revMsgFlag = revMsgFlag;
    }

    public void setRevMsgPushFlag(String revMsgPushFlag) {
        this.revMsgPushFlag = revMsgPushFlag;
    }

    public void setSchool(String school) {
        this.school = school;
    }

    public void setSelfIntroduction(String selfIntroduction) {
        this.selfIntroduction = selfIntroduction;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setShareFlag(String shareFlag) {
        this.shareFlag = shareFlag;
    }

    public void setSharePushFlag(String sharePushFlag) {
        this.sharePushFlag = sharePushFlag;
    }

    public void setSinaWeiboUid(String sinaWeiboUid) {
        this.sinaWeiboUid = sinaWeiboUid;
    }

    public void setThumb1(String thumb1) {
        this.thumb1 = thumb1;
    }

    /**
     * As in setQQUid, this. is needed because the parameter has the field's name.
     */
    public void setVVNum(String VVNum) {
        this.VVNum = VVNum;
    }

    public void setZoneBgImage(String zoneBgImage) {
        this.zoneBgImage = zoneBgImage;
    }

    @Override
    public String toString() {
        // Fields print in declaration order, each wrapped in single quotes, for example
        // UserInfo4Fe{aroundMeFlag='', QQUid='', ...}. A null field prints as the text null inside
        // the quotes, and every value, phoneNum included, is printed in full.
        return "UserInfo4Fe{" +
                "aroundMeFlag='" + aroundMeFlag + '\'' +
                ", QQUid='" + QQUid + '\'' +
                ", VVNum='" + VVNum + '\'' +
                ", birthday='" + birthday + '\'' +
                ", bloodType='" + bloodType + '\'' +
                ", cityID='" + cityID + '\'' +
                ", commentFlag='" + commentFlag + '\'' +
                ", commentPushFlag='" + commentPushFlag + '\'' +
                ", constellation='" + constellation + '\'' +
                ", favourite='" + favourite + '\'' +
                ", flowerPushFlag='" + flowerPushFlag + '\'' +
                ", headIcon='" + headIcon + '\'' +
                ", isBindPhoneNum='" + isBindPhoneNum + '\'' +
                ", isBindQQ='" + isBindQQ + '\'' +
                ", isBindRenren='" + isBindRenren + '\'' +
                ", isBindSinaWeibo='" + isBindSinaWeibo + '\'' +
                ", isLogin='" + isLogin + '\'' +
                ", nickName='" + nickName + '\'' +
                ", phoneNum='" + phoneNum + '\'' +
                ", praiseFlag='" + praiseFlag + '\'' +
                ", praisePushFlag='" + praisePushFlag + '\'' +
                ", renrenUid='" + renrenUid + '\'' +
                ", revMsgFlag='" + revMsgFlag + '\'' +
                ", revMsgPushFlag='" + revMsgPushFlag + '\'' +
                ", school='" + school + '\'' +
                ", selfIntroduction='" + selfIntroduction + '\'' +
                ", sex='" + sex + '\'' +
                ", shareFlag='" + shareFlag + '\'' +
                ", sharePushFlag='" + sharePushFlag + '\'' +
                ", sinaWeiboUid='" + sinaWeiboUid + '\'' +
                ", thumb1='" + thumb1 + '\'' +
                ", zoneBgImage='" + zoneBgImage + '\'' +
                '}';
    }
}
