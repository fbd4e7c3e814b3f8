/*
 * Loads the song list for one of three music categories and reports it to the UI through a
 * dispatcher. Requests arrive on handler, whose callback sets categoryType from arg2 and calls
 * initSongsList. getUrl picks the category URL from ConfigSource, and NetRequest fetches it.
 * CategoryResponseListener parses the JSON with parseJsonToList, then handleInitCateData sends the
 * songs as message 7, and notifyNoMoreData may also send a no-more-data message. categoryType and
 * loadedFlags are shared with both helper classes, which read and write them directly.
 */
package com.vv51.mvbox.musicbox.finalpage;

import android.os.Handler;
import android.os.Message;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.ui.action.ActionHandler;
import com.vv51.mvbox.config.ConfigSource;
import com.vv51.mvbox.log.Logger;
import com.vv51.mvbox.module.SongBase;
import com.vv51.mvbox.module.SongFactory;
import com.vv51.mvbox.net.NetRequest;
import com.vv51.mvbox.net.ResponseListener;

import java.util.ArrayList;
import java.util.List;

import net.m618070.k70e43.R;

public class MusicboxFinalPageCategoryAction extends ActionHandler {

	Logger logger = new Logger(getClass().getName());

	BaseFragmentActivity activity = null;
	/**
	 * Index of the category being loaded, 0 to 2; set from arg2 by the handler callback and read
	 * by getUrl, notifyNoMoreData and the response listener.
	 */
	Integer categoryType = new Integer(0);

	private ConfigSource musicBoxService;

	/**
	 * A page with fewer songs than this counts as the last one; it matches the 50-song cap in
	 * parseJsonToList.
	 */
	private Integer maxSongCount = 50;

	/**
	 * One flag per category, set on the first successful response and not cleared in this class.
	 */
	boolean[] loadedFlags = new boolean[3];

	/**
	 * Field initializers run before the constructor body, so handlerCallback already exists when
	 * the Handler is built with it.
	 */
	Handler.Callback handlerCallback = new CategoryHandlerCallback(this);
	private ResponseListener responseListener = new CategoryResponseListener(this);

	public MusicboxFinalPageCategoryAction(BaseFragmentActivity activity) {
		handler = new Handler(handlerCallback);
		this.activity = activity;
	}

	@Override
	public void onInit() {
		musicBoxService = activity.getService(ConfigSource.class);
	}

	@Override
	public void onShow() {

	}

	/**
	 * 把一个json对象转成一首歌
	 */
	private SongBase parseSongFromJson(JSONObject obj) {
		logger.info("parseSongfromJson:" + obj);
		SongBase song = SongFactory.createSong(true);
		String kscLink = obj.getString("KSCLink");
		String accompanyLink = obj.getString("accompanyLink");
		String fileMvLink = obj.getString("fileMV");
		String fileOlLink = obj.getString("fileOL");
		String songName = obj.getString("name");
		String pinYinInitial = obj.getString("pinYinInitial");
		// Missing int and long keys read as 0 through getIntValue and getLongValue, and missing
		// string keys give null.
		int palyNum = obj.getIntValue("playNum");
		int priority = obj.getIntValue("priority");
		String producer = obj.getString("producer");
		String singerName = obj.getString("singerName");
		String songSource = obj.getString("songSource");
		long fileSize = obj.getLongValue("fileSize");
		int isMsxhc = obj.getIntValue("isMXHC");
		song.getOnlineSong().setKscSongId(obj.getString("songID"));
		song.getOnlineSong().setPhoto1(obj.getString("CDNPiclink1"));
		logger.info("PhotoBig:" + song.getOnlineSong().getPhoto1());
		// getIntValue returns 0 when "vocalID" is missing, like the other int fields.
		song.getOnlineSong().setVocalId(obj.getIntValue("vocalID"));
		song.getOnlineSong().setSingerId(obj.getString("artistID"));
		song.getOnlineSong().setAuthFlag(obj.getIntValue("authFlag"));
		song.getOnlineSong().setKscUrl(kscLink);
		song.getOnlineSong().setSongUrl(accompanyLink);
		song.getOnlineSong().setMvUrl(fileMvLink);
		song.getOnlineSong().setOlUrl(fileOlLink);
		song.getOnlineSong().setSongName(songName);
		song.getOnlineSong().setPinyinName(pinYinInitial);
		song.getOnlineSong().setProducer(producer);
		song.getOnlineSong().setSinger(singerName);
		song.getOnlineSong().setSongSrc(songSource);
		song.getOnlineSong().setPlayNum(palyNum);
		song.getOnlineSong().setPriority(priority);
		// Source 1 and net song type 5 are the same for every song parsed here.
		song.getOnlineSong().setSource(1);
		song.getOnlineSong().setNetSongType(5);
		song.getOnlineSong().setFileSize(fileSize);
		song.getOnlineSong().setStarChorus(isMsxhc);
		return song;
	}

	/**
	 * 解析后台返回的json，得到一个song对象的list
	 * @param json 服务器返回的json对象的字符串
	 */
	synchronized List<SongBase> parseJsonToList(String json) {
		logger.info("parseJsonToList");
		List<SongBase> songList = new ArrayList<SongBase>();

		JSONObject obj = JSON.parseObject(json);
		JSONArray array = obj.getJSONArray("songs");
		// A missing or empty songs array gives an empty list rather than null.
		if (array == null || array.size() == 0) {
			logger.error("parseJsonToList json array is null");
		} else {
			int sz = array.size();
			logger.info("parseJsonToList --> sz : " + sz);

			// The loop walks the whole array but parses only indices below 50, so a 120-item array
			// yields 50 songs.
			for (int i = 0; i < array.size(); ++i) {
				if (i < 50) {
					JSONObject songObj = array.getJSONObject(i);
					SongBase song = parseSongFromJson(songObj);
					songList.add(song);
				}
			}
		}
		return songList;
	}

	void initSongsList(List<Object> params) {
		logger.info("initSongsList");
		// Each call sends a fresh NetRequest whose reply goes to the shared
		// CategoryResponseListener.
		new NetRequest(true, true, activity).get(getUrl(params), responseListener);
	}

	/**
	 * 获取带参数的url
	 * @param params 传递给服务器的参数
	 */
	private String getUrl(List<Object> params) {
		logger.info("getUrl");
		// A null params is replaced by an empty list before it reaches the URL builders.
		if (params == null) {
			params = new ArrayList<Object>();
		}
		String url = "";
		ConfigSource service = activity.getService(ConfigSource.class);
		// Category 0 is hot, 1 is latest and 2 is the and-category, the presenter's tab order. Any
		// other value leaves the URL empty.
		switch (categoryType) {
			case 0:
				url = service.getHotCategoryUrl(params);
				break;
			case 1:
				url = service.getLatestCategoryUrl(params);
				break;
			case 2:
				url = service.getAndCategoryUrl(params);
				break;
			default:
				break;
		}
		logger.info("final category ---> " + url);
		return url;
	}

	/**
	 * 处理首次进入界面时分类对应的数据
	 */
	public void handleInitCateData(List<SongBase> tempList) {
		logger.info("handleInitCateData list.size:----" + tempList.size());
		Message msg = handler.obtainMessage();
		msg.arg1 = R.layout.activity_musicbox_category;
		msg.what = 7;
		msg.obj = tempList;
		// dispatcher is used without a null check; the response listener in this package calls
		// this method only after checking it.
		dispatcher.dispatchMessage(msg);

		notifyNoMoreData(tempList);
	}

	public void notifyNoMoreData(List<SongBase> tempList) {
		Message msg = handler.obtainMessage();
		msg.arg1 = R.layout.activity_musicbox_category;
		// obj starts false, but the message is dispatched only after obj is set to true, so
		// receivers see true.
		msg.obj = false;
		// Category 0 maps to what 11, 1 to 10 and 2 to 12; any other categoryType leaves what at
		// 0.
		switch (categoryType) {
			case 0:
				msg.what = 11;
				break;
			case 1:
				msg.what = 10;
				break;
			case 2:
				msg.what = 12;
				break;
		}
		// Example: 30 songs against maxSongCount 50 sends the message, while exactly 50 songs
		// sends nothing, so a full page never reports an end.
		if (tempList != null && tempList.size() < maxSongCount) {
			logger.info("noAndCateMoreData");
			msg.obj = true;
			dispatcher.dispatchMessage(msg);
		}
	}
}
