/*
 * Holds the title, text, images, link, type and channel of one share action, and a second group of
 * version-update details (version, info, URL, file sign, channel id, force flag, MD5). Strings
 * start empty and ints start at 0. Every accessor only reads or writes its field, without checks.
 */
package com.vv51.mvbox.module;

public class ShareParams {
	String title = "";

	public void setImagePath(String imagePath) {
		this.imagePath = imagePath;
	}

	String content = "";
	String imageUrl = "";
	String shareUrl = "";
	String imagePath = "";

	public String getImagePath() {
		return imagePath;
	}

	/**
	 * shareType starts at 0, and nothing here gives its numbers a meaning or a range.
	 */
	int shareType = 0;

	public void setShareType(int shareType) {
		this.shareType = shareType;
	}

	// 分享渠道
	String channel = "";

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public String getShareUrl() {
		return shareUrl;
	}

	public void setShareUrl(String shareUrl) {
		this.shareUrl = shareUrl;
	}

	/**
	 * channel has a setter but no getter, so only code in this package can read it back, through
	 * the field.
	 */
	public void setChannel(String string) {
		this.channel = string;
	}

	public int getShareType() {
		return shareType;
	}

	// 版本更新信息
	String version = "";
	String info = "";
	String url = "";
	String fileSign = "";
	String channelId = "";
	/**
	 * forceUpdate is an int flag, 0 by default, kept apart from the string fields of this group.
	 */
	int forceUpdate = 0;
	String md5 = "";

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public String getInfo() {
		return info;
	}

	public void setInfo(String info) {
		this.info = info;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getFileSign() {
		return fileSign;
	}

	public void setFileSign(String fileSign) {
		this.fileSign = fileSign;
	}

	public String getChannelId() {
		return channelId;
	}

	public void setChannelId(String channelId) {
		this.channelId = channelId;
	}

	public int getForceUpdate() {
		return forceUpdate;
	}

	public void setForceUpdate(int forceUpdate) {
		this.forceUpdate = forceUpdate;
	}

	public String getMd5() {
		return md5;
	}

	public void setMd5(String md5) {
		this.md5 = md5;
	}
}
