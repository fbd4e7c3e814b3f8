/*
 * Lists the recent visitors of a user's space, 30 per request, with a title that shows the visit
 * count from the "visitNum" extra. onCreate gathers the services, creates the visitors list and
 * its adapter, reads the extras, binds views and listeners, then loads the first page through
 * initData. initData uses the "userID" extra if it is non-empty and otherwise the signed-in user's
 * VV number. The response object built from this activity receives the data, and afterGetData ends
 * the loading and refresh state.
 */
package com.vv51.mvbox.my;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.adapter.RecentVisitorsAdapter;
import com.vv51.mvbox.analytics.StatsReporter;
import com.vv51.mvbox.config.ConfigSource;
import com.vv51.mvbox.config.ServerConfig;
import com.vv51.mvbox.log.Logger;
import com.vv51.mvbox.login.LoginService;
import com.vv51.mvbox.module.AccessRecord;
import com.vv51.mvbox.module.UserInfoManager;
import com.vv51.mvbox.net.NetRequest;
import com.vv51.mvbox.devicestate.NetworkChecker;
import com.vv51.mvbox.selfview.pulltorefresh.PullToRefreshForListView;
import com.vv51.mvbox.util.StringUtils2;

import java.util.ArrayList;
import java.util.List;

import net.m618070.k70e43.R;

/**
 * 最近访客页面
 */
public class MyRecentVisitorsActivity extends BaseFragmentActivity {

	Logger logger = new Logger(this.getClass().getName());
	private Bundle extras;
	private LoginService loginManager;

	private UserInfoManager currentUser;
	private NetworkChecker dataService;
	private ListView listView;
	PullToRefreshForListView listRefresher;

	private ConfigSource urlBuilder = null;

	StatsReporter visitorService;
	RecentVisitorsAdapter visitorAdapter;

	RelativeLayout contentLayout;
	TextView titleText;

	Handler handler;

	private ImageView animationView;

	private final int STATE_INIT = 0;

	private final int STATE_LOADING = 1;

	private final int STATE_DONE = 3;

	/**
	 * Stays true unless initData finds a non-empty "userID" extra, which marks the list as another
	 * user's.
	 */
	boolean isDefaultUser = true;

	/**
	 * When true, initData shows and afterGetData hides the overlay on contentLayout. onCreate sets
	 * it before the first load.
	 */
	boolean showLoading = true;

	/**
	 * Sent as the page value in every request and starts at 0.
	 */
	int pageIndex = 0;

	/**
	 * Decides in afterGetData whether the refresher gets finishRefresh or onRefreshComplete.
	 */
	boolean hasMoreFoot = true;

	/**
	 * The adapter is built over this same list object in onCreate. pendingVisitors is cleared at
	 * the start of each request.
	 */
	List<AccessRecord> visitors;

	List<AccessRecord> pendingVisitors;

	/**
	 * 最近访客的请求
	 */
	private void getRecentVisitors(String userID) {
		logger.info("getRecentVistors, visitedID: " + userID);

		pendingVisitors.clear();
		// An empty id sends no request at all.
		if (!StringUtils2.isEmpty(userID)) {
			List<Object> paramList = new ArrayList<Object>();
			paramList.add(userID);
			paramList.add(pageIndex);
			// Parameter order is visited id, page, page size 30, then viewer id.
			paramList.add(30);

			String myUserID = "";

			// A signed-out viewer is sent as an empty id.
			if (loginManager != null && loginManager.isLoggedIn()) {
				myUserID = loginManager.getAccountModule().getVvNum();
			}
			paramList.add(myUserID);

			String url = urlBuilder.getRecentVisitorsUrl(paramList);
			NetRequest request = new NetRequest(true, true, this);
			request.get(url, new RecentVisitorsResponse(this));
		}
	}

	/**
	 * 创建消息处理器
	 */
	private Handler createHandler() {
		return new RecentVisitorsHandler(this);
	}

	/**
	 * 获取数据后更新显示
	 */
	final void afterGetData() {
		logger.info("afterGetData");

		if (this.showLoading) {
			showLoading(false, this.contentLayout);
		}

		if (this.hasMoreFoot) {
			listRefresher.finishRefresh();
		} else {
			listRefresher.onRefreshComplete();
		}
	}

	/**
	 * 初始化数据，开始请求数据
	 */
	final void initData() {
		logger.info("initData");

		if (this.showLoading) {
			showLoading(true, this.contentLayout);
		}

		// extras may be null when the activity is started with no extras. It then counts as no user id.
		String userID = extras != null ? extras.getString("userID") : null;
		// Example: a "userID" extra of "" falls back to the signed-in user and leaves
		// isDefaultUser true, while "42" queries that user and sets it false.
		if ((null == userID) || (StringUtils2.isEmpty(userID))) {
			userID = currentUser != null ? currentUser.getVvNum() : "";
			this.getRecentVisitors(userID);
		} else {
			isDefaultUser = false;
			this.getRecentVisitors(userID);
		}
	}

	/**
	 * set up listeners.
	 */
	private void setupListeners() {
		logger.info("setup");
		listView.setOnItemClickListener(new RecentVisitorItemClickListener(
				this));

		listRefresher
				.setOnFooterRefreshListener(new RecentVisitorsLoadMoreListener(
						this));

		listRefresher
				.setOnHeaderRefreshListener(new RecentVisitorsRefreshListener(
						this));
	}

	/**
	 * 初始化控件
	 */
	private void initViews() {
		logger.info("initViews");

		setBackButtonEnable(true);

		titleText = (TextView) findViewById(R.id.tv_title);
		titleText.setVisibility(View.VISIBLE);
		// Produces the recent_visitors string followed by the count in brackets, for example
		// "(12)", or "(0)" when the extra is missing.
		String text = this.getString(R.string.recent_visitors) + "("
				+ getIntent().getIntExtra("visitNum", 0) + ")";
		titleText.setText(text);

		animationView = (ImageView) findViewById(R.id.iv_animation);
		animationView.setVisibility(View.INVISIBLE);

		listRefresher = (PullToRefreshForListView) findViewById(R.id.ptrf_listview_flowers_rank);
		listView = listRefresher.getRefreshableView();
		// visitorAdapter must already exist here; onCreate creates it before calling initViews.
		listView.setAdapter(visitorAdapter);
		contentLayout = (RelativeLayout) findViewById(R.id.rl_recent_visitors);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// A recreated instance finishes rather than restoring, so the list is never rebuilt from
		// saved state.
		if (savedInstanceState != null) {
			this.finish();
			return;
		}

		logger.info("onCreate");

		this.setContentView(R.layout.activity_my_recent_visitors);

		this.dataService = getService(NetworkChecker.class);
		this.visitorService = getService(StatsReporter.class);
		this.loginManager = getService(LoginService.class);
		this.urlBuilder = (ServerConfig) getService(ConfigSource.class);

		this.handler = this.createHandler();

		this.currentUser = this.loginManager.getAccountModule();
		this.visitors = new ArrayList<AccessRecord>();
		this.pendingVisitors = new ArrayList<AccessRecord>();

		this.visitorAdapter = new RecentVisitorsAdapter(this, this.visitors);

		// Kept in a field so initData can read "userID" later; it may be null, which initData
		// handles.
		this.extras = getIntent().getExtras();

		this.initViews();

		this.setupListeners();
		this.showLoading = true;
		this.initData();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (logger != null) {
			logger.info("onDestroy");
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		logger.info("onPause");
	}

	@Override
	protected void onResume() {
		super.onResume();
		logger.info("onResume");
	}

}
