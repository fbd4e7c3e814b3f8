/*
 * Holds one user's profile, filled from JSON by a constructor or by loadSpaceUser through
 * parseProfile. parseProfile overwrites the profile fields and passes the same object to the
 * AuthInfo and UserLevel holders. ownerId, title and the paging values are never read from JSON:
 * they come from the five-argument constructor or the setters, and later loadSpaceUser calls leave
 * them as they are. userType and alias are also set only through their setters.
 */
package com.vv51.mvbox.module;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.Serializable;

/**
 * Serializable user profile parsed from JSON. The paging fields and title belong to the request
 * that loaded it, not to the JSON.
 */
public class SpaceUser implements Serializable {
	private int userType = 0;
	private String ownerId = "";
	private String nickName = "";
	private String gender = "";
	private String alias = "";
	private String constellation = "";
	private String description = "";
	private String cityId = "";
	private String birthday = "";
	private int avAmount = 0;
	private int shareAmount = 0;
	private int photoAmount = 0;
	private String photo = "";
	private String backgroundPic = "";
	private int relation = 0;
	private int commonFriendNum = 0;
	private String userId = "";
	private String updateTime = "";
	private String pinyinCode = "";
	private String blood = "";
	private String interest = "";
	private String school = "";
	private int visitNum = 0;
	private int chorusNum = 0;

	private int pageIndex = 0;
	private int pageSize = 0;
	private String title = "";
	/**
	 * Kept equal to relation != 0 only by setRelation; parseProfile assigns relation directly and
	 * leaves this false.
	 */
	private boolean related = false;

	/**
	 * Filled from the unprefixed authInfo, authState, authTime and authType keys of the profile
	 * object itself.
	 */
	private AuthInfo stats = new AuthInfo();
	/**
	 * Can be replaced through setLevel. parseProfile fills whichever instance is set at that
	 * moment, so a null level makes parsing throw.
	 */
	private UserLevel level = new UserLevel();

	/**
	 * Keeps every default: empty strings, zero counts and a fresh AuthInfo with authType -1, whose
	 * icons the show methods hide.
	 */
	public SpaceUser() {
		super();
	}

	public SpaceUser(JSONObject jsonObject) {
		super();

		// A null jsonObject throws NullPointerException at the first getString in parseProfile.
		parseProfile(jsonObject);
	}
	/**
	 * Parses the JSON first, then sets the owner, title and paging values, so these arguments are
	 * never overwritten by the parse.
	 */
	public SpaceUser(JSONObject jsonObject, String ownerId, String title, int pageIndex, int pageSize) {
		this(jsonObject);
		this.ownerId = ownerId;
		this.title = title;
		this.pageIndex = pageIndex;
		this.pageSize = pageSize;
	}

	/**
	 * Overwrites the profile from the JSON. Int fields read with getInteger are unboxed, so a
	 * missing avAmount, shareAmount, photoAmount, commonFriendNum, relation, visitNum or chorusNum
	 * key throws NullPointerException. Missing string keys leave those fields null instead of "".
	 */
	private void parseProfile(JSONObject jsonObject) {
		nickName = jsonObject.getString("nickName");
		constellation = jsonObject.getString("constellation");
		description = jsonObject.getString("description");
		cityId = jsonObject.getString("cityID");
		gender = jsonObject.getString("gender");
		birthday = jsonObject.getString("birthday");
		avAmount = jsonObject.getInteger("avAmount");
		shareAmount = jsonObject.getInteger("shareAmount");
		photoAmount = jsonObject.getInteger("photoAmount");
		// Key names differ from field names here and below: photo is read from "photo1",
		// backgroundPic from "backGrdPic" and userId from "userID".
		photo = jsonObject.getString("photo1");
		backgroundPic = jsonObject.getString("backGrdPic");
		cityId = jsonObject.getString("cityID");
		commonFriendNum = jsonObject.getInteger("commonFriendNum");
		userId = jsonObject.getString("userID");
		pinyinCode = jsonObject.getString("pinyinCode");
		updateTime = jsonObject.getString("updateTime");
		shareAmount = jsonObject.getInteger("shareAmount");
		relation = jsonObject.getInteger("relation");
		blood = jsonObject.getString("blood");
		interest = jsonObject.getString("interest");
		school = jsonObject.getString("school");
		visitNum = jsonObject.getInteger("visitNum");
		chorusNum = jsonObject.getInteger("chorusNum");
		// Reads the auth keys from the same flat object that holds the profile keys. parseAuth's
		// own null check never applies here, because jsonObject has already been used above.
		stats.parseAuth(jsonObject);
		level.parseFrom(jsonObject);
	}

	public int getPageSize() {
		return pageSize;
	}

	public int getChorusNum() {
		return chorusNum;
	}

	public UserLevel getLevel() {
		return level;
	}

	public void setLevel(UserLevel level) {
		this.level = level;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public AuthInfo getStats() {
		return stats;
	}

	public void setUserType(int userType) {
		this.userType = userType;
	}

	public void setOwnerId(String ownerId) {
		this.ownerId = ownerId;
	}

	public String getSchool() {
		return school;
	}

	public void setCommonFriendNum(int commonFriendNum) {
		this.commonFriendNum = commonFriendNum;
	}

	public void setAlias(String alias) {
		this.alias = alias;
	}

	public String getTitle() {
		return title;
	}

	public void setRelation(int relation) {
		this.relation = relation;
		// Example: setRelation(2) makes related true, and setRelation(0) makes it false.
		this.related = relation != 0;
	}

	public void setPinyinCode(String pinyinCode) {
		this.pinyinCode = pinyinCode;
	}

	public String getOwnerId() {
		return ownerId;
	}

	public void setAvAmount(int avAmount) {
		this.avAmount = avAmount;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getAlias() {
		return alias;
	}

	public void setShareAmount(int shareAmount) {
		this.shareAmount = shareAmount;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public String getPinyinCode() {
		return pinyinCode;
	}

	public void setPhotoAmount(int photoAmount) {
		this.photoAmount = photoAmount;
	}

	public void setGender(String gender) {
		this.gender = gender;
	}

	public int getCommonFriendNum() {
		return commonFriendNum;
	}

	public void setPageIndex(int pageIndex) {
		this.pageIndex = pageIndex;
	}

	public void setBlood(String blood) {
		this.blood = blood;
	}

	public String getUserId() {
		return userId;
	}

	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}

	public void setCityId(String cityId) {
		this.cityId = cityId;
	}

	public String getNickName() {
		return nickName;
	}

	public void setBirthday(String birthday) {
		this.birthday = birthday;
	}

	public String getGender() {
		return gender;
	}

	public void setConstellation(String constellation) {
		this.constellation = constellation;
	}

	public String getBlood() {
		return blood;
	}

	public void setInterest(String interest) {
		this.interest = interest;
	}

	public String getCityId() {
		return cityId;
	}

	public void setPhoto(String photo) {
		this.photo = photo;
	}

	public String getBirthday() {
		return birthday;
	}

	public void setBackgroundPic(String backgroundPic) {
		this.backgroundPic = backgroundPic;
	}

	public String getConstellation() {
		return constellation;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getInterest() {
		return interest;
	}

	public void setUpdateTime(String updateTime) {
		this.updateTime = updateTime;
	}

	public String getPhoto() {
		return photo;
	}

	/**
	 * Expects the whole response text with the profile nested under "spaceUser"; if that key is
	 * absent, parseProfile receives null.
	 */
	public void loadSpaceUser(String string) {
		JSONObject jsonObject = JSON.parseObject(string);
		JSONObject json = jsonObject.getJSONObject("spaceUser");
		// A missing "spaceUser" key makes getJSONObject return null, and parseProfile then throws
		// at its first read. ownerId, title and the paging values are not touched in either case.
		parseProfile(json);
	}

	public String getBackgroundPic() {
		return backgroundPic;
	}

	public int getRelation() {
		return relation;
	}

	public int getVisitNum() {
		return visitNum;
	}

	public String getDescription() {
		return description;
	}

	public int getAvAmount() {
		return avAmount;
	}

	public int getShareAmount() {
		return shareAmount;
	}

	public int getPhotoAmount() {
		return photoAmount;
	}

	public String getUpdateTime() {
		return updateTime;
	}

	public int getPageIndex() {
		return pageIndex;
	}
}
