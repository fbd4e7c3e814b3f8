/*
 * Keeps a device's recording settings and converts them to and from fastjson: name, head icon
 * state, music effect, tune, timbre, voice and accompaniment levels, and device type. fillFromJson
 * and toJson use the same nine keys. toString prints the toJson output, so fillFromJsonString can
 * read that text back into another instance.
 */
package com.vv51.mvbox.module;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.Serializable;

public class DeviceSettings implements Serializable {
	private int deviceType = 0;
	private String deviceName;
	private boolean headIconState;
	private int recordingMusicEffect;
	private int recordingTune;
	public int	getDeviceType() {
		return deviceType;
	}

	public void setDeviceType(int value) {
		deviceType = value;
	}
	/**
	 * A null detail changes nothing. Missing keys are not skipped: getIntValue stores 0,
	 * getBooleanValue stores false and a missing deviceName stores null, so every field is
	 * overwritten on each call.
	 */
	public void fillFromJson(JSONObject detail) {
		if (detail != null) {
			setDeviceName(detail.getString("deviceName"));
			setHeadIconState(detail.getBooleanValue("headIconState"));
			setRecordingMusicEffect(detail.getIntValue("recordingMusicEffect"));
			setRecordingTune(detail.getIntValue("recordingTune"));
			setRecordedMusicEffect(detail.getIntValue("recordedMusicEffect"));
			setRecordedTimbre(detail.getIntValue("recordedTimbre"));
			setVoiceValue(detail.getIntValue("voiceValue"));
			setAccompanyValue(detail.getIntValue("accompanyValue"));
			setDeviceType(detail.getIntValue("deviceType"));
		}
	}

	/**
	 * A null string is ignored. Parse errors and errors thrown inside fillFromJson are printed and
	 * swallowed, so the caller gets no signal. Fields set before such an error keep their new
	 * values.
	 */
	public void fillFromJsonString(String params) {
		if (params != null) {
			try {
				JSONObject jsonObj = JSON.parseObject(params);
				fillFromJson(jsonObj);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	public void setHeadIconState(boolean headIconState) {
		this.headIconState = headIconState;
	}

	/**
	 * Given null, a new object is made. Otherwise the nine keys are put into the caller's object,
	 * replacing values already under those keys and keeping any other keys, and that same object
	 * is returned.
	 */
	public JSONObject toJson(JSONObject result) {
		if (result == null) {
			result = new JSONObject();
		}

		result.put("deviceName", getDeviceName());
		result.put("headIconState", Boolean.valueOf(isHeadIconState()));
		result.put("recordingMusicEffect", Integer.valueOf(getRecordingMusicEffect()));
		result.put("recordingTune", Integer.valueOf(getRecordingTune()));
		result.put("recordedMusicEffect", Integer.valueOf(getRecordedMusicEffect()));
		result.put("recordedTimbre", Integer.valueOf(getRecordedTimbre()));
		result.put("voiceValue", Integer.valueOf(getVoiceValue()));
		result.put("accompanyValue", Integer.valueOf(getAccompanyValue()));
		result.put("deviceType", Integer.valueOf(getDeviceType()));
		return result;
	}

	public String getDeviceName() {
		return deviceName;
	}

	public void setRecordingMusicEffect(int recordingMusicEffect) {
		this.recordingMusicEffect = recordingMusicEffect;
	}

	public void setDeviceName(String deviceName) {
		this.deviceName = deviceName;
	}

	public void setRecordingTune(int recordingTune) {
		this.recordingTune = recordingTune;
	}

	public boolean isHeadIconState() {
		return headIconState;
	}

	public int getRecordingMusicEffect() {
		return recordingMusicEffect;
	}

	public void setRecordedMusicEffect(int recordedMusicEffect) {
		this.recordedMusicEffect = recordedMusicEffect;
	}

	public int getRecordingTune() {
		return recordingTune;
	}

	public void setRecordedTimbre(int recordedTimbre) {
		this.recordedTimbre = recordedTimbre;
	}

	public int getRecordedMusicEffect() {
		return recordedMusicEffect;
	}

	public void setVoiceValue(int voiceValue) {
		this.voiceValue = voiceValue;
	}

	public int getRecordedTimbre() {
		return recordedTimbre;
	}

	public void setAccompanyValue(int accompanyValue) {
		this.accompanyValue = accompanyValue;
	}

	public int getVoiceValue() {
		return voiceValue;
	}

	public int getAccompanyValue() {
		return accompanyValue;
	}

	@Override
	public String toString() {
		JSONObject jsonObj = toJson(null);
		return jsonObj.toJSONString();
	}

	private int recordedMusicEffect;
	private int recordedTimbre;
	private int voiceValue;
	private int accompanyValue;
}
