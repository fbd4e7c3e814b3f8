package com.vv51.mvbox.module;

import com.vv51.mvbox.log.Logger;

/**
 * Process-wide holder of the current user's profile and settings.
 */
public class UserInfoManager {

    private static UserInfoManager instance = null;

    /**
     * Lazy creation without synchronization; concurrent first calls can create two instances.
     */
    public static UserInfoManager getInstance() {
        if (null == instance) {
            instance = new UserInfoManager();
        }
        return instance;
    }

    Logger logger = new Logger(this.getClass().getName());

    private UserInfoManager() {
    }

    public String getFavourite() {
        return favourite;
    }

    public void setExtraD(String name) {
        this.extraD = name;
    }

    public String getExtraW() {
        return extraW;
    }

    public String getExtraX() {
        return extraX;
    }

    public String getExtraY() {
        return extraY;
    }

    public String getExtraD() {
        return extraD;
    }

    public void setExtraE(String name) {
        this.extraE = name;
    }

    public String getExtraE() {
        return extraE;
    }

    public void setSelfIntroduction(String introduction) {
        this.selfIntroduction = introduction;
    }

    public void setZoneBgImage(String url) {
        this.zoneBgImage = url;
    }

    public void setExtraQ(String date) {
        this.extraQ = date;
    }

    public void setIsBindRenren(String isBind) {
        this.isBindRenren = isBind;
    }

    public void setIsBindQQ(String isBind) {
        this.isBindQQ = isBind;
    }

    public void setIsBindSinaWeibo(String isBind) {
        this.isBindSinaWeibo = isBind;
    }

    /**
     * A value of 4 is stored as 3; the share, praise and receive-message flags follow the same
     * rule.
     */
    public void setCommentFlag(int commentFlag1) {
        if (commentFlag1 == 4) {
            commentFlag1 = 3;
        }
        this.commentFlag = commentFlag1;
    }

    public void setExtraS(String date) {
        this.extraS = date;
    }

    public void setShareFlag(int shareFlag1) {
        if (shareFlag1 == 4) {
            shareFlag1 = 3;
        }
        this.shareFlag = shareFlag1;
    }

    public void setSchool(String school) {
        this.school = school;
    }

    public void setPraiseFlag(int praiseFlag1) {
        if (praiseFlag1 == 4) {
            praiseFlag1 = 3;
        }
        this.praiseFlag = praiseFlag1;
    }

    public void setVvNum(String vvNum) {
        this.vvNum = vvNum;
    }

    public void setRevMsgFlag(int revMsgFlag) {
        if (revMsgFlag == 4) {
            revMsgFlag = 3;
        }
        this.revMsgFlag = revMsgFlag;
    }

    public void setIsLogin(String login) {
        this.isLogin = login;
    }

    /**
     * Push flags are stored as given with no mapping.
     */
    public void setFlowerPushFlag(int flowerPushFlag) {
        this.flowerPushFlag = flowerPushFlag;
    }

    public void setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
    }

    public void setCommentPushFlag(int commentPushFlag) {
        this.commentPushFlag = commentPushFlag;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setSharePushFlag(int sharePushFlag) {
        this.sharePushFlag = sharePushFlag;
    }

    public void setHeadIcon(String headIcon) {
        this.headIcon = headIcon;
    }

    public void setPraisePushFlag(int praisePushFlag) {
        this.praisePushFlag = praisePushFlag;
    }

    public void setQqUid(String uid) {
        this.qqUid = uid;
    }

    public void setRevMsgPushFlag(int revMsgPushFlag) {
        this.revMsgPushFlag = revMsgPushFlag;
    }

    public void setSinaWeiboUid(String sinaUid) {
        this.sinaWeiboUid = sinaUid;
    }

    public void setExtraR(int extraR1) {
        this.extraR = extraR1;
    }

    public void setRenrenUid(String renrenUid) {
        this.renrenUid = renrenUid;
    }

    public void setExtraM(String extraM) {
        this.extraM = extraM;
    }

    public void setExtraN(String extraN) {
        this.extraN = extraN;
    }

    public void setExtraO(String extraO) {
        this.extraO = extraO;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setConstellation(String constellation) {
        this.constellation = constellation;
    }

    public void setBloodType(String bloodType) {
        this.bloodType = bloodType;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public void setFavourite(String favourite) {
        this.favourite = favourite;
    }

    public void setExtraW(String extraW) {
        this.extraW = extraW;
    }

    public void setExtraX(String extraX) {
        this.extraX = extraX;
    }

    public void setExtraY(String extraY) {
        this.extraY = extraY;
    }

    public void setIsBindPhoneNum(String isBindPhoneNum) {
        this.isBindPhoneNum = isBindPhoneNum;
    }

    public String getExtraS() {
        return extraS;
    }

    public AuthInfo2 getUserData() {
        return userData;
    }

    public UserLevel getUserSettings() {
        return userSettings;
    }

    public String getExtraQ() {
        return extraQ;
    }

    public int getExtraR() {
        return extraR;
    }

    public String getSchool() {
        return school;
    }

    public int getCommentFlag() {
        return commentFlag;
    }

    public int getShareFlag() {
        return shareFlag;
    }

    public int getPraiseFlag() {
        return praiseFlag;
    }

    public int getRevMsgFlag() {
        return revMsgFlag;
    }

    public int getCommentPushFlag() {
        return commentPushFlag;
    }

    public int getSharePushFlag() {
        return sharePushFlag;
    }

    public int getPraisePushFlag() {
        return praisePushFlag;
    }

    public int getRevMsgPushFlag() {
        return revMsgPushFlag;
    }

    public int getFlowerPushFlag() {
        return flowerPushFlag;
    }

    public String getSelfIntroduction() {
        return selfIntroduction;
    }

    public String getZoneBgImage() {
        return zoneBgImage;
    }

    public String getIsBindRenren() {
        return isBindRenren;
    }

    public String getIsBindQQ() {
        return isBindQQ;
    }

    public String getIsBindSinaWeibo() {
        return isBindSinaWeibo;
    }

    public String getIsBindPhoneNum() {
        return isBindPhoneNum;
    }

    public String getVvNum() {
        return vvNum;
    }

    public String getIsLogin() {
        return isLogin;
    }

    public String getPhoneNum() {
        return phoneNum;
    }

    public String getNickName() {
        return nickName;
    }

    public String getHeadIcon() {
        return headIcon;
    }

    public String getQqUid() {
        return qqUid;
    }

    public String getSinaWeiboUid() {
        return sinaWeiboUid;
    }

    public String getRenrenUid() {
        return renrenUid;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getSex() {
        return sex;
    }

    public String getConstellation() {
        return constellation;
    }

    public String getBloodType() {
        return bloodType;
    }

    public String getCityId() {
        return cityId;
    }

    /**
     * Copies the profile into a UserInfo4Fe with int flags turned into decimal strings, e.g. 3
     * becomes "3"; aroundMeFlag is always "1" and thumb1 always "".
     */
    public UserInfo4Fe buildUserInfo4Fe() {
        UserInfo4Fe info4Fe = new UserInfo4Fe();
        info4Fe.setNickName(getNickName());
        info4Fe.setAroundMeFlag("1");
        info4Fe.setBirthday(getBirthday());
        info4Fe.setBloodType(getBloodType());
        info4Fe.setCityID(getCityId());

        info4Fe.setCommentFlag(String.valueOf(getCommentFlag()));
        info4Fe.setCommentPushFlag(getCommentPushFlag() + "");
        info4Fe.setConstellation(getConstellation());
        info4Fe.setFavourite(getFavourite());
        info4Fe.setFlowerPushFlag(getFlowerPushFlag() + "");
        info4Fe.setHeadIcon(getHeadIcon());
        info4Fe.setIsBindPhoneNum(getIsBindPhoneNum());
        info4Fe.setIsBindQQ(getIsBindQQ());
        info4Fe.setIsBindRenren(getIsBindRenren());
        info4Fe.setIsBindSinaWeibo(getIsBindSinaWeibo());
        info4Fe.setIsLogin(getIsLogin());
        info4Fe.setPhoneNum(getPhoneNum());
        info4Fe.setPraiseFlag(getPraiseFlag() + "");
        info4Fe.setPraisePushFlag(getPraisePushFlag() + "");
        info4Fe.setQQUid(getQqUid());
        info4Fe.setRenrenUid(getRenrenUid());
        info4Fe.setRevMsgFlag(getRevMsgFlag() + "");
        info4Fe.setRevMsgPushFlag(getRevMsgPushFlag() + "");
        info4Fe.setSchool(getSchool());
        info4Fe.setSelfIntroduction(getSelfIntroduction());
        info4Fe.setSex(getSex());
        info4Fe.setShareFlag(getShareFlag() + "");
        info4Fe.setSharePushFlag(getSharePushFlag() + "");
        info4Fe.setSinaWeiboUid(getSinaWeiboUid());
        info4Fe.setThumb1("");
        info4Fe.setVVNum(getVvNum());
        info4Fe.setZoneBgImage(getZoneBgImage());
        return info4Fe;
    }

    /**
     * Compares vvNum with the argument itself, so it is true only when passed a String equal to
     * vvNum; throws if vvNum is null.
     */
    @Override
    public boolean equals(Object object) {
        if (vvNum.equals(object)) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        return vvNum.hashCode();
    }

    // 昵称
    private String nickName;

    // 自我介绍
    private String selfIntroduction;

    // 头像
    private String headIcon;

    // 生日
    private String birthday;

    // 性别
    private String sex;

    // 血型
    private String bloodType;

    // 星座
    private String constellation;

    // 大学
    private String school;

    private String extraM;

    // 城市ID
    private String cityId;

    private String extraN;

    private String extraO;

    private String extraE;

    private String extraQ;

    private int extraR;

    private String extraX;

    private String extraY;

    private String extraW;

    private String extraS;

    // 个人偏好
    private String favourite;

    // VV号
    private String vvNum;

    // 是否登录
    private String isLogin;

    // 登录手机号码
    private String phoneNum;

    // 个人背景
    private String zoneBgImage;

    private String extraD;

    // 是否绑定了手机号码
    private String isBindPhoneNum;

    // 是否绑定了人人网
    private String isBindRenren;

    // 是否绑定了QQ
    private String isBindQQ;

    // 是否绑定了新浪微博
    private String isBindSinaWeibo;

    // QQ用户ID
    private String qqUid;

    // 评论标志
    private int commentFlag;

    // 分享标志
    private int shareFlag;

    // 赞标志
    private int praiseFlag;

    // revMsgFlag, 接收消息标志
    private int revMsgFlag;

    // 新浪微博用户ID
    private String sinaWeiboUid;

    // 评论推送标志
    private int commentPushFlag;

    // 分享推送标志
    private int sharePushFlag;

    // 赞推送标志
    private int praisePushFlag;

    // 收取消息推送标志
    private int revMsgPushFlag;

    // 人人网用户ID
    private String renrenUid;
    // 收花推送标志
    private int flowerPushFlag;

    private AuthInfo2 userData = new AuthInfo2();

    private UserLevel userSettings = new UserLevel();
}
