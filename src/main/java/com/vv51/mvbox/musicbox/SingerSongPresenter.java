/*
 * Loads a singer's single songs and MVs page by page from a URL built by the config service, and
 * reports results to the dispatcher as messages tagged with the singer layout. Messages on its
 * handler, routed by SingerMessageHandler, start requests or report data flags. Each response is
 * parsed by parseSongList, advances that kind's begin index, and goes out through handleInitData
 * and notifyNoMoreData. Network errors go out as code 12 with a localized message. onInit must run
 * before any request, because it creates the index array, page size, type codes, count and
 * service, and reads the intent.
 */
package com.vv51.mvbox.musicbox;

import android.content.Intent;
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
import com.vv51.mvbox.net.AbstractResponseListener;
import com.vv51.mvbox.net.NetRequest;
import com.vv51.mvbox.net.NetStatus;
import com.vv51.mvbox.util.UrlUtils;

import java.util.ArrayList;
import java.util.List;

import net.m618070.k70e43.R;

public class SingerSongPresenter extends ActionHandler {

	Logger logger = new Logger(getClass().getName());
	BaseFragmentActivity parentActivity;
	
	private Handler.Callback handlerCallback;   
	
	/**
	 * Slot 0 is for single songs and slot 1 for MVs. Each slot grows by the number of songs
	 * parsed, so after a first page of 10 the next request starts at 10.
	 */
	Integer[] m_arrBeIndex;  			// begin index
	private Integer m_iPageSize;		// page size
	private String m_strSinger;			// singer name which list this page showing
	private Integer m_singleTypeCode;	// single type code sent with the request
	private Integer m_mvTypeCode;		// mv type code sent with the request
	/**
	 * Starts from the intent's songNumber and is only raised when a response reports a larger
	 * total.
	 */
	private Integer m_iSongNumber;		// all singer song and mv number
	private String m_imgUrl;
	
	private String m_strLastRequestType = "";
	
	/**
	 * Each flag becomes true on the first successful response of its kind and is never set back
	 * here. Codes 8 and 9 report them.
	 */
	boolean m_bHasSingleData = false;
	boolean m_bHasMVData = false;
	
	ConfigSource service;
	
	/**
	 * Assigns the inherited handler field. The request fields stay null until onInit runs.
	 */
	public SingerSongPresenter(BaseFragmentActivity activity)
	{
		handlerCallback = new SingerMessageHandler(this);
		handler = new Handler(handlerCallback);
		this.parentActivity = activity;
	}
	
	/**
	 * Maps one song JSON object onto a new online song. Missing numeric keys read as 0 through
	 * fastjson's getIntValue and getLongValue.
	 */
	private synchronized SongBase parseSong(JSONObject songJson, int iType) {
		logger.info("parseSongfromJson:" + songJson);

		SongBase songBase = SongFactory.createSong(true);
		String kscLink = songJson.getString("KSCLink");
		String accompanyLink = songJson.getString("accompanyLink");
		String fileMV = songJson.getString("fileMV");
		String fileOL = songJson.getString("fileOL");
		String name = songJson.getString("name");
		String pinYinInitial = songJson.getString("pinYinInitial");
		int playNum = songJson.getIntValue("playNum");
		int priority = songJson.getIntValue("priority");
		String producer = songJson.getString("producer");
		String singerName = songJson.getString("singerName");
		String songSource = songJson.getString("songSource");
		long fileSize = songJson.getLongValue("fileSize");
		int isMxhc = songJson.getIntValue("isMXHC");
		songBase.getOnlineSong().setKscSongId(songJson.getString("songID"));
		songBase.getOnlineSong().setPhoto1(
				songJson.getString("CDNPiclink1"));
		logger.info("PhotoBig:" + songBase.getOnlineSong().getPhoto1());
		songBase.getOnlineSong().setVocalId(songJson.getIntValue("vocalID"));
		songBase.getOnlineSong().setSingerId(songJson.getString("artistID"));
		songBase.getOnlineSong().setAuthFlag(songJson.getIntValue("authFlag"));
		songBase.getOnlineSong().setKscUrl(kscLink);
		songBase.getOnlineSong().setSongUrl(accompanyLink);
		songBase.getOnlineSong().setMvUrl(fileMV);
		songBase.getOnlineSong().setOlUrl(fileOL);
		songBase.getOnlineSong().setSongName(name);
		songBase.getOnlineSong().setPinyinName(pinYinInitial);
		songBase.getOnlineSong().setProducer(producer);
		songBase.getOnlineSong().setSinger(singerName);
		songBase.getOnlineSong().setSongSrc(songSource);
		songBase.getOnlineSong().setPlayNum(playNum);
		songBase.getOnlineSong().setPriority(priority);
		// The filePic link becomes the image URL while photo1 ends up as the singer image.
		songBase.getOnlineSong().setSource(1);

		// The players route on the file type: a song (5) or an MV (4), as the tab asked.
		if (iType == 0) {
			songBase.getOnlineSong().setNetSongType(5);
			songBase.getOnlineSong().setFileType(5);
		} else {
			songBase.getOnlineSong().setNetSongType(4);
			songBase.getOnlineSong().setFileType(4);
		}

		songBase.getOnlineSong().setStarChorus(isMxhc);
		songBase.getOnlineSong().setFileSize(fileSize);
		// This replaces the per-song CDNPiclink1 set and logged above, so every song keeps the
		// singer image from the intent.
		songBase.getOnlineSong().setPhoto1(m_imgUrl);
		songBase.getOnlineSong().setImageUrl(songJson.getString("filePic"));

		return songBase;
	}
	
	/**
	 * Reads total from the response and raises the song count when total is larger. It then builds
	 * at most 10 songs from the songs array.
	 */
	private List<SongBase> parseSongList(String strJson ,int iType) {
		synchronized (this) {
			
			logger.info( "parseJsonToList --> "  + strJson);
			int total = JSON.parseObject(strJson).getIntValue("total");
			
			synchronized (this) {
				// If the intent gave 30 and the response says 42, the count becomes 42 and code 15
				// is sent. A total of 20 changes nothing.
				if(total > m_iSongNumber)
				{
					m_iSongNumber = total;
					sendSongNumber();
				}
				logger.info( "m_iSongNumber :" + m_iSongNumber);
			}
			
			List<SongBase> songsList = new ArrayList<SongBase>();
			JSONArray songs = JSON.parseObject(strJson).getJSONArray("songs");
			// A missing or empty array returns an empty list. Downstream this counts as fewer than
			// a page, so the no-more-data message is sent.
			if (songs == null || songs.size() == 0) {
				logger.warn( "parseJsonToList json array is null");
			} else {
				int sz = songs.size();
				logger.info( "parseJsonToList --> sz : " + sz);
				// The cap of 10 matches the page size set in onInit, so extra entries in a larger
				// array are dropped.
				for (int i = 0; i < songs.size() && i < 10; ++i) {
					JSONObject songJson = songs.getJSONObject(i);
					SongBase songBase = parseSong(songJson, iType);
					songsList.add(songBase);
				}
			}
			logger.info( "songsList size :" + songsList.size());
			return songsList;
		}
	}
	
	private void readIntent()
	{
		Intent intent = parentActivity.getIntent();
		// The singer name comes from the "msg" extra. A missing songNumber gives 0.
		m_strSinger = intent.getStringExtra("msg");
		m_imgUrl = intent.getStringExtra("image_url");
		m_iSongNumber = intent.getIntExtra("songNumber", 0);
	}
	
	/**
	 * The parameter list is positional: singer, begin index, page size, type code.
	 * getSingerSongUrl receives them in this order.
	 */
	final String buildSingleUrl()
	{
		List<Object> params = new ArrayList<Object>();
		params.add(m_strSinger);
		params.add(m_arrBeIndex[0]);
		params.add(m_iPageSize);
		params.add(m_singleTypeCode);
		String url = service.getSingerSongUrl(params);
		logger.info("single url :" + url);
		return url;
	}
	
	final String buildMvUrl()
	{
		List<Object> params = new ArrayList<Object>();
		params.add(m_strSinger);
		params.add(m_arrBeIndex[1]);
		params.add(m_iPageSize);
		params.add(m_mvTypeCode);
		String url = service.getSingerSongUrl(params);
		logger.info("mv url :" + url);
		return url;
	}
	
	/**
	 * Each call makes a new request for the next page of single songs. Responses are dropped when
	 * no dispatcher is set, so nothing is parsed or counted then.
	 */
	final void requestSingleSongs()
	{
		NetRequest netRequest = new NetRequest(true, true, parentActivity);
        AbstractResponseListener listener = new AbstractResponseListener()
        {
            @Override
            public void onReponse(NetStatus netStatus, String url, String msg) {
            	logger.info("SingleCallBack success " + netStatus + " url : "+  url + " msg : " + msg);
            	if(dispatcher != null)
            	{
            		switch (netStatus) {
					case eSuccessful:
						m_bHasSingleData = true;
						List<SongBase> singleSongs = parseSongList(msg, 0); 
						// The begin index advances before the data is dispatched, so any request
						// made from that dispatch already asks for the next page.
						m_arrBeIndex[0] += singleSongs.size();
						logger.info("m_arrBeIndex SINGLE : " + String.valueOf(m_arrBeIndex[0]));
						handleInitData(singleSongs, 0);
						break;
					case eNetworkFailure:
						// All three error branches send code 12 with a message string as obj. They
						// differ only in the text.
						Message failureMessage = new Message();
						failureMessage.arg1 = R.layout.activity_musicbox_singer;
						failureMessage.what = 12;
						failureMessage.obj = parentActivity.getString(R.string.http_network_failure);
						dispatcher.dispatchMessage(failureMessage);
						break;
					case eNetworkTimeOut:
						Message timeoutMessage = new Message();
						timeoutMessage.arg1 = R.layout.activity_musicbox_singer;
						timeoutMessage.what = 12;
						timeoutMessage.obj = parentActivity.getString(R.string.http_network_timeout);
						dispatcher.dispatchMessage(timeoutMessage);
						break;
					default:
						Message defaultErrorMessage = new Message();
						defaultErrorMessage.arg1 = R.layout.activity_musicbox_singer;
						defaultErrorMessage.what = 12;
						defaultErrorMessage.obj = parentActivity.getString(R.string.http_none_error);
						dispatcher.dispatchMessage(defaultErrorMessage);
						break;
					}
            	}
            	
            }
        };
        String url = buildSingleUrl();
        netRequest.get(UrlUtils.normalizeUrl(url), listener);
	}
	
	/**
	 * Works like requestSingleSongs, but for the MV slot and type 1, and it sends code 7 through
	 * handleInitData.
	 */
	final void requestMvSongs()
	{
		 NetRequest netRequest = new NetRequest(true, true, parentActivity);
		 AbstractResponseListener listener = new AbstractResponseListener()
	        {
	            @Override
	            public void onReponse(NetStatus netStatus, String url, String msg) {
	            	logger.info("MVCallBack success " + netStatus + " url : "+  url + " msg : " + msg);
	            	if(dispatcher != null)
	            	{
	            		switch (netStatus) {
						case eSuccessful:
							m_bHasMVData = true;
							List<SongBase> mvSongs = parseSongList(msg, 1);
							for (SongBase songBase : mvSongs) {
								// Sets net song type 4 on each parsed MV again after parsing.
								songBase.getOnlineSong().setNetSongType(4);
							}
							m_arrBeIndex[1] += mvSongs.size();
							logger.info("m_arrBeIndex MV : " + String.valueOf(m_arrBeIndex[1]));
							handleInitData(mvSongs, 1);
							break;
						case eNetworkFailure:
							Message failureMessage = new Message();
							failureMessage.arg1 = R.layout.activity_musicbox_singer;
							failureMessage.what = 12;
							failureMessage.obj = parentActivity.getString(R.string.http_network_failure);
							dispatcher.dispatchMessage(failureMessage);
							break;
						case eNetworkTimeOut:
							Message timeoutMessage = new Message();
							timeoutMessage.arg1 = R.layout.activity_musicbox_singer;
							timeoutMessage.what = 12;
							timeoutMessage.obj = parentActivity.getString(R.string.http_network_timeout);
							dispatcher.dispatchMessage(timeoutMessage);
							break;
						default:
							Message defaultErrorMessage = new Message();
							defaultErrorMessage.arg1 = R.layout.activity_musicbox_singer;
							defaultErrorMessage.what = 12;
							defaultErrorMessage.obj = parentActivity.getString(R.string.http_none_error);
							dispatcher.dispatchMessage(defaultErrorMessage);
							break;
						}
	            		
	            	}
	            }
	        };
	        String url = buildMvUrl();
	        netRequest.get(UrlUtils.normalizeUrl(url), listener);
	}
	
	
	/**
	 * Sends code 15 with the current count. It is reached only from parseSongList inside the
	 * listeners' dispatcher check.
	 */
	private void sendSongNumber()
	{
		Message setSngerCountMessage = handler.obtainMessage();
		setSngerCountMessage.arg1 = R.layout.activity_musicbox_singer;
		setSngerCountMessage.what = 15;
		setSngerCountMessage.obj = m_iSongNumber;
		dispatcher.dispatchMessage(setSngerCountMessage);
	}
	
	
	/**
	 * readIntent runs after the defaults, so the intent's songNumber replaces the initial 0. Page
	 * size 10 is also the cap used when parsing.
	 */
	@Override
	public void onInit() {
		m_arrBeIndex = new Integer[] {0,0};
		m_iPageSize = 10 ;
		m_singleTypeCode = 0;
		m_mvTypeCode = 1;
		m_iSongNumber = new Integer(0);
		service = parentActivity.getService(ConfigSource.class);
		readIntent();
	}
	
	/**
	 * Sends the parsed list as code 6 for singles or 7 for MVs, then checks whether this was the
	 * last page.
	 */
	public void handleInitData(List<SongBase> list, int position) {
		logger.info("handleInitData list.size: ---- " + list.size() + "position " + position);
		 Message msg = handler.obtainMessage();
		 msg.arg1 = R.layout.activity_musicbox_singer;
		 if(position == 0)
		 {
			 // Any other position leaves what at the value obtainMessage gave the message.
			 msg.what = 6;
		 }else if(1 == position)
		 {
			 msg.what = 7;
		 }
		 msg.obj = list;
		dispatcher.dispatchMessage(msg);
		notifyNoMoreData(list, position);
	}
	
	@Override
	public void onShow() {

	}

	/**
	 * Sends code 13 for singles or 14 for MVs with true only when the list is shorter than the
	 * page size. With 7 songs and a page size of 10, the message is sent. A full page of 10 sends
	 * nothing, and a null list sends nothing.
	 */
	public void notifyNoMoreData(List<SongBase> list, int iType) {
		Message msg = handler.obtainMessage();
		msg.arg1 = R.layout.activity_musicbox_singer;
		msg.obj = false;
		switch (iType) {
		case 0:
			msg.what = 13;
			break;
		case 1:
			msg.what = 14;
			break;
		default:
			break;
		}
		// Unboxes the page size, which is set only in onInit.
		int pageSize = m_iPageSize;
		if (list != null && list.size() < pageSize) {
			logger.info( "noAndCateMoreData");
			msg.obj = true;
			dispatcher.dispatchMessage(msg);
		}
	}
}
