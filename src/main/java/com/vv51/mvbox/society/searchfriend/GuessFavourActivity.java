/*
 * Shows two pages of suggested users in a ViewPager; each page is a BaseSearchFragment around its
 * own inflated copy of one list layout. initParams builds two FriendListRequest objects keyed by
 * the logged-in account, and getCommFriends and getCommCares fetch them into CommonFriendCallback
 * and CareFriendCallback. onResume, while dataLoaded is false, resets the first request to page 0,
 * empties its list and fetches again. Tab buttons, page swipes, item taps and footer refresh go to
 * separate listener classes, and GuessFavourHandler also holds this activity.
 */
package com.vv51.mvbox.society.searchfriend;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.adapter.FragmentListPagerAdapter;
import com.vv51.mvbox.adapter.SocialSearchFriendAdapter;
import com.vv51.mvbox.analytics.StatsReporter;
import com.vv51.mvbox.config.ConfigSource;
import com.vv51.mvbox.log.Logger;
import com.vv51.mvbox.login.LoginService;
import com.vv51.mvbox.module.SpaceUser;
import com.vv51.mvbox.net.AbstractResponseListener;
import com.vv51.mvbox.net.NetRequest;
import com.vv51.mvbox.devicestate.NetworkChecker;
import com.vv51.mvbox.selfview.CursorView;
import com.vv51.mvbox.selfview.PullToRefreshView;
import com.vv51.mvbox.util.CheckViewHelper;

import java.util.ArrayList;
import java.util.List;

import net.m618070.k70e43.R;

/**
 * 我的爱好
 */
public class GuessFavourActivity extends BaseFragmentActivity {
	Logger logger = new Logger(getClass().getName());

	PullToRefreshView singerRefresh;

	private ListView singerListView;

	ViewPager pager;
	private ArrayList<Fragment> fragments;

	private Button singerButton;

	private Button songButton;

	private View singerPage;

	private View songPage;

	RelativeLayout singerContent;

	RelativeLayout songContent;

	RelativeLayout messageContent;
	
	
	private NetworkChecker networkChecker;

	FragmentListPagerAdapter pagerAdapter;
	
	StatsReporter statistics;

	FriendListRequest singerFetcher;

	FriendListRequest songFetcher;

	SocialSearchFriendAdapter singerAdapter;

	SocialSearchFriendAdapter songAdapter;

	CursorView cursorView;

	/**
	 * singers and songs are the lists passed to the two adapters; onResume clears singers and
	 * notifies its adapter.
	 */
	List<SpaceUser> singers = new ArrayList<SpaceUser>();

	List<SpaceUser> songs = new ArrayList<SpaceUser>();

	boolean singerLoaded = false;
	
	boolean dataLoaded = false;
	
	List<SpaceUser> singerItems = new ArrayList<SpaceUser>();
 
	List<SpaceUser> songItems = new ArrayList<SpaceUser>();
	
	AbstractResponseListener singerCallback = new CommonFriendCallback(this);
	AbstractResponseListener songCallback = new CareFriendCallback(this);
	Handler handler = new GuessFavourHandler(this);

	final void getCommCares() {
		logger.info("getCommCareData");
		// Hides the page's check view, shows loading over messageContent and refreshes the pager,
		// then issues a GET to the URL the request builds.
		CheckViewHelper.hideCheckView(songContent);

		showLoading(true, messageContent);

		pagerAdapter.notifyDataSetChanged();

		NetRequest request = new NetRequest(true, true, this);

		request.get(songFetcher.buildRequestUrl(), songCallback);
	}

	final void getCommFriends() {
		logger.info("getCommFriendData");
		// Same steps as getCommCares, using the first request and its callback.
		CheckViewHelper.hideCheckView(singerContent);

		showLoading(true, messageContent);

		pagerAdapter.notifyDataSetChanged();

		NetRequest request = new NetRequest(true, true, this);

		request.get(singerFetcher.buildRequestUrl(), singerCallback);
	}

	private ListView songListView;

	private void setupListeners() {
		logger.info("setup");
		FavourTabClickListener listener = new FavourTabClickListener(this);

		setBackButtonEnable(true);
		singerButton.setOnClickListener(listener);

		songButton.setOnClickListener(listener);

		pager.setOnPageChangeListener(new GuessFavourPageChangeListener(this));
		
		RecentSongItemClickListener songListener = new RecentSongItemClickListener(this);
		
		RecentSingerItemClickListener singerListener = new RecentSingerItemClickListener(this);

		singerListView.setOnItemClickListener(songListener);
		songListView.setOnItemClickListener(singerListener);
		// 上拉刷新回调
		GuessFavourRefreshListener refreshListener = new GuessFavourRefreshListener(this);
		// One refresh listener serves the footer refresh of both pages.
		singerRefresh.setOnFooterRefreshListener(refreshListener);
		songRefresh.setOnFooterRefreshListener(refreshListener);
	}

	PullToRefreshView songRefresh;
	
	private void initViews() {
		logger.info("initView");
		setActivityTitle(R.string.guess_your_favour);

		pager = (ViewPager) findViewById(R.id.vPager);
		fragments = new ArrayList<Fragment>();

		BaseSearchFragment singerF = new BaseSearchFragment();
		BaseSearchFragment songF = new BaseSearchFragment();

		// The same layout is inflated twice, so each page's views are looked up inside its own
		// root to keep the repeated ids apart.
		singerPage = View.inflate(this, R.layout.fragment_common_friend, null);
		singerContent = (RelativeLayout) singerPage.findViewById(R.id.lst_friend_content);
		singerListView = (ListView) singerPage.findViewById(R.id.lv_guess_favour);
		singerRefresh = (PullToRefreshView) singerPage.findViewById(R.id.guess_favour_pullToRefresh);
		// Header pull is disabled; pages grow only through footer refresh.
		singerRefresh.setCanNotHeaderRefresh(true);
		singerF.setRootView(singerPage);
		singerAdapter = new SocialSearchFriendAdapter(this, singers);
		// Title types 0 and 1 tell the two adapters apart.
		singerAdapter.setTitleType(0);
		singerListView.setAdapter(singerAdapter);
		
		songPage = View.inflate(this, R.layout.fragment_common_friend, null);
		songContent = (RelativeLayout) songPage.findViewById(R.id.lst_friend_content);
		songListView = (ListView) songPage.findViewById(R.id.lv_guess_favour); 
		songRefresh = (PullToRefreshView) songPage.findViewById(R.id.guess_favour_pullToRefresh);
		songRefresh.setCanNotHeaderRefresh(true);
		songF.setRootView(songPage);
		songAdapter = new SocialSearchFriendAdapter(this, songs);
		songAdapter.setTitleType(1);
		songListView.setAdapter(songAdapter);

		fragments.add(singerF);
		fragments.add(songF);
		// Fragment order sets the page index: 0 is the singer page and 1 is the song page.
		pagerAdapter = new FragmentListPagerAdapter(getSupportFragmentManager(),fragments);

		pager.setAdapter(pagerAdapter);
		pager.setCurrentItem(0);

		singerButton = (Button) findViewById(R.id.bt_singer_recently);
		songButton = (Button) findViewById(R.id.bt_songs_recently);

		cursorView = (CursorView) findViewById(R.id.slide_cursor);
		// Two cursor columns, one for each page.
		cursorView.setInitColoum(2);
		cursorView.setCursorBackgroundColor(getResources().getColor(R.color.white));

		messageContent = (RelativeLayout) findViewById(R.id.rl_lv_message_content);
	}
	
	final void updateTabColors()
	{
		singerButton.setTextColor(getResources().getColor(R.color.gray_333333));
		songButton.setTextColor(getResources().getColor(R.color.gray_333333));
		// Both buttons are reset to gray first, then one gets the highlight color depending on
		// whether page 0 is current.
		if (pager.getCurrentItem() == 0)
		{
			songButton.setTextColor(getResources().getColor(R.color.ffe65048));
		} else 
		{
			singerButton.setTextColor(getResources().getColor(R.color.ffe65048));
		}
	}

	private void initParams()
	{
		logger.info("initParams");
		ConfigSource configer = getService(ConfigSource.class);
		LoginService loginTask = getService(LoginService.class);
		
		// Without a login, the keyword stays empty and both requests are still built.
		String userName = "";
		if(loginTask.isLoggedIn())
		{
			userName = loginTask.getAccountModule().getLoginAccount();
		}
		
		// The third argument is the only difference between the two requests: true for
		// singerFetcher, false for songFetcher.
		singerFetcher = new FriendListRequest(this, configer, true);
		singerFetcher.setKeyword(userName);
		
		songFetcher = new FriendListRequest(this, configer, false);
		songFetcher.setKeyword(userName);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		logger.info("onCreate");
		if(savedInstanceState != null){
			finish();
		}else{
			setContentView(R.layout.activity_guess_favour_friend);
			networkChecker = getService(NetworkChecker.class);
			statistics = getService(StatsReporter.class);
			// initParams must come before initViews and setupListeners, and all three must finish
			// before onResume uses singerFetcher, singerAdapter and messageContent.
			initParams();
			initViews();
			setupListeners();
		}
	}

	@Override
	protected void onResume() {
		logger.info("onResume");
		super.onResume();
		if(!dataLoaded)
		{
			showLoading(true, messageContent);
			// A fresh load starts at page 0 with an empty list so old rows are not kept;
			// getCommFriends calls showLoading again.
			singerFetcher.setPageIndex(0);
			singers.clear();
			singerAdapter.notifyDataSetChanged();
			
			getCommFriends();
		}
	}

}
