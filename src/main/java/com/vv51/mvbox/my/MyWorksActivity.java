/*
 * Shows a paged list of a user's works. onCreate works out whose works to show: the logged-in
 * account, or the "userID" extra when the intent has extras. It then builds the views and adapter,
 * wires the refresh and long-press listeners, and calls initData(true) to request the first page.
 * getDataFromServer asks the configured works endpoint for 15 items starting at pageOffset and
 * passes the reply to WorksListResponseListener along with the clean flag. deleteItem removes a
 * row by position from worksList and worksIdList, and onActivityResult applies an edited SongInfo
 * returned from the detail screen to one adapter row.
 */
package com.vv51.mvbox.my;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.adapter.MyWorksListAdapter;
import com.vv51.mvbox.config.ConfigSource;
import com.vv51.mvbox.config.ServerConfig;
import com.vv51.mvbox.log.Logger;
import com.vv51.mvbox.login.LoginService;
import com.vv51.mvbox.module.SongBase;
import com.vv51.mvbox.module.SongInfo;
import com.vv51.mvbox.module.UserInfoManager;
import com.vv51.mvbox.net.NetRequest;
import com.vv51.mvbox.devicestate.NetworkChecker;
import com.vv51.mvbox.selfview.PullToRefreshView;
import com.vv51.mvbox.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import net.m618070.k70e43.R;

/**
 * 我的全部作品
 */
public class MyWorksActivity extends BaseFragmentActivity {
	Logger logger = new Logger(getClass().getName());

	// 标题
	private TextView titleView;

	// 动画图片
	private ImageView animationView;
	PullToRefreshView pullToRefreshView;
	ListView worksListView;
	/**
	 * Backing list given to MyWorksListAdapter; deleteItem removes from it by position and
	 * rebuilds the adapter over it.
	 */
	List<SongInfo> worksList;
	/**
	 * Emptied at the start of every getDataFromServer call, clean or not.
	 */
	List<SongInfo> displayedWorksList;
	MyWorksListAdapter worksAdapter;

	private LoginService loginManager;

	private UserInfoManager userInfo;
	private String selfUserId;
	/**
	 * The logged-in vvNum, replaced by the "userID" extra whenever the intent has extras, which
	 * leaves it null if that key is absent.
	 */
	private String userId;
	// 加载配置信息
	private ConfigSource worksApi = null;
	// 详情页requestcode
	private final int requestCodeWorksInfo = 2001;

	private final String updateAction = "update";
	// 当前点击的listItem的位置
	int clickedPosition = -1;

	int currentPage;
	private Bundle intentExtras;
	// 网络操作
	NetworkChecker networkChecker;

	Handler handler;

	/**
	 * Created empty in onCreate; deleteItem removes the same index from it as from worksList.
	 */
	List worksIdList;

	// RelativeLayout
	RelativeLayout contentLayout;

	ProgressBar progressBar;

	private List<SongBase> songList = null;

	/**
	 * Start index sent with the next page request; getDataFromServer resets it to 0 on a clean
	 * load.
	 */
	int pageOffset = 0;

	/**
	 * 生成ProgressBar
	 * 
	 * @param activity
	 * @param indeterminateDrawable
	 *            ProgressBar样式
	 */
	private ProgressBar createProgressBar(Activity activity, Drawable indeterminateDrawable) {
		// The bar is added to the window's root content FrameLayout, centered above the inflated
		// layout, so setContentView must already have run.
		FrameLayout layout = (FrameLayout) activity.findViewById(android.R.id.content);
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
		params.gravity = Gravity.CENTER;
		ProgressBar progressBar = new ProgressBar(activity);
		// Starts hidden; deleteItem hides it again after a removal.
		progressBar.setVisibility(View.GONE);
		progressBar.setLayoutParams(params);
		if (indeterminateDrawable != null) {
			progressBar.setIndeterminateDrawable(indeterminateDrawable);
		}
		layout.addView(progressBar);
		return progressBar;
	}

	/**
	 * 获取作品信息
	 * 
	 * @param userID
	 *            用户ID
	 * @param clean
	 *            true时从第一页重新请求
	 */
	private void getDataFromServer(String userID, boolean clean) {
		logger.info("getDataFromServer, vvNum = " + userID);
		displayedWorksList.clear();
		List<Object> params = new ArrayList<Object>();
		// Paging parameters are [userID, offset, 15]. A clean load sends offset 0 and resets
		// pageOffset; otherwise the stored value is used, e.g. pageOffset 30 gives [userID, 30,
		// 15].
		if (clean) {
			params.add(userID);
			params.add(0);
			params.add(15);
			pageOffset = 0;
		} else {
			params.add(userID);
			params.add(pageOffset);
			params.add(15);
		}
		
		
		String url = worksApi.getWorksListUrl(params);
		// The request is asynchronous; the listener receives this activity and the clean flag.
		new NetRequest(true, true, this).get(url, new WorksListResponseListener(this, clean));
	}

	/**
	 * 根据作品id删除服务器作品
	 * 
	 * @param avid
	 *            作品id
	 * @param position
	 *            删除作品位置
	 */
	public void deleteWorksOnServer(String avid, int position) {
		logger.info("deleteWorksOnServer, AVID: " + avid);
		// Without a connection only a toast is shown and no request is sent.
		if (!networkChecker.isConnected()) {
			ToastUtils.showToast(this, getString(R.string.http_network_failure), Toast.LENGTH_SHORT);
		} else {
			Lock lock = new ReentrantLock();
			lock.lock();
			List<Object> params = new ArrayList<Object>();
			params.add(avid);
			String url = worksApi.getDeleteWorkUrl(params);
			// The row position travels with the response listener together with this activity.
			new NetRequest(true, true, this).get(url, new DeleteWorkResponseListener(this, position));
			lock.unlock();
		}
	}

	/**
	 * 设置刷新与长按监听
	 */
	private void setupListeners() {
		logger.info("setup");
		pullToRefreshView.setOnHeaderRefreshListener(new WorksLoadMoreListener(this));
		pullToRefreshView.setOnFooterRefreshListener(new WorksFooterRefreshListener(this));
		pullToRefreshView.setCanNotHeaderRefresh(false);
		pullToRefreshView.setCanNotFootRefresh(false);
		// Long-press (delete) is offered only when viewing one's own works. A null userId never
		// matches.
		if (selfUserId.equals(userId)) {
			worksListView.setOnItemLongClickListener(new WorkLongClickListener(this));
		}
	}

	/**
	 * 创建Handler
	 */
	private Handler createHandler() {
		return new WorksHandler(this);
	}

	/**
	 * 初始化
	 */
	private void initViews() {
		logger.info("initViews");
		setBackButtonEnable(true);
		contentLayout = (RelativeLayout) findViewById(R.id.rl_works_content);
		titleView = (TextView) findViewById(R.id.tv_title);
		titleView.setVisibility(View.VISIBLE);
		titleView.setText(getString(R.string.my_space_all_works));
		animationView = (ImageView) findViewById(R.id.iv_animation);
		animationView.setVisibility(View.INVISIBLE);
		pullToRefreshView = (PullToRefreshView) findViewById(R.id.my_space_works_pullToRefreshview);
		worksListView = (ListView) findViewById(R.id.my_space_works_listview);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		logger.info("onActivityResult");
		super.onActivityResult(requestCode, resultCode, data);
		/** 详情页返回的数据 **/
		if (requestCode == requestCodeWorksInfo && data != null) {
			// Defaults to -1 when the extra is missing, and that value is passed to updateSong
			// unchanged.
			clickedPosition = data.getIntExtra("position", -1);
			Bundle bundle = data.getExtras();
			SongInfo worksInfo = (SongInfo) bundle.getSerializable("worksInfo");
			// A result without a "worksInfo" serializable leaves the adapter untouched.
			if (worksInfo != null) {
				worksAdapter.updateSong(clickedPosition, worksInfo);
			}
		} else {
			logger.error("Data is null.");
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Any non-null saved state finishes the screen instead of rebuilding it.
		if (savedInstanceState != null) {
			finish();
		} else {
			logger.info("onCreate");
			setContentView(R.layout.activity_my_space_works);
			progressBar = createProgressBar(this, null);
			networkChecker = getService(NetworkChecker.class);
			loginManager = getService(LoginService.class);
			worksApi = (ServerConfig) getService(ConfigSource.class);
			handler = createHandler();
			userInfo = loginManager.getAccountModule();

			// When logged out selfUserId becomes "" and userId stays null unless the intent
			// supplies one.
			if (loginManager.isLoggedIn()) {
				selfUserId = userInfo.getVvNum();
				userId = userInfo.getVvNum();
			} else {
				selfUserId = "";
			}

			worksIdList = new ArrayList<Object>();
			intentExtras = getIntent().getExtras();
			// 是否是查看其它用户信息
			if (intentExtras != null) {
				// Overrides the account id; setupListeners compares it with selfUserId to decide
				// whether long-press is wired.
				userId = intentExtras.getString("userID");
			}
			// Views are bound before the adapter because the adapter is given worksListView.
			initViews();
			worksList = new ArrayList<SongInfo>();
			displayedWorksList = new ArrayList<SongInfo>();

			// The adapter receives the same worksList object that deleteItem later edits.
			worksAdapter = new MyWorksListAdapter(this, worksList, worksListView);
			worksListView.setAdapter(worksAdapter);
			clickedPosition = -1;
			// Called after userId is final, because the long-press check reads it.
			setupListeners();
			initData(true);
		}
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

	/**
	 * 获取数据
	 * 
	 * @param clean
	 *            true时从第一页重新请求
	 */
	final void initData(boolean clean) {
		logger.info("initData");
		// Passing false here makes toggleLoading call showLoading(true, contentLayout).
		toggleLoading(false);
		// Only a clean reload re-enables the footer pull; a paged load leaves that setting as it
		// is.
		if (clean) {
			pullToRefreshView.setCanNotFootRefresh(false);
		}
		// Same source rule as onCreate: with extras the resolved userId is used, otherwise the
		// account's vvNum is read again.
		if (intentExtras != null) {
			getDataFromServer(userId, clean);
		} else {
			getDataFromServer(userInfo.getVvNum(), clean);
		}
	}

	/**
	 * 切换加载状态
	 */
	final void toggleLoading(boolean enabled) {
		// The flag is inverted on the way through: true calls showLoading(false, ...), false calls
		// showLoading(true, ...).
		if (enabled) {
			showLoading(false, contentLayout);
		} else {
			showLoading(true, contentLayout);
		}
	}

	/*** 为listView删除作品，移除该位置作品信息 **/
	void deleteItem(int position) {
		logger.info("deleteItem, position: " + position);
		// position must be valid in both worksList and worksIdList, or List.remove throws
		// IndexOutOfBoundsException.
		worksList.remove(position);
		worksIdList.remove(position);
		// A new adapter is built and set rather than notifying the old one, so the list redraws
		// from the trimmed worksList.
		worksAdapter = new MyWorksListAdapter(this, worksList, worksListView);
		worksListView.setAdapter(worksAdapter);
		progressBar.setVisibility(View.GONE);
	}
}
