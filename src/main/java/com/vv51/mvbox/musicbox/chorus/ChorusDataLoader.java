/*
 * Loads the chorus lists, a care list and a star list, from the network in pages of 20, and
 * reports progress as handler messages whose codes are the public constants below.
 * ChorusMessageCallback runs on the handler made in the constructor. It turns INIT and GET_MORE
 * codes into calls to initCareSource or initStarSource, nextPage, and requestCareData or
 * requestStarData. It passes result codes on to the dispatcher. Each source must be built by its
 * init method before requestCareData, requestStarData or notifyNoMoreData reads it. onInit must
 * run before initCareSource for the care query to carry the logged-in user's number.
 */
package com.vv51.mvbox.musicbox.chorus;

import android.os.Handler;
import android.os.Message;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.config.ConfigSource;
import com.vv51.mvbox.log.Logger;
import com.vv51.mvbox.login.LoginService;
import com.vv51.mvbox.module.SongBase;
import com.vv51.mvbox.module.SongFactory;
import com.vv51.mvbox.module.SongItem;
import com.vv51.mvbox.module.UserInfoManager;
import com.vv51.mvbox.module.WorkInfo;
import com.vv51.mvbox.net.NetRequest;
import com.vv51.mvbox.society.paging.AbstractPager;
import com.vv51.mvbox.ui.action.ActionHandler;

import java.util.ArrayList;
import java.util.List;

import net.m618070.k70e43.R;

public class ChorusDataLoader extends ActionHandler {

	Logger log = new Logger(getClass().getName());
	
	/**
	 * Sent as obj in the IS_HAVE_DATA replies. The INIT handling resets the matching flag to false
	 * before it requests.
	 */
	boolean starHasData = false;
	boolean careHasData = false;
	
	/**
	 * Each pager holds the page size, prefix and page position for one list. Each stays null until
	 * initCareSource or initStarSource runs.
	 */
	AbstractPager careSource;
	AbstractPager starSource;
    
    /**
     * Codes 0 to 3 are commands handled by ChorusMessageCallback, codes 4 to 8 are results for the
     * view, and codes 9 and 10 ask whether a list already holds data.
     */
    public static final int INIT_CARE_CHORUS_DATA = 0;
    public static final int INIT_STAR_CHORUS_DATA = 1;
    public static final int GET_MORE_CARE_CHORUS_DATA = 2;
    public static final int GET_MORE_STAR_CHORUS_DATA = 3;
    public static final int UPDATE_CARE_CHORUS_FOOT = 4;
    public static final int UPDATE_STAR_CHORUS_FOOT = 5;
    public static final int REQ_CARE_CHORUS_DATA_SUCCESS = 6;
    public static final int REQ_STAR_CHORUS_DATA_SUCCESS = 7;
    public static final int NETWORK_NOT_AVAILABLE = 8;
    public static final int CARE_CHORUS_IS_HAVE_DATA = 9;
    public static final int STAR_CHORUS_IS_HAVE_DATA = 10;
    private LoginService loginManager;
    private UserInfoManager userProfile;
    /**
     * Stays empty when no one is logged in. It becomes the care source's prefix.
     */
    private String userId = "";
    BaseFragmentActivity activity;
    
    /**
     * Field initializers run before the constructor body, so the Handler created there already has
     * this callback.
     */
    Handler.Callback callback = new ChorusMessageCallback(this);
	
	public ChorusDataLoader(BaseFragmentActivity activity) {
		this.activity = activity;
		// The inherited handler uses the no-argument Looper lookup of Handler(Callback), so
		// messages are handled on the thread that constructs the loader.
		handler = new Handler(callback);
	}
	
	@Override
	public void onInit() {
		// If getService returns null, the else branch leaves userId empty, the same as when no one
		// is logged in.
		loginManager = activity.getService(LoginService.class);
		if ((loginManager != null) && (loginManager.isLoggedIn())) {
            userProfile = loginManager.getAccountModule();
            userId = userProfile.getVvNum();
        } else {
            userId = "";
        }
	}
	
	@Override
	public void onShow() {
		
	}

	/**
	 * Reads the sodsongksc array into song items. A missing or empty array gives an empty list.
	 */
	List<SongItem> parseSongs(String json) {
        log.info("parseNetSong");
        List<SongItem> songList = new ArrayList<SongItem>();
        JSONObject root = JSONObject.parseObject(json);
        JSONArray dataJa = root.getJSONArray("sodsongksc");
        if ((dataJa != null) && (dataJa.size() > 0)) {
        	for (int i = 0; i < dataJa.size(); i++) {
	            JSONObject dataJo = dataJa.getJSONObject(i);
	            // Each song stores coverNum as its source type and gets ex file type 2 before
	            // fillFromJson fills the remaining fields.
	            SongItem song = (SongItem) SongFactory.createSong(true);
	            song.setSourceType(dataJo.getIntValue("coverNum"));
	            song.setFileSize(dataJo.getIntValue("fileSize")) ;
	            song.setExFileType(2);
	            SongBase.fillFromJson(song, dataJo);
	            songList.add(song);
	        }
        }
        return songList;
    }
    
    /**
     * Same pattern as parseSongs, but for the spaceav array, with each element wrapped in a
     * WorkInfo.
     */
    List<WorkInfo> parseSpaceAvs(String json) {
        List<WorkInfo> workInfos = new ArrayList<WorkInfo>();
        JSONObject root = JSONObject.parseObject(json);
        JSONArray workAa = root.getJSONArray("spaceav");
        if (workAa != null && workAa.size() > 0) {
        	for (int i = 0; i < workAa.size(); i++) {
	            JSONObject workJo = workAa.getJSONObject(i);
	            workInfos.add(new WorkInfo(workJo));
	        }
        }
        return workInfos;
    }
	
	/**
	 * Tells the view whether the list at currentIndex (0 care, 1 star) has run out. obj is true
	 * when the page just received is shorter than the page size. Example: with the page size of
	 * 20, dataSize 7 gives true, while dataSize 20 gives false because another page may follow.
	 * Only indexes 0 and 1 set the message code.
	 */
	final void notifyNoMoreData(int dataSize, int currentIndex) {
		log.info("noMoreData size " + dataSize);
		Message message = handler.obtainMessage();
        message.arg1 = R.layout.activity_music_chorus_enter;
        message.obj = false;
        switch (currentIndex) {
	        case 0:
	        	message.what = UPDATE_CARE_CHORUS_FOOT;
	            if (dataSize < careSource.getPageSize()) {
	                message.obj = true;
	            }
	            break;
	        case 1:
	        	message.what = UPDATE_STAR_CHORUS_FOOT;
	            if (dataSize < starSource.getPageSize()) {
	                message.obj = true;
	            }
	            break;
	        default:
	            break;
        }
        
        handler.sendMessage(message);
	}
	
	final void requestCareData() {
		// buildQuery is called inside this log line, before getQuery supplies the request URL, so
		// removing the log would also remove that call. The reply is handled by
		// CarefulChorusDataCallback.
		log.info("initCarefullyChorusData url ---> " + careSource.buildQuery());
        new NetRequest(true, true, activity).get(careSource.getQuery(), new CarefulChorusDataCallback(this));
	}
	
	final void requestStarData() {
		log.info("initStarChorusData url --> " + starSource.buildQuery());
        new NetRequest(true, true, activity).get(starSource.getQuery(), new StarChorusDataCallback(this));
	}
	
	/**
	 * Replaces any earlier pager, so an INIT message drops the old page position. The prefix is
	 * the userId captured in onInit.
	 */
	final void initCareSource() {
		ConfigSource source = activity.getService(ConfigSource.class);
		careSource = new CarefulChorusRequest(this, source);
		careSource.setPageSize(20);
		careSource.setPrefix(userId);
	}
	
	/**
	 * Same as initCareSource, but with no user prefix.
	 */
	final void initStarSource() {
		ConfigSource source = activity.getService(ConfigSource.class);
		starSource = new StarChorusRequest(this, source);
		starSource.setPageSize(20);
	}
}
