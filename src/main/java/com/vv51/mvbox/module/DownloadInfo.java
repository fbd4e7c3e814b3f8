/*
 * Plain holder of one download's file details and state, plus a separate group of update-check
 * request fields. Every field is a String that starts empty, except state, which starts as "0",
 * and folder. No method does more than read or write one field, so callers may set them in any
 * order.
 */
package com.vv51.mvbox.module;

import com.vv51.mvbox.util.Const;

public class DownloadInfo {

	private String fileName = "";
	private String filePath = "";
	private String fileSize = "";
	private String extra = "";
	private String remark = "";
	/**
	 * State is kept as text; a new record reads "0" until setState changes it.
	 */
	private String state = "0";
	private String savePath = "";
	/**
	 * Starts from Const.DEFAULT_FOLDER and has a getter but no setter, so every instance reports
	 * the same folder.
	 */
	private String folder = Const.DEFAULT_FOLDER;

	public String getFolder() {
		return folder;
	}

	public void setSavePath(String savePath) {
		this.savePath = savePath;
	}

	public String getSavePath() {
		return savePath;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public String getFileName() {
		return fileName;
	}

	public void setFilePath(String filePath) {
		this.filePath = filePath;
	}

	public String getFilePath() {
		return filePath;
	}

	public void setFileSize(String fileSize) {
		this.fileSize = fileSize;
	}

	public String getFileSize() {
		return fileSize;
	}

	public void setExtra(String extra) {
		this.extra = extra;
	}

	public String getExtra() {
		return extra;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getRemark() {
		return remark;
	}

	public void setState(String state) {
		this.state = state;
	}

	public String getState() {
		return state;
	}

	private String extraInfo = "";

	// 更新检查的请求参数
	String versionCode = "";
	String flag = "";
	String model = "";
	String osVersion = "";
	String os = "";
	String userId = "";

	/**
	 * The update-check fields are package-private, so code in this package can read or write them
	 * without going through these accessors.
	 */
	public String getVersionCode() {
		return versionCode;
	}

	public void setVersionCode(String versionCode) {
		this.versionCode = versionCode;
	}

	public String getFlag() {
		return flag;
	}

	public void setFlag(String flag) {
		this.flag = flag;
	}

	public String getModel() {
		return model;
	}

	public void setModel(String model) {
		this.model = model;
	}

	public String getOsVersion() {
		return osVersion;
	}

	public void setOsVersion(String osVersion) {
		this.osVersion = osVersion;
	}

	public String getOs() {
		return os;
	}

	public void setOs(String os) {
		this.os = os;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}
}
