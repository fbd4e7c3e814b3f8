/*
 * Holds one ad record parsed by SpaceAdList, plus a reference to that list. Values arrive only
 * through the setters. priority, status, memo and updateTime can be written but have no getter
 * here, so code outside this class cannot read them back.
 */
package com.vv51.mvbox.levelpic.model;

public class SpaceAd {
	private int adId;// 广告ID
	private int type;// 类型
	private int priority;// 优先级
	private int status;// 状态
	private String param1;// 参数1
	private String param2;// 参数2
	private String param3;// 参数3
	private String param4;// 参数4
	private String cover;// 封面
	private String memo;// 备注
	/**
	 * pubTime and endTime keep whatever long the JSON gives; no unit conversion happens here.
	 */
	private long pubTime;// 发布时间
	private long endTime;// 结束时间
	private UpdateTime updateTime;// 更新时间
	/**
	 * Set once in the constructor to the SpaceAdList that parsed this ad.
	 */
	final SpaceAdList owner;

	public SpaceAd(SpaceAdList owner) {
		this.owner = owner;
	}

	public int getAdId() {
		return adId;
	}

	public void setAdId(int adId) {
		this.adId = adId;
	}

	public void setPubTime(long pubTime) {
		this.pubTime = pubTime;
	}

	public void setUpdateTime(UpdateTime updateTime) {
		this.updateTime = updateTime;
	}

	public void setCover(String cover) {
		this.cover = cover;
	}

	public String getCover() {
		return cover;
	}

	public void setType(int type) {
		this.type = type;
	}

	public void setEndTime(long endTime) {
		this.endTime = endTime;
	}

	public void setParam1(String param1) {
		this.param1 = param1;
	}

	public int getType() {
		return type;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public void setParam2(String param2) {
		this.param2 = param2;
	}

	public String getParam1() {
		return param1;
	}

	public void setPriority(int priority) {
		this.priority = priority;
	}

	public void setParam3(String param3) {
		this.param3 = param3;
	}

	public String getParam2() {
		return param2;
	}

	public void setParam4(String param4) {
		this.param4 = param4;
	}

	public String getParam3() {
		return param3;
	}

	public void setMemo(String memo) {
		this.memo = memo;
	}

	public String getParam4() {
		return param4;
	}

	public long getPubTime() {
		return pubTime;
	}

	public long getEndTime() {
		return endTime;
	}
}
