/*
 * Builds and manages the local song list view: it inflates the layout, wires up its list and add
 * button, and listens for the native-song update event. A reload goes from notifySongsUpdated
 * through the event center to NativeSongEventListener, which runs loadSongs on a background
 * thread. loadSongs posts every stored song to messageHandler, whose SongListHandler refills the
 * songs list and has SongListUpdater refresh the adapter and the empty view. A second handler,
 * passed to the song scanner, routes what-1 song lists to addSongs, which writes them to the song
 * database.
 */
package com.vv51.mvbox.vvshow.ui.show.view;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.adapter.MySongListAdapter;
import com.vv51.mvbox.config.ConfigSource;
import com.vv51.mvbox.db.LocalDataService;
import com.vv51.mvbox.db.SongDataService;
import com.vv51.mvbox.event.EventCenter;
import com.vv51.mvbox.event.EventData;
import com.vv51.mvbox.event.EventListener;
import com.vv51.mvbox.event.EventType;
import com.vv51.mvbox.module.SongBase;
import com.vv51.mvbox.my.nativemusic.LocalSongScanner;
import com.vv51.mvbox.util.ViewDrawableHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import net.m618070.k70e43.R;

/**
 * 用于管理歌曲列表的类
 */
public class NativeSongPanel {

	private View rootView;
	private ListView listView;
	MySongListAdapter adapter;
	private ImageButton addButton;
	/**
	 * Handed to the adapter and read by SegmentList by row position; SongListHandler refills it in
	 * place.
	 */
	List<SongBase> songs = new ArrayList<SongBase>();
	SongSelectCallback selectCallback;
	LinearLayout emptyLayout;
	private String userKey = "";
	private LocalSongScanner songScanner;
	Activity activity;
	private LocalDataService dataService;
	private EventCenter eventCenter;
	private ConfigSource configSource;

	EventListener eventListener = new NativeSongEventListener(this);

	Handler.Callback callback = new SongMessageCallback(this);
	private Handler handler;

	public NativeSongPanel(Activity activity, SongSelectCallback callback) {
		this.activity = activity;
		rootView = View.inflate(this.activity, R.layout.demond_local_layout, null);
		selectCallback = callback;

		// Order matters: bindListeners registers with eventCenter, which initServices sets, so
		// swapping these calls would throw a NullPointerException.
		initViews();
		initServices();
		bindListeners();
	}

	void addSongs(List<SongBase> list) {
		SongDataService songService = VVApplication.from(activity).getServiceContainer().getService(SongDataService.class);
		songService.insertSongs(list);
	}

	private void initViews() {
		addButton = (ImageButton) rootView.findViewById(R.id.im_now_to_add);
		ViewDrawableHelper.setImageDrawable(activity, addButton, R.drawable.now_add_to_room);
		emptyLayout = (LinearLayout) rootView.findViewById(R.id.ll_now_to_add);
		listView = (ListView) rootView.findViewById(R.id.lv_record);
		adapter = new MySongListAdapter(this.activity, songs, 2);
	}

	private void bindListeners() {
		addButton.setOnClickListener(new AddNativeSongClickListener(this));
		listView.setAdapter(adapter);
		this.eventCenter.addGlobalListener(eventListener);
		listView.setOnItemClickListener(new SegmentList(this));
	}

	/**
	 * Built when the panel is constructed, so it runs on that thread's looper. It replaces the list
	 * with the loaded songs and then refreshes the UI.
	 */
	private Handler messageHandler = new SongListHandler(this);

	private void initServices() {
		// This handler must exist before the scanner, which receives it; the null checks make a
		// repeat call reuse both.
		if (handler == null) handler = new Handler(callback);
		if (songScanner == null) {
			songScanner = new LocalSongScanner((BaseFragmentActivity) this.activity, handler);
			songScanner.startScan();
		}
		dataService = VVApplication.from(this.activity).getServiceContainer().getService(LocalDataService.class);
		eventCenter = VVApplication.from(this.activity).getServiceContainer().getService(EventCenter.class);
		configSource = VVApplication.from(this.activity).getServiceContainer().getService(ConfigSource.class);
		userKey = configSource.getUserKey();
	}

	/**
	 * 加载所有的本地歌曲
	 */
	final void loadSongs() {
		List<SongBase> needDelete = new ArrayList<SongBase>();
		List<SongBase> songInfos = this.dataService.getAllSongInfos();
		for (SongBase song : songInfos) {
			if (song.getFilePath().contains(userKey)) {
				File file = new File(song.getFilePath());
				if (file != null && !file.exists()) {
					needDelete.add(song);
				}
			}
		}

		// Posts every song read from dataService; SongListHandler does not check the what code and
		// casts obj to the song list.
		Message message = messageHandler.obtainMessage(1);
		message.obj = songInfos;
		messageHandler.sendMessage(message);
	}

	public View getView() {
		return rootView;
	}

	public SongBase findSong(String songID) {
		// An empty id returns null without a lookup; a null id throws, since length is called on
		// it.
		return (songID.length() > 0)
				? dataService.getSongByKey(songID)
				: null;
	}

	/**
	 * 通知歌曲更新了
	 */
	public void notifySongsUpdated(){
		// Dispatches with null data; NativeSongEventListener checks only the event type, so a
		// reload follows.
		this.eventCenter.dispatchEvent(EventType.eUpdateNativeSong, (EventData) null);
	}
}
