/*
 * Converts network song data between SongItem and fastjson objects, and builds image URLs.
 * songToJson writes the item's fields through ResultHelper's putThreadJsonValue and then fetches
 * the object with getThreadJsonObject. fillSongFromJson reads the same keys back into the song's
 * online item, so key names must stay in step between the two. getMvboxImageUrl prefixes relative
 * image paths with the configured image base URL.
 */
package com.vv51.mvbox.util;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.config.ConfigSource;
import com.vv51.mvbox.log.Logger;
import com.vv51.mvbox.module.SemiWorkInfo;
import com.vv51.mvbox.module.SongBase;
import com.vv51.mvbox.module.SongItem;

public class SongJsonUtil {

	static Logger log = new Logger(SongJsonUtil.class.getSimpleName());

	/**
	 * 将网络歌曲信息转换为json，非网络歌曲时不写入字段
	 * @param song
	 * @return
	 */
	public static JSONObject songToJson(SongBase song) {
		ResultHelper rh = ResultHelper.getInstance(null);
		// For a song that isn't net, no fields are put before the object is fetched.
		if (song.isNet()) {
			SongItem item = song.getOnlineSong();

			rh.putThreadJsonValue("KSCLink", item.getKscUrl());
			rh.putThreadJsonValue("accompanyLink", item.getSongUrl());
			// artistID and singerId both carry the singer id; fillSongFromJson reads artistID and
			// falls back to singerId.
			rh.putThreadJsonValue("artistID", item.getSingerId());
			rh.putThreadJsonValue("singerId", item.getSingerId());
			rh.putThreadJsonValue("fileMV", item.getMvUrl());
			rh.putThreadJsonValue("fileOL", item.getOlUrl());
			rh.putThreadJsonValue("CDNPiclink1", item.getPhoto1());
			rh.putThreadJsonValue("fileSize", item.getFileSize());
			rh.putThreadJsonValue("name", item.getSongName());
			rh.putThreadJsonValue("playNum", item.getPlayNum());
			rh.putThreadJsonValue("priority", item.getPriority());
			rh.putThreadJsonValue("producer", item.getProducer());
			rh.putThreadJsonValue("singerName", item.getSinger());
			rh.putThreadJsonValue("songID", item.getKscSongId());
			rh.putThreadJsonValue("songSource", item.getSongSrc());
			rh.putThreadJsonValue("vocalID", item.getVocalId());
			// fileType is 2 when the net song type is 4, and 1 for any other type.
			rh.putThreadJsonValue("fileType", item.getNetSongType() == 4 ? 2 : 1);
			rh.putThreadJsonValue("exFileType",item.getExFileType());
			rh.putThreadJsonValue("AVID",item.getAvId());
			rh.putThreadJsonValue("authInfo",item.getAuthInfo().toJson(null));
			// intermediate is written only for exFileType 1, matching the same check in
			// fillSongFromJson.
			if (item.getExFileType() == 1) {
				rh.putThreadJsonValue("intermediate",item.getIntermediateWorks().toJson(null));
			} 
			rh.putThreadJsonValue("ZpSource", item.getZpSource());
			rh.putThreadJsonValue("Gender", item.getGender());
			rh.putThreadJsonValue("authFlag", item.getAuthFlag());

		}
		JSONObject json = rh.getThreadJsonObject(true);
		return json;
	}

	/**
	 * 根据mvbox提供的图片地址生成url
	 * @param activity
	 * @param url
	 * @return
	 */
	public static String getMvboxImageUrl(Context activity, String url) {

		// An empty string is returned when the context is null or the url is empty.
		String csfUrl = "";
		if (activity != null && !StringUtils2.isEmpty(url)) {
			
			// The context must be a BaseFragmentActivity, because it is cast to one to get the
			// config service.
			ConfigSource c = ((BaseFragmentActivity) activity).getService(ConfigSource.class);

			csfUrl = url;
			if (!url.contains("http://")) {
				csfUrl = c.getImageBaseUrl() + url;
			}
			log.info("getMvboxImageUrl url --> " + csfUrl);
		}
		return csfUrl;
	}

	public static void fillSongFromJson(SongBase song, JSONObject json) {
		// Runs for any song that isn't local, whereas songToJson checks isNet.
		if (!song.isLocal()) {
			SongItem item = song.getOnlineSong();
			item.setKscUrl(json.getString("KSCLink"));
			item.setSongUrl(json.getString("accompanyLink"));
			String artistid = json.getString("artistID");
			// A missing or empty artistID falls back to singerId, so JSON holding only one of the
			// two keys still fills the singer id.
			if (StringUtils2.isEmpty(artistid)) {
				artistid = json.getString("singerId");
			}
			item.setSingerId(artistid);
			item.setMvUrl(json.getString("fileMV"));
			item.setOlUrl(json.getString("fileOL"));
			item.setPhoto1(json.getString("CDNPiclink1"));
			// In fastjson, getLongValue and getIntValue give 0 for a missing key, while getString
			// gives null.
			item.setFileSize(json.getLongValue("fileSize"));
			item.setSongName(json.getString("name"));
			item.setPlayNum(json.getIntValue("playNum"));
			item.setPriority(json.getIntValue("priority"));
			item.setProducer(json.getString("producer"));
			item.setSinger(json.getString("singerName"));
			item.setKscSongId(json.getString("songID"));
			item.setSongSrc(json.getString("songSource"));
			item.setVocalId(json.getIntValue("vocalID"));
			item.setFileType(json.getIntValue("fileType"));
			item.setExFileType(json.getIntValue("exFileType"));
			// The net song type comes from the item's source type, not from the JSON: source type
			// 1 gives 5, and anything else gives 4.
			item.setNetSongType(item.getSourceType() == 1 ? 5 : 4);
			item.setAvId(json.getString("AVID"));
			item.getAuthInfo().parseAuth(json.getJSONObject("authInfo"));
			if (item.getExFileType() == 1) {
				item.setIntermediateWorks(new SemiWorkInfo(
						json.getJSONObject("intermediate")));
			}
			item.setGender(json.getString("Gender"));
			item.setZpSource(json.getIntValue("ZpSource"));
			item.setAuthFlag(json.getIntValue("authFlag"));

		}
	}

}
