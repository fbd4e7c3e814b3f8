/*
 * Shows friends from one outside source picked by the int "type" extra: 3 for phone contacts, 0
 * for Sina Weibo, 2 for Renren. onCreate reads the type and builds a SearchRequest from the login
 * account and the type; for type 3 it also adds every phone contact as JSON. onResume calls
 * loadData, which sets the adapter source and the title, then either posts the contact check or
 * sends handler message 1 or 5. Network replies go to two response listeners and UI steps go to
 * AddressFriendHandler, all built with this activity.
 */
package com.vv51.mvbox.society.searchfriend;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.provider.ContactsContract;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.adapter.FriendSearchAdapter;
import com.vv51.mvbox.analytics.SocialTag;
import com.vv51.mvbox.analytics.StatsConstants;
import com.vv51.mvbox.analytics.StatsReporter;
import com.vv51.mvbox.config.ConfigSource;
import com.vv51.mvbox.log.Logger;
import com.vv51.mvbox.login.LoginService;
import com.vv51.mvbox.login.oauth.LoginController;
import com.vv51.mvbox.login.share.ShareToken;
import com.vv51.mvbox.module.TaskState;
import com.vv51.mvbox.net.AbstractResponseListener;
import com.vv51.mvbox.net.NetRequest;
import com.vv51.mvbox.selfview.pulltorefresh.HeaderRefreshListener;
import com.vv51.mvbox.selfview.pulltorefresh.PullToRefreshForListView;
import com.vv51.mvbox.util.UrlUtils;
import com.vv51.mvbox.util.ResponseParser;
import com.vv51.mvbox.util.ViewDrawableHelper;

import java.util.ArrayList;
import java.util.List;

import net.m618070.k70e43.R;

public class AddressFriendActivity extends BaseFragmentActivity
{
	Logger logger = new Logger(getClass().getName());
	
	/**
	 * 获取第三方好友的Activity启动接口，有以下三种类型{
		 #type=3,手机通讯录;
		 #type=0,新浪微博;
		 #type=2,人人网;
	   }
	 */
	public static void launch(Activity activity, int type) {		
		new Logger("AddressFriend").info("goThirdFriend");
		Bundle bundle = new Bundle();
		// The key "type" must match the one readIntentType reads; this extra alone selects the
		// source.
		bundle.putInt("type", type);
		Intent intent = new Intent();
		intent.putExtras(bundle);
		intent.setClass(activity, AddressFriendActivity.class);
		activity.startActivity(intent);
	}
	
	private ConfigSource urlProvider;
	
	/**
	 * 通过type来区分是从通讯录，人人网，新浪微博中获取好友
	 */
	int friendType;
	
	/**
	 * Set in initParams; authenticateSina attaches this activity to it, and onActivityResult
	 * forwards every result to it, so it must exist before either runs.
	 */
	LoginController shareManager;
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		logger.info("onActivityResult");
		shareManager.onActivityResult(requestCode, resultCode, data);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		logger.info("onCreate");
		
		// A recreated instance closes instead of restoring; finishing inside onCreate skips
		// onResume, so loadData never touches the fields left unset.
		if(savedInstanceState != null){
			finish();
		}else{
			dataLoaded = false;
			
			setContentView(R.layout.activity_search_friend);
			statistics = getService(StatsReporter.class);
			
			// Order matters: readIntentType sets friendType before initParams copies it into the
			// request, and initView creates the adapter that loadData uses on resume.
			readIntentType();
			initParams();
			initView();
		}
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		loadData();
	}

	private StatsReporter statistics;
	 
	private void readIntentType()
	{
		logger.info("initIntent");
		Bundle bundle = getIntent().getExtras();
		if (bundle != null)
		{
			// Without extras, friendType stays 0, which loadData treats as Sina.
			friendType = bundle.getInt("type");
		}
		
		logger.info("initIntent type:"+friendType);
	}

	
	private void initParams() {
		logger.info("initParams");
		urlProvider = getService(ConfigSource.class);

		LoginService loginService = getService(LoginService.class);
		shareManager = loginService.getThirdPartyLoginTask();
		String account = loginService.getAccountModule().getLoginAccount();
		
		// The request carries the login account as its name plus the source type; submit() later
		// yields the URL for the check.
		friendLoader = new SearchRequest(urlProvider);
		friendLoader.setName(account);
		friendLoader.setType(friendType);
		
		if (friendType == 3)
		{
			// Only the phone source reads contacts here, on the main thread during onCreate; for
			// example, two stored numbers become two JSON entries.
			String paramsJson = ResponseParser.buildThirdPartyUsersJson(getContacts());
			logger.info("parseJson openUsers");
			friendLoader.setParamsJson(paramsJson);
		}
	}
	
	FriendSearchAdapter adapter;
	SearchRequest friendLoader;

	private PullToRefreshForListView refreshView;

	Handler handler = new AddressFriendHandler(this);
	List<TaskState> contacts = new ArrayList<TaskState>();
	
	/**
	 * 得到相应的通讯录
	 */
	private List<TaskState> getContacts() {
		logger.info("getContacts");
		// Each row of the Phone data table is one number, so a contact with two numbers yields two
		// items with the same name.
		Cursor cursor = getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, null, null, null);

		List<TaskState> list = new ArrayList<TaskState>();
		int listCount = 0;

		if (cursor != null) {
			while (cursor.moveToNext()) {
				listCount++;

				TaskState model = new TaskState();
				// The display name fills the nick name slot and the number fills the binding user
				// id slot; upload state is fixed at 3 for every item.
				model.setOpenNickName(cursor.getString(cursor
						.getColumnIndex(ContactsContract.PhoneLookup.DISPLAY_NAME)));
				model.setBindingUserId(cursor.getString(cursor
						.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER)));

				model.setUploadState(3);
				list.add(model);
			}
			cursor.close();
		}
		
		return list;
	}
	
	private void initView()
	{
		logger.info("initView");
		setBackButtonEnable(true);
		findViewById(R.id.header_view).setVisibility(View.VISIBLE);
		findViewById(R.id.search_view).setVisibility(View.GONE);
		
		searchContent = (ViewGroup) findViewById(R.id.rl_search_friend_content);
		refreshView = (PullToRefreshForListView) findViewById(R.id.ptrf_search_friend_list);
		
		refreshView.setCanNotFootRefresh(true);
		refreshView.setCanNotHeaderRefresh(true);
		listView = (ListView) refreshView.getRefreshableView();
		
		adapter = new FriendSearchAdapter(this, contacts);
		listView.setAdapter(adapter);
		
		// Message 3 is queued and handled on a later pass of the handler's looper, not inline.
		handler.sendEmptyMessage(3);
		
		ViewDrawableHelper.setBackground(this, findViewById(R.id.ll_search_edit_bg),R.drawable.search_background);
		ViewDrawableHelper.setBackground(this, findViewById(R.id.iv_search_clear_edit), R.drawable.search_clear_new);
		ViewDrawableHelper.setBackground(this, findViewById(R.id.iv_createAlbum), R.drawable.bt_finish_button);
	}
	
	ShareToken shareAccount = null;
	
	private void authenticateSina() {
		logger.info("getSinaAuthon");
		shareManager.attachActivity(this);
		// The controller needs this activity attached before it starts auth; the result comes back
		// through onActivityResult above.
		shareManager.startActivityForResult(AddressFriendActivity.class, new SinaAuthCallback(this));
		shareManager.setStatus(0);
	}
	
	private AbstractResponseListener checkCallback = new CheckFriendResponseListener(this);
	private AbstractResponseListener friendCallback = new ThirdPartFriendResponseListener(this);
	
	final void checkThirdPartFriends()
	{
		logger.info("check3PartFriendOnVV");
		NetRequest request = new NetRequest(true, true, this);

		logger.info("check3PartFriendOnVV url:" + friendLoader.submit());
		request.postLikeGet(friendLoader.submit(), checkCallback);
	}
	
	private ListView listView;

	ViewGroup searchContent;
	private final HeaderRefreshListener<ListView> refreshListener = new AddressRefreshListener(this);
	
	final void checkSinaAuth()
	{
		if (friendType == 0)
		{
			authenticateSina();
		}
	}
	boolean dataLoaded = false;
	
	final void loadData()
	{ 
		logger.info("initData");
		// The guard stops repeat resumes from resending requests and restarting the timed stats
		// event once dataLoaded is true.
		if(!dataLoaded)
		{
			switch(friendType) 
			{
			case 3: // 手机通讯录
				logger.info("initData Type.PHONE");
				// Adapter source codes differ from the type codes: phone 3 maps to 0, Sina 0 maps
				// to 2, and Renren 2 maps to 1.
				adapter.setSourceType(0);
				checkThirdPartFriends();
				setActivityTitle(R.string.address_list_friends);
				statistics.logTimed(SocialTag.getValue(), StatsConstants.MODULE, StatsConstants.PHONE);
				break;
			case 0: // 新浪微博
				logger.info("initData Type.SINA");
				adapter.setSourceType(2);
				setActivityTitle(R.string.sina_wb_friends);
				handler.sendEmptyMessage(1);
				statistics.logTimed(SocialTag.getValue(), StatsConstants.MODULE, StatsConstants.SINA);
				break;
			case 2: // 人人网
				logger.info("initData Type.RENREN");
				adapter.setSourceType(1);
				setActivityTitle(R.string.renren_friend);
				handler.sendEmptyMessage(5);
				statistics.logTimed(SocialTag.getValue(), StatsConstants.MODULE, StatsConstants.RENREN);
				break;
			default:
				break;
			}
		}
	}

	protected void getRenRenFriend()
	{
		logger.info("getRenRenFriend");
		shareAccount = shareManager.getShareItem(2);
		
		String url = urlProvider.getRenrenFriendUrl();
		NetRequest request = new NetRequest(true, false, this);
		
		// The configured template is formatted with the token, the open id, then 20 and 1, and the
		// result is normalized before use.
		String requestUrl = UrlUtils.normalizeUrl(String.format(url, shareAccount.getAccessToken(), shareAccount.getOpenId(),20 ,1));
		// access_token 不写入日志
		logger.info("getRenRenFriend requestUrl:"+url);
		request.get(requestUrl, friendCallback);
	}

	protected void getSinaFriend()
	{
		logger.info("getSinaFriend");
		shareAccount = shareManager.getShareItem(0);

		String url = urlProvider.getSinaFriendUrl();
		NetRequest request = new NetRequest(true, false, this);
		// The Sina URL is built by concatenation with count 200 and sent as an HTTPS POST with a
		// null body; the reply goes to the same friendCallback.
		String requestUrl = url + "?access_token=" + shareAccount.getAccessToken() + "&uid="
				+ shareAccount.getOpenId() + "&count=200";
		
		// access_token 不写入日志
		logger.info("getSinaFriend requestUrl:"+url);
		request.httpsPostPlain(requestUrl, null, friendCallback);
	}
}
