/*
 * Holds one space advertisement built from a JSON string by parseAd, with id, title, content,
 * cover, type, link and two long timestamps.
 */
package com.vv51.mvbox.module;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

public class SpaceAd {
	/**
	 * -1 stays only for objects built with the constructor; parseAd overwrites it.
	 */
	private int adId = -1;
	private String title = "";
	private String content = "";
	private String cover = "";
	private int type = -1;
	private String url = "";
	private long createTime = 0L;
	private long pubTime = 0L;
	
	public SpaceAd() {
		
	}
	
	/**
	 * Returns null when the parsed object is null or lacks a spaceAD object. Missing keys inside
	 * spaceAD override the field defaults: getIntValue and getLongValue give 0 and getString gives
	 * null, so {"spaceAD":{}} yields adId 0 and type 0 rather than -1, and a null title.
	 */
	public static SpaceAd parseAd(String jsonStr) {
		SpaceAd result = null;
		JSONObject obj = JSON.parseObject(jsonStr);
		if (obj != null) {
			JSONObject item = obj.getJSONObject("spaceAD");
			if (item != null) {
				SpaceAd overview = new SpaceAd();
				overview.setAdId(item.getIntValue("adID"));
				overview.setTitle(item.getString("title"));
				overview.setContent(item.getString("content"));
				overview.setCover(item.getString("cover"));
				overview.setType(item.getIntValue("type"));
				overview.setUrl(item.getString("url"));
				overview.setCreateTime(item.getLongValue("createTime"));
				overview.setPubTime(item.getLongValue("pubTime"));
				result = overview;
			}
		}
		return result;
	}

	public String getTitle() {
		return title;
	}

	public void setAdId(int adId) {
		this.adId = adId;
	}

	public void setCreateTime(long createTime) {
		this.createTime = createTime;
	}

	public String getContent() {
		return content;
	}

	public void setType(int type) {
		this.type = type;
	}

	public void setPubTime(long pubTime) {
		this.pubTime = pubTime;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getCover() {
		return cover;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public int getType() {
		return type;
	}

	public void setCover(String cover) {
		this.cover = cover;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}
}
