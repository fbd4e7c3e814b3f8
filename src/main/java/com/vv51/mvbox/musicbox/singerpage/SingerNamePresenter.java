/*
 * Wires the singer-name screen together and starts loading. The constructor creates the handler,
 * then the list controller, search and title bar helpers and data services, then sends the
 * singer-table request. Loading runs in two steps: SingerTableCallback reads the table's newTime
 * and either requests the full list, handled by SingerListCallback, or falls back to the database,
 * and both end in handler message 2. The callbacks read tag, msg, startTime and singerData
 * straight from this object.
 */
package com.vv51.mvbox.musicbox.singerpage;

import android.content.Intent;
import android.os.Handler;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.ui.action.ActionContext;
import com.vv51.mvbox.config.ConfigSource;
import com.vv51.mvbox.db.LocalDataService;
import com.vv51.mvbox.db.SongDataService;
import com.vv51.mvbox.log.Logger;
import com.vv51.mvbox.module.ArtistInfo;
import com.vv51.mvbox.module.KeyedItem;
import com.vv51.mvbox.net.AbstractResponseListener;
import com.vv51.mvbox.net.NetRequest;

import java.util.ArrayList;
import java.util.List;

public class SingerNamePresenter extends ActionContext {

	Logger logger = new Logger(getClass().getName());

	/**
	 * Cache key shared by the callbacks and the handler: SingerTableCallback sets its value to
	 * tag, key to newTime and id to the numeric msg.
	 */
	protected final KeyedItem singerData = new KeyedItem();

	/**
	 * tag : title shown in the title bar, msg : numeric id used in the request URLs
	 */
	String tag;
	String msg;
	/**
	 * Set when the table request is sent; the logs report elapsed milliseconds against it.
	 */
	long startTime;

	protected SingerNameListController listPresenter = null;
	protected SingerSlideSearch titleBarHelper = null;
	protected SingerNameTitleBar titleBar = null;
	protected MusicboxSingerSearch backController = null;
	protected LocalDataService singerDb = null;
	protected SongDataService cacheManager = null;
	private Handler.Callback handlerCallback = new SingerNameHandlerCallback(this);
	private AbstractResponseListener tableCallback = new SingerTableCallback(this);
	AbstractResponseListener listCallback = new SingerListCallback(this);
	private String newTimeUrl;
	ConfigSource configApi;
	String newTime;

	public SingerNamePresenter(BaseFragmentActivity activity) {
		super(activity);
		// The handler is created first because callbacks started by loadSingerList post their
		// results to it.
		handler = new Handler(handlerCallback);
		initComponents();
		loadSingerList();
	}

	private void initComponents() {
		listPresenter = new SingerNameListController(this);
		titleBarHelper = new SingerSlideSearch(this);
		titleBar = new SingerNameTitleBar(this);
		backController = new MusicboxSingerSearch(this);
		singerDb = activity.getService(LocalDataService.class);
		cacheManager = activity.getService(SongDataService.class);
	}

	/**
	 * Name search against the local database, used by filterSingers.
	 */
	public List<ArtistInfo> queryList(String filter) {
		return singerDb.getRelatedByName(filter);
	}

	public void loadSingerList() {
		Intent intent = activity.getIntent();
		tag = intent.getStringExtra("tag");
		msg = intent.getStringExtra("msg");

		titleBar.setTitle(tag);
		configApi = activity.getService(ConfigSource.class);
		cacheManager = activity.getService(SongDataService.class);
		List<Object> listURL = new ArrayList<Object>();
		// msg must be a numeric string; otherwise Integer.valueOf throws and no request is sent.
		listURL.add((Integer.valueOf(msg)));

		startTime = System.currentTimeMillis();
		newTimeUrl = configApi.getSingerTableUrl(listURL);
		logger.info("m_strNewTimeUrl: " + newTimeUrl);
		NetRequest request = new NetRequest(true, true, activity);
		request.get(newTimeUrl, tableCallback);
	}
}
