package com.vv51.mvbox.module;

/**
 * Fields shared when posting a share; every string defaults to "".
 */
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

	public void setChannel(String string) {
		this.channel = string;
	}

	public int getShareType() {
		return shareType;
	}

}
