/*
 * Lists the works shared to a user's space in requests of 30 and lets the owner long-click items
 * for deletion. It also updates a single item when the share screen returns. onCreate runs a fixed
 * order of setup steps ending in initData(true). The steps are readIntentExtras, initServices,
 * initParams, initViews and setupListeners. Requests are built from one reused shareQueryParams
 * object, whose page becomes the current item count on later loads. parseShares turns the "shares"
 * JSON array into AvItems stamped with the image URL from the extras.
 */
package com.vv51.mvbox.my;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.FrameLayout.LayoutParams;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.adapter.MySpaceSharesAdapter;
import com.vv51.mvbox.config.ConfigSource;
import com.vv51.mvbox.config.ServerConfig;
import com.vv51.mvbox.log.Logger;
import com.vv51.mvbox.login.LoginService;
import com.vv51.mvbox.module.AvItem;
import com.vv51.mvbox.module.UserInfoManager;
import com.vv51.mvbox.net.NetRequest;
import com.vv51.mvbox.devicestate.NetworkChecker;
import com.vv51.mvbox.selfview.PullToRefreshView;
import com.vv51.mvbox.util.StringUtils2;

import java.util.ArrayList;
import java.util.List;

import net.m618070.k70e43.R;

/**
 * 我的作品，分享到空间的作品列表
 * 
 */
public class MySharesActivity extends BaseFragmentActivity {
	/**
	 * The only request code onActivityResult acts on, and only when result data is present.
	 */
	private final int REQUEST_SHARE = 2001;
	private final String updateAction = "update";
	Logger logger = new Logger(this.getClass().getName());

	private TextView titleText;
	private ImageView animationView;
	PullToRefreshView refreshView;
	ProgressBar loadingBar;
	private ListView shareListView;
	String spaceUserId;

	/**
	 * Overwritten by every parseShares call with the size of the last parsed array, or 0 when the
	 * array is missing.
	 */
	private int shareCount;

	RelativeLayout contentLayout;
	Handler handler;

	MySpaceSharesAdapter shareAdapter;
	/**
	 * Backs the adapter and is indexed directly by deleteShare and deleteItem.
	 */
	List<AvItem> shares = new ArrayList<AvItem>();
	List<AvItem> cachedShares = new ArrayList<AvItem>();
	UserInfoManager currentUser;

	private String workId;

	NetworkChecker dataService;

	private LoginService loginManager;
	ConfigSource urlBuilder = null;

	private List pendingShares;

	private int pageIndex = 0;

	/**
	 * Read from the "image_url" extra and set as the photo of every parsed item.
	 */
	private String imageUrl;

	/**
	 * 创建加载动画
	 */
	private ProgressBar createLoadingBar(Activity activity,
			Drawable indeterminateDrawable) {
		// Adds a hidden, centred ProgressBar to the content frame and returns it. A null drawable
		// keeps the default spinner. The content view must already be set.
		FrameLayout layout = (FrameLayout) activity
				.findViewById(android.R.id.content);
		LayoutParams parameters = new LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		parameters.gravity = Gravity.CENTER;

		ProgressBar ret = new ProgressBar(activity);
		ret.setVisibility(View.GONE);
		ret.setLayoutParams(parameters);
		if (indeterminateDrawable != null) {
			ret.setIndeterminateDrawable(indeterminateDrawable);
		}
		layout.addView(ret);
		return ret;
	}

	/**
	 * 删除至服务器
	 */
	synchronized void deleteShare(int position) {
		logger.info("deleteShareOnServer");

		// position must be a valid index in shares or get throws IndexOutOfBoundsException.
		AvItem share = shares.get(position);

		// deleteParams is one shared object overwritten on each call. The synchronized method
		// keeps setParams and both buildParams reads of one call from mixing with another call's
		// values.
		deleteParams.setParams(this.urlBuilder, share.getShareId(), share.getAvId());
		logger.info("deleteShare: " + deleteParams.buildParams());
		NetRequest request = new NetRequest(true, true, this);

		/** 调用本地接口返回Json格式数据 */
		request.get(deleteParams.buildParams(), new DeleteShareCallback(this, position));
	}

	/**
	 * 删除列表项
	 */
	void deleteItem(int position) {
		logger.info("deleteItem, position: " + position);
		// Removes the entry on the calling thread, then posts message 0 with obj false to handler
		// and hides the progress on the UI thread.
		this.shares.remove(position);

		Message msg = handler.obtainMessage();
		msg.obj = false;
		msg.what = 0;
		handler.sendMessage(msg);

		runOnUiThread(new HideProgressRunnable(this));
	}

	private void initData(boolean firstRequest) {
		logger.info("initData");

		showLoading(true, this.contentLayout);
		getDataFromServer(firstRequest);
	}

	/**
	 * 获取数据
	 */
	void getDataFromServer(boolean firstRequest) {
		logger.info("getDataFromServer");

		if (!firstRequest) {
			// Later loads set page to the number of items already held; for example, 30 loaded
			// items give page 30. A first request leaves page unchanged, which is 0 from
			// initParams until a later load changes it.
			shareQueryParams.page = shares.size();
		}

		NetRequest request = new NetRequest(true, true, this);
		/** 调用本地接口返回Json格式数据 */
		request.get(shareQueryParams.buildParams(), new MySharesLoadCallback(this,
				firstRequest));
	}

	/**
	 * 初始化服务
	 */
	private void initServices() {
		this.loadingBar = createLoadingBar(this, null);
		// Must run after setContentView because createLoadingBar above looks up the content frame.
		this.dataService = getService(NetworkChecker.class);
		this.loginManager = getService(LoginService.class);
		this.urlBuilder = (ServerConfig) getService(ConfigSource.class);

		this.handler = createHandler();
		this.currentUser = loginManager.getAccountModule();
		this.pendingShares = new ArrayList();
	}

	private void initParams() {
		logger.info("initParams");

		// Fixes the query to spaceUserId with page 0 and size 30. It needs urlBuilder, so
		// initServices must run first.
		shareQueryParams.setParams(this.urlBuilder, this.spaceUserId, 0,
				30);
	}

	/**
	 * 读取页面参数
	 */
	private void readIntentExtras() {
		Intent intent = getIntent();

		// The activity must be started with extras; a null bundle makes the next line throw
		// NullPointerException.
		Bundle specifiedParam = intent.getExtras();
		this.spaceUserId = specifiedParam.getString("space_userID");
		this.workId = specifiedParam.getString("work_ID");
		this.imageUrl = specifiedParam.getString("image_url");
	}

	/**
	 * 事件监听设置
	 */
	private void setupListeners() {
		logger.info("setup");

		refreshView.setOnFooterRefreshListener(new FooterRefreshListener(this));
		refreshView.setOnHeaderRefreshListener(new FooterLoadMoreListener(this));
		refreshView.setCanNotHeaderRefresh(false);
		refreshView.setCanNotFootRefresh(false);

		// Deletion by long-click is offered only when spaceUserId is empty or equals the signed-in
		// user's VV number. A signed-out user compares as "".
		String currentUserId = "";
		if (currentUser != null) {
			currentUserId = "" + currentUser.getVvNum();
		}

		if (StringUtils2.isEmpty(spaceUserId)
				|| currentUserId.equals(spaceUserId)) {
			shareListView
					.setOnItemLongClickListener(new ShareLongClickListener(this));
		}
	}

	/**
	 * 初始化控件
	 */
	private void initViews() {
		logger.info("initViews");

		setBackButtonEnable(true);

		contentLayout = (RelativeLayout) findViewById(R.id.rl_shares_content);

		titleText = (TextView) findViewById(R.id.tv_title);
		titleText.setVisibility(View.VISIBLE);
		titleText.setText(this.getString(R.string.my_space_all_shares));

		animationView = (ImageView) findViewById(R.id.iv_animation);
		animationView.setVisibility(View.INVISIBLE);

		refreshView = (PullToRefreshView) findViewById(R.id.my_space_shares_pullToRefreshview);
		shareListView = (ListView) findViewById(R.id.my_space_shares_listview);

		// The adapter gets both the space owner id and the viewer id, with "" for a viewer who is
		// not signed in.
		String currentUserId = currentUser != null ? "" + currentUser.getVvNum() : "";
		shareAdapter = new MySpaceSharesAdapter(this, shares, shareListView,
				this.spaceUserId, currentUserId);
		shareListView.setAdapter(shareAdapter);
	}

	/**
	 * 创建消息处理器
	 */
	private Handler createHandler() {
		return new MySharesHandler(this);
	}

	/**
	 * 更新作品列表
	 */
	final void afterGetDataList() {
		logger.info("afterGetDataList");
		showLoading(false, this.contentLayout);
	}

	/**
	 * 作品数据的Json解析
	 */
	protected List<AvItem> parseShares(String jsonString) {
		List<AvItem> shareItems = new ArrayList<AvItem>();
		JSONObject jsonObject = JSON.parseObject(jsonString);
		JSONArray jsonArray = jsonObject.getJSONArray("shares");

		// Example: {"shares":[a,b]} yields two items and shareCount 2, while a body without
		// "shares" yields an empty list and 0.
		shareCount = (jsonArray == null) ? 0 : jsonArray.size();
		for (int i = 0; i < shareCount; i++) {
			JSONObject shareJson = jsonArray.getJSONObject(i);
			AvItem shareItem = new AvItem(shareJson);
			shareItem.setPhoto(this.imageUrl);
			shareItem.setSelected(false);
			shareItems.add(shareItem);
		}
		return shareItems;
	}

	/** 请求参数 */
	final ShareInfoListRequestParams shareQueryParams = new ShareInfoListRequestParams(
			this);

	/** 删除请求参数 */
	private final ShareListRequestParams deleteParams = new ShareListRequestParams(
			this);

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		logger.info("onActivityResult");

		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == REQUEST_SHARE && data != null) {
			// Missing "position" defaults to -1, and that value is passed unchanged to updateItem.
			int position = data.getIntExtra("position", -1);
			Bundle bundle = data.getExtras();
			AvItem work = (AvItem) bundle.getSerializable("sharework");
			if (work != null) {
				shareAdapter.updateItem(position, work);
			}
		} else {
			logger.error("Data is null.");
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A recreated instance finishes at once rather than restoring its list.
		if (savedInstanceState != null) {
			this.finish();
			return;
		}

		logger.info("onCreate");

		this.setContentView(R.layout.activity_my_space_shares);

		this.readIntentExtras();
		this.initServices();
		this.initParams();
		this.initViews();

		this.setupListeners();

		this.initData(true);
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
