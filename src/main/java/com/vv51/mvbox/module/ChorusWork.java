/*
 * Carries one chorus work parsed from a JSON object and maps it onto a song record. parseFrom
 * fills the boxed fields, whose values stay null for absent keys, and also hands the same JSON to
 * the SemiWorkInfo held in stats; zpSource is read with getIntValue, so a missing key gives 0.
 * toProject then writes ids, name, singer, photo, play count, chorus count, file URL, stats,
 * source and gender into the online song of a given or newly made SongBase and returns that online
 * song.
 */
package com.vv51.mvbox.module;

import com.alibaba.fastjson.JSONObject;

public class ChorusWork {
	private Integer avId;
	private Integer beginIndex;
	private Integer chorusNum;
	private String createTime;
	private String gender;
	private String name;
	private String nickName;
	private String order;
	private String photo;
	private Integer playTimes;
	private Integer rows;
	private Integer semiAvId;
	private Integer semiUserId;
	private String sort;
	private Integer status;
	private Integer userId;
	private String fileUrl;
	/**
	 * Created in the constructor and never reassigned, so getStats never returns null and
	 * parseFrom can fill it directly.
	 */
	private SemiWorkInfo stats;
	private int zpSource;

	public int getZpSource() {
		return this.zpSource;
	}
	
	public ChorusWork() {
		this.stats = new SemiWorkInfo();
	}
	
	/**
	 * A null argument makes a fresh song through SongFactory.createSong(true); the caller's song
	 * is otherwise changed in place.
	 */
	public SongBase toProject(SongBase song) {
		SongBase target = ((song == null) ? SongFactory.createSong(true) : song);
		SongItem onlineSong = target.getOnlineSong();
		onlineSong.setAvId("" + this.getAvId());
		// The chorus count is stored as the song's source type.
		onlineSong.setSourceType(this.getChorusNum());
		onlineSong.setSongName(this.getName());
		onlineSong.setSinger(this.getNickName());
		onlineSong.setPhoto1(this.getPhoto());
		onlineSong.setPlayNum(this.getPlayTimes());
		onlineSong.setIntermediateWorks(new SemiWorkInfo());
		// intValue() runs on the boxed ids, so semiAVID and semiUserID must have been present in
		// the parsed JSON, or this throws NullPointerException.
		onlineSong.getIntermediateWorks().setSemiAvId(Long.valueOf(this.getSemiAvId().intValue()));
		onlineSong.getIntermediateWorks().setSemiUserId(Long.valueOf(this.getSemiUserId().intValue()));
		// Concatenation yields the text "null" for a missing userID instead of throwing, unlike
		// the two lines above.
		onlineSong.setSingerId("" + this.getUserId());
		// Constants 1, 5 and 11 are written whatever the work holds.
		onlineSong.setExFileType(1);
		onlineSong.setNetSongType(5);
		onlineSong.setSource(11);
		onlineSong.setOlUrl(this.getFileUrl());
		onlineSong.setIntermediateWorks(this.getStats());
		onlineSong.setZpSource(this.getZpSource());
		onlineSong.setGender(this.getGender());
		return onlineSong;
	}
	
	public void setZpSource(int zpSource) {
		this.zpSource = zpSource;
	}

	/**
	 * JSON keys differ from field names in spelling, for instance AVID, semiAVID, semiUserID,
	 * userID, fileURL, and createTimeByFormat for createTime.
	 */
	public void parseFrom(JSONObject param) {
		this.setAvId(param.getInteger("AVID"));
		this.setBeginIndex(param.getInteger("beginIndex"));
		this.setChorusNum(param.getInteger("chorusNum"));
		this.setCreateTime(param.getString("createTimeByFormat"));
		this.setGender(param.getString("gender"));
		this.setName(param.getString("name"));
		this.setNickName(param.getString("nickName"));
		this.setOrder(param.getString("order"));
		this.setPhoto(param.getString("photo"));
		this.setPlayTimes(param.getInteger("playTimes"));
		this.setRows(param.getInteger("rows"));
		this.setSemiAvId(param.getInteger("semiAVID"));
		this.setSemiUserId(param.getInteger("semiUserID"));
		this.setSort(param.getString("sort"));
		this.setStatus(param.getInteger("status"));
		this.setUserId(param.getInteger("userID"));
		this.setFileUrl(param.getString("fileURL"));
		// stats parses the same JSON object, so its values come from the same record as the fields
		// set above.
		this.getStats().parseFrom(param);
		this.setZpSource(param.getIntValue("zpSource"));
	}

	public void setAvId(Integer avId) {
		this.avId = avId;
	}

	public void setFileUrl(String fileUrl) {
		this.fileUrl = fileUrl;
	}
	
	public SemiWorkInfo getStats() {
		return this.stats;
	}

	public void setBeginIndex(Integer beginIndex) {
		this.beginIndex = beginIndex;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public String getFileUrl() {
		return fileUrl;
	}

	public void setChorusNum(Integer chorusNum) {
		this.chorusNum = chorusNum;
	}

	public void setGender(String gender) {
		this.gender = gender;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public Integer getChorusNum() {
		return chorusNum;
	}

	public void setRows(Integer rows) {
		this.rows = rows;
	}

	public void setOrder(String order) {
		this.order = order;
	}

	public Integer getAvId() {
		return avId;
	}

	public String getCreateTime() {
		return createTime;
	}

	public void setPhoto(String photo) {
		this.photo = photo;
	}

	public void setPlayTimes(Integer playTimes) {
		this.playTimes = playTimes;
	}

	public void setSemiAvId(Integer semiAvId) {
		this.semiAvId = semiAvId;
	}

	public void setSemiUserId(Integer semiUserId) {
		this.semiUserId = semiUserId;
	}

	public void setSort(String sort) {
		this.sort = sort;
	}

	public void setStatus(Integer status) {
		this.status = status;
	}

	public void setUserId(Integer userId) {
		this.userId = userId;
	}

	public String getGender() {
		return gender;
	}

	public String getName() {
		return name;
	}

	public String getNickName() {
		return nickName;
	}

	public String getPhoto() {
		return photo;
	}

	public Integer getPlayTimes() {
		return playTimes;
	}

	public Integer getSemiAvId() {
		return semiAvId;
	}

	public Integer getSemiUserId() {
		return semiUserId;
	}

	public Integer getUserId() {
		return userId;
	}
}
