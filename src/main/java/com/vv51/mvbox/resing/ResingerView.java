/*
 * Builds and drives the resinger page: a scroll view holding a song header, a three-tab bar and a
 * ViewPager whose three pages come from the activity. onShow runs initView, bindListeners and
 * initData in that order, because listener binding and requests use the views and services
 * initView finds. Song info, the tab to open, page heights and the singer photo all arrive through
 * onMessage. A copy of the tab bar appears pinned once the real bar scrolls up to it, and the
 * header background fades in as the page scrolls. The pager height is computed once, after the
 * first layout.
 */
package com.vv51.mvbox.resing;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.analytics.StatsReporter;
import com.vv51.mvbox.db.SongFilter;
import com.vv51.mvbox.adapter.ViewPagerAdapter;
import com.vv51.mvbox.log.Logger;
import com.vv51.mvbox.module.SongBase;
import com.vv51.mvbox.selfview.CursorView;
import com.vv51.mvbox.selfview.MarqueeTextView;
import com.vv51.mvbox.selfview.MyScrollView;
import com.vv51.mvbox.selfview.ScrollListener;
import com.vv51.mvbox.ui.action.BaseViewAction;
import com.vv51.mvbox.util.StringUtils2;
import com.vv51.mvbox.util.ViewDrawableHelper;
import com.vv51.mvbox.util.imageloader.ImageCacheConfig;
import com.vv51.mvbox.util.imageloader.ImageViewLoader;
import com.vv51.mvbox.util.ViewUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;

import net.m618070.k70e43.R;

public class ResingerView extends BaseViewAction implements ScrollListener {

	Logger logger = new Logger(this.getClass().getName());
	/**
	 * This is the constructor argument cast to ResingerActivity. The listener classes in this
	 * package reach the activity through this field.
	 */
	ResingerActivity resingerActivity;

	/**
	 * This stays null until message 5034 arrives, and the click listener checks for null before
	 * using it.
	 */
	SongBase currentSong = null;// 当前传进来的歌曲信息
	private SongBase songData;// 从Intent中读取的歌曲信息
	private ImageViewLoader imageLoader;// 图片加载对象
	private ArrayList<View> pageViews;
	ViewPager viewPager;
	private View rootView;// 根布局
	private View topInfoView;// 上部信息区域布局
	private View singerInfoView;// 原唱歌手歌曲信息布局
	private ImageView topHeadBgView;// 上部背景区域布局
	private ImageView singerPhotoView;// 演唱者的照片
	private ImageView backView;// 顶部back按钮
	private ImageView backBlackView;// 拉动滚动条后出现的黑色返回按钮
	private MarqueeTextView titleView;// 顶部title
	private ImageView playIcon;// 歌曲可播放图标

	private TextView workNameView;// 歌曲名称
	private TextView workSingerView;// 演唱的歌曲
	private TextView workInfoView;// 歌曲信息简介
	private ImageView recordIconView;// 录唱按钮
	private ImageView topBgView;// 上部背景图片

	private Button latestUploadButton;// 最新上传button
	private Button popularButton;// 热门翻唱button
	private Button chorusRankButton;// 合唱达人button
	private Button latestUploadCopyButton;// 最新上传button copy
	private Button popularCopyButton;// 热门翻唱button copy
	private Button chorusRankCopyButton;// 合唱达人button copy
	private View switchTagView;// 选项卡View
	private View switchTagCopyView;// 选项卡attchview
	CursorView cursorView;// 滚动条cursor
	CursorView cursorCopyView;// 滚动条attchview

	StatsReporter statTracker;
	SongFilter permissionChecker;

	private MyScrollView scrollView;// 拖拽scrollview

	/**
	 * The tab bar's current window y, refreshed on every scroll.
	 */
	private int switchTagTop;
	/**
	 * The tab bar's window position captured once in calcViewPagerHeight. onScrolled measures
	 * scroll distance from its y.
	 */
	private int[] switchTagLocation = new int[2];
	private int[] copyLocation = new int[2];
	/**
	 * Set once in calcViewPagerHeight and used as the minimum pager height in
	 * refreshViewPagerHeight.
	 */
	private int defaultHeight = 0;// 根视图的默认高度
	/**
	 * Makes calcViewPagerHeight run only once.
	 */
	private boolean viewPagerMeasured = false;
	/**
	 * -1 means the pinned copy's screen y has not been read yet. The first scroll caches it.
	 */
	private int copyTopY = -1;

	@Override
	public int getLayoutId() {
		return R.layout.activity_find_resinger;
	}

	public ResingerView(BaseFragmentActivity activity) {
		super(activity);
		// The cast means any other activity type throws ClassCastException.
		resingerActivity = (ResingerActivity) activity;
	}

	@Override
	public void onCreate() {
	}

	@Override
	public void onCommand(int what) {

	}

	@Override
	public void onMessage(Message msg) {
		switch (msg.what) {
		case 5034:
			logger.log("ViewMessageType.Resinger.REQ_SONG_INFO");
			fillSongData(msg);// 重新获取song数据，刷新界面
			break;
		case 5033:
			logger.log("ViewMessageType.Resinger.SELECT_CURRENT_PAGE");
			// 根据请求结果选择当前的tab
			switchTagView.setVisibility(View.VISIBLE);

			// When the target is page 0, setCurrentItem(0) on a pager already at page 0 would not
			// fire onPageSelected, so the tab is refreshed directly. Other indices go through the
			// pager and its page listener.
			if ((Integer) msg.obj == 0) {
				resingerActivity.refreshTab(0);
			} else {
				viewPager.setCurrentItem((Integer) msg.obj);
			}
			break;
		case 5036:// 刷新ViewPager高度

			// Only the page currently shown (given in arg2) may resize the pager, so an off-screen
			// page finishing its load does not change the height.
			if (viewPager.getCurrentItem() == msg.arg2) {

				refreshViewPagerHeight(msg);
			}

			break;
		case 5031:// 刷新singer pic
			logger.log("ViewMessageType.Resinger.REFRESH_SINGER_PIC");
			String url = (String) msg.obj;
			// An empty URL keeps the default singer drawable set in initView.
			if (!StringUtils2.isEmpty(url)) {
				imageLoader.displayImage(singerPhotoView, url);
			}
			break;
		default:
			break;
		}
	}

	/**
	 * 填充顶部的歌曲数据
	 * 
	 * @param msg
	 */
	private void fillSongData(Message msg) {
		logger.log("fillSongDataToView");
		// Hides the loading indicator that initData showed.
		resingerActivity.showLoading(false, 0);
		currentSong = (SongBase) msg.obj;
		String str;// 作品大小
		if (currentSong != null) {
			long format = currentSong.getFileSize();
			logger.log("file size ---> " + format);
			DecimalFormat decimalFormat = new DecimalFormat("0.0");
			if (format > 0) {
				// Converts bytes to MB with one decimal. For example, 5452595 bytes / 1048576 =
				// 5.2, so the text reads arg2 + the label + " — 5.2M ".
				str = decimalFormat.format(format * 1.0f / (1024 * 1024));
				str = msg.arg2 + resingerActivity.getString(R.string.resinger_song_simple) + " — " + str + "M ";
				workInfoView.setText(str);
			} else {
				// A size of zero or below drops the size part and shows only arg2 with the label.
				str = msg.arg2 + resingerActivity.getString(R.string.resinger_song_simple);
				workInfoView.setText(str);
			}

			workNameView.setText(currentSong.getSongName());
			workSingerView.setText(currentSong.getSinger());
			titleView.setText(currentSong.getSongName());

			// The play icon shows only for a download-tagged auth flag, matching the condition the
			// click listener uses to open the player.
			if (permissionChecker.isDownloadTagged(currentSong.getOnlineSong().getAuthFlag())) {
				playIcon.setVisibility(View.VISIBLE);
			} else {
				playIcon.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * 刷新ViewPager的高度
	 * 
	 * @param msg
	 */
	private void refreshViewPagerHeight(Message msg) {
		logger.log("refreshViewPagerHeight");
		int calcHeight = ((Integer) msg.obj).intValue();
		logger.log("calcHeight ---------->>" + calcHeight);
		logger.log("defaultHeight  ---------->>" + defaultHeight);
		ViewGroup.LayoutParams params = viewPager.getLayoutParams();// 获取viewpager的params
		// Heights below defaultHeight, including 0, are raised to it. For example, with a default
		// of 1200, a calculated 800 becomes 1200 and 1500 stays 1500.
		if (calcHeight == 0 || calcHeight < defaultHeight) {
			params.height = defaultHeight;
			viewPager.setMinimumHeight(defaultHeight);
			viewPager.setLayoutParams(params);
		} else {
			params.height = calcHeight;
			viewPager.setMinimumHeight(calcHeight);
			viewPager.setLayoutParams(params);

		}
	}

	/**
	 * 将所有的标签都设置为未高亮，然后将选中的高亮
	 * 
	 */
	final void highlightTab(int position) {
		resetTabColors();
		// A position outside 0 to 2 leaves every tab gray.
		switch (position) {
		case 0:// 最新上传Tab
			latestUploadButton.setTextColor(resingerActivity.getResources().getColor(R.color.red_e65048));
			latestUploadCopyButton.setTextColor(resingerActivity.getResources().getColor(R.color.red_e65048));
			break;
		case 1:// 热门翻唱Tab
			popularButton.setTextColor(resingerActivity.getResources().getColor(R.color.red_e65048));
			popularCopyButton.setTextColor(resingerActivity.getResources().getColor(R.color.red_e65048));
			break;
		case 2:// 合唱达人Tab
			chorusRankButton.setTextColor(resingerActivity.getResources().getColor(R.color.red_e65048));
			chorusRankCopyButton.setTextColor(resingerActivity.getResources().getColor(R.color.red_e65048));
			break;
		}
	}

	@Override
	public void onShow() {
		// 初始化view
		initView();
		// 绑定监听
		bindListeners();
		// 处理外部数据
		initData();
	}

	@Override
	public void onScrolled(int scrollY) {
		/**
		 * 当滑动到底部，改变顶部的数据
		 */
		switchTagView.getLocationInWindow(copyLocation);
		switchTagTop = copyLocation[1];

		// The pinned copy's screen y is read on the first scroll only, then reused.
		if (copyTopY == -1) {
			int[] y = new int[2];
			switchTagCopyView.getLocationOnScreen(y);
			copyTopY = y[1];
		}

		// Once the real bar has moved up to or above the copy's y, the copy and its cursor are
		// shown, so the tab bar appears to stick at the top.
		if (copyTopY >= switchTagTop) {
			switchTagCopyView.setVisibility(View.VISIBLE);
			cursorCopyView.setVisibility(View.VISIBLE);
		} else {
			switchTagCopyView.setVisibility(View.INVISIBLE);
			cursorCopyView.setVisibility(View.INVISIBLE);
		}
		// gap is the header height minus the head background height. maxScrollY is how far the bar
		// has moved up from its starting y.
		int gap = topInfoView.getHeight() - topHeadBgView.getHeight();
		int maxScrollY = switchTagLocation[1] - switchTagTop;
		// Scroll distance as a percentage of gap. For example, a start y of 900, a current y of
		// 600 and a gap of 400 give 300*100/400 = 75.
		int alpha = maxScrollY * 100 / gap;

		// Values above 100 become 99 and values below 1 become 1. Exactly 100 is kept.
		if (alpha > 100) {
			alpha = 99;
		} else if (alpha < 1) {
			alpha = 1;
		}
		if (Build.VERSION.SDK_INT >= 16) {
			// Scales the percentage to 0–255 image alpha. For example, 75 * 2.54 = 190.5, which
			// gives 190.
			topHeadBgView.setImageAlpha((int) (1.0f * alpha * 2.54f));
		} else {
			topHeadBgView.setAlpha((int) (1.0f * alpha * 2.54f));
		}
		// From half-faded onward, the black back button and the title replace the white back
		// button.
		if (alpha >= 50) {
			backBlackView.setVisibility(View.VISIBLE);
			backView.setVisibility(View.GONE);
			titleView.setVisibility(View.VISIBLE);
		} else {
			backBlackView.setVisibility(View.GONE);
			backView.setVisibility(View.VISIBLE);
			titleView.setVisibility(View.GONE);
		}
	}

	// 绑定事件监听
	private View.OnClickListener clickListener = new ResingerClickListener(this);

	private void initView() {
		logger.log("initView");

		// The stats reporter and permission checker fetched here are used by the click listener
		// and fillSongData, so initView must run before either.
		imageLoader = ImageCacheConfig.getInstance().build(resingerActivity);
		statTracker = resingerActivity.getService(StatsReporter.class);
		permissionChecker = resingerActivity.getService(SongFilter.class);

		Intent intent = resingerActivity.getIntent();
		Bundle bundle = intent.getBundleExtra("msg");
		// 获得信息
		songData = SongBase.fromBundle(bundle);

		rootView = resingerActivity.getLayoutInflater().inflate(R.layout.activity_find_resinger, null);
		resingerActivity.setContentView(rootView);// 设置布局

		titleView = (MarqueeTextView) resingerActivity.findViewById(R.id.marquee_textview);
		topHeadBgView = (ImageView) resingerActivity.findViewById(R.id.iv_space_top_head_bg);// 上部背景

		playIcon = (ImageView) resingerActivity.findViewById(R.id.iv_can_play_headicon);// 是否可播放图标
		ViewDrawableHelper.setImageDrawable(resingerActivity, playIcon, R.drawable.resinger_play_icon);
		// setImageAlpha needs API 16, so older versions use setAlpha(int). The header background
		// starts fully transparent.
		if (Build.VERSION.SDK_INT >= 16) {
			topHeadBgView.setImageAlpha(0);// 上部背景默认设置Alpha
		} else {
			topHeadBgView.setAlpha(0);
		}

		backView = (ImageView) resingerActivity.findViewById(R.id.iv_space_back);
		ViewDrawableHelper.setImageDrawable(resingerActivity, backView, R.drawable.space_back_white);
		backBlackView = (ImageView) resingerActivity.findViewById(R.id.iv_space_back_black);
		ViewDrawableHelper.setImageDrawable(resingerActivity, backBlackView, R.drawable.back_head_nav_new);

		backView.setVisibility(View.VISIBLE);
		backBlackView.setVisibility(View.GONE);

		topBgView = (ImageView) resingerActivity.findViewById(R.id.iv_resinger_top_bg);
		ViewDrawableHelper.setImageDrawable(resingerActivity, topBgView, R.drawable.resing_sing_info_background);

		switchTagView = resingerActivity.findViewById(R.id.rl_resinger_switch_tag);
		switchTagCopyView = resingerActivity.findViewById(R.id.rl_resinger_switch_tag_copy);

		// The tab bar stays hidden until message 5033 picks a tab, and the copy stays hidden until
		// scrolling reveals it.
		switchTagView.setVisibility(View.INVISIBLE);
		switchTagCopyView.setVisibility(View.INVISIBLE);

		scrollView = (MyScrollView) resingerActivity.findViewById(R.id.sv_super_for_resinger);

		topInfoView = resingerActivity.findViewById(R.id.rl_resinger_top_info);
		singerInfoView = resingerActivity.findViewById(R.id.rl_resing_src_singer_info);

		singerPhotoView = (ImageView) resingerActivity.findViewById(R.id.iv_resinger_work_photo);// 原唱歌手的头像
		ViewDrawableHelper.setImageDrawable(resingerActivity, singerPhotoView, R.drawable.default_singer);
		workNameView = (TextView) resingerActivity.findViewById(R.id.tv_resinger_work_name);
		workSingerView = (TextView) resingerActivity.findViewById(R.id.tv_resinger_work_singer);
		workInfoView = (TextView) resingerActivity.findViewById(R.id.tv_resinger_work_simple_info);
		recordIconView = (ImageView) resingerActivity.findViewById(R.id.iv_resinger_record);
		ViewDrawableHelper.setImageDrawable(resingerActivity, recordIconView, R.drawable.resinger_goto_recorder_red);

		latestUploadButton = (Button) resingerActivity.findViewById(R.id.latestuploadbtn);// 最新上传
		popularButton = (Button) resingerActivity.findViewById(R.id.popularresingbtn);// 热门翻唱
		chorusRankButton = (Button) resingerActivity.findViewById(R.id.chorussingerrankbtn);// 合唱达人

		latestUploadCopyButton = (Button) resingerActivity.findViewById(R.id.latestuploadbtn_copy);// 最新上传,copy
		popularCopyButton = (Button) resingerActivity.findViewById(R.id.popularresingbtn_copy);// 热门翻唱,copy
		chorusRankCopyButton = (Button) resingerActivity.findViewById(R.id.chorussingerrankbtn_copy);// 合唱达人,copy

		cursorView = (CursorView) resingerActivity.findViewById(R.id.iv_resinger_cursor);// 游标
		cursorCopyView = (CursorView) resingerActivity.findViewById(R.id.iv_resinger_cursor_copy);

		// Three columns, one for each tab.
		cursorView.setInitColoum(3);// 设置初始化位置
		cursorCopyView.setInitColoum(3);

		cursorCopyView.setVisibility(View.INVISIBLE);

		// 通过一个集合来装载所有的view
		pageViews = new ArrayList<View>();
		// 加载PageView
		pageViews.add(resingerActivity.getTodayView());
		pageViews.add(resingerActivity.getPopularView());
		pageViews.add(resingerActivity.getHistoryView());

		viewPager = (ViewPager) resingerActivity.findViewById(R.id.find_resinger_viewpager);
		ViewPagerAdapter pagerData = new ViewPagerAdapter(pageViews);
		viewPager.setAdapter(pagerData);

		// Positions and heights are not known until layout, so sizing waits for the first global
		// layout.
		viewPager.getViewTreeObserver().addOnGlobalLayoutListener(new ViewHeightLayoutListener(this));
	}

	/**
	 * Runs once. It records the tab bar's starting window position, which onScrolled uses as the
	 * scroll origin. The pager height is the screen height minus the tab bar, the top of the
	 * visible window frame and the head background. For example, 1920 - 120 - 60 - 150 = 1590,
	 * which becomes both the pager height and defaultHeight.
	 */
	public void calcViewPagerHeight() {
		logger.log("calcViewPagerListView");
		if (!viewPagerMeasured) {
			viewPagerMeasured = true;

			switchTagView.getLocationInWindow(switchTagLocation);
			switchTagTop = switchTagLocation[1];

			Rect frame = new Rect();
			rootView.getWindowVisibleDisplayFrame(frame);

			Display display = resingerActivity.getWindowManager().getDefaultDisplay();// 获取屏幕宽高
			int screenHeight = display.getHeight();
			int calcViewPagerHeight = screenHeight - ViewUtils.measureHeight(switchTagView) - frame.top
					- ViewUtils.measureHeight(topHeadBgView);// 重新计算viewpager的高度

			defaultHeight = calcViewPagerHeight;// 保存高度值

			ViewGroup.LayoutParams params = viewPager.getLayoutParams();// 获取viewpager的params
			params.height = calcViewPagerHeight;
			viewPager.setMinimumHeight(calcViewPagerHeight);
			viewPager.setLayoutParams(params);

			logger.log("calc height: --->> " + defaultHeight);
			logger.log("viewPager height: " + viewPager.getHeight());
		}
	}

	private void bindListeners() {
		logger.log("setup");

		// The pager starts on page 0, so its tab is highlighted before any page selection event.
		highlightTab(0);
		resingerActivity.setReady(true);
		// 点击back按钮，返回前一界面
		backView.setOnClickListener(clickListener);
		// 点击黑色的back按钮，返回前一个界面
		backBlackView.setOnClickListener(clickListener);
		// 点击record按钮，跳转到录歌界面
		recordIconView.setOnClickListener(clickListener);
		// 点击头像照片，跳转到歌手界面
		singerPhotoView.setOnClickListener(clickListener);
		// 点击原唱歌手歌明信息布局，跳转到播放原唱的Activity
		singerInfoView.setOnClickListener(clickListener);
		// top区域的三个label
		latestUploadButton.setOnClickListener(clickListener);
		popularButton.setOnClickListener(clickListener);
		chorusRankButton.setOnClickListener(clickListener);

		latestUploadCopyButton.setOnClickListener(clickListener);
		popularCopyButton.setOnClickListener(clickListener);
		chorusRankCopyButton.setOnClickListener(clickListener);

		// viewPager监听器
		viewPager.setOnPageChangeListener(new ResingerPageChangeListener(this));
		scrollView.setOnScrollListener(this);

		// Shows the intent's song name as the title before song info arrives. fillSongData later
		// overwrites it.
		SongBase song = SongBase.fromBundle(resingerActivity.getIntent().getBundleExtra("msg"));
		titleView.setText(song.getSongName());
	}

	private void initData() {
		logger.log("initData");
		// The loading indicator stays up until fillSongData handles message 5034.
		resingerActivity.showLoading(true, 0);
		// 发送获取歌曲请求
		sendCommand(5030);
		sendCommand(5032);
	}

	private void resetTabColors() {
		// Every tab and its copy are set to gray so that highlightTab can then color just the
		// selected pair.
		latestUploadButton.setTextColor(resingerActivity.getResources().getColor(R.color.gray_333333));
		latestUploadCopyButton.setTextColor(resingerActivity.getResources().getColor(R.color.gray_333333));

		popularButton.setTextColor(resingerActivity.getResources().getColor(R.color.gray_333333));
		popularCopyButton.setTextColor(resingerActivity.getResources().getColor(R.color.gray_333333));

		chorusRankButton.setTextColor(resingerActivity.getResources().getColor(R.color.gray_333333));
		chorusRankCopyButton.setTextColor(resingerActivity.getResources().getColor(R.color.gray_333333));
	}

}
