/*
 * Holds an upload's state and id together with a user's id, binding id, head image and two
 * nicknames. uploadState and uploadId start at -1, so a new object reads -1 for both rather than
 * 0. The strings start empty.
 */
package com.vv51.mvbox.module;

public class TaskState {

	int uploadState = -1;
	public int getUploadState() {
		return uploadState;
	}

	public void setUploadState(int uploadState) {
		this.uploadState = uploadState;
	}

	String nickName = "";

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	int uploadId = -1;

	public int getUploadId() {
		return uploadId;
	}

	public void setUploadId(int uploadId) {
		this.uploadId = uploadId;
	}

	/**
	 * openNickName and nickName are separate fields, and setting one leaves the other unchanged.
	 */
	public void setOpenNickName(String openNickName) {
		this.openNickName = openNickName;
	}

	String userId = "";

	public String getUserId() {
		return this.userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	String bindingUserId = "";

	public String getBindingUserId() {
		return this.bindingUserId;
	}

	public void setBindingUserId(String bindingUserId) {
		this.bindingUserId = bindingUserId;
	}

	String headImage = "";

	public String getHeadImage() {
		return this.headImage;
	}

	public void setHeadImage(String headImage) {
		this.headImage = headImage;
	}

	String openNickName = "";

	public String getOpenNickName() {
		return this.openNickName;
	}

	public String getNickName() {
		return this.nickName;
	}

}
