/*
 * Holds a user's full profile as read from the server: identity, nick name, photos, school, city,
 * ban state, privacy and push flags, and social counts. fillFromJson copies one key into each of
 * the 49 fields through the setters. Apart from that the class is plain storage, with getters for
 * only five fields: nick name, second photo, user id, ban time and ban period.
 */
package com.vv51.mvbox.module;

import com.alibaba.fastjson.JSONObject;

public class UserProfile {
	/**
	 * Each setter only assigns, with no checks, so null strings and negative numbers are accepted
	 * as given.
	 */
	public void setVisitNum(int visitNum) {
		this.visitNum = visitNum;
	}

	public void setBanPeriod(int banPeriod) {
		this.banPeriod = banPeriod;
	}

	public String getNickName() {
		return nickName;
	}

	public void setAnnivAlbum(int annivAlbum) {
		this.annivAlbum = annivAlbum;
	}

	/**
	 * Overwrites all 49 fields on every call, so nothing from an earlier fill survives. A key
	 * missing from detail stores 0 in an int field and null in a String field, so an absent count
	 * reads the same as a real 0. detail must not be null. The setters are independent, so call
	 * order does not matter, but key spelling does: userID and cityID use capitals, schoolId does
	 * not.
	 */
	public void fillFromJson(JSONObject detail) {
		setAnnivUploadNum(detail.getIntValue("annivUploadNum"));
		setBanPeriod(detail.getIntValue("banPeriod"));
		// The user id is kept as an int here, while RoomDetail reads its userID key as a long.
		setUserId(detail.getIntValue("userID"));
		setRelation(detail.getIntValue("relation"));
		setConstellation(detail.getString("constellation"));
		setSchool(detail.getString("school"));
		setPinyinCode(detail.getString("pinyinCode"));
		setPhotoAmount(detail.getIntValue("photoAmount"));
		setPwdCode(detail.getIntValue("pwdCode"));
		// revMsgFlag and the other flag keys, including the matching push flags, are stored as
		// plain ints with no range check, so any integer the server sends is kept.
		setRevMsgFlag(detail.getIntValue("revMsgFlag"));
		// banTime is kept as the server's string and banPeriod as an int; neither is parsed or
		// checked here.
		setBanTime(detail.getString("banTime"));
		setAuthState(detail.getIntValue("authState"));
		setNickName(detail.getString("nickName"));
		setCityId(detail.getIntValue("cityID"));
		setShareAmount(detail.getIntValue("shareAmount"));
		setAuthInfo(detail.getString("authInfo"));
		setCommentFlag(detail.getIntValue("commentFlag"));
		setPhoto1(detail.getString("photo1"));
		setSharePushFlag(detail.getIntValue("sharePushFlag"));
		setPwd(detail.getString("pwd"));
		// accessTime is a String in this class, unlike the long accessTime in RoomDetail and
		// RoomInfo. Its formatted form is read separately from accessTimeByFormat further down.
		setAccessTime(detail.getString("accessTime"));
		setBirthday(detail.getString("birthday"));
		setPraiseFlag(detail.getIntValue("praiseFlag"));
		setGender(detail.getString("gender"));
		setFansAmount(detail.getIntValue("fansAmount"));
		setShareFlag(detail.getIntValue("shareFlag"));
		setVisitNum(detail.getIntValue("visitNum"));
		setCommentPushFlag(detail.getIntValue("commentPushFlag"));
		setDescription(detail.getString("description"));
		setAnnivAlbum(detail.getIntValue("annivAlbum"));
		setPhoto2(detail.getString("photo2"));
		setPhoto3(detail.getString("photo3"));
		setBackGrdPic(detail.getString("backGrdPic"));
		setInterest(detail.getString("interest"));
		setSchoolId(detail.getIntValue("schoolId"));
		setAuthType(detail.getIntValue("authType"));
		setAroundMeFlag(detail.getIntValue("aroundMeFlag"));
		setAnnivReadTimes(detail.getIntValue("annivReadTimes"));
		setMobile(detail.getString("mobile"));
		setPraisePushFlag(detail.getIntValue("praisePushFlag"));
		setUpdateTime(detail.getString("updateTime"));
		setPortrait(detail.getString("portrait"));
		setBlood(detail.getString("blood"));
		setAccessTimeByFormat(detail.getString("accessTimeByFormat"));
		setAttentionAmount(detail.getIntValue("attentionAmount"));
		setChorusNum(detail.getIntValue("chorusNum"));
		setRevMsgPushFlag(detail.getIntValue("revMsgPushFlag"));
		setCommonFriendNum(detail.getIntValue("commonFriendNum"));
		setAvAmount(detail.getIntValue("avAmount"));
	}

	public void setAccessTime(String accessTime) {
		this.accessTime = accessTime;
	}

	public String getPhoto2() {
		return photo2;
	}

	public void setAccessTimeByFormat(String accessTimeByFormat) {
		this.accessTimeByFormat = accessTimeByFormat;
	}

	public void setAnnivReadTimes(int annivReadTimes) {
		this.annivReadTimes = annivReadTimes;
	}

	public int getUserId() {
		return userId;
	}

	public void setAuthInfo(String authInfo) {
		this.authInfo = authInfo;
	}

	public void setAnnivUploadNum(int annivUploadNum) {
		this.annivUploadNum = annivUploadNum;
	}

	public String getBanTime() {
		return banTime;
	}

	public void setBackGrdPic(String backGrdPic) {
		this.backGrdPic = backGrdPic;
	}

	public void setAroundMeFlag(int aroundMeFlag) {
		this.aroundMeFlag = aroundMeFlag;
	}

	public int getBanPeriod() {
		return banPeriod;
	}

	public void setBirthday(String birthday) {
		this.birthday = birthday;
	}

	public void setAttentionAmount(int attentionAmount) {
		this.attentionAmount = attentionAmount;
	}

	public void setBlood(String blood) {
		this.blood = blood;
	}

	public void setAuthState(int authState) {
		this.authState = authState;
	}

	public void setConstellation(String constellation) {
		this.constellation = constellation;
	}

	public void setAuthType(int authType) {
		this.authType = authType;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setAvAmount(int avAmount) {
		this.avAmount = avAmount;
	}

	public void setGender(String gender) {
		this.gender = gender;
	}

	public void setChorusNum(int chorusNum) {
		this.chorusNum = chorusNum;
	}

	public void setInterest(String interest) {
		this.interest = interest;
	}

	public void setCityId(int cityId) {
		this.cityId = cityId;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public void setCommentFlag(int commentFlag) {
		this.commentFlag = commentFlag;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public void setCommentPushFlag(int commentPushFlag) {
		this.commentPushFlag = commentPushFlag;
	}

	public void setPhoto1(String photo1) {
		this.photo1 = photo1;
	}

	public void setCommonFriendNum(int commonFriendNum) {
		this.commonFriendNum = commonFriendNum;
	}

	public void setPhoto2(String photo2) {
		this.photo2 = photo2;
	}

	public void setFansAmount(int fansAmount) {
		this.fansAmount = fansAmount;
	}

	public void setPhoto3(String photo3) {
		this.photo3 = photo3;
	}

	public void setPhotoAmount(int photoAmount) {
		this.photoAmount = photoAmount;
	}

	public void setPinyinCode(String pinyinCode) {
		this.pinyinCode = pinyinCode;
	}

	public void setPraiseFlag(int praiseFlag) {
		this.praiseFlag = praiseFlag;
	}

	public void setPortrait(String portrait) {
		this.portrait = portrait;
	}

	public void setPraisePushFlag(int praisePushFlag) {
		this.praisePushFlag = praisePushFlag;
	}

	public void setPwd(String pwd) {
		this.pwd = pwd;
	}

	public void setPwdCode(int pwdCode) {
		this.pwdCode = pwdCode;
	}

	public void setSchool(String school) {
		this.school = school;
	}

	public void setRelation(int relation) {
		this.relation = relation;
	}

	public void setUpdateTime(String updateTime) {
		this.updateTime = updateTime;
	}

	public void setRevMsgFlag(int revMsgFlag) {
		this.revMsgFlag = revMsgFlag;
	}

	public void setBanTime(String banTime) {
		this.banTime = banTime;
	}

	public void setRevMsgPushFlag(int revMsgPushFlag) {
		this.revMsgPushFlag = revMsgPushFlag;
	}

	public void setSchoolId(int schoolId) {
		this.schoolId = schoolId;
	}

	public void setShareAmount(int shareAmount) {
		this.shareAmount = shareAmount;
	}

	public void setShareFlag(int shareFlag) {
		this.shareFlag = shareFlag;
	}

	public void setSharePushFlag(int sharePushFlag) {
		this.sharePushFlag = sharePushFlag;
	}

	public void setUserId(int userId) {
		this.userId = userId;
	}

	/**
	 * The String fields start as null, not empty, until fillFromJson or a setter assigns them.
	 */
	private String photo2;
	private String interest;
	private String photo1;
	private String photo3;
	private String blood;
	private String backGrdPic;
	private String accessTime;
	private String accessTimeByFormat;
	private String pwd;
	private String gender;
	private String birthday;
	private String constellation;
	private String mobile;
	private String nickName;
	private String school;

	/**
	 * The int fields start at 0, which is also the value fillFromJson stores for a missing key.
	 */
	private int authType;
	private int aroundMeFlag;
	private int annivReadTimes;
	private int userId;
	private int pwdCode;
	private int annivUploadNum;
	private int photoAmount;
	private int revMsgFlag;
	private String banTime;
	private int banPeriod;
	private int authState;
	private int cityId;
	private int shareAmount;
	private String authInfo;
	private int commentFlag;
	private int sharePushFlag;
	private int praiseFlag;
	private int fansAmount;
	private int shareFlag;
	private int visitNum;
	private int commentPushFlag;
	private String description;
	private int schoolId;
	private int commonFriendNum;
	private int attentionAmount;
	private int chorusNum;
	private int revMsgPushFlag;
	private int praisePushFlag;
	private int relation;
	private String pinyinCode;
	private String portrait;
	private String updateTime;
	private int avAmount;
	private int annivAlbum;
}
