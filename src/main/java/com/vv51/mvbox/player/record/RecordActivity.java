/*
 * Hosts the recording flow as six swappable pages. Each page is a CachedViewFragment that wraps an
 * inflated layout and a page object, and each page object is registered with one ActionDispatcher;
 * a RecordPresenter is attached to that dispatcher as its handler. onCreate reads the song from
 * the launch intent, builds every page through initViews and then picks the first page.
 * setCurrentType stores the page type and swaps the shown fragment. The back key, resume, pause
 * and focus callbacks branch on that stored type to reach the right page or to post a dispatcher
 * message.
 */
package com.vv51.mvbox.player.record;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.ui.action.ActionDispatcher;
import com.vv51.mvbox.event.EventCenter;
import com.vv51.mvbox.event.EventData;
import com.vv51.mvbox.event.EventType;
import com.vv51.mvbox.log.Logger;
import com.vv51.mvbox.module.NetSongUploader;
import com.vv51.mvbox.module.SongBase;
import com.vv51.mvbox.util.ConfigChecker;
import com.vv51.mvbox.util.ViewDrawableHelper;
import com.vv51.mvbox.util.ViewUtils;

import net.m618070.k70e43.R;

public class RecordActivity extends BaseFragmentActivity {

	
	Logger logger = new Logger(getClass().getName());
	// 开始录音
	private CachedViewFragment recordFragment;
	// 保存录音界面
	private CachedViewFragment saveFragment;
	// 活动界面
	private CachedViewFragment webFragment;
	// 准备录制MV界面
	private CachedViewFragment prepareFragment;
	// 录制MV界面
	private CachedViewFragment recordMvFragment;
	// 保存MV录制的歌曲界面
	private CachedViewFragment recordMvSaveFragment;
	
	private ActionDispatcher eventDispatcher;
	
	private FragmentManager fragmentManager;
	
	private RecordPresenter recordPresenter;

	private ConfigChecker audioHelper;

	/**
	 * Type of the page now showing, 0 to 5, as last passed to setCurrentType; a value outside that
	 * range is stored but changes no fragment.
	 */
	private int currentType;

	private View recordLayout;
	private RecordFragment recordView;

	private View saveLayout;
	private RecordAudioSaveFragment saveView;

	private View webLayout;
	private SingingSkillPage webView;

	private View prepareLayout;
	private PrepareRecordFragment prepareView;

	private View recordMvLayout;
	private RecordMvFragment recordMvView;

	private View saveMvLayout;
	private RecordSaveFragment saveMvView;

	/**
	 * The flag is stored before the switch, so key and lifecycle callbacks use it even when it
	 * matches no case. Types 0, 1, 3, 4 and 5 reuse the fragments built in initViews, while type 2
	 * builds a new web page fragment and page object and registers them each time it is chosen.
	 */
	public void setCurrentType(int flag) {
		currentType = flag;
		switch(flag) {
		case 0:
			logger.info("setCurrentFragment type m_record");
			showFragment(recordFragment);
			break;

		case 1:
			logger.info("setCurrentFragment type m_save");
			showFragment(saveFragment);
			break;
			
			//活动界面
		case 2:
			webFragment = new CachedViewFragment();
			webLayout = View.inflate(this, R.layout.activity_web_page, null);
			webFragment.setCachedView(webLayout);
			webView = new SingingSkillPage(webLayout, this);
			webFragment.setListener(webView);
			eventDispatcher.register(webView);
			showFragment(webFragment);
			break;
			
			//MV整首录制准备录制界面
		case 3:
			showFragment(prepareFragment);
			break;
			
			//MV 录制界面
		case 4:
			showFragment(recordMvFragment);
			break;
			
			//MV 录制保存界面
		case 5:
			showFragment(recordMvSaveFragment);
			break;

		default:

			break;
		}
	}

	/**
	 * Replaces whatever is in the fragment container; commitAllowingStateLoss lets the swap happen
	 * even after the state has been saved, so the change can be lost if the activity is restored.
	 */
	private void showFragment(Fragment fragmentTransaction) {
		logger.info("setCurrentFragment fragment");
		FragmentTransaction ft = fragmentManager.beginTransaction();
		ft.replace(R.id.fragment_container, fragmentTransaction);
		ft.commitAllowingStateLoss();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A restored instance closes at once and is not rebuilt, so the pages are built only on a
		// fresh launch.
		if (savedInstanceState != null) {
			finish();
		} else {
			setContentView(View.inflate(this, R.layout.activity_record, null));
			// 永不锁屏
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
			// The song comes from the bundle extra "lanuch_recorder" and is used here only to
			// choose the starting page.
			SongBase song = SongBase.fromBundle(getIntent().getBundleExtra("lanuch_recorder"));
			audioHelper = new ConfigChecker(getVVApplication().getServiceContainer());
			// Example: net song type 4 with isAllowed true opens the MV prepare page (type 3);
			// type 4 with isAllowed false, or any other net song type, opens the audio record page
			// (type 0).
			boolean flag = song.getOnlineSong().getNetSongType() == 4 && audioHelper.isAllowed();
			initViews();

			if (savedInstanceState != null && savedInstanceState.getBundle("record") != null) {
				setCurrentType(1);
				finish();
				NetSongUploader mvUploader = new NetSongUploader(this, SongBase.fromBundle(savedInstanceState.getBundle("record")));
				mvUploader.startUpload(false);
			} else if (flag) {
				setCurrentType(3);
			} else {
				setCurrentType(0);
			}
		}
	}

	/**
	 * Every page must be registered before sendEmptyMessage and showAll, so all of them are hooked
	 * up before the first message and the set-up pass.
	 */
	private void initViews() {

		// The dispatcher is created first because each page below registers on it as soon as the
		// page is built.
		eventDispatcher =new ActionDispatcher(); 
		fragmentManager = getSupportFragmentManager();
		recordFragment = new CachedViewFragment();
		recordLayout = View.inflate(this, R.layout.fragment_record_new, null);
		recordFragment.setCachedView(recordLayout);
		recordView = new RecordFragment(recordLayout, this);
		recordFragment.setListener(recordView);
		eventDispatcher.register(recordView);
		
		saveFragment = new CachedViewFragment();
		saveLayout = View.inflate(this, R.layout.fragment_record_save_new, null);
		ViewDrawableHelper.setBackground(this, saveLayout.findViewById(R.id.iv_record_bg), R.drawable.record_whole_bg);
		ViewDrawableHelper.setBackground(this, saveLayout.findViewById(R.id.iv_record_save_font_bg), R.drawable.record_save_font_bg);
		saveFragment.setCachedView(saveLayout);
		saveView = new RecordAudioSaveFragment(saveLayout,this);
		saveFragment.setListener(saveView);
		eventDispatcher.register(saveView);
		
		webFragment = new CachedViewFragment();
		webLayout = View.inflate(this, R.layout.activity_web_page, null);
		webFragment.setCachedView(webLayout);
		webView = new SingingSkillPage(webLayout, this);
		webFragment.setListener(webView);
		eventDispatcher.register(webView);
		
		prepareFragment = new CachedViewFragment();
		prepareLayout = View.inflate(this, R.layout.prepare_record_mv_layout, null);
		prepareFragment.setCachedView(prepareLayout);
		prepareView = new PrepareRecordFragment(prepareLayout, this);
		prepareFragment.setListener(prepareView);
		eventDispatcher.register(prepareView);
		
		recordMvFragment = new CachedViewFragment();
		recordMvLayout = View.inflate(this, R.layout.record_mv_layout, null);
		recordMvView = new RecordMvFragment(recordMvLayout, this);
		recordMvFragment.setCachedView(recordMvLayout);
		recordMvFragment.setListener(recordMvView);
		eventDispatcher.register(recordMvView);
		
		recordMvSaveFragment = new CachedViewFragment();
		saveMvLayout = View.inflate(this, R.layout.record_mv_save_layout, null);
		saveMvView = new RecordSaveFragment(saveMvLayout,this);
		recordMvSaveFragment.setCachedView(saveMvLayout);
		recordMvSaveFragment.setListener(saveMvView);
		eventDispatcher.register(saveMvView);
		
		// The presenter is built only after all six pages exist and is then attached as the
		// dispatcher's handler.
		recordPresenter = new RecordPresenter(this);
		eventDispatcher.attachHandler(recordPresenter);
		
		// Code 2051 is the code that RecordMessageHandler maps to restoring pending upload tasks.
		eventDispatcher.sendEmptyMessage(2051);
		
		eventDispatcher.showAll();
		// When the service already exists, onService is called here so the web page's view gets
		// set up.
		if(isServiceCreated()) onService();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// isFastClick filters out repeated presses; a rejected back press falls through to the
		// base class's default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK && !ViewUtils.isFastClick()) {
			// Each page type goes back in its own way: type 0 passes the presenter's record state
			// to the record page, type 2 closes the web page, types 3 and 4 post 8011 and 8002,
			// type 5 goes back only when saving is enabled, and type 1 or any other value leaves
			// the save page only if canExit allows it.
			if (currentType == 0) {
				recordView.handleRecordState(recordPresenter.recordState);
			} else if (currentType == 2) {
				webView.notifyClose();
			} else if(currentType == 3) {
				eventDispatcher.sendEmptyMessage(8011);
			} else if(currentType == 4) {
				eventDispatcher.sendEmptyMessage(8002);
			} else if(currentType == 5) {
				if (saveMvView.isSaveEnabled()) {
					saveMvView.onBackClicked();
				}
			} else if (saveView.canExit()) {
				saveView.handleBackClick();
			}
			// The back press is consumed once it has reached a page, even if that page chose to do
			// nothing.
			return true;
		}

		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onResume() {
		// Only the audio record page (type 0) is told about the resume, and it is told before the
		// base class resumes.
		if(currentType == 0){
			recordView.onFragmentResume();
		}
		super.onResume();
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		// The prepare page is told to resume each time the window gets focus back while type 3 is
		// showing.
		if(hasFocus && currentType == 3){
			prepareView.onFragmentResume();
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	protected void onPause() {
		// The record page pauses before the base class does. After that, an eTabHostEnable event
		// goes out through EventCenter on every pause, whatever the page type.
		if (currentType == 0) {
			recordView.onFragmentPause();
		}
		super.onPause();
		getService(EventCenter.class).dispatchEvent(EventType.eTabHostEnable, new EventData());
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// The song is saved under the "record" key only when it exists; a null song leaves that
		// key out of the bundle.
		if (recordPresenter.getRecordSong() != null) {
			outState.putBundle("record", recordPresenter.getRecordSong().toBundle());
		}
	}

	public int getCurrentType() {
		return currentType;
	}
	
	/**
	 * Unregisters the six page objects now held in the fields and detaches the presenter from the
	 * dispatcher.
	 */
	public void removeListeners(){
		eventDispatcher.unregister(webView);
		eventDispatcher.unregister(recordMvView);
		eventDispatcher.unregister(recordView);
		eventDispatcher.unregister(saveMvView);
		eventDispatcher.unregister(prepareView);
		eventDispatcher.unregister(saveView);
		eventDispatcher.detachHandler(recordPresenter);
	}

	public RecordPresenter getRecordPresenter() {
		return recordPresenter;
	}

	@Override
	protected void onService() {
		// webView stays null until initViews has run, so a service callback that arrives earlier
		// skips the web view set-up.
		if(webView != null)webView.initWebView();
		super.onService();
	}
}
