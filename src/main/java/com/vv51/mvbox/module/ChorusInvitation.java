/*
 * Carries one chorus invitation read from a JSON object and converts it into a song record.
 * parseFrom copies each key into a field, and toProject then writes the name, nickname, photo,
 * ids, file and KSC links, source and gender into the online song of a given or newly created
 * SongBase. Boxed Integer fields stay null when their key is absent, while zpSource is a primitive
 * read with getIntValue and falls back to 0.
 */
package com.vv51.mvbox.module;

import com.alibaba.fastjson.JSONObject;

public class ChorusInvitation {
	private Integer beginIndex;
	private String createTime;
	private String gender;
	private Integer invitationId;
	private String kscLink;
	private String name;
	private String nickName;
	private String order;
	private String photo;
	private Integer rows;
	private Integer semiAvId;
	private String sort;
	private Integer status;
	private Integer toUserId;
	private Integer userId;
	private String fileUrl;
	private Integer chorusNum;
	/**
	 * Primitive, so it reads 0 before parseFrom or setZpSource runs.
	 */
	private int zpSource;

	public int getZpSource() {
		return this.zpSource;
	}
	
	public ChorusInvitation() {
		
	}
	
	/**
	 * Passing null makes a fresh song through SongFactory.createSong(true); otherwise the caller's
	 * song is filled in place.
	 */
	public SongBase toProject(SongBase song) {
		SongBase target = ((song == null) ? SongFactory.createSong(true) : song);
		SongItem onlineSong = target.getOnlineSong();
		onlineSong.setSongName(this.getName());
		onlineSong.setSinger(this.getNickName());
		onlineSong.setPhoto1(this.getPhoto());
		// String concatenation turns a missing semiAvId into the text "null" rather than throwing;
		// the same holds for the singer id two lines down.
		onlineSong.setAvId("" + this.getSemiAvId());
		onlineSong.setUserId(this.getUserId());
		onlineSong.setSingerId("" + this.getUserId());
		// Fixed values 2 and 5 are written whatever the invitation holds, and the photo goes into
		// both photo1 and photoSmall.
		onlineSong.setExFileType(2);
		onlineSong.setNetSongType(5);
		onlineSong.setOlUrl(this.getFileUrl());
		onlineSong.setKscUrl(this.getKscLink());
		onlineSong.setPhotoSmall(this.getPhoto());
		onlineSong.setZpSource(this.getZpSource());
		onlineSong.setGender(this.getGender());
		// The returned object is the SongItem from getOnlineSong, not the SongBase passed in or
		// created above.
		return onlineSong;
	}
	
	public void setZpSource(int zpSource) {
		this.zpSource = zpSource;
	}

	/**
	 * Some JSON keys differ from the field names: createTime comes from createTimeByFormat,
	 * kscLink from KSCLink, and ids from upper-case ID spellings such as invitationID and userID.
	 */
	public void parseFrom(JSONObject param) {
		this.setBeginIndex(param.getInteger("beginIndex"));
		this.setCreateTime(param.getString("createTimeByFormat"));
		this.setGender(param.getString("gender"));
		this.setInvitationId(param.getInteger("invitationID"));
		this.setName(param.getString("name"));
		this.setNickName(param.getString("nickName"));
		this.setOrder(param.getString("order"));
		this.setPhoto(param.getString("photo"));
		this.setRows(param.getInteger("rows"));
		this.setSemiAvId(param.getInteger("semiAVID"));
		this.setSort(param.getString("sort"));
		this.setStatus(param.getInteger("status"));
		this.setToUserId(param.getInteger("toUserID"));
		this.setUserId(param.getInteger("userID"));
		this.setFileUrl(param.getString("fileURL"));
		this.setKscLink(param.getString("KSCLink"));
		this.setChorusNum(param.getInteger("chorusNum"));
		this.setZpSource(param.getIntValue("zpSource"));
	}

	public void setChorusNum(Integer chorusNum) {
		this.chorusNum = chorusNum;
	}

	public void setKscLink(String kscLink) {
		this.kscLink = kscLink;
	}

	public Integer getChorusNum() {
		return chorusNum;
	}

	public void setBeginIndex(Integer beginIndex) {
		this.beginIndex = beginIndex;
	}

	public void setFileUrl(String fileUrl) {
		this.fileUrl = fileUrl;
	}

	public String getKscLink() {
		return kscLink;
	}

	public void setInvitationId(Integer invitationId) {
		this.invitationId = invitationId;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public String getFileUrl() {
		return fileUrl;
	}

	public void setRows(Integer rows) {
		this.rows = rows;
	}

	public void setGender(String gender) {
		this.gender = gender;
	}

	public String getCreateTime() {
		return createTime;
	}

	public void setSemiAvId(Integer semiAvId) {
		this.semiAvId = semiAvId;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getGender() {
		return gender;
	}

	public void setStatus(Integer status) {
		this.status = status;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public Integer getInvitationId() {
		return invitationId;
	}

	public void setToUserId(Integer toUserId) {
		this.toUserId = toUserId;
	}

	public void setOrder(String order) {
		this.order = order;
	}

	public String getName() {
		return name;
	}

	public void setUserId(Integer userId) {
		this.userId = userId;
	}

	public void setPhoto(String photo) {
		this.photo = photo;
	}

	public String getNickName() {
		return nickName;
	}

	public void setSort(String sort) {
		this.sort = sort;
	}

	public String getPhoto() {
		return photo;
	}

	public Integer getSemiAvId() {
		return semiAvId;
	}

	public Integer getUserId() {
		return userId;
	}
}
