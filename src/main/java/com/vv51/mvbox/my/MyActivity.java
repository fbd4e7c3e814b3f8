/*
 * Runs the "My" tab page: a header that switches between a login prompt and the signed-in user's
 * profile, visitor, fan and flower totals with "+ n" badges for new ones, and entries for local
 * media, rooms and settings. onCreate finishes at once if the activity is being restored from
 * saved state. Otherwise it gets its services, binds the views, gives all of them one click
 * listener, and, when the local data service exists, shows the counts cached in the "myNumber"
 * preferences and counts local media. Each onResume rebuilds the header for the current login
 * state and, when signed in, sends two network requests. parseVisitCounts shows new counts and
 * writes them to the preferences, and opening a visitor, fan or flower page zeroes its "new" count
 * there and in memory.
 */
package com.vv51.mvbox.my;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.analytics.MineTag;
import com.vv51.mvbox.analytics.MineStatEvents;
import com.vv51.mvbox.config.ConfigSource;
import com.vv51.mvbox.event.EventCenter;
import com.vv51.mvbox.event.EventData;
import com.vv51.mvbox.event.EventType;
import com.vv51.mvbox.log.Logger;
import com.vv51.mvbox.module.UserLevel;
import com.vv51.mvbox.my.flowerstanding.FlowerReceiveActivity;
import com.vv51.mvbox.my.nativemusic.LocalSongScanner;
import com.vv51.mvbox.net.NetRequest;
import com.vv51.mvbox.selfview.DialogActivity;
import com.vv51.mvbox.selfview.RoundedImageView;
import com.vv51.mvbox.society.linkman.FansActivity;
import com.vv51.mvbox.util.StringUtils2;
import com.vv51.mvbox.util.ViewDrawableHelper;
import com.vv51.mvbox.util.expression.ExpressionManager;
import com.vv51.mvbox.util.imageloader.ImageCacheConfig;

import net.m618070.k70e43.R;

import java.util.ArrayList;
import java.util.List;

public class MyActivity extends BaseFragmentActivity {
	/**
	 * The logger is tagged with the runtime class name, so a subclass logs under its own name.
	 */
	Logger logger = new Logger(getClass().getName());
	
	RelativeLayout recentlyPlayedLayout;
	RelativeLayout loveLayout;
	RelativeLayout roomListLayout;
	RelativeLayout myRoomLayout;
	LinearLayout myRoomContainer;
	RelativeLayout downloadedLayout;
	RelativeLayout recordLayout;
	RelativeLayout nativeSongsLayout;
	RelativeLayout newListLayout;
	
	RelativeLayout picManagerLayout;
	RelativeLayout beforeLoginLayout;
	RelativeLayout afterLoginLayout;
	RelativeLayout visitorLayout;
	RelativeLayout fansLayout;
	RelativeLayout flowersLayout;
	
	Button loginButton;
	
	ImageView settingIcon;
	ImageView feedbackIcon;
	RoundedImageView headIcon;
	TextView vvNumberText;
	TextView nicknameText;
	
	TextView visitorCountText;
	TextView fansCountText;
	TextView flowersCountText;
	TextView addVisitorText;
	TextView addFansText;
	TextView addFlowersText;
	private TextView onlineCountText;

	/**
	 * Built when the activity is constructed, so it already exists when initServices hands it to
	 * LocalSongScanner.
	 */
	Handler dataHandler = new MyDataHandler(this);
	
	private com.vv51.mvbox.db.LocalDataService localData;
	com.vv51.mvbox.login.LoginService loginService;
	com.vv51.mvbox.vvshow.master.relay.ShowMaster showMaster;
	private com.vv51.mvbox.socialservice.chat.ChatSessionService chatService;

	private com.vv51.mvbox.util.imageloader.ImageViewLoader imageLoader;
	com.vv51.mvbox.module.UserInfoManager userInfo;

	View bottomView;
	private ScrollView scrollView;
	com.vv51.mvbox.config.ConfigSource configSource;
	private com.vv51.mvbox.my.nativemusic.LocalSongScanner localSongScanner;
	com.vv51.mvbox.devicestate.NetworkChecker networkChecker;

	private SharedPreferences prefs;

	ImageView authSignIcon;
	ImageView bigBackground;
	private View.OnClickListener clickListener;
	private RelativeLayout loveListLayout;
	TextView recentLabel;
	TextView favouriteLabel;
	TextView downloadLabel;
	TextView recordLabel;
	TextView nativeSongLabel;
	TextView songFormLabel;
	TextView photoCountLabel;
	TextView favouriteListLabel;
	/**
	 * Filled by countMedia. All but songTotal are list sizes; songTotal comes from countSongs
	 * instead.
	 */
	int recentCount;
	int lovedCount;
	int categoryCount;
	int recordCount;
	int pairCount;
	int songCount;
	int songTotal;
	int albumCount;
	int pendingCount;
	com.vv51.mvbox.analytics.StatsReporter statsReporter;
	
	/**
	 * Stays 0, and roomName stays null, until parseRoomInfo runs.
	 */
	int roomId = 0;
	private String roomName = null;
	
	/**
	 * onResume shows this in the online badge only when it is above 0.
	 */
	private int onlineCount = 0;
	private int visitCount = 0;
	int followCount = 0;
	int flowerCount = 0;
	/**
	 * These "new" counts drive the "+ n" badges. clearNewCount resets each to 0 when its page is
	 * opened.
	 */
	private int newVisitCount = 0;
	private int newFollowCount = 0;
	private int newFlowerCount = 0;

	private ImageView levelIcon;
	private View userLevelLayout;
	private TextView levelScoreText;

	/**
	 * Logs the stat and zeroes the new-visitor count before launching. When onResume later runs
	 * fillNewAddData, the visitor badge is therefore hidden. The total is passed on as the
	 * "visitNum" extra.
	 */
	final void openRecentVisitors() {
		statsReporter.log(MineTag.getValue(), MineStatEvents.MY_VISITORS);
		clearNewCount("myNewAddVisitor");

		Intent intent = new Intent();
		intent.setClass(this, MyRecentVisitorsActivity.class);
		intent.putExtra("visitNum", visitCount);
		startActivity(intent);
	}

	/**
	 * Passes type 0 and the user's vv number. If userInfo is still null (never signed in during a
	 * resume), an empty string is sent as the user id.
	 */
	final void openFans() {
		statsReporter.log(MineTag.getValue(), MineStatEvents.MY_FANS);
		clearNewCount("myNewAddFans");

		Bundle bundle = new Bundle();
		bundle.putInt("type", 0);
		bundle.putString("space_userID", userInfo != null ? userInfo.getVvNum() : "");
		Intent intent = new Intent(this, FansActivity.class);
		intent.putExtras(bundle);
		startActivity(intent);
	}

	/**
	 * Like openFans, it uses an empty string for the user id when userInfo is null.
	 */
	final void openFlowers() {
		statsReporter.log(MineTag.getValue(), MineStatEvents.MY_FLOWERS);
		clearNewCount("myNewAddFlowers");

		Intent intent = new Intent(this, FlowerReceiveActivity.class);
		intent.putExtra("spaceUserId", userInfo != null ? userInfo.getVvNum() : "");
		startActivity(intent);
	}

	/**
	 * fastjson's getIntValue yields 0 for a missing key, so a missing "roomOnlineCount" hides the
	 * online badge on the next onResume. getString yields null for a missing "roomName".
	 */
	void parseRoomInfo(JSONObject data) {
		roomId = data.getIntValue("roomID");
		roomName = data.getString("roomName");
		onlineCount = data.getIntValue("roomOnlineCount");
		
		return;
	}
	
	/**
	 * Formats i through the R.string.number pattern.
	 */
	String formatNumber(int i) {
		return String.format(getString(R.string.number) , i);
	}

	/**
	 * Missing keys read as 0. Because the values are saved right after being shown, a partial
	 * reply overwrites the cached counts with zeros. The views are filled before the preferences
	 * are written.
	 */
	void parseVisitCounts(JSONObject data) {
		visitCount = data.getIntValue("visited");
		followCount = data.getIntValue("follow");
		flowerCount = data.getIntValue("flower");
		newVisitCount = data.getIntValue("newVisited");
		newFollowCount = data.getIntValue("newFollow");
		newFlowerCount = data.getIntValue("newFlower");
		fillTotalData();
		fillNewAddData();
		saveTotals();
		saveNewAddCounts();
		return;
	}
	
	/**
	 * commit writes the 0 synchronously. The key must match one used by saveNewAddCounts or
	 * restoreCounts. An unknown key is still written as 0 to the preferences but changes no field.
	 */
	private void clearNewCount(String key) {
		SharedPreferences.Editor edit = prefs.edit();
		edit.putInt(key, 0);
		edit.commit();
		if ("myNewAddVisitor".equals(key)) {
			newVisitCount = 0;
		} else if ("myNewAddFans".equals(key)) {
			newFollowCount = 0;
		} else if ("myNewAddFlowers".equals(key)) {
			newFlowerCount = 0;
		}
	}

	/**
	 * prefs must be set here before restoreCounts or clearNewCount run. localData may come back
	 * null, and needsSetup guards against that.
	 */
	private void initServices() {
		imageLoader = ImageCacheConfig.getInstance().build(this);
		localData = (com.vv51.mvbox.db.LocalDataService) getService(com.vv51.mvbox.db.LocalDataService.class);
		configSource = getService(ConfigSource.class);
		prefs = getSharedPreferences("myNumber", 0);
		localSongScanner = new LocalSongScanner(this, dataHandler);
		networkChecker = (com.vv51.mvbox.devicestate.NetworkChecker) getService(com.vv51.mvbox.devicestate.NetworkChecker.class);
	}

	/**
	 * Must run before bindClickListeners and setup, since both use the view fields assigned here.
	 * Several images are set through ViewDrawableHelper rather than through the layout.
	 */
	private void initViews() {
		setActivityTitle(R.string.my);
		recentlyPlayedLayout = (RelativeLayout) findViewById(R.id.rl_recentlyplay);
		loveLayout = (RelativeLayout) findViewById(R.id.rl_love);
		loveListLayout = (RelativeLayout) findViewById(R.id.rl_love_list);
		roomListLayout = (RelativeLayout) findViewById(R.id.rl_roomlist);
		ViewDrawableHelper.setImageDrawable(this, (ImageView) findViewById(R.id.iv_roomlist), R.drawable.icon_roomlist);
		myRoomLayout = (RelativeLayout) findViewById(R.id.rl_myroom);
		ViewDrawableHelper.setImageDrawable(this, (ImageView) findViewById(R.id.iv_myroom), R.drawable.icon_room);
		myRoomContainer = (LinearLayout) findViewById(R.id.ll_myroom);
		downloadedLayout = (RelativeLayout) findViewById(R.id.rl_downloaded);
		recordLayout = (RelativeLayout) findViewById(R.id.rl_myrecord);
		nativeSongsLayout = (RelativeLayout) findViewById(R.id.rl_native_songs);
		newListLayout = (RelativeLayout) findViewById(R.id.rl_newlist);
		picManagerLayout = (RelativeLayout) findViewById(R.id.rl_pic_manager);
		beforeLoginLayout = (RelativeLayout) findViewById(R.id.before_login_layout);
		ViewDrawableHelper.setBackground(this, beforeLoginLayout, R.drawable.head_bg_my_new);
		ViewDrawableHelper.setImageDrawable(this, (ImageView) findViewById(R.id.login_before_login), R.drawable.login_head_new);
		afterLoginLayout = (RelativeLayout) findViewById(R.id.after_login_layout);
		visitorLayout = (RelativeLayout) findViewById(R.id.rl_my_visitor_number);
		fansLayout = (RelativeLayout) findViewById(R.id.rl_my_fans_number);
		flowersLayout = (RelativeLayout) findViewById(R.id.rl_my_flowers_number);
		loginButton = (Button) findViewById(R.id.register_or_login);
		vvNumberText = (TextView) findViewById(R.id.tv_my_vv_number);
		nicknameText = (TextView) findViewById(R.id.tv_my_page_nickname);
		
		visitorCountText = (TextView) findViewById(R.id.tv_my_visitor_number);
		fansCountText = (TextView) findViewById(R.id.tv_my_fans_number);
		flowersCountText = (TextView) findViewById(R.id.tv_my_flowers_number);
		addVisitorText = (TextView) findViewById(R.id.tv_add_my_visitor_number);
		addFansText = (TextView) findViewById(R.id.tv_add_my_fans_number);
		addFlowersText = (TextView) findViewById(R.id.tv_add_my_flowers_number);
		headIcon = (RoundedImageView) findViewById(R.id.riv_my_page_headicon);
		
		ViewDrawableHelper.setImageDrawable(this, headIcon, R.drawable.login_head_new);
		authSignIcon = (ImageView) findViewById(R.id.iv_authenticated_sign);
		ViewDrawableHelper.setImageDrawable(this, authSignIcon, R.drawable.authenticated_sign);
		onlineCountText = (TextView) findViewById(R.id.txt_onlinecount);
		
		bigBackground = (ImageView) findViewById(R.id.iv_space_big_bgd);
		ViewDrawableHelper.setImageDrawable(this, bigBackground, R.drawable.head_bg_my_new);
		settingIcon = (ImageView) findViewById(R.id.iv_my_setting);
		ViewDrawableHelper.setImageDrawable(this, settingIcon, R.drawable.my_settting_background);
		// The setting icon is forced visible regardless of its layout state.
		settingIcon.setVisibility(View.VISIBLE);
		feedbackIcon = (ImageView) findViewById(R.id.iv_my_feedback);
		ViewDrawableHelper.setImageDrawable(this, feedbackIcon, R.drawable.my_feed_back_background);
		recentLabel = (TextView) findViewById(R.id.txt_recent);
		favouriteLabel = (TextView) findViewById(R.id.txt_my_favourite);
		downloadLabel = (TextView) findViewById(R.id.txt_download);
		recordLabel = (TextView) findViewById(R.id.txt_record);
		nativeSongLabel = (TextView) findViewById(R.id.txt_native_song);
		songFormLabel = (TextView) findViewById(R.id.txt_user_songForm);
		photoCountLabel = (TextView) findViewById(R.id.txt_photo_count);
		favouriteListLabel =(TextView) findViewById(R.id.txt_my_favourite_list);
		scrollView = (ScrollView) findViewById(R.id.sv_my);
		findViewById(R.id.iv_animation).setVisibility(View.VISIBLE);
		bottomView = findViewById(R.id.view_bottom);
		ViewDrawableHelper.setImageDrawable(this, (ImageView) findViewById(R.id.iv_transparent_black), R.drawable.transparent_black);
		ViewDrawableHelper.setBackground(this, findViewById(R.id.btn_my_info), R.drawable.bt_information);
		ViewDrawableHelper.setBackground(this, findViewById(R.id.btn_my_space), R.drawable.bt_zoon);
		
		ImageView imageView = (ImageView)findViewById(R.id.imageView1);
		ImageView imageView_2 = (ImageView)findViewById(R.id.iv_big_arrow_2);
		ViewDrawableHelper.setBackground(this, imageView, R.drawable.arrow_big);
		ViewDrawableHelper.setBackground(this, imageView_2, R.drawable.arrow_big);
		
		ViewDrawableHelper.setImageDrawable(this,(ImageView) findViewById(R.id.iv_1), R.drawable.icon3);
		ViewDrawableHelper.setImageDrawable(this,(ImageView) findViewById(R.id.iv_2), R.drawable.icon1);
		ViewDrawableHelper.setImageDrawable(this,(ImageView) findViewById(R.id.iv_3), R.drawable.icon5);
		ViewDrawableHelper.setImageDrawable(this,(ImageView) findViewById(R.id.iv_4), R.drawable.icon2);
		ViewDrawableHelper.setImageDrawable(this,(ImageView) findViewById(R.id.iv_5), R.drawable.icon8);
		ViewDrawableHelper.setImageDrawable(this,(ImageView) findViewById(R.id.iv_6), R.drawable.icon6);
		ViewDrawableHelper.setImageDrawable(this,(ImageView) findViewById(R.id.iv_7), R.drawable.icon4);
		ViewDrawableHelper.setImageDrawable(this,(ImageView) findViewById(R.id.iv_8), R.drawable.icon7);
		
		userLevelLayout = findViewById(R.id.rl_user_level_info);
		levelIcon = (ImageView) findViewById(R.id.iv_userlevel_icon);
		ViewDrawableHelper.setImageDrawable(this, levelIcon, R.drawable.user_level_tag_icon);
		levelScoreText = (TextView) findViewById(R.id.tv_userlevel_score);
	}

	/**
	 * A single MyClickListener serves every view. The feedback icon gets it only when the config
	 * switch equals 1.
	 */
	private void bindClickListeners() {
		clickListener = new MyClickListener(this);
		recentlyPlayedLayout.setOnClickListener(clickListener);
		loveLayout.setOnClickListener(clickListener);
		roomListLayout.setOnClickListener(clickListener);
		myRoomLayout.setOnClickListener(clickListener);
		downloadedLayout.setOnClickListener(clickListener);
		recordLayout.setOnClickListener(clickListener);
		nativeSongsLayout.setOnClickListener(clickListener);
		newListLayout.setOnClickListener(clickListener);
		loveListLayout.setOnClickListener(clickListener);
		picManagerLayout.setOnClickListener(clickListener);
		loginButton.setOnClickListener(clickListener);
		beforeLoginLayout.setOnClickListener(clickListener);
		settingIcon.setOnClickListener(clickListener);
		headIcon.setOnClickListener(clickListener);
		if (configSource.getFeedbackSwitch()==1) {
			feedbackIcon.setVisibility(View.VISIBLE);
			feedbackIcon.setOnClickListener(clickListener);
		} else {
			// INVISIBLE rather than GONE keeps the icon's space in the layout.
			feedbackIcon.setVisibility(View.INVISIBLE);
		}
		afterLoginLayout.setOnClickListener(clickListener);
		visitorLayout.setOnClickListener(clickListener);
		fansLayout.setOnClickListener(clickListener);
		flowersLayout.setOnClickListener(clickListener);
		userLevelLayout.setOnClickListener(clickListener);
	}
	
	/**
	 * Called from onStart, so a scan starts every time the activity becomes visible.
	 */
	private void startLocalScan() {
		localSongScanner.startScan();
	}

	/**
	 * Each call queries the local data service again. localData must be non-null, which setup
	 * guarantees by running only after needsSetup.
	 */
	final void countMedia() {
		logger.info("getMediasNumber");
		recentCount = localData.getRecentlyPlayed().size();
		lovedCount = localData.getLovedSongs().size();
		categoryCount = localData.getAllCategories().size();
		recordCount = localData.getAllRecords().size();
		pairCount = localData.getAllPairs().size();
		songCount = localData.getAllSongInfos().size();
		songTotal = localData.countSongs();
		albumCount = localData.getAllAlbums().size();
	}

	/**
	 * Needs a non-null userInfo. onResume calls it only when the background URL is non-empty.
	 */
	private void loadBigBackground() {
		imageLoader.displayImage(bigBackground, userInfo.getZoneBgImage(), false);
		logger.info("setBigBgd url : " + userInfo.getZoneBgImage());
	}

	private void loadMyNumber() {
		logger.info("myNumber");
		// The same vv number fills both values handed to getMyNumberUrl.
		List<Object> v = new ArrayList<Object>();
		v.add(userInfo.getVvNum());
		v.add(userInfo.getVvNum());
		String url = configSource.getMyNumberUrl(v);
		logger.info("myNumber url : " + url);
		// The reply is handled by UserInfoCallback, which is given this activity.
		new NetRequest(true, true, this).get(url, new UserInfoCallback(this));
	}

	/**
	 * Requests the account info for the current vv number. ModifyNicknameCallback, given this
	 * activity, receives the reply.
	 */
	private void loadMyInfo() {
		List<Object> v = new ArrayList<Object>();
		v.add(userInfo.getVvNum());
		String url = configSource.getMyInfoUrl(v);
		new NetRequest(true, true, this).get(url, new ModifyNicknameCallback(this));
	}

	/**
	 * Totals are shown as plain decimals, without the abbreviation used for badges.
	 */
	void fillTotalData() {
		logger.info("fillTotalDataToView  m_fMyVisitor : " + visitCount
				+ " m_fMyFans : " + followCount
				+ " m_fMyFlowers : " + flowerCount);
		visitorCountText.setText(String.valueOf(visitCount));
		fansCountText.setText(String.valueOf(followCount));
		flowersCountText.setText(String.valueOf(flowerCount));
	}

	/**
	 * For each counter: 0 or below hides the badge with GONE. Up to 999 shows "+ n" literally,
	 * e.g. 999 gives "+ 999". From 1000 up, the number goes through StringUtils2.formatCount
	 * before the "+ " prefix is added.
	 */
	void fillNewAddData() {
		logger.info("fillNewAddDataToView  m_fMyNewAddVisitor : " + newVisitCount
				+ " m_fMyNewAddFans : " + newFollowCount
				+ " m_fMyNewAddFlowers : " + newFlowerCount);
		if (newVisitCount > 0) {
			addVisitorText.setVisibility(View.VISIBLE);
			if (999 >= newVisitCount) {
				addVisitorText.setText("+ " + String.valueOf(newVisitCount));
			} else {
				addVisitorText.setText("+ " + StringUtils2.formatCount(this, newVisitCount));
			}
		} else {
			addVisitorText.setVisibility(View.GONE);
		}
		if (newFollowCount > 0) {
			addFansText.setVisibility(View.VISIBLE);
			if (999 >= newFollowCount) {
				addFansText.setText("+ " + String.valueOf(newFollowCount));
			} else {
				addFansText.setText("+ " + StringUtils2.formatCount(this, newFollowCount));
			}
		} else {
			addFansText.setVisibility(View.GONE);
		}
		if (newFlowerCount > 0) {
			addFlowersText.setVisibility(View.VISIBLE);
			if (999 >= newFlowerCount) {
				addFlowersText.setText("+ " + String.valueOf(newFlowerCount));
			} else {
				addFlowersText.setText("+ " + StringUtils2.formatCount(this, newFlowerCount));
			}
		} else {
			addFlowersText.setVisibility(View.GONE);
		}
	}

	/**
	 * Stores the totals so restoreCounts can show them before any network reply arrives.
	 */
	private void saveTotals() {
		SharedPreferences.Editor edit = prefs.edit();
		edit.putInt("myVisitor", visitCount);
		edit.putInt("myFans", followCount);
		edit.putInt("myFlowers", flowerCount);
		edit.commit();
	}

	private void saveNewAddCounts() {
		SharedPreferences.Editor edit = prefs.edit();
		edit.putInt("myNewAddVisitor", newVisitCount);
		edit.putInt("myNewAddFans", newFollowCount);
		edit.putInt("myNewAddFlowers", newFlowerCount);
		edit.commit();
	}

	/**
	 * Counts that were never saved read as 0. The views are filled right away, so the text views
	 * must already be bound.
	 */
	final void restoreCounts() {
		visitCount = prefs.getInt("myVisitor", 0);
		followCount = prefs.getInt("myFans", 0);
		flowerCount = prefs.getInt("myFlowers", 0);
		newVisitCount = prefs.getInt("myNewAddVisitor", 0);
		newFollowCount = prefs.getInt("myNewAddFans", 0);
		newFlowerCount = prefs.getInt("myNewAddFlowers", 0);
		fillTotalData();
		fillNewAddData();
	}

	/**
	 * The cached counts and local totals are loaded once the local data service is there.
	 */
	private boolean needsSetup() {
		return localData != null;
	}

	/**
	 * Shows the cached counts first and then counts local media. It runs from onCreate only after
	 * initViews.
	 */
	private void setup() {
		restoreCounts();
		countMedia();
	}

	/**
	 * Tells the base activity that this screen is a tab page.
	 */
	@Override
	protected boolean isTabPage() {
		return true;
	}
	
	/**
	 * 显示大的头像图片
	 */
	protected void showBigHeadImage(){
		logger.info("showBigHeadImg");
		ImageView bigImg = new ImageView(this);
		Drawable  headIconBmp = headIcon.getDrawable();
		// Without a drawable on the head icon, no dialog is shown.
		if(headIconBmp == null){
			return;
		}
		// This id is also the one in the id array passed to showWithViewStyleAndFlag, so the two
		// must stay equal.
		bigImg.setId(R.id.tag_first);
		bigImg.setBackgroundColor(this.getResources().getColor(R.color.black));	
		bigImg.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT, Gravity.CENTER));
		bigImg.setImageDrawable(headIconBmp);
		// The dialog is configured with the view, listener and style before launch opens it.
		DialogActivity.showWithViewStyleAndFlag(bigImg, new int[]{R.id.tag_first}, new ImageTagDialogListener(this,bigImg), R.style.dialogStyle_noAnimation_2, true);
		DialogActivity.launch(this);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only this exact request and result code pair triggers loginAndConnect, using the
		// account's vv number.
		if (requestCode == 10001 && resultCode == 10101) {
			showMaster.loginAndConnect(loginService.getAccountModule().getVvNum(), this);;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A recreated instance closes itself here, before any view or service setup.
		if (savedInstanceState != null) {
			finish();
			return;
		}
		logger.info("onCreate");
		setContentView(R.layout.activity_my);
		// Fetched before bindClickListeners, since every open* handler logs through it.
		statsReporter = (com.vv51.mvbox.analytics.StatsReporter) getService(com.vv51.mvbox.analytics.StatsReporter.class);
		initServices();
		initViews();
		bindClickListeners();
		// onResume checks loginService for null, and the logged-in branch uses chatService.
		loginService = (com.vv51.mvbox.login.LoginService) getService(com.vv51.mvbox.login.LoginService.class);
		showMaster = (com.vv51.mvbox.vvshow.master.relay.ShowMaster) getService(com.vv51.mvbox.vvshow.master.relay.ShowMaster.class);
		chatService = (com.vv51.mvbox.socialservice.chat.ChatSessionService) getService(com.vv51.mvbox.socialservice.chat.ChatSessionService.class);
		// Cached counts and media counts load only when the local data service was found.
		if (needsSetup()) {
			setup();
		}
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		logger.info("onPause");
		(getService(EventCenter.class)).dispatchEvent(EventType.eTabHostEnable, new EventData());
	}
	
	@Override
	protected void onResume() {
		// The header is rebuilt on every resume, so a login or logout made elsewhere shows up
		// here.
		super.onResume();
		logger.info("onResume");
		if (loginService != null && loginService.isLoggedIn()) {
			beforeLoginLayout.setVisibility(View.GONE);
			afterLoginLayout.setVisibility(View.VISIBLE);
			// userInfo is refreshed from the login service on each resume. Every other use of it
			// relies on this.
			userInfo = loginService.getAccountModule();
			// The chat session type is set to 128 on each signed-in resume.
			chatService.setChatType(128);
			if (userInfo != null) {
				logger.info("onResume m_UserInfo4Login.getHeadIcon():"+userInfo.getHeadIcon());
				// bottomView is hidden when signed in and shown in the logged-out branch.
				bottomView.setVisibility(View.GONE);
				userLevelLayout.setVisibility(View.VISIBLE);
				myRoomContainer.setVisibility(View.VISIBLE);
				if(StringUtils2.isEmpty(userInfo.getHeadIcon())){
					// Any pending load on headIcon is cancelled before the default drawable is
					// set.
					imageLoader.cancelDisplay(headIcon);
					ViewDrawableHelper.setImageDrawable(this, headIcon, R.drawable.login_head_new);
				} else {
					// Passes the screen width and height along with the head icon URL.
					imageLoader.displayImage(headIcon, userInfo.getHeadIcon(), false
							, getWindowManager().getDefaultDisplay().getWidth()
							, getWindowManager().getDefaultDisplay().getHeight());
					logger.info("onResume m_UserInfo4Login:" + userInfo);
				}
				if(StringUtils2.isEmpty(userInfo.getZoneBgImage())){
					ViewDrawableHelper.setImageDrawable(this, bigBackground, R.drawable.head_bg_my_new);
				} else {
					loadBigBackground();
				}
				vvNumberText.setText(getString(R.string.vv_number) + " " + userInfo.getVvNum());
				// The nickname is drawn through ExpressionManager at 1.3 times the text size,
				// truncated to an int. For example, a 15 px size gives 19.
				ExpressionManager.getInstance(this).show(nicknameText, userInfo.getNickName(), (int) (nicknameText.getTextSize() * 1.3));
				// Cached counts are shown first. The two requests that follow may replace them.
				fillTotalData();
				fillNewAddData();
				loadMyNumber();
				loadMyInfo();
				userInfo.getUserData().showAuthIcon(this, authSignIcon);
				// onlineCount comes from parseRoomInfo. Before that runs, it is 0 and the badge
				// stays hidden.
				if (onlineCount > 0) {
					onlineCountText.setText(Integer.toString(onlineCount));
					onlineCountText.setVisibility(View.VISIBLE);
				} else {
					onlineCountText.setVisibility(View.GONE);
				}
				UserLevel userLevel = userInfo.getUserSettings();
				// With no level data, the score text keeps whatever it showed before.
				if (userLevel != null) {
					levelScoreText.setText(String.format(getString(R.string.user_level_format), userLevel.getLevel()));
				}
			}
		} else {
			// Logged out: the room section, level row and profile header are hidden, and the login
			// prompt and bottom view are shown.
			logger.info("else");
			myRoomContainer.setVisibility(View.GONE);
			beforeLoginLayout.setVisibility(View.VISIBLE);
			afterLoginLayout.setVisibility(View.GONE);
			bottomView.setVisibility(View.VISIBLE);
			userLevelLayout.setVisibility(View.GONE);
		}
	}
	
	@Override
	protected void onStart() {
		// Starts a new local song scan on every start.
		super.onStart();
		logger.info("onPause");
		startLocalScan();
	}
	
	@Override
	protected void onStop() {
		// Only forwards to super and logs.
		super.onStop();
		logger.info("onPause");
	}
}
