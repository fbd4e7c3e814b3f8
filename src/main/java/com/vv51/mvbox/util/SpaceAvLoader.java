/*
 * Loads one social audio or video work by id and opens it in the player. requestSpaceAv builds the
 * URL from ConfigSource and sends a GET with a SpaceAvResponseListener. On a good response the
 * listener calls parseSpaceAv, caches the song and posts it to handler. SpaceAvHandler then
 * launches the player with activity. The listener and handler reach back into this object's
 * package-visible fields, so activity and handler must stay set for the loader's lifetime.
 */
package com.vv51.mvbox.util;

import android.os.Handler;

import com.alibaba.fastjson.JSONObject;
import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.config.ConfigSource;
import com.vv51.mvbox.module.SemiWorkInfo;
import com.vv51.mvbox.module.SongBase;
import com.vv51.mvbox.module.SongFactory;
import com.vv51.mvbox.module.SongItem;
import com.vv51.mvbox.net.NetRequest;

import java.util.ArrayList;
import java.util.List;

/**
 * 装载一个社交视频
 */
public class SpaceAvLoader {

	BaseFragmentActivity activity;

	private ConfigSource dataService;

	/**
	 * Built with no Looper argument, so it binds to the looper of the thread that constructs the
	 * loader.
	 */
	Handler handler = new SpaceAvHandler(this);

	public SpaceAvLoader(BaseFragmentActivity _activity) {
		activity = _activity;
		dataService = activity.getService(ConfigSource.class);
	}

	/**
	 * Expects a "spaceav" object in the JSON and maps its fields onto a new SongItem, which is why
	 * the factory result is cast.
	 */
	final SongBase parseSpaceAv(String responseJson) {
		JSONObject jsonObject = JSONObject.parseObject(responseJson);
		JSONObject jsonSpaceav = jsonObject.getJSONObject("spaceav");
		
		SongItem song = (SongItem) SongFactory.createSong(true);
		
		song.setAvId(jsonSpaceav.getString("AVID"));
		
		int mediaType = 0;
		int songType = 0;
		// fileType is read as an Integer and unboxed for this comparison, so it must be present. A
		// value of 4 gives file type 6 and net song type 4; anything else gives 4 and 5.
		if (4 == jsonSpaceav.getInteger("fileType")) { // 视频
			mediaType = 6;
			songType = 4;
		} else {
			mediaType = 4;
			songType = 5;
		}
		song.setSource(11);
		song.setAvId(jsonSpaceav.getString("AVID"));
		song.setFileType(mediaType);
		song.setNetSongType(songType);
		song.setOlUrl(jsonSpaceav.getString("fileURL"));
		song.setSongUrl(jsonSpaceav.getString("accompanyLink"));
		song.setKscSongId(jsonSpaceav.getString("kscSongID"));
		song.setKscUrl(jsonSpaceav.getString("kscLink"));
		song.setSongName(jsonSpaceav.getString("name"));
		song.setNickName(jsonSpaceav.getString("nickName"));
		song.setPlayNum(jsonSpaceav.getInteger("playTimes"));
		song.setLovedNum(jsonSpaceav.getInteger("praiseTimes"));
		song.setShareNum(jsonSpaceav.getInteger("shareTimes"));
		song.setSongSrc(jsonSpaceav.getString("songSource"));
		song.setSingerId(jsonSpaceav.getString("userID"));
		song.setPhoto1(jsonSpaceav.getString("userPhoto"));
		song.setVocalId(jsonSpaceav.getInteger("vocalID"));
		// 添加exfiletype字段
		song.getOnlineSong().setExFileType(jsonSpaceav.getIntValue("exFileType"));
		song.getOnlineSong().getAuthInfo().parseAuth(jsonSpaceav);
		// Only exFileType 1 attaches a SemiWorkInfo built from the same JSON object.
		if (song.getExFileType() == 1)
			song.setIntermediateWorks(new SemiWorkInfo(jsonSpaceav));
		
		return (SongBase) song;
	}

	/**
	 * The avId is the only URL parameter. The response is handled asynchronously by the listener,
	 * not returned here.
	 */
	public void requestSpaceAv(String avId) {
		List<Object> params = new ArrayList<Object>();
		params.add(avId);

		String url = dataService.getSpaceAvUrl(params);
		new NetRequest(true, true, activity).get(url, new SpaceAvResponseListener(this));
	}

}
