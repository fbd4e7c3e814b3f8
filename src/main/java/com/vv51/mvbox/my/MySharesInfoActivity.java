/*
 * Shows one shared work: the sharer's header and share text, the shared work's details (or a
 * deleted cover), and two paged lists in a ViewPager, with praises at index 0 and comments at
 * index 1, plus a chat input for posting comments. onCreate runs setup in a fixed order: services,
 * intent extras, paging parameters, views, pager, listeners, then input panels and a work-info
 * request. onResume requests the user relation and reloads both lists. Network results are parsed
 * into the new*Items lists and reported to uiHandler as numbered messages. Two loaders hold the
 * page state, and their loaded flags decide footer refresh.
 */
package com.vv51.mvbox.my;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.text.Spannable;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.adapter.FragmentListPagerAdapter;
import com.vv51.mvbox.analytics.StatsReporter;
import com.vv51.mvbox.config.ConfigSource;
import com.vv51.mvbox.config.ServerConfig;
import com.vv51.mvbox.event.EventCenter;
import com.vv51.mvbox.event.EventData;
import com.vv51.mvbox.event.EventType;
import com.vv51.mvbox.log.Logger;
import com.vv51.mvbox.login.AccountManagerActivity;
import com.vv51.mvbox.login.LoginService;
import com.vv51.mvbox.module.AvItem;
import com.vv51.mvbox.module.WorksCommentInfo;
import com.vv51.mvbox.module.MediaFile;
import com.vv51.mvbox.module.ReplyInfo;
import com.vv51.mvbox.module.SongDownloader;
import com.vv51.mvbox.module.UserInfoManager;
import com.vv51.mvbox.module.UserPrivilegeFlags;
import com.vv51.mvbox.module.WorkInfo;
import com.vv51.mvbox.net.NetRequest;
import com.vv51.mvbox.net.NetStatus;
import com.vv51.mvbox.net.task.download.DownloadTaskMgr;
import com.vv51.mvbox.devicestate.NetworkChecker;
import com.vv51.mvbox.selfview.ExpressionEditText;
import com.vv51.mvbox.selfview.pulltorefresh.FooterRefreshListener;
import com.vv51.mvbox.selfview.pulltorefresh.PullToRefreshForSuperScrollView;
import com.vv51.mvbox.society.chat.SocietyChatActivity;
import com.vv51.mvbox.util.SpaceAvLoader;
import com.vv51.mvbox.util.StringUtils2;
import com.vv51.mvbox.util.ViewDrawableHelper;
import com.vv51.mvbox.util.expression.ExpressionManager;
import com.vv51.mvbox.util.imageloader.ImageCacheConfig;
import com.vv51.mvbox.util.imageloader.ImageViewLoader;
import com.vv51.mvbox.util.ViewUtils;

import net.m618070.k70e43.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Most helpers here are package-private or final so that the separate listener, callback and
 * runnable classes built with this activity can drive the loading, praise, comment and output
 * flows.
 */
public class MySharesInfoActivity extends BaseFragmentActivity{
	Logger logger = new Logger(getClass().getName());
	
	/**
	 * Overwritten from the "from" extra in getIntentData. It picks the tab highlighted in
	 * initViews and the page selected in initViewPager; 0 is praise and 1 is comment.
	 */
	private int firstTab = 1;
	
	private final int initialTab = 1;
	/**
	 * Result code handed to setResult in beforeFinish along with the list position and the updated
	 * AvItem.
	 */
	private final int resultUpdateCode = 2001;

	/**
	 * When true, refreshCurrentTab ends the pull-down refresh on refreshView and clears the flag.
	 */
	protected  boolean needHeaderRefresh;
	/**
	 * When true, refreshCurrentTab ends the list refresh of the fragment for currentTab only and
	 * clears the flag, so a pending flag survives until that tab is current.
	 */
	protected  boolean needFragmentRefresh;

	/**
	 * Cleared by loadTabData on the first load of each tab; nothing in this class reads them
	 * afterwards.
	 */
	private boolean commentFirstLoad = true;
	private  boolean  praiseFirstLoad = true;
	/**
	 * 当前是哪个fragment//0是点赞 1是评论
	 */
	int currentTab;
	NetworkChecker appService;
	LoginService loginManager;
	StatsReporter configService;
	ConfigSource urlBuilder = null;
	
	private ExpressionManager textFormatter;

	DownloadTaskMgr netTaskManager;

	SpaceAvLoader contextHelper;
	private ImageCacheConfig imageLoader ;
	private ImageViewLoader imageLoaderHelper;
	private SharedPreferences navigationPrefs ;
	/**
	 * 整个界面的布局
	 */
	private View rootView;
    /**
     * 二级界面头部导航
     */
	private View headNavView;
	/**
	 * 二级界面高度计算的时候，要用到
	 */
	private View viewPagerMenuView;
	private View chatBottomView;
	private ImageView divLineView;
	
	private ImageView backButton;// 返回
	private ImageView animationImage;
	
	UserInfoManager currentUser; // 当前用户信息
	AvItem shareWork; // 转发作品
	String spaceUserId;//当前空间用户userId
	private int listPosition;//点击的作品在列表中的位置，用来更新列表
	/**
	 * commentItems and praiseItems are the very lists handed to the fragments in initViewPager, so
	 * they are cleared in place and never reassigned. The new*Items lists hold only the latest
	 * response page.
	 */
	List<WorksCommentInfo> commentItems = new ArrayList<WorksCommentInfo>();
	List<WorksCommentInfo> newCommentItems = new ArrayList<WorksCommentInfo>();
	List<ReplyInfo> praiseItems = new ArrayList<ReplyInfo>();
	List<ReplyInfo> newPraiseItems = new ArrayList<ReplyInfo>();
	MyShareListFragment praiseFragment;
	MyWorksListFragment commentFragment;
	/**
	 * Both panels are built in onCreate with uiHandler and shown straight away with onShow; the
	 * posted comment reaches sendComment as a Message whose obj is a Spannable.
	 */
	ExpressionPanel shareInfoLoader;
	ChatInputView worksInfoLoader;

	WorkInfo selectedWork = null;
	
	/// 显示个人及转发作品信息
	TextView titleText; // 标题文字
	TextView commentTabText;// 留言列表标题
	TextView praiseTabText;// 点赞列表标题
	ProgressBar waitProgressBar; // 等待控件
	private RelativeLayout commentTabLayout;
	private RelativeLayout praiseTabLayout;
	
	private LinearLayout sharesWorksInfoLayout ;//如果作品为空 直接显示不存在
	private LinearLayout deleteCoverLayout;
	
	private ImageView workReportButton; // 分享举报按钮
	View shareWorkReportView;
	private TextView outputFileText; // 输出文件文字
	private ProgressBar outputProgressBar; // 输出文件进度
	private TextView cancelOutputText; // 取消输出
	ViewPager middleViewPager;
	private ImageView commentTriangle;
	private ImageView praiseTriangle;
	private ImageView commentButton;//底部点赞旁指向评论列表
	ImageView praiseButton;// 底部点赞按钮
	
	private ImageView headIcon; // 分享者头像
	private TextView nicknameText; // 分享者昵称
	private RelativeLayout shareContentWrap; // 分享语包围盒
	private TextView shareContentView; // 分享语
	
	private ImageView worksHeadIcon; // 作品发表者头像
	private TextView worksNickname; // 作品发表者昵称
	private TextView worksSongName; // 作品歌曲名
	private TextView sharePlayTimes; //播放次数
	private LinearLayout workCommentTimesLayout; //评论次数布局
	private TextView worksFlowerCount; // 作品花朵数
	private LinearLayout workShareTimesLayout; //分享次数
	private LinearLayout workFlowerCountLayout; //赠花数
	private ImageView chorusIcon; // 合唱图标
	private TextView describeText; //描述
	private LinearLayout describeWrapLayout; //描述布局
	private TextView worksTime;
	private ImageView authenticatedSign;// 加V认证图标
	private ImageView authenticatedSignSecond;// 扩展认证图标
	private ImageView spaceMvIcon; // mv图标

	View headerView;
	PullToRefreshForSuperScrollView refreshView; // 整个滚动的内容

	/**
	 * 评论、点赞列表加载跟刷新用的handler
	 */
	Handler uiHandler = new ShareInfoHandler(this);

	/**
	 * These first instances are replaced by initParams in onCreate before any request is built,
	 * and again on every reloadData.
	 */
	CommentPageParams commentLoader = new CommentPageParams(MySharesInfoActivity.this);
	SharePageParams praiseLoader = new SharePageParams(MySharesInfoActivity.this);
	boolean isLoading = false; // 是否在加载中
	/**
	 * 初始化网络请求地址
	 */
	private void initUtils() {
		logger.info("initUtils");
		
		appService = getService(NetworkChecker.class);
		urlBuilder = (ServerConfig) getService(ConfigSource.class);
		configService = getService(StatsReporter.class);

		// 登录服务
		loginManager = getService(LoginService.class);
		imageLoader = ImageCacheConfig.getInstance();
		imageLoaderHelper = imageLoader.build(this);
		textFormatter = ExpressionManager.getInstance(this);
		
		netTaskManager = getService(DownloadTaskMgr.class);
		contextHelper = new SpaceAvLoader(this);
		// Mode 0 is private mode; onCreate reads the "shareInfo" flag from these preferences.
		navigationPrefs = getSharedPreferences("NavigationActivity", 0);
	}
	/**
	 * 初始化view
	 */
	private void initViews() {
		logger.info("initViews");
		ViewDrawableHelper.setBackground(this,
				findViewById(R.id.iv_my_space_works_arrow), R.drawable.arrow_new);
		
		ViewDrawableHelper.setImageDrawable(this,
				(ImageView) findViewById(R.id.iv_my_space_shares_headset),
				R.drawable.my_space_works_headicon);
		ViewDrawableHelper.setImageDrawable(this,
				(ImageView) findViewById(R.id.iv_my_space_shares_flower),
				R.drawable.worksinfo_flower_icon);
		ViewDrawableHelper.setImageDrawable(this,
				(ImageView) findViewById(R.id.iv_my_space_shares_reproduce),
				R.drawable.my_space_reproduce);
		ViewDrawableHelper.setImageDrawable(this,
				(ImageView) findViewById(R.id.iv_my_space_shares_resing_comment),
				R.drawable.my_space_shares_comment);
		ViewDrawableHelper.setBackground(this,
				findViewById(R.id.rl_my_chat_input),
				R.drawable.my_talk_bottom_new);
		ExpressionEditText edittext = (ExpressionEditText) findViewById(R.id.et_my_chat_input);
		ViewDrawableHelper.setBackground(this, edittext,
				R.drawable.my_talk_input);
		// Insets of 7, 5, 7 and 3 dp are converted to pixels for the current screen density.
		edittext.setPadding(
				SocietyChatActivity.dpToPx(this, (float) 7.0),
				SocietyChatActivity.dpToPx(this, (float) 5.0),
				SocietyChatActivity.dpToPx(this, (float) 7.0),
				SocietyChatActivity.dpToPx(this, (float) 3.0));
		ViewDrawableHelper.setImageDrawable(this,
				(ImageView) findViewById(R.id.iv_my_chat_expression),
				R.drawable.my_talk_smile_new);
		ImageButton sendBt = (ImageButton) findViewById(R.id.btn_my_chat_send);
		ViewDrawableHelper.setBackground(this, sendBt,
				R.drawable.bt_my_talk_send);
		sendBt.setPadding(0, 0, 0, 0);
		ViewDrawableHelper.setBackground(this,
				findViewById(R.id.viewpager_menu),
				R.drawable.my_worksinfo_tag);
		ViewDrawableHelper.setImageDrawable(this,(ImageView)findViewById(R.id.iv_my_shares_info_middle_praise_triangle), R.drawable.triangle);
		ViewDrawableHelper.setImageDrawable(this,(ImageView)findViewById(R.id.iv_my_shares_info_middle_comment_triangle), R.drawable.triangle);
		
		setActivityTitle(R.string.share_info);

		backButton = (ImageView) findViewById(R.id.iv_back);
		backButton.setVisibility(View.VISIBLE);
		
		waitProgressBar = (ProgressBar) findViewById(R.id.progressBarWait);
		
		animationImage = (ImageView) findViewById(R.id.iv_animation);
		animationImage.setVisibility(View.INVISIBLE);
		
		titleText = (TextView) findViewById(R.id.tv_title);
		titleText.setVisibility(View.VISIBLE);
		
		
		workReportButton = (ImageView) findViewById(R.id.iv_work_report);
		workReportButton.setVisibility(View.VISIBLE);
		
		shareWorkReportView = findViewById(R.id.sharework_report);
        shareWorkReportView.setVisibility(View.INVISIBLE);
		
		ViewDrawableHelper.setBackground(this,findViewById(R.id.rl_downloaded),
				R.drawable.record_save_round_corner_bg);
		outputFileText = (TextView) findViewById(R.id.txt_title);
		outputProgressBar = (ProgressBar) findViewById(R.id.pbar_file_scan);
		
		cancelOutputText = (TextView) findViewById(R.id.tv_cancel_output);
		cancelOutputText.setVisibility(View.VISIBLE);

		
		commentButton = (ImageView)findViewById(R.id.btn_my_shares_info_comment);
		ViewDrawableHelper.setBackground(this, commentButton, R.drawable.comment_operation);
		 
		praiseButton = (ImageView) findViewById(R.id.btn_my_shares_info_praise);
		ViewDrawableHelper.setBackground(this, praiseButton, R.drawable.praise_operation);
		praiseButton.setTag(R.id.tag_first, Boolean.valueOf(true));
		
		// 分享作品信息
		headIcon = (ImageView) findViewById(R.id.iv_my_space_shares_info_headicon);
		ViewDrawableHelper.setImageDrawable(this, headIcon, R.drawable.login_head_new);
		nicknameText = (TextView) findViewById(R.id.tv_my_space_shares_info_nickname);
		shareContentView = (TextView) findViewById(R.id.tv_my_space_shares_info_content);
		shareContentWrap = (RelativeLayout) findViewById(R.id.rl_my_space_shares_content);
		ViewDrawableHelper.setBackground(this, shareContentWrap, R.drawable.share_wrap_workinfo);
		
		
		// 显示作品基本信息
		worksHeadIcon = (ImageView) findViewById(R.id.iv_my_space_works_headicon);
		ViewDrawableHelper.setImageDrawable(this, worksHeadIcon, R.drawable.default_singer);
		
		worksNickname = (TextView) findViewById(R.id.tv_my_space_works_nickname);
		worksSongName = (TextView) findViewById(R.id.tv_my_space_works_song_name);
		sharePlayTimes = (TextView) findViewById(R.id.tv_my_space_shares_play_times);
		workCommentTimesLayout = (LinearLayout)findViewById(R.id.ll_work_comment_times);
		worksFlowerCount = (TextView) findViewById(R.id.tv_my_space_works_flower_count);
		workShareTimesLayout = (LinearLayout)findViewById(R.id.ll_work_share_times);
		workFlowerCountLayout = (LinearLayout)findViewById(R.id.ll_work_flower_count);
		chorusIcon = (ImageView) findViewById(R.id.iv_chorus_icon);
		ViewDrawableHelper.setImageDrawable(this, chorusIcon, R.drawable.chorus_icon);
		
		describeText = (TextView) findViewById(R.id.txt_describe);
		worksTime = (TextView) findViewById(R.id.tv_my_space_works_time);
		worksTime.setVisibility(View.GONE);
		describeWrapLayout = (LinearLayout) findViewById(R.id.describeWrap);
		
		sharesWorksInfoLayout = (LinearLayout)findViewById(R.id.my_shares_worksinfo);
		deleteCoverLayout = (LinearLayout)findViewById(R.id.ll_delete_cover);
		
		// 加V标志
		ViewDrawableHelper.setImageDrawable(this,(ImageView)findViewById(R.id.riv_my_space_shares_resinger_headicon), R.drawable.default_singer);
		ViewDrawableHelper.setImageDrawable(this,(ImageView)findViewById(R.id.iv_sing_together), R.drawable.sing_together_icon);
		authenticatedSign = (ImageView) findViewById(R.id.iv_authenticated_sign);
		ViewDrawableHelper.setImageDrawable(this,authenticatedSign, R.drawable.authenticated_sign);
		authenticatedSignSecond = (ImageView) findViewById(R.id.iv_authenticated_sign_dup1);
		ViewDrawableHelper.setImageDrawable(this,authenticatedSignSecond, R.drawable.authenticated_sign);
		// The same auth icons are applied again at the end of onCreate.
		shareWork.getStats().showAuthIcon(this, authenticatedSign);
		shareWork.getExtraStats().showAuthIcon(this, authenticatedSignSecond);
		// mv
		spaceMvIcon = (ImageView) findViewById(R.id.iv_my_space_mv);
		ViewDrawableHelper.setImageDrawable(this, spaceMvIcon, R.drawable.work_mv_icon);
		
		

		if (!StringUtils2.isEmpty(shareWork.getPhoto())) {
			imageLoaderHelper.displayImage(headIcon, shareWork.getPhoto(), false);
		} else {
			imageLoaderHelper.clear(headIcon);
			ViewDrawableHelper.setImageDrawable(this, headIcon, R.drawable.default_singer);
		}
		
		// Emoticons are sized at 1.3 times the text size, truncated to int; for example, 14 px
		// text gives 18 px icons (18.2 truncated).
		textFormatter.show(nicknameText, shareWork.getNickName(),
				(int) (nicknameText.getTextSize() * 1.3));
		
		String content = shareWork.getContent();
		if (StringUtils2.isEmpty(content))
			content = getString(R.string.share_default_content);
		textFormatter.show(shareContentView, content,
				(int) (shareContentView.getTextSize() * 1.3));
        
		// Integer.valueOf throws NumberFormatException for a non-numeric objectId. setupListeners
		// repeats this test to decide whether the work block is clickable, so the two must stay in
		// step.
		if(shareWork.getAvStatus() == 4 || Integer.valueOf(shareWork.getObjectId()) == -1){
			
			sharesWorksInfoLayout.setVisibility(View.GONE);
			deleteCoverLayout.setVisibility(View.VISIBLE);
		}else{
		if (!StringUtils2.isEmpty(shareWork.getUserPhoto())) {
			imageLoaderHelper.displayImage(worksHeadIcon, shareWork.getUserPhoto(), false);
		} else {
			imageLoaderHelper.clear(worksHeadIcon);
			ViewDrawableHelper.setImageDrawable(this, worksHeadIcon, R.drawable.default_singer);
		}
		
		textFormatter.show(worksNickname, shareWork.getUserName(), (int)(worksNickname.getTextSize() * 1.3));
		worksSongName.setText(shareWork.getZpName());
		sharePlayTimes.setText(String.valueOf(shareWork.getZpPlayTimes()));
		workCommentTimesLayout.setVisibility(View.GONE);
		workShareTimesLayout.setVisibility(View.GONE);
		workFlowerCountLayout.setVisibility(View.VISIBLE);
		worksFlowerCount.setText(shareWork.getFlowerAmount());
		chorusIcon.setVisibility(shareWork.getExFileType() == 1 ? View.VISIBLE : View.GONE);
		
		// getDescription must not be null, since trim is called on it first; a description of only
		// spaces counts as empty and hides the block.
		if(StringUtils2.isEmpty(shareWork.getDescription().trim())){
			describeWrapLayout.setVisibility(View.GONE);
		}else{
			describeWrapLayout.setVisibility(View.VISIBLE);
			textFormatter.show(describeText, shareWork.getDescription(), (int)(describeText.getTextSize() * 1.3));
		}
	    // INVISIBLE rather than GONE keeps the icon's space in the row, so the layout does not
	    // shift between MV and non-MV works.
	    if (shareWork.getFileType()==4) {
                //mv作品
        spaceMvIcon.setVisibility(View.VISIBLE);
	    }else {
            spaceMvIcon.setVisibility(View.INVISIBLE);
	    }
		}
		
		commentTabLayout = (RelativeLayout)findViewById(R.id.rl_my_shares_info_middle_comment);
		praiseTabLayout = (RelativeLayout)findViewById(R.id.rl_my_shares_info_middle_praise);
		commentTabText = (TextView) findViewById(R.id.tv_my_shares_info_middle_comment);
		praiseTabText = (TextView)findViewById(R.id.tv_my_shares_info_middle_praise);
		// Negative counts are shown as zero; for example, a commentTimes of -1 gives "(0)" after
		// the comment label.
		if(shareWork.getCommentTimes() >= 0){
		commentTabText.setText(getString(R.string.my_works_comment) + "(" +shareWork.getCommentTimes() + ")");
		}else{
			commentTabText.setText(getString(R.string.my_works_comment) + "(0)");
		}
		if(shareWork.getPraiseTimes() >= 0){
		praiseTabText.setText(getString(R.string.my_works_click_praise) + "(" +shareWork.getPraiseTimes() + ")");
		}else{
			praiseTabText.setText(getString(R.string.my_works_click_praise) + "(0)");
		}
		
		commentTriangle = (ImageView)findViewById(R.id.iv_my_shares_info_middle_comment_triangle);
		praiseTriangle = (ImageView)findViewById(R.id.iv_my_shares_info_middle_praise_triangle);
		
		headNavView = findViewById(R.id.include_head_nav);
		viewPagerMenuView = findViewById(R.id.viewpager_menu);
		chatBottomView = findViewById(R.id.ll_my_chat_bottom);
		
		divLineView = (ImageView)findViewById(R.id.iv_work_div_line);
		
		refreshView = (PullToRefreshForSuperScrollView)findViewById(R.id.pullToRefreshView);
		refreshView.setIgnoreHeaderView(findViewById(R.id.viewpager_menu));
		
		// firstTab is 0 or 1 from the intent; any other value leaves both tab labels gray.
		highlightTab(firstTab);
	}

	/**
	 * 重置评论、点赞列表标题颜色
	 */
	private void resetTabColors() {
		praiseTabText.setTextColor(getResources().getColor(
				R.color.gray_333333));
		commentTabText.setTextColor(getResources().getColor(
				R.color.gray_333333));

	}

	/**
	 *  获取intent传递的数据
	 */
	private void getIntentData() {
		logger.info("getIntentData");

		currentUser =  loginManager.getAccountModule(); 

		// 获取传递的作品信息
		Bundle bundle;
		bundle = getIntent().getExtras();
		shareWork = (AvItem) bundle.getSerializable("msg");
		firstTab = bundle.getInt("from");
		spaceUserId =  bundle.getString("space_userID");
		listPosition = bundle.getInt("position");
        requestUserRelationById();

	}
	/**
	 * 调整二级界面的高度
	 */
	private void adjustViewPagerHeight(){
		if(!layoutAdjusted){
			layoutAdjusted = true;
			final Rect r = new Rect(); 
			rootView.getWindowVisibleDisplayFrame(r);
			int otherHeight = ViewUtils.getViewHeight(viewPagerMenuView) + ViewUtils.getViewHeight(headNavView) + ViewUtils.getViewHeight(chatBottomView) + ViewUtils.getViewHeight(divLineView);
			int viewPagerContentHeight = this.getWindowManager().getDefaultDisplay().getHeight() - otherHeight  - r.top + (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2.0F, this.getResources().getDisplayMetrics());
			ViewGroup.LayoutParams layoutParams = middleViewPager.getLayoutParams();
			layoutParams.height = viewPagerContentHeight;
			middleViewPager.setMinimumHeight(viewPagerContentHeight);
			middleViewPager.setLayoutParams(layoutParams);
		}
	}
	/**
	 * 初始化 viewPager
	 */
	private void initViewPager() {
		logger.info("initViewPager");
		middleViewPager = (ViewPager)findViewById(R.id.vp_my_shares_info_middle);	
		
		// 初始化fragment
		List<Fragment> fragmentList = new ArrayList<Fragment>();
		praiseFragment = new MyShareListFragment();
		// itemLongClickListener is declared further down, but all field initializers run when the
		// activity is constructed, before onCreate, so it is already set here.
		commentFragment = new MyWorksListFragment(shareWork.getShareId(), shareWork.getObjectId(), 1,itemLongClickListener);
		
		fragmentList.add(praiseFragment);
		fragmentList.add(commentFragment);
		praiseFragment.setItems(praiseItems);
		commentFragment.setItems(commentItems);
		
		// 给viewPager设置适配器
		FragmentManager fm = getSupportFragmentManager();
		FragmentListPagerAdapter fragmentListPagerAdapter = new FragmentListPagerAdapter(fm,
				fragmentList);
		middleViewPager.setAdapter(fragmentListPagerAdapter);
		middleViewPager.setOnPageChangeListener(new SharesInfoTabPageChangeListener(this));

		// For a firstTab other than 0 or 1, no page is selected and currentTab keeps its earlier
		// value, which is 0 on a fresh instance.
		if(firstTab == 1){
		currentTab = 1;
		middleViewPager.setCurrentItem(1);
		}else if(firstTab == 0){
		currentTab = 0;
		middleViewPager.setCurrentItem(0);
		}
		
showTabTriangle(currentTab);
	}
	
/**
 * The parameter shadows the field. Values other than 0 or 1 leave both triangles as they were.
 */
public void showTabTriangle(int currentTab){
	
	if(currentTab == 1){
			commentTriangle.setVisibility(View.VISIBLE);
			praiseTriangle.setVisibility(View.INVISIBLE);
		}else if(currentTab == 0){
			commentTriangle.setVisibility(View.INVISIBLE);
			praiseTriangle.setVisibility(View.VISIBLE);
		}
	
}
	private FooterRefreshListener scrollListener = new PullUpLoadListener(this);

	public FooterRefreshListener getScrollListener() {
		return scrollListener;
	}

	/**
	 * Safe to call from a network callback thread. runOnUiThread posts the reset to the main
	 * thread, or runs it at once if already there.
	 */
	final void afterGetData() {
		logger.info("afterGetData");
		runOnUiThread(new ResetLoadingRunnable(this));

	}

	/**
	 * Reset in onCreate so the pager height is worked out afresh for each new instance.
	 */
	private boolean layoutAdjusted = false;
	
    private View.OnClickListener clickListener = new MySharesInfoClickListener(this);

	private ReportDialog shareMenu = null;
	private ReportCallback shareMenuCallback = new ShareActionCallback(this);

	/**
	 * The dialog is built lazily on first use and then reused, keeping one callback instance for
	 * every showing.
	 */
	final void showShareMenu() {
		if (shareMenu == null) {
			boolean showMain = true;
			boolean showSubMain = false;
			shareMenu = new ReportDialog(shareMenuCallback, showMain, showSubMain);
		}
		shareMenu.show(this);
	}

	final void postDelayedRefreshTask() {
		// Ends the pull refresh 300 ms on, once the list has been redrawn.
		refreshView.postDelayed(new DelayedRefreshRunnable(this), 300L);
	}

	/**
	 * Starts the account screen on top of this one without finishing it, so back returns here.
	 */
	final void goToLogin() {
		logger.info("go2Login");
		Intent intent = new Intent();
		intent.setClass(this, AccountManagerActivity.class);
		startActivity(intent);
	}
    /**
     * 如果评论、点赞tab的内容没有打满，则其滚动无效，不能上拉刷新
     */
    boolean canLoadMore(int tab){
        boolean canLoad = false;
        if (tab == 1 ) {
            // 评论列表同样按点赞加载器的分页参数判断
            if (praiseLoader.pageIndex ==0 ) {
                canLoad = (commentItems.size() < praiseLoader.pageSize);
            }else {
                canLoad = (commentItems.size() < praiseLoader.pageIndex * praiseLoader.pageSize);
            }
        }
        if (tab == 0 ) {
            if (praiseLoader.pageIndex ==0 ) {
                canLoad = (praiseItems.size() < praiseLoader.pageSize);
            }else {
                canLoad = (praiseItems.size() < praiseLoader.pageIndex * praiseLoader.pageSize);
            }
        }
        return canLoad;
    }
    /**
     * 进入界面或者提交后刷新参数读取页面数据
     */
    private void initParams(){
        logger.info("initParams");
        commentItems.clear();
        commentLoader = new CommentPageParams(MySharesInfoActivity.this);
        commentLoader.setup(urlBuilder, shareWork.getShareId(), 1, 0, 30);
        praiseItems.clear();
        praiseLoader = new SharePageParams(MySharesInfoActivity.this);
        praiseLoader.setup(urlBuilder, shareWork.getShareId(), 1, 0, 30);
    }
    /**
     * 重新刷新界面
     */
    final void reloadData(){
    	initParams();
    	titleText.setVisibility(View.INVISIBLE);
		waitProgressBar.setVisibility(View.VISIBLE);
        praiseButton.setEnabled(false);
    	loadTabData(1, true);
        loadTabData(0, true);
    }

	/**
	 * 根据tab读取留言或点赞信息
	 * @param tab
	 * @param refresh
	 */
    void loadTabData(int tab, boolean refresh) {
		logger.info("initData");
        switch (tab) {
		case 0:
			if(praiseFirstLoad == true){
			praiseFirstLoad = false;
			}
            getPraiseDataFromServer(refresh); // 获取点赞人信息
			break;
		case 1:
			if(commentFirstLoad == true){
            commentFirstLoad = false;
			}
            getCommentDataFromServer(refresh);// 获取留言人信息
			break;
        }
	
	}
    /**
     *  加载留言信息
     * @param refresh
     */
    private void getCommentDataFromServer(boolean refresh) {
        logger.info("getCommentDataFromServer");
        newCommentItems.clear();
        NetRequest request = new NetRequest(true, true, MySharesInfoActivity.this);
        String url = commentLoader.buildUrl();
        request.get(url, new CommentsLoadResponse(this, refresh));
    }
    private void getPraiseDataFromServer(boolean refresh) {
        logger.info("getPraiseDataFromServer");
        newPraiseItems.clear();
        NetRequest request = new NetRequest(true, true, MySharesInfoActivity.this);
        String url = praiseLoader.buildUrl();
        request.get(url, new SharesLoadResponse(this, refresh));
    }
    
    /**
     * Message codes sent to uiHandler: 26 for an empty body or an unknown failure, 28 with the
     * total (29 for praises), 21 for a finished refresh, 2 for a comment page ready (3 for
     * praises), 25 for network failure and 24 for a timeout. A page of fewer than 30 items marks
     * the loader as loaded; for example, 12 items ends paging. A failed load-more steps the loader
     * back one page, so the next attempt asks for the same page again.
     */
    final void handleCommentResponse(NetStatus status, String result, boolean refresh){
    	logger.info("handleCommentData msg = " + result);
        if (NetStatus.eSuccessful == status) {
            if (StringUtils2.isEmpty(result)) {
            	uiHandler.sendEmptyMessage(26);
            } else {
                // parseComments also writes the total into shareWork.commentTimes, so the result
                // returned by beforeFinish carries the new count.
                List<WorksCommentInfo> list = parseComments(result);
                
                JSONObject jsonObject = JSON.parseObject(result);
                if(jsonObject.containsKey("total")){
				Message msg = uiHandler.obtainMessage(28);
				msg.obj = jsonObject.getInteger("total");
				uiHandler.sendMessage(msg);
				}
                if(list.size() < 30){
                	commentLoader.loaded = true;
                }
                if(refresh == true){
                uiHandler.sendEmptyMessage(21);//留言刷新成功
                }
                newCommentItems.addAll(list);
                uiHandler.sendEmptyMessage(2);//留言加载成功
            }
        } else {
            if(refresh == false){
            	resetTabLoader(1);
            }
            if(NetStatus.eNetworkFailure == status){
                uiHandler.sendEmptyMessage(25);
            }else if(NetStatus.eNetworkTimeOut == status){
                uiHandler.sendEmptyMessage(24);
            }else{
                uiHandler.sendEmptyMessage(26);
            }
        }
    }
   
    /**
     * Same flow as handleCommentResponse with codes 29 and 3. Here the page is added to
     * newPraiseItems before code 21 is sent, while for comments 21 is sent first.
     */
    final void handlePraiseResponse(NetStatus status, String result, boolean refresh){
    	logger.info("handleCommentData msg = " + result);
        if (NetStatus.eSuccessful == status) {
            if (StringUtils2.isEmpty(result)) {
            	uiHandler.sendEmptyMessage(26);
            } else {
            	JSONObject jsonObject = JSON.parseObject(result);
                if(jsonObject.containsKey("total")){
				Message msg = uiHandler.obtainMessage(29);
				msg.obj = jsonObject.getInteger("total");
				uiHandler.sendMessage(msg);
				}
                List<ReplyInfo> list = parsePraises(result);
                if(list.size() < 30){
                	praiseLoader.loaded = true;
                }
                newPraiseItems.addAll(list);
                if(refresh == true){
                uiHandler.sendEmptyMessage(21);//点赞刷新成功
                }
                uiHandler.sendEmptyMessage(3);//点赞加载成功
            }
        } else {
            if(refresh == false){
            	resetTabLoader(0);
            }
            if(NetStatus.eNetworkFailure == status){
                uiHandler.sendEmptyMessage(25);
            }else if(NetStatus.eNetworkTimeOut == status){
                uiHandler.sendEmptyMessage(24);
            }else{
                uiHandler.sendEmptyMessage(26);
            }
        }
    }

	/**
     * 解析留言列表(解析完整的留言分页数据)
     * 
     * @param msg
     * @return
     */
	protected synchronized List<WorksCommentInfo> parseComments(String msg) {
		logger.info("parseCommentFromJson");
		List<WorksCommentInfo> commentList = new ArrayList<WorksCommentInfo>();
		JSONObject response = JSON.parseObject(msg);
		if (response.containsKey("comments")) {
		if (response.containsKey("total")) {
                                        int total = response.getInteger("total");
                                        shareWork.setCommentTimes(total);
                                }
			JSONArray jsonArray = response.getJSONArray("comments");
			for (int i = 0, count = jsonArray.size(); i < count; i++) {
				JSONObject jsonObject = jsonArray.getJSONObject(i);
				WorksCommentInfo info = new WorksCommentInfo(jsonObject);
				if (info.getUserId().equals(
						currentUser.getVvNum())) {
					info.setMine(true);
				}
				commentList.add(info);
			}

		}
		return commentList;
	}
    /**
     * 解析点赞列表(解析完整的点赞分页数据)
     * 
     * @return
     */
   
    protected synchronized List<ReplyInfo> parsePraises(String msg) {
        logger.info("parseJson");
        List<ReplyInfo> praiseList = new ArrayList<ReplyInfo>();
        JSONObject response = JSON.parseObject(msg);
        if(response.containsKey("praises")){
			if (response.containsKey("total")) {
				int total = response.getInteger("total");
				shareWork.setPraiseTimes(total);
			}
        JSONArray jsonArray = response.getJSONArray("praises");
        int count = jsonArray == null ? 0 : jsonArray.size();

        for (int i = 0; i < count; i++) {
            JSONObject jsonObject = jsonArray.getJSONObject(i);
            ReplyInfo replyInfo = new ReplyInfo(jsonObject);
            praiseList.add(replyInfo);
        }
		}
        return praiseList;
    }

    /**
     * 删除评论
     */
    final void deleteComment(int position){
    	logger.info("deleteCommentOnServer");
        WorksCommentInfo info = commentItems.get(position);
        List<Object> params = new ArrayList<Object>();
        params.add(info.getCommentId());
        params.add(shareWork.getShareId());
        params.add(1);
        String url = urlBuilder.getDeleteCommentUrl(params);
        NetRequest request = new NetRequest(true, true, MySharesInfoActivity.this);
        request.get(url, new DeleteCommentResponse(this, position));
    }
  /**
   * 返回时带回作品在列表中的位置，用来刷新列表
   */
    @Override
    protected void beforeFinish() {
    	if(animationImage != null){
			Intent data = new Intent();
			data.putExtra("update", true);
			data.putExtra("position", listPosition);
			Bundle bundle = new Bundle();
			bundle.putSerializable("sharework", shareWork );
			data.putExtras(bundle);
			setResult(resultUpdateCode, data);
		}
	}
    /**
     * 设置fragment区域的tab
     * @param tab
     */
    final void highlightTab(int tab){
    	resetTabColors();
    	switch (tab) {
    	case 0://点赞
    		praiseTabText.setTextColor(getResources().getColor(R.color.red_e65048));
    		break;
    	case 1://评论
    		commentTabText.setTextColor(getResources().getColor(R.color.red_e65048));
    		break;

    	default:
    		break;
    	}
    }
    /**
     * 列表加载失败时回退加载器的页数
     */
    void resetTabLoader(int tab){
    	if (tab == 0) {
			praiseLoader.prevPage();
		} else {
            commentLoader.prevPage();
		}
    }
    /**
	 * 长按listview
	 */
	private AdapterView.OnItemLongClickListener itemLongClickListener = new ShareCommentLongClickListener(this) ;

    /**
     * Touches only the fragment for currentTab. Footer refresh is enabled exactly when that tab's
     * loader has its loaded flag set.
     */
    protected void refreshCurrentTab() {

    	if(needHeaderRefresh) {
			refreshView.finishRefresh();
			needHeaderRefresh = false;
		}
    	
    	if(currentTab == 1) {
    		if(needFragmentRefresh) {
    			needFragmentRefresh = false;
    			commentFragment.finishRefresh();
    		}
    		
    		if (commentLoader.loaded ) {
    			commentFragment.setFootRefreshEnabled(true);
    		}
    		else {
    			commentFragment.setFootRefreshEnabled(false);
    		}
    	}
    	
    	if(currentTab == 0) {
    		if(needFragmentRefresh) {
    			needFragmentRefresh = false;
    			praiseFragment.finishRefresh();
    		}
    		
    		if (praiseLoader.loaded ) {
    			praiseFragment.setFootRefreshEnabled(true); 
    		}
    		else {
    			praiseFragment.setFootRefreshEnabled(false);
    		}
    	}
    }

    MediaFile outputWork = null;
	UserPrivilegeFlags outputTask = null;
    /**
     * msg.obj must be a MediaFile. The panel starts at 0% with a maximum of 1, the download
     * starts, and then code 14 with the same file begins the progress polling in
     * handleOutputProgress.
     */
    void startOutputFile(Message msg) {
        shareWorkReportView.setVisibility(View.VISIBLE);
        outputFileText.setText(getString(R.string.output_file) + "0%");
        outputProgressBar.setMax(1);
        outputProgressBar.setProgress(0);
        MediaFile work = (MediaFile) msg.obj;
        SongDownloader downloadTask = new SongDownloader(MySharesInfoActivity.this, work);
        downloadTask.startDownloadNow();
        
    	Message progressMessage = uiHandler.obtainMessage();
        progressMessage.obj = work;
		progressMessage.what = 14;
		uiHandler.sendMessage(progressMessage);
		
    }
    /**
     * Polls every 300 ms through code 14 while the state is 0, and posts code 15 with the output
     * folder once the state is 4. State 2 just stops polling. Any other state stops polling and
     * sends 27. Percent is worked out in integers; for example, offset 500,000 of 2,000,000 gives
     * 50,000,000 / 2,000,000 = 25%.
     */
    void handleOutputProgress(Message msg) {
        final MediaFile work = (MediaFile) msg.obj;
        int max = (int) work.getSizeOrOne();
        int currentProgrss = (int) work.getOffset();
        int percent = max >0 ? ((currentProgrss * 100) / max):0;
        if (work.getState() == 0 || work.getState() == 4) {
            outputFileText.setText(getString(R.string.output_file) + percent + "%");
            outputProgressBar.setMax(max);
            outputProgressBar.setProgress(currentProgrss);
            //合并完成
            if (work.getState() == 4) {
    			Message doneMessage = uiHandler.obtainMessage();
                doneMessage.what = 15;
    			doneMessage.obj = urlBuilder.getOutputDir();
    			uiHandler.sendMessage(doneMessage);
            }else {
            	Message progressMessage = uiHandler.obtainMessage();
                progressMessage.obj = work;
    			progressMessage.what = 14;
    			uiHandler.sendMessageDelayed(progressMessage, 300);
            }
        }else if (work.getState() == 2) { 
            uiHandler.removeMessages(14);
            
        }else {
        	logger.info("output file failed");
        	uiHandler.removeMessages(14);
        	uiHandler.sendEmptyMessage(27);
        }
    }
    /**
     * msg.obj must be a Spannable. URL parameters in order are the sender's VvNum, the share id,
     * the text, 1, the work owner's id and 0.
     */
    void sendComment(Message msg){
    	Spannable text = (Spannable) msg.obj;
		List<Object> params = new ArrayList<Object>();
		params.add(currentUser.getVvNum());
		params.add(shareWork.getShareId());
		params.add(text.toString());
		params.add(1);
		params.add(shareWork.getUserId());
		params.add(0);
		String url =  urlBuilder.getAddCommentUrl(params);
		NetRequest request = new NetRequest(true, true, MySharesInfoActivity.this);
		request.get(url, new CommentResponseCallback(this));
    }
    /**
     * 分享作品点赞
     * @param userId 用户id
     * @param itemId 分享id
     * @param workType
     * @param type 操作类型
     */
    final void praise(String userId, String itemId, String workType, int type){
    	logger.info("Praise, objectID = " + itemId + " userID: " + userId + " type: " + type);
		 List<Object> params = new ArrayList<Object>();
		 params.add(itemId);//分享Id
         params.add(userId);
         params.add(type);
         params.add(workType);
         String url = urlBuilder.getPraiseUrl(params);
         titleText.setVisibility(View.INVISIBLE);
         waitProgressBar.setVisibility(View.VISIBLE);
         NetRequest request = new NetRequest(true, true, MySharesInfoActivity.this);
         request.get(url, new PraiseResponseCallback(this, type));
    	
    }

	   /**
	    * Sends nothing if the logged-in account or the shared work is missing.
	    */
	   private void requestWorkInfo(){
	    	if(currentUser != null && shareWork != null)
	    	{
			List<Object> params = new ArrayList<Object>();
	    	params.add(shareWork.getShareId());
	    	params.add(currentUser.getVvNum());
		    params.add(1);
	    	String url = urlBuilder.getWorkInfoUrl(params);
	        NetRequest request = new NetRequest(true, true, MySharesInfoActivity.this);
	        request.get(url, new SpaceInfoResponse(this));
	    	}
	    }
	    /**
	     * 获取当前用户和作品分享者之间的关系
	     */
	    private void requestUserRelation() {
			List<Object> params = new ArrayList<Object>();
			//当前登录者
			params.add(currentUser.getVvNum());
			//分享者
			params.add(shareWork.getUserId());
			String url = urlBuilder.getUserRelationUrl(params);

			logger.info("user relation url: " + url);
			NetRequest request = new NetRequest(true, true, MySharesInfoActivity.this);
			request.get(url, new ShareInfoResponseCallback(this));
		}
	    /**
	     * Skipped for a deleted work (objectId -1). parseInt throws NumberFormatException for a
	     * non-numeric id.
	     */
	    private void requestUserRelationById() {
	    	if(Integer.parseInt(shareWork.getObjectId()) != -1){
				List<Object> params = new ArrayList<Object>();
				params.add(shareWork.getShareId());
				String url = urlBuilder.getUserRelationByIdUrl(params);
				logger.info("user relation url: " + url);
				NetRequest request = new NetRequest(true, true, MySharesInfoActivity.this);
				request.get(url, new ShareCountResponse(this));
	    	}
		}

	/**
	 * A restored instance finishes at once instead of rebuilding from saved state. The setup calls
	 * below depend on each other: services, then intent data, then parameters, then views, then
	 * pager, then listeners.
	 */
	@Override
    protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if(savedInstanceState!=null){
			finish();
			return;
		}
		logger.info("onCreate");
		
		layoutAdjusted = false;
		
		rootView = View.inflate(this, R.layout.activity_my_shares_information_1, null);
		setContentView(rootView);
		
		// 初始化相关参数
        initUtils();
        //获取分享的作品信息
		getIntentData();
		// 初始化界面参数
        initParams();
        // 初始化 view
		initViews();
        // 初始化 viewPager
		initViewPager();
		//监听器
		setupListeners();
		
		if(!navigationPrefs.getBoolean("shareInfo", false)){
			
		}
	    shareInfoLoader = new ExpressionPanel(MySharesInfoActivity.this, true, uiHandler);
	    worksInfoLoader = new ChatInputView(MySharesInfoActivity.this, uiHandler);
	    shareInfoLoader.onShow();
        worksInfoLoader.onShow();

        requestWorkInfo();

		shareWork.getStats().showAuthIcon(this, authenticatedSign);
		shareWork.getExtraStats().showAuthIcon(this, authenticatedSignSecond);


	}

	/**
	 * One shared click listener serves every button. On the scroll view, pull-down refresh is
	 * allowed and pull-up is switched off. The work block only gets clicks when the work exists,
	 * matching the check in initViews.
	 */
	private void setupListeners() {
		logger.info("setup");

		setParentTouchEnabled(true);
		refreshView.setOnSingleTapUpListener(new LoadMoreRequestListener(this));
		
		workReportButton.setOnClickListener(clickListener);
		backButton.setOnClickListener(clickListener);
		commentTabLayout.setOnClickListener(clickListener);
		praiseTabLayout.setOnClickListener(clickListener);
		commentButton.setOnClickListener(clickListener);
		praiseButton.setOnClickListener(clickListener);
		
		headIcon.setOnClickListener(clickListener);
		if(shareWork.getAvStatus() != 4 && Integer.valueOf(shareWork.getObjectId()) != -1){
			worksHeadIcon.setOnClickListener(clickListener);
			sharesWorksInfoLayout.setOnClickListener(clickListener);
		}else{
			worksHeadIcon.setClickable(false);
		}
		cancelOutputText.setOnClickListener(clickListener);
		refreshView.setCanNotHeaderRefresh(false);
		refreshView.setCanNotFootRefresh(true);
		refreshView.setOnHeaderRefreshListener(new PullDownRefreshListener(this));
		
	}

@Override
protected void onStart() {
    super.onStart();
    logger.info("onStart");
}
	
	/**
	 * Each resume refreshes the relation and reloads both lists. If the comment tab is current,
	 * the pager jumps to it without animation first.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		
		logger.info("onResume");
        // 获取和当前用户的用户关系
		requestUserRelation();
		
      if(currentTab == 1){
       showTabTriangle(1);
       middleViewPager.setCurrentItem(1, false);
      commentLoader.pageIndex = 0;
      }
      reloadData();
	}

	/**
	 * Sends eTabHostEnable with an empty EventData each time the screen pauses.
	 */
	@Override
	protected void onPause() {
		super.onPause();
		logger.info("onPause");
		
		EventCenter eventCenter = getService(EventCenter.class);
		eventCenter.dispatchEvent(EventType.eTabHostEnable, new EventData());
		
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (logger!=null) {
		       logger.info("onDestroy");
		   }
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

	}
	

	/**
	 * Back returns the update result through beforeFinish before finishing and consumes the key;
	 * other keys go to the base class.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		if (keyCode == KeyEvent.KEYCODE_BACK) {
			logger.info("Back is pressed");
            beforeFinish();
            finish();
			
			return true;
		}

		return super.onKeyDown(keyCode, event);
	}

	/**
	 * The first focus change comes after layout, when the view heights can be measured; later
	 * calls do nothing because of layoutAdjusted.
	 */
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		logger.info("onWindowFocusChanged: ---->>" + hasFocus);
		adjustViewPagerHeight();
	} 

}
