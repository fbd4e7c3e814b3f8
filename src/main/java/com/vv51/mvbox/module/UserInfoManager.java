/*
 * Process-wide store of the signed-in user's profile: nickname, personal details, account bindings
 * and ids, privacy and interaction flags, push flags and update timestamps. getInstance builds the
 * single object on the first call and returns it afterwards, so every caller shares one set of
 * fields. Four interaction flags store the value 4 as 3. buildUserInfo4Fe copies most fields into
 * a new UserInfo4Fe and turns the int flags into strings. Equality and hashing depend on vvNum
 * alone.
 */
package com.vv51.mvbox.module;

import com.vv51.mvbox.log.Logger;

public class UserInfoManager {

    private static UserInfoManager instance = null;

    public static UserInfoManager getInstance() {
        // The object is created on the first call; because the constructor is private, this method
        // is the only way to get one.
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

    public void setQqName(String name) {
        this.qqName = name;
    }

    public String getDownloadUpdatedTime() {
        return downloadUpdatedTime;
    }

    public String getMySongListUpdatedTime() {
        return mySongListUpdatedTime;
    }

    public String getLoginAccount() {
        return loginAccount;
    }

    public String getQqName() {
        return qqName;
    }

    public void setSinaWeiBoName(String name) {
        this.sinaWeiBoName = name;
    }

    public String getSinaWeiBoName() {
        return sinaWeiBoName;
    }

    public void setSelfIntroduction(String introduction) {
        this.selfIntroduction = introduction;
    }

    public void setZoneBgImage(String url) {
        this.zoneBgImage = url;
    }

    public void setDataUpdatedTime(String date) {
        this.dataUpdatedTime = date;
    }

    public void setIsBindRenren(String isBind) {
        // Binding flags are strings stored exactly as given; nothing here converts them to
        // booleans.
        this.isBindRenren = isBind;
    }

    public void setIsBindQQ(String isBind) {
        this.isBindQQ = isBind;
    }

    public void setIsBindSinaWeibo(String isBind) {
        this.isBindSinaWeibo = isBind;
    }

    public void setCommentFlag(int commentFlag) {
        // The value 4 is stored as 3, and any other value, 0 and negatives included, is kept as
        // given; for example, setCommentFlag(4) makes getCommentFlag() return 3.
        if (commentFlag == 4) {
            commentFlag = 3;
        }
        this.commentFlag = commentFlag;
    }

    public void setMyFavouriteUpdatedTime(String date) {
        this.myFavouriteUpdatedTime = date;
    }

    public void setShareFlag(int shareFlag) {
        // Folds 4 into 3 the same way as the comment flag: setShareFlag(4) leaves shareFlag at 3.
        if (shareFlag == 4) {
            shareFlag = 3;
        }
        this.shareFlag = shareFlag;
    }

    public void setSchool(String school) {
        this.school = school;
    }

    public void setPraiseFlag(int praiseFlag) {
        // Folds 4 into 3 like the other interaction flags, while setPraiseFlag(2) keeps 2.
        if (praiseFlag == 4) {
            praiseFlag = 3;
        }
        this.praiseFlag = praiseFlag;
    }

    public void setVvNum(String vvNum) {
        this.vvNum = vvNum;
    }

    public void setRevMsgFlag(int revMsgFlag) {
        // Folds 4 into 3, so unlike the push flags set further down, this flag never holds 4.
        if (revMsgFlag == 4) {
            revMsgFlag = 3;
        }
        this.revMsgFlag = revMsgFlag;
    }

    public void setIsLogin(String login) {
        // isLogin is text, not a boolean, and buildUserInfo4Fe passes it on unchanged.
        this.isLogin = login;
    }

    public void setFlowerPushFlag(int flowerPushFlag) {
        // Unlike the four interaction flags, the push flags are stored exactly as given, 4
        // included.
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

    public void setRegChannel(int regChannel) {
        this.regChannel = regChannel;
    }

    public void setRenrenUid(String renrenUid) {
        this.renrenUid = renrenUid;
    }

    public void setMd5Pwd(String md5Pwd) {
        this.md5Pwd = md5Pwd;
    }

    public void setBindMobile(String bindMobile) {
        this.bindMobile = bindMobile;
    }

    public void setRenRenName(String renRenName) {
        this.renRenName = renRenName;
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

    public void setDownloadUpdatedTime(String downloadUpdatedTime) {
        this.downloadUpdatedTime = downloadUpdatedTime;
    }

    public void setMySongListUpdatedTime(String mySongListUpdatedTime) {
        this.mySongListUpdatedTime = mySongListUpdatedTime;
    }

    public void setLoginAccount(String loginAccount) {
        this.loginAccount = loginAccount;
    }

    public void setIsBindPhoneNum(String isBindPhoneNum) {
        this.isBindPhoneNum = isBindPhoneNum;
    }

    public String getMyFavouriteUpdatedTime() {
        return myFavouriteUpdatedTime;
    }

    public AuthInfo getUserData() {
        // Returns the same object every time: it is created with the manager, and no setter
        // replaces it.
        return userData;
    }

    public UserLevel getUserSettings() {
        return userSettings;
    }

    public String getDataUpdatedTime() {
        return dataUpdatedTime;
    }

    public int getRegChannel() {
        return regChannel;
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

    public String getMd5Pwd() {
        return md5Pwd;
    }

    public String getBindMobile() {
        return bindMobile;
    }

    public String getRenRenName() {
        return renRenName;
    }

    public void setPrivacyState(int privacyState) {
        // privacyState is stored as given and only read back; it is 0 until it is set.
        this.privacyState = privacyState;
    }

    public int getPrivacyState() {
        return privacyState;
    }

    public String getRemark() {
        return remark;
    }

    public void setIsBindWeixin(String isBind) {
        this.isBindWeixin = isBind;
    }

    public void setWeixinUid(String uid) {
        this.weixinUid = uid;
    }

    public UserInfo4Fe buildUserInfo4Fe() {
        // Builds a new UserInfo4Fe from the current fields on every call, so the result is a
        // snapshot that later setter calls here do not change.
        UserInfo4Fe info4Fe = new UserInfo4Fe();
        // String fields pass through unchanged, so a field that was never set arrives as null.
        info4Fe.setNickName(getNickName());
        // aroundMeFlag is always "1", whatever is stored here.
        info4Fe.setAroundMeFlag("1");
        info4Fe.setBirthday(getBirthday());
        info4Fe.setBloodType(getBloodType());
        info4Fe.setCityID(getCityId());

        // Int flags become decimal strings, and String.valueOf gives the same text as + "": 3
        // becomes "3", and a flag that was never set gives "0".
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
        // thumb1 is always empty, because no field here feeds it.
        info4Fe.setThumb1("");
        info4Fe.setVVNum(getVvNum());
        info4Fe.setZoneBgImage(getZoneBgImage());
        // Not copied: the update timestamps, login account, md5Pwd, bindMobile, account display
        // names, privacyState, remark and a few binding fields.
        return info4Fe;
    }

    /**
     * True for the same object, for another manager with an equal vvNum, or for a String equal
     * to vvNum.
     */
    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        // Another manager is compared by vvNum only, and two null vvNums count as equal.
        if (object instanceof UserInfoManager) {
            String otherVvNum = ((UserInfoManager) object).vvNum;
            return vvNum == null ? otherVvNum == null : vvNum.equals(otherVvNum);
        }
        // Any other object, a String included, goes to vvNum.equals, and a null vvNum gives false.
        if (vvNum != null && vvNum.equals(object)) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        // Uses vvNum alone, so two managers that equals treats as equal by vvNum get the same
        // hash.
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

    /**
     * md5Pwd stores whatever text the setter receives; nothing here hashes or checks it.
     */
    private String md5Pwd;

    // 城市ID
    private String cityId;

    /**
     * bindMobile is separate from phoneNum and isBindPhoneNum, and the setters do not keep them in
     * step.
     */
    private String bindMobile;

    private String renRenName;

    private String sinaWeiBoName;

    /**
     * The *UpdatedTime fields hold timestamps as strings in whatever form the caller gives, and
     * none of them is parsed here.
     */
    private String dataUpdatedTime;

    /**
     * regChannel is an int that stays 0 until setRegChannel is called.
     */
    private int regChannel;

    private String mySongListUpdatedTime;

    /**
     * loginAccount is a plain string, independent of vvNum, which alone decides equals and
     * hashCode.
     */
    private String loginAccount;

    private String downloadUpdatedTime;

    private String myFavouriteUpdatedTime;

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

    /**
     * This display name, like the other account display names, is only read back through its
     * getter and is not copied by buildUserInfo4Fe.
     */
    private String qqName;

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

    // 隐私状态
    private int privacyState;

    // 备注
    private String remark;

    // 是否绑定了微信
    private String isBindWeixin;

    // 微信用户ID
    private String weixinUid;

    /**
     * Unlike the profile fields, which start null (strings) or 0 (ints), these two objects exist
     * from construction and have no setters, so getUserData and getUserSettings always return the
     * same non-null objects.
     */
    private AuthInfo userData = new AuthInfo();

    private UserLevel userSettings = new UserLevel();
}
