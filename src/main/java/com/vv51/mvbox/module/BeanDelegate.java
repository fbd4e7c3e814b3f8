/*
 * Wraps one SpaceUser and forwards the overridden getters, setters and the JSON loader to it, so
 * the wrapper and the wrapped object report the same profile values. The only state kept locally
 * is the integer flag, which sits beside the profile and never reaches it. Because calls go
 * straight through, reads and writes made through several wrappers on the same SpaceUser all reach
 * that one object. A SpaceUser method not overridden here runs on this object's own inherited
 * state instead of the delegate's.
 */
package com.vv51.mvbox.module;

/**
 * Sends every overridden SpaceUser accessor to the wrapped profile, so reads and writes land
 * there, not in this object's inherited fields.
 */
public class BeanDelegate extends SpaceUser {
	/**
	 * Target of every forwarded call; the constructor stores it without a null check, so a null
	 * here makes the first forwarded getter or setter throw NullPointerException.
	 */
	private SpaceUser delegate;
	/**
	 * Wrapper-only marker, public and also reachable through getFlag and setFlag; it starts at 0
	 * and is never copied into or read from the delegate.
	 */
	public int flag;
	
	/**
	 * The delegate is kept by reference, so later changes made directly on it show up through this
	 * wrapper, and the reverse.
	 */
	public BeanDelegate(SpaceUser delegate) {
		this.delegate = delegate;
	}

	@Override
	public int getPageSize() {
		return delegate.getPageSize();
	}

	@Override
	public int getChorusNum() {
		return delegate.getChorusNum();
	}

	public int getFlag() {
		return flag;
	}

	public void setFlag(int flag) {
		this.flag = flag;
	}

	@Override
	public void setTitle(String title) {
		// setTitle here calls the delegate's setTitle and getTitle calls the delegate's getTitle,
		// so this object's inherited title state is neither written nor read by the pair.
		delegate.setTitle(title);
	}

	@Override
	public AuthInfo getStats() {
		return delegate.getStats();
	}

	@Override
	public void setUserType(int userType) {
		delegate.setUserType(userType);
	}

	@Override
	public void setOwnerId(String uid) {
		delegate.setOwnerId(uid);
	}

	@Override
	public String getSchool() {
		return delegate.getSchool();
	}

	@Override
	public void setCommonFriendNum(int commonFriendNum) {
		delegate.setCommonFriendNum(commonFriendNum);
	}

	@Override
	public void setAlias(String alias) {
		delegate.setAlias(alias);
	}

	@Override
	public String getTitle() {
		return delegate.getTitle();
	}

	@Override
	public void setRelation(int relation) {
		delegate.setRelation(relation);
	}

	@Override
	public void setPinyinCode(String userPinyin) {
		delegate.setPinyinCode(userPinyin);
	}

	@Override
	public String getOwnerId() {
		return delegate.getOwnerId();
	}

	@Override
	public void setAvAmount(int avAmount) {
		delegate.setAvAmount(avAmount);
	}

	@Override
	public void setUserId(String uid) {
		delegate.setUserId(uid);
	}

	@Override
	public String getAlias() {
		return delegate.getAlias();
	}

	@Override
	public void setShareAmount(int shareAmount) {
		delegate.setShareAmount(shareAmount);
	}

	@Override
	public void setNickName(String nickName) {
		delegate.setNickName(nickName);
	}

	@Override
	public String getPinyinCode() {
		return delegate.getPinyinCode();
	}

	@Override
	public void setPhotoAmount(int photoAmount) {
		delegate.setPhotoAmount(photoAmount);
	}

	@Override
	public void setGender(String gender) {
		delegate.setGender(gender);
	}

	@Override
	public int getCommonFriendNum() {
		return delegate.getCommonFriendNum();
	}

	@Override
	public void setPageIndex(int pageIndex) {
		delegate.setPageIndex(pageIndex);
	}

	@Override
	public void setBlood(String blood) {
		delegate.setBlood(blood);
	}

	@Override
	public String getUserId() {
		return delegate.getUserId();
	}

	@Override
	public void setCityId(String cityId) {
		delegate.setCityId(cityId);
	}

	@Override
	public void setPageSize(int pageSize) {
		delegate.setPageSize(pageSize);
	}

	@Override
	public String getNickName() {
		return delegate.getNickName();
	}

	@Override
	public void setBirthday(String birthday) {
		delegate.setBirthday(birthday);
	}

	@Override
	public String getGender() {
		return delegate.getGender();
	}

	@Override
	public void setConstellation(String constellation) {
		delegate.setConstellation(constellation);
	}

	@Override
	public String getBlood() {
		return delegate.getBlood();
	}

	@Override
	public void setInterest(String interest) {
		delegate.setInterest(interest);
	}

	@Override
	public String getCityId() {
		return delegate.getCityId();
	}

	@Override
	public void setPhoto(String path) {
		delegate.setPhoto(path);
	}

	@Override
	public String getBirthday() {
		return delegate.getBirthday();
	}

	@Override
	public void setBackgroundPic(String backgroundPic) {
		delegate.setBackgroundPic(backgroundPic);
	}

	@Override
	public String getConstellation() {
		return delegate.getConstellation();
	}

	@Override
	public void setDescription(String description) {
		delegate.setDescription(description);
	}

	@Override
	public String getInterest() {
		return delegate.getInterest();
	}

	@Override
	public void setUpdateTime(String updateTime) {
		delegate.setUpdateTime(updateTime);
	}

	@Override
	public String getPhoto() {
		return delegate.getPhoto();
	}

	/**
	 * Parsing runs on the delegate, so whatever it loads is what the forwarded getters here
	 * report, while flag keeps its current value.
	 */
	@Override
	public void loadSpaceUser(String jsonString) {
		delegate.loadSpaceUser(jsonString);
	}

	@Override
	public String getBackgroundPic() {
		return delegate.getBackgroundPic();
	}

	@Override
	public int getRelation() {
		return delegate.getRelation();
	}

	@Override
	public int getVisitNum() {
		return delegate.getVisitNum();
	}

	@Override
	public String getDescription() {
		return delegate.getDescription();
	}

	@Override
	public int getAvAmount() {
		return delegate.getAvAmount();
	}

	@Override
	public int getShareAmount() {
		return delegate.getShareAmount();
	}

	@Override
	public int getPhotoAmount() {
		return delegate.getPhotoAmount();
	}

	@Override
	public String getUpdateTime() {
		return delegate.getUpdateTime();
	}

	/**
	 * Paging values, like the rest, live in the delegate; setPageIndex and setPageSize on the
	 * wrapper change them there.
	 */
	@Override
	public int getPageIndex() {
		return delegate.getPageIndex();
	}
}
