/*
 * Native singer page that shows a singer's songs and MVs as two ViewPager pages. onCreate reads
 * the "msg" extra, parses it as an integer for both tabs, and also uses it for the background
 * photo URL; it then builds the views, attaches listeners and sends one request per tab. Per-tab
 * state (container, items, page number, loaded count, has-more flag) lives on the shared
 * SingerTab.SONG and SingerTab.MV constants and is cleared by onReset. Responses are parsed by
 * parseSongs and appended through fillView, and a footer pull can request the next page of
 * currentTab. An instance recreated from saved state finishes immediately.
 */
package com.vv51.mvbox.musicbox;

import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.adapter.ViewPagerAdapter;
import com.vv51.mvbox.analytics.StatsReporter;
import com.vv51.mvbox.config.ConfigSource;
import com.vv51.mvbox.log.Logger;
import com.vv51.mvbox.module.SongBase;
import com.vv51.mvbox.module.SongFactory;
import com.vv51.mvbox.module.SongItem;
import com.vv51.mvbox.net.NetRequest;
import com.vv51.mvbox.net.download.BitmapFetcher;
import com.vv51.mvbox.devicestate.NetworkChecker;
import com.vv51.mvbox.selfview.CursorView;
import com.vv51.mvbox.selfview.FinishCallback;
import com.vv51.mvbox.selfview.PersonalScrollView;
import com.vv51.mvbox.selfview.PullRefreshListener;
import com.vv51.mvbox.selfview.PullToRefreshView;
import com.vv51.mvbox.selfview.SongItemView;
import com.vv51.mvbox.selfview.SongNameItemView;
import com.vv51.mvbox.util.ResultHelper;
import com.vv51.mvbox.util.StringUtils2;
import com.vv51.mvbox.util.UrlUtils;
import com.vv51.mvbox.util.ViewDrawableHelper;
import com.vv51.mvbox.util.imageloader.ImageCacheConfig;
import com.vv51.mvbox.util.imageloader.ImageViewLoader;

import java.util.ArrayList;
import java.util.List;

import net.m618070.k70e43.R;

public class NativeSingerActivity extends BaseFragmentActivity implements FinishCallback, PullRefreshListener {
	Logger			   logger					 = new Logger(getClass().getName());

	private TextView   titleView				 = null;	// 标题
	TextView		   songNumberView			 = null;	// 歌曲数目
	private boolean	   ready					 = true;
	ResultHelper	   resultHelper				 = null;	// 视图辅助类
	Handler			   handler					 = new Handler();
	CursorView		   cursorView;
	RelativeLayout	   pageLayout;	// 页布局
	String			   title					 = "";	// 名字

	int				   cursorOffset;	// 索引偏移
	int				   cursorWidth;	// 索引宽
	View			   menuView;	// 菜单
	ViewPager		   viewPager;	// 分页控制
	private PagerAdapter pagerAdapter;
	private Button	   mvTabButton;	// 音乐视频按钮（标题栏）
	private Button	   songsTabButton;	// 音乐按钮（标题栏）
	private Button	   songsCopyButton, mvCopyButton;	// 音乐/音乐视频播放按钮（标题栏）
	private LinearLayout songsLayout, mvsLayout;	// 音乐/音乐视频布局
	private String							  configText;	// 配置文件
	private ImageView  playAllIcon;	// 播放全部按钮
	ImageView		   bgImage;	// 背景图片
	RelativeLayout personalBgLayout;	// 背景布局
	int				   songNumber;	// 歌曲数目
	private ImageCacheConfig imageCacheConfig;
	private ImageViewLoader	 imageLoader;
	public int				  count												 = 0;
	private NetworkChecker	  networkChecker;
	private SongListCallback  songListCallback									 = null;
	private NetRequest										  songRequest										 = null;	// 音乐请求
	private NetRequest										  mvRequest											 = null;	// 音乐视频请求
	ImageView												  cursorImage;	// 滑块
	/**
	 * Static and assigned in onCreate. buildKey and loadBackgroundPic both read it, so they depend
	 * on an instance having reached that assignment first.
	 */
	static private ConfigSource config;	// 配置库
	private View											  pagerMenu;	// 分页布局模块
	private int												  currentY;	// Y坐标
	PullToRefreshView									  pullRefresh;	// 刷新组件
	private String											  imageUrl;	// 图片网址
	String													  message;	// 消息内容
	PersonalScrollView									  scrollView;	// 可拖拽布局
	/**
	 * Selects which tab fillView, scrollUp and loadMoreFromNet act on.
	 */
	SingerTab currentTab											  = SingerTab.SONG;	// 当前标签

	private boolean											  initialized										 = false;	// 是否初始化

	/**
	 * -1 means the menu view's screen Y has not been measured yet; onFinish measures it on its
	 * first call and keeps the value.
	 */
	private int												  menuY												 = -1;	// 菜单Y坐标

	View.OnClickListener									  tabClickListener									 = new TabClickListener(this);

	int														  pageIndex											 = -1;	// 页索引

	private int[]											  location											 = new int[2];	// 当前位置

	/**
	 * 0 means not yet measured; scrollUp fills it from the height of the current tab's first row.
	 */
	int												  childHeight										 = 0;	// 视图高度

	/**
	 * 拼接键值<br>
	 * 根据配置中的值 拼接
	 * @return key
	 */
	static String buildKey(final int order, final int iFlag, final int orderLength, final int flag) {
		List<Object> params = new ArrayList<>();
		params.add(order);
		params.add(iFlag);
		params.add(orderLength);
		params.add(flag);
		return config.formatKey(params);
	}

	/**
	 * 填充数据
	 *
	 * @param tag
	 *            标签序号
	 */
	private void fillViewData(final SingerTab tag, final List<SongBase> songs) {
		// Appends one view per song to the tab's container without clearing it first, so calling
		// it again for a later page extends the list. A tag other than SONG or MV adds nothing.
		logger.info("fillViewData");

		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);

		// Song entries are typed 5 and open SongNameItemView; MV entries below are typed 4 and use
		// SongItemView.
		if (tag == SingerTab.SONG) {
			for (final SongBase info : songs) {
				info.getOnlineSong().setNetSongType(5);
				View view = new SongNameItemView(this, info);
				tag.getContainer().addView(view, params);
				view.setOnClickListener(new SongPlayClickListener(this, tag, info));
			}
		}

		if (tag == SingerTab.MV) {
			for (final SongBase info : songs) {
				info.getOnlineSong().setNetSongType(4);
				View view = new SongItemView(this, info);
				tag.getContainer().addView(view, params);
				view.setOnClickListener(new SongClickListener(this, tag, info));
			}
		}

	}

	/**
	 * 获取网络数据
	 */
	private void getDataFromNet(String message) {
		// message must be a decimal integer string, because Integer.valueOf throws
		// NumberFormatException otherwise. Both tabs are bound to the same value, and each tab
		// uses its own request object and its own callback.
		logger.info("getDataFromNet");
		SingerTab.SONG.bindTag("", Integer.valueOf(message).intValue());
		SingerTab.MV.bindTag("", Integer.valueOf(message).intValue());
		logger.info("url   s:" + UrlUtils.normalizeUrl(SingerTab.SONG.buildRequestUrl()));
		logger.info("url   m:" + UrlUtils.normalizeUrl(SingerTab.MV.buildRequestUrl()));
		songRequest.get(UrlUtils.normalizeUrl(SingerTab.SONG.buildRequestUrl()), new SingerSongCallback(this));
		mvRequest.get(UrlUtils.normalizeUrl(SingerTab.MV.buildRequestUrl()), new MvListCallback(this));
		logger.info("getDataFromNet-url:" + SingerTab.SONG.buildRequestUrl());
		logger.info("getDataFromNet-url:" + SingerTab.MV.buildRequestUrl());
	}

	/**
	 * 解析json到列表
	 *
	 * @param dataJson
	 *            数据
	 */
	final List<SongBase> parseSongs(final String dataJson) {

		// Empty input gives an empty list. On any parse exception, the songs read before the
		// failure are returned.
		List<SongBase> songs= new ArrayList<>();

		if (!StringUtils2.isEmpty(dataJson)) {
			logger.info("parseJsonToList --> " + dataJson);
			try {
				JSONObject jsonObject = JSON.parseObject(dataJson);
				int total = jsonObject.getIntValue("total");
				// The lock covers the compare and the update together. songNumber only grows:
				// totals of 12, then 30, then 20 leave it at 30. Each increase posts a
				// SingerCountUpdater to the UI thread.
				synchronized (this) {
					if (total > songNumber) {
						songNumber = total;
						NativeSingerActivity.this.runOnUiThread(new SingerCountUpdater(NativeSingerActivity.this));
					}
					logger.info("m_iSongNumber "+songNumber );
				}
				JSONArray array = jsonObject.getJSONArray("songs");
				// fastjson returns null when "songs" is missing. The resulting exception is caught
				// below, and the songs collected so far are returned.
				for (int i = 0; i < array.size(); i++) {
					SongItem songObj = (SongItem) SongFactory.createSong(true);
					JSONObject object = array.getJSONObject(i);
					songObj.setKscUrl(object.getString("KSCLink"));
					songObj.setOlUrl(object.getString("fileOL"));

					songObj.setPhoto1(object.getString("CDNPiclink1"));
					songObj.setSongName(object.getString("name"));
					songObj.setPlayNum(object.getInteger("playNum"));
					songObj.setSinger(object.getString("singerName"));

					songObj.setMvUrl(object.getString("fileMV"));

					songObj.setSongUrl(object.getString("accompanyLink"));
					// Fixed values set on every parsed song rather than read from the JSON.
					songObj.setLovedNum(999);
					songObj.setSource(1);
					songObj.setVocalId(object.getInteger("vocalID"));
					songObj.getOnlineSong().setSingerId(object.getString("artistID"));
					songObj.getOnlineSong().setKscSongId(object.getString("songID"));
					songs.add(songObj);
					logger.info("mvurl" + songObj.getOnlineSong().getMvUrl());
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return songs;
	}

	/**
	 * 读取配置
	 */
	private void readConfig() {
		configText = (getService(ConfigSource.class)).getConfigText();	// 获取配置项文件
	}

	/**
	 * 读取意图
	 */
	private void readIntent() {
		Bundle bundle = getIntent().getExtras();
		// Without extras, the fields keep their defaults: message null, imageUrl null, songNumber
		// 0 and title empty.
		if (bundle != null) {
			message = bundle.getString("msg");	// 获取意图消息内容
			imageUrl = bundle.getString("image_url");	// 获取意图图片网址
			songNumber = bundle.getInt("songNumber", 0);
			title = bundle.getString("title");
		}

	}

	/**
	 * 初始化数据
	 */
	private void initData() {
		logger.info("initData");

		showLoading(true, pageLayout);

		getDataFromNet(message);
	}

	/**
	 * 重置状态
	 */
	private void resetState() {
		// Returns both tabs to their state before the first page: page number -1, loaded count 0,
		// no items, empty container and has-more true. It also sets currentTab back to SONG and
		// initialized to false.
		logger.info("initState");
		if (SingerTab.MV != null) {
			initialized = false;
			currentTab = SingerTab.SONG;

			SingerTab.SONG.setPageNo(-1);
			SingerTab.SONG.setLoadedCount(0);
			SingerTab.SONG.setItems(null);
			if(SingerTab.SONG.getContainer()!=null){
				SingerTab.SONG.getContainer().removeAllViews();
			}
			SingerTab.SONG.setHasMore(true);
			
			
			if(SingerTab.MV.getContainer()!=null){
				SingerTab.MV.getContainer().removeAllViews();
			}
			SingerTab.MV.setPageNo(-1);
			SingerTab.MV.setLoadedCount(0);
			SingerTab.MV.setItems(null);
			SingerTab.MV.setHasMore(true);
			
		}
	}

	/**
	 * 构建事件
	 */
	private void bindListeners() {
		logger.info("setup");

		// Every view used here is looked up in initViews, so that method must run first.
		viewPager.setOnPageChangeListener(new SingerPageChangeListener(this));	// 设置监听事件

		playAllIcon.setOnClickListener(tabClickListener);

		pullRefresh.setOnFooterRefreshListener(this);	// 设置脚部加载刷新

		scrollView.setOnScrollListener(this);

		songsTabButton.setOnClickListener(tabClickListener);

		mvTabButton.setOnClickListener(tabClickListener);

		songsCopyButton.setOnClickListener(tabClickListener);	// 设置点击事件

		mvCopyButton.setOnClickListener(tabClickListener);
	}

	/**
	 * 初始化滑块
	 */
	private void initCursor() {
		logger.info("initImageView cursor");
		cursorImage = (ImageView) findViewById(R.id.iv_cursor);	// 初始化

		ViewDrawableHelper.setImageDrawable(this, cursorImage, R.drawable.slide_bar);

		// The cursor is centred in one half of the screen. For example, with a width of 1080 px
		// and a 100 px cursor, offset = 540 - 100 = 440 and cursorOffset = 220. The cursor then
		// starts 220 px into the left half, leaving 220 px before the midpoint.
		cursorWidth = BitmapFactory.decodeResource(getResources(), R.drawable.slide_bar).getWidth();	// 获取图片宽度
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);	// 设置像素
		int offset = (int) dm.widthPixels / 2 - cursorWidth;	// 屏幕宽度减去图片宽度

		cursorOffset = offset / 2;	// 分页两页

		Matrix matrix = new Matrix();	// 图片处理类初始化
		matrix.postTranslate(cursorOffset, 0);	// 设置位置
		cursorImage.setImageMatrix(matrix);	// 从新设置位置
	}

	/**
	 * 重新设置视图高度
	 */
	final void resetViewPagerHeight() {
		logger.info("resetViewPagerHeight");
		// Posted to the scroll view, so the height update runs later on the UI thread, after the
		// current work such as adding rows has finished.
		scrollView.post(new ListHeightUpdater(this));
	}

	/**
	 * 加载背景图片
	 */
	private void loadBackgroundPic() {
		logger.info("getBackgroundPic");

		List<Object> params = new ArrayList<>();
		params.add(message);
		// The photo URL is built from message alone. This request uses its own NetRequest and
		// reports to PhotoCallback.
		String url = config.getSingerPhotoUrl(params);	// 获取网址
		NetRequest request = new NetRequest(true, true, this);
		logger.info("request url:" + url);
		request.get(UrlUtils.normalizeUrl(url), new PhotoCallback(this));
	}

	/**
	 * 填充视图<br>
	 * 列出相关的歌曲
	 *
	 * @param tag
	 *            标签序号
	 * @param songs
	 *            歌曲容器
	 */
	public void fillView(SingerTab tag, List<SongBase> songs) {
		logger.info("fillView");

		// A null list re-adds the stored items of both tabs. Otherwise, when currentTab is SONG or
		// MV, the given list is appended to tag. Every path ends by scheduling a pager height
		// update.
		if (songs == null) {
			if (SingerTab.SONG.getItems() != null) {
				fillViewData(SingerTab.SONG, SingerTab.SONG.getItems());
			}
			if (SingerTab.MV.getItems() != null) {
				fillViewData(SingerTab.MV, SingerTab.MV.getItems());
			}

		} else {
			switch (currentTab) {
			case SONG:
				fillViewData(tag, songs);
				break;

			case MV:
				fillViewData(tag, songs);
				break;

			default:
				break;
			}
		}
		resetViewPagerHeight();
	}
	/**
	 * 滚动到上一页
	 */
	public void scrollUp(){
		logger.info("scrollViewUp");
		// The first row's height is measured once and cached. It stays 0 while the current tab has
		// no items or no child views, and later calls try again. The scroll itself runs in
		// ScrollRunnable on the UI thread.
		if(childHeight==0 ){
			if(currentTab.items != null && currentTab.items.size()>0){
				if (currentTab.getContainer() != null
						&& currentTab.getContainer().getChildCount() > 0) {
					childHeight = currentTab.getContainer().getChildAt(0).getHeight();
				}
			}
		}
		if (scrollView != null ){
			scrollView.post(new ScrollRunnable(this));
		}
	}

	/**
	 * 滚动监听事件
	 */
	@Override
	public void onFinish() {

		logger.info("onScroll");

		// Compares the pager menu's current screen Y with the menu view's Y taken on the first
		// call. When the pager menu has reached or passed it, for example 300 <= 320, the menu and
		// cursor are shown; otherwise both are hidden.
		pagerMenu.getLocationOnScreen(location);	// 获取位置

		currentY = location[1];	// 获取Y轴

		if (menuY == -1) {	// 未初始化
			int[] menuLocation = new int[2];

			menuView.getLocationOnScreen(menuLocation);

			menuY = menuLocation[1];
		}

		if (currentY <= menuY) {
			menuView.setVisibility(View.VISIBLE);
			cursorView.setVisibility(View.VISIBLE);
		} else {
			menuView.setVisibility(View.GONE);
			cursorView.setVisibility(View.GONE);
		}
	}

	/**
	 * 脚部刷新
	 *
	 * @param view
	 *            窗口
	 */
	@Override
	public void onPullRefresh(PullToRefreshView view) {
		logger.info("onFooterRefresh");

		// The network checker is fetched only on the first pull.
		if (networkChecker == null) {
			networkChecker = getService(NetworkChecker.class);
		}

		if(!currentTab.getHasMore()){
			loadMoreFromNet(currentTab);
		}

		// RefreshRunnable is posted one second later whether or not a page was requested.
		pullRefresh.postDelayed(new RefreshRunnable(this), 1000);	
	}

	/**
	 * 加载更多
	 * @param tag
	 */
	private void loadMoreFromNet(SingerTab tag){
		logger.info("getMoreDataFromNet");
		if(songListCallback == null){
			songListCallback = new SongListCallback(this);
		}
		// currentTab's page is advanced before its URL is built, so the request asks for the next
		// page. Next pages for both tabs go through songRequest.
		currentTab.advancePage();
		songRequest.get(UrlUtils.normalizeUrl(currentTab.buildRequestUrl()),  new SongListCallback(this));
	}
	
	/**
	 * 加载位图
	 *
	 * @param url
	 *            网址
	 */
	protected void loadBitmap(String url) {
		// Each call creates a new BitmapFetcher, and the result is delivered to BitmapCallback.
		BitmapFetcher fetcher = new BitmapFetcher(true, this);
		fetcher.httpGet(url, new BitmapCallback(this));
	}

	/**
	 * 重置页面状态
	 */
	@Override
	protected void onReset() {
		// Tab state is shared on the SingerTab constants, so resetting it also empties the
		// containers this page filled.
		resetState();

	}

	/** 初始化UI. */
	protected void initViews() {
		logger.info("initView");

		initCursor();	// 初始化滑块

		setBackButtonEnable(true);
		titleView = (TextView) findViewById(R.id.tv_title);
		titleView.setVisibility(View.VISIBLE);

		scrollView = ((PersonalScrollView) findViewById(R.id.personalScrollView));	// --个人滚动视图

		personalBgLayout = ((RelativeLayout) findViewById(R.id.rl_personal_bg));	// 个人背景初始化

		bgImage = ((ImageView) findViewById(R.id.iv_personal_bg));	// 个人背景图像
		
		ViewDrawableHelper.setImageDrawable(this, bgImage, R.drawable.songlist_default_new);
		viewPager = ((ViewPager) findViewById(R.id.viewPager_singer));
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 
				LinearLayout.LayoutParams.WRAP_CONTENT);

		songsLayout = new LinearLayout(this);
		mvsLayout = new LinearLayout(this);
		// The containers are stored on the SingerTab constants, which is how fillViewData and
		// resetState reach these layouts.
		SingerTab.SONG.setContainer(songsLayout);
		SingerTab.MV.setContainer(mvsLayout);

		songsLayout.setOrientation(LinearLayout.VERTICAL);
		mvsLayout.setOrientation(LinearLayout.VERTICAL);

		songsLayout.setLayoutParams(params);
		mvsLayout.setLayoutParams(params);

		// The order of viewlist fixes the page order: page 0 is songs and page 1 is MVs.
		List<View> viewlist = new ArrayList<>();
		viewlist.add(songsLayout);
		viewlist.add(mvsLayout);
		pagerAdapter = new ViewPagerAdapter(viewlist);
		viewPager.setAdapter(pagerAdapter);
		playAllIcon = ((ImageView) findViewById(R.id.iv_playAll4Category));	// 初始化播放全部
		ViewDrawableHelper.setImageDrawable(this, playAllIcon, R.drawable.library_list_play_new);
		pullRefresh = ((PullToRefreshView) findViewById(R.id.pullToRefreshview));	// 初始化刷新试图
		menuView = findViewById(R.id.include_menu_nativeSinger);
		menuView.setVisibility(View.INVISIBLE);
		ViewDrawableHelper.setBackground(this, (View) findViewById(R.id.native_singer_rect), R.drawable.singer_rect);
		ViewDrawableHelper.setBackground(this, (View) findViewById(R.id.native_singer_rect_copy), 
				R.drawable.singer_rect);

		songsCopyButton = ((Button) findViewById(R.id.bt_songs_copy));	// 设置按钮用的 滚动 要移动
		mvCopyButton = ((Button) findViewById(R.id.bt_MV_copy));
		pagerMenu = findViewById(R.id.rl_viewPagerMenu);
		scrollView.setMenuLayout(pagerMenu);
		songsTabButton = ((Button) findViewById(R.id.bt_songs));	// 设置两个按钮切换
		mvTabButton = ((Button) findViewById(R.id.bt_MV));

		cursorView = (CursorView) findViewById(R.id.cursor);
		cursorView.setInitColoum(2);
		songNumberView = (TextView) findViewById(R.id.tv_singer_song_number);
		// The count shown here comes from the intent. parseSongs raises songNumber when a response
		// reports a larger total.
		songNumberView.setText( title+"\n"+String.format(
				getString(R.string.singer_song_num), songNumber));
			// The background photo request starts here, so config must already be assigned when
			// initViews runs; onCreate does this.
			loadBackgroundPic();
	}

	/**
	 * 初始化生成
	 * @param savedInstanceState
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The order matters. config is read before initViews, which uses it for the photo request.
		// Views and listeners are set up before initData sends the tab requests, and initialized
		// is set only at the end.
		if (savedInstanceState != null) {

			finish();
		} else {
			// 页面初始化
			setContentView(R.layout.activity_native_singer);

			pageLayout = (RelativeLayout) findViewById(R.id.rl_singer_page);

			showLoading(true, pageLayout);

			statsReporter = getService(StatsReporter.class);

			// 读取配置文件
			readConfig();

			// 读取意图
			readIntent();

			// 获取配置
			config = getService(ConfigSource.class);

			// 获取缓存配置
			imageCacheConfig = ImageCacheConfig.getInstance();

			// 创建图片加载器
			imageLoader = imageCacheConfig.build(this);

			songRequest = new NetRequest(true, true, this);
			mvRequest = new NetRequest(true, true, this);

			initViews();

			bindListeners();

			initData();

			scrollView.setBackground(personalBgLayout);

			pullRefresh.setCanNotFootRefresh(true);

			pullRefresh.setCanNotHeaderRefresh(true);

			initialized = true;
			resultHelper = ResultHelper.getInstance(this);
		}
	}

	StatsReporter statsReporter;

	@Override
	protected void onPause() {
		logger.info("onPause");
		super.onPause();
	}

	@Override
	protected void onResume() {
		logger.info("onResume");
		super.onResume();

		// Returns early when state has been reset; otherwise nothing further is done on resume.
		if (!initialized) {
			return;
		}
	}

}
