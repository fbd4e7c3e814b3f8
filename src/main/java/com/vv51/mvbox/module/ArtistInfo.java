/*
 * Holds one artist's catalogue data. The static fillFromJson fills it from a fastjson object,
 * writing through the setters into an instance the caller supplies, and the rest are plain
 * accessors. Every field starts as null. fillFromJson sets all of them except extra, which keeps
 * whatever it held before.
 */
package com.vv51.mvbox.module;

import com.alibaba.fastjson.JSONObject;
import com.vv51.mvbox.util.view.PinyinConverter;

public class ArtistInfo {

	public void setArtistId(Integer artistId) {
		this.artistId = artistId;
	}

	/**
	 * Fills the given result in place. Numeric keys go through getIntValue, so a missing artistID,
	 * nmv, nsong, songNum or spaceID becomes Integer 0 rather than null. The name key must be
	 * present, because trim is called on what getString returns and a missing key gives null.
	 */
	public static void fillFromJson(ArtistInfo result, JSONObject detail) {

		result.setArtistId(Integer.valueOf(detail.getIntValue("artistID")));
		result.setArtistName(detail.getString("name").trim());
		result.setNewTime(detail.getString("newTime"));
		result.setMvCount(Integer.valueOf(detail.getIntValue("nmv")));
		result.setSongCount(Integer.valueOf(detail.getIntValue("nsong")));
		result.setPic1Link(detail.getString("piclink1"));
		// pinYinInitial is the trimmed server value when one is sent; otherwise PinyinConverter
		// works it out from the artist name, which was already trimmed above.
		String initial = detail.getString("pinYinInitial");
		if (initial != null) {
			result.setPinYinInitial(initial.trim());
		} else {
			result.setPinYinInitial(PinyinConverter.getInstance().convertString(result.getArtistName()));
		}

		// initial keeps the raw value: for " Z " it holds " Z " while pinYinInitial holds "Z". It
		// stays null when the key is absent, even though pinYinInitial was then filled by
		// conversion.
		result.setInitial(initial);
		result.setSongNum(Integer.valueOf(detail.getIntValue("songNum")));
		result.setSpaceId(Integer.valueOf(detail.getIntValue("spaceID")));
	}

	public ArtistInfo() {
	}

	public String getInitial() {
		return initial;
	}

	public void setInitial(String initial) {
		this.initial = initial;
	}

	public Integer getArtistId() {
		return artistId;
	}

	public void setMvCount(Integer value) {
		this.mvCount = value;
	}
	public void setArtistName(String value) {
		this.artistName = value;
	}

	public String getArtistName() {
		return this.artistName;
	}
	public void setSongCount(Integer songCount) {
		this.songCount = songCount;
	}

	public void setNewTime(String value) {
		this.newTime = value;
	}

	public String getNewTime() {
		return newTime;
	}

	public void setSongNum(Integer value) {
		this.songNum = value;
	}

	public void setPic1Link(String value) {
		this.pic1Link = value;
	}

	public Integer getMvCount() {
		return mvCount;
	}

	public void setSpaceId(Integer value) {
		this.spaceId = value;
	}

	public void setPinYinInitial(String value) {
		this.pinYinInitial = value;
	}

	public Integer getSongCount() {
		return this.songCount;
	}

	public void setExtra(String extra) {
		this.extra = extra;
	}

	public String getPic1Link() {
		return pic1Link;
	}

	public String getPinYinInitial() {
		return pinYinInitial;
	}

	public Integer getSongNum() {
		return songNum;
	}

	public Integer getSpaceId() {
		return spaceId;
	}

	public String getExtra() {
		return extra;
	}

	private Integer artistId = null;
	private String artistName = null;
	private String newTime = null;
	private Integer mvCount = null;
	private Integer songCount = null;
	private String pic1Link = null;
	private String pinYinInitial = null;
	private Integer songNum = null;
	private Integer spaceId = null;
	private String initial = null;
	private String extra = null;
}
