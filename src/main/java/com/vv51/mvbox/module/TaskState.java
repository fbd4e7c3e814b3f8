package com.vv51.mvbox.module;

public class TaskState {

	/**
	 * -1 means no upload state has been set.
	 */
	int uploadState = -1;
	public int getUploadState() {
		return uploadState;
	}

	public void setUploadState(int uploadState) {
		this.uploadState = uploadState;
	}

	String fileName = "";

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	/**
	 * -1 means no upload id has been assigned.
	 */
	int uploadId = -1;

	public int getUploadId() {
		return uploadId;
	}

	public void setUploadId(int uploadId) {
		this.uploadId = uploadId;
	}

	public void setExtra(String extra) {
		this.extra = extra;
	}

	/**
	 * String fields default to "" so getters return non-null until a setter passes null.
	 */
	String cachePath = "";

	public String getCachePath() {
		return this.cachePath;
	}

	public void setCachePath(String path) {
		this.cachePath = path;
	}

	String md5 = "";

	public String getMd5() {
		return this.md5;
	}

	public void setMd5(String md5) {
		this.md5 = md5;
	}

	String url = "";

	public String getUrl() {
		return this.url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	String extra = "";

	public String getExtra() {
		return this.extra;
	}

	public String getFileName() {
		return this.fileName;
	}

}
