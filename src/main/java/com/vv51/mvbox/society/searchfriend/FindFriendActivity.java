/*
 * Hub screen listing the ways to find friends: stranger search, guess-your-favour, phone contacts,
 * Sina Weibo and Renren. onCreate builds the rows and routes their clicks to
 * FindFriendClickListener, while the search input goes to SearchInputClickListener. Each onResume
 * fetches the third-party login controller again, attaches this activity and installs
 * FindFriendLoginCallback; onDestroy clears that handler. isBound checks a share token and, when
 * it is unbound, shows a yes/no dialog whose callback is built with the same type.
 */
package com.vv51.mvbox.society.searchfriend;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.analytics.StatsReporter;
import com.vv51.mvbox.log.Logger;
import com.vv51.mvbox.login.LoginService;
import com.vv51.mvbox.login.oauth.LoginController;
import com.vv51.mvbox.login.oauth.UnbindResultListener;
import com.vv51.mvbox.login.share.ShareToken;
import com.vv51.mvbox.module.BindPhoneAccountActivity;
import com.vv51.mvbox.module.SpaceUser;
import com.vv51.mvbox.devicestate.NetworkChecker;
import com.vv51.mvbox.selfview.DialogBuilder;
import com.vv51.mvbox.selfview.ModeConstants;
import com.vv51.mvbox.util.ViewDrawableHelper;

import java.util.List;

import net.m618070.k70e43.R;

public class FindFriendActivity extends BaseFragmentActivity
{
	Logger logger = new Logger(getClass().getName());
	
	/**
	 * findFriendIcon 查找好友（陌生搜索）
	 */
	private ImageView findFriendIcon;
	
	private View hobbyView;			// 猜你喜欢
	private ImageView guessFavourIcon;	
	
	private View addressListView; 	// 通讯录
	private ImageView addressListIcon;
	
	private View sinaFriendView;  	// 新浪微博
	private ImageView sinaFriendIcon;
	
	private View renrenFriendView; // 人人网
	private ImageView renrenFriendIcon;
	private View headerView;
	private TextView searchText;
	
	private List<SpaceUser> items = null;
	private View searchView = null;
	private View inputView = null;
	
	private LoginController loginManager;

	private NetworkChecker bindService;
	StatsReporter statistics;
	DialogBuilder dialog;
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		// loginManager is assigned only in onResume, so a result delivered before the first resume
		// would find it null.
		if (loginManager != null)
		{
			loginManager.onActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// A recreated instance closes instead of restoring its views.
		if(savedInstanceState != null){
			finish();
		}else{
			logger.info("onCreate");
			setContentView(R.layout.activity_social_find_friend);
			statistics = getService(StatsReporter.class);

			initViews();
			setClickListeners();
		}
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		if (loginManager != null)
		{
			// Drops the callback that holds this activity from the controller; the cast picks the
			// UnbindResultListener overload for the null argument.
			loginManager.setHandler((UnbindResultListener) null);
		}
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		// Re-fetching and re-attaching on every resume keeps the controller tied to this activity
		// and its callback whenever the screen is visible.
		initLoginManager();
	}

	private void showBindDialog(int shareType)
	{
		String songName = getUnboundHint(shareType);
		dialog = DialogBuilder.create(ModeConstants.MODE_FIRST, this);
		// The unbound hint goes in the dialog's song-name slot, and the listener is built with the
		// share type.
		dialog.setTitleText(getString(R.string.hint)).setSongName(songName)
				.setConfirmText(getString(R.string.yes)).setCancelText(getString(R.string.no))
				.setListener(new FindFriendDialogCallback(this, shareType)).show();
	}

	private String getUnboundHint(int shareType)
	{
		// Types other than 0, 2 and 3 get an empty hint.
		String hint = "";
		switch (shareType)
		{
		case 0: // 新浪微博
			hint = getString(R.string.have_not_bind_sina);
			break;
		case 2: // 人人网
			hint = getString(R.string.have_not_bind_renn);
			break;
		case 3: // 手机
			hint = getString(R.string.have_not_bind_phone);
			break;
		default:
			break;
		}
		return hint;
	}

	final boolean isBound(int type)
	{
		ShareToken share = null;
		// Each of types 0 to 3 reads the share item with the same number.
		switch (type)
		{
		case 0:
			share = loginManager.getShareItem(0);
			break;
		case 1:
			share = loginManager.getShareItem(1);
			break;
		case 2:
			share = loginManager.getShareItem(2);
			break;
		case 3:
			share = loginManager.getShareItem(3);
			break;
		default:
			break;
		}
		// Returns true when bound; otherwise it shows the bind dialog as a side effect and returns
		// false. For example, isBound(0) with no Sina binding pops the Sina hint and returns
		// false.
		boolean bound = true;
		if (!share.isBound())
		{
			showBindDialog(type);
			bound = false;
		}
		return bound;
	}

	private void initViews()
	{
		setActivityTitle(R.string.social_find_friend);
		setBackButtonEnable(true);
		
		searchView = findViewById(R.id.rl_search);
		inputView = findViewById(R.id.rl_send_info_input);
		findFriendIcon = (ImageView) findViewById(R.id.img_find_friend);
		ViewDrawableHelper.setImageDrawable(this, findFriendIcon, R.drawable.sousuo_new);
		
		hobbyView = findViewById(R.id.rl_my_hobby);
		guessFavourIcon = (ImageView) findViewById(R.id.img_guess_favour);
		ViewDrawableHelper.setImageDrawable(this, guessFavourIcon, R.drawable.cainixihuan_new);
		
		addressListView = findViewById(R.id.rl_address_list);
		addressListIcon = (ImageView)findViewById(R.id.img_address_list);
		ViewDrawableHelper.setImageDrawable(this, addressListIcon, R.drawable.tongxunlu_new);
		
		sinaFriendView = findViewById(R.id.rl_sina_friend);
		sinaFriendIcon = (ImageView)findViewById(R.id.img_sina_friend);
		ViewDrawableHelper.setImageDrawable(this, sinaFriendIcon, R.drawable.sina_share_new);
		
		renrenFriendView = findViewById(R.id.rl_renren_friend);
		renrenFriendIcon = (ImageView)findViewById(R.id.img_renren_friend);
		ViewDrawableHelper.setImageDrawable(this, renrenFriendIcon, R.drawable.renren_normal_new);
		
		headerView = View.inflate(this, R.layout.item_header_social_linkman, null);
		searchText = (TextView) findViewById(R.id.et_social_linkman_search);
		ViewDrawableHelper.setBackground(this, searchText, R.drawable.search_bg_long_new);
	}
	
	private void initLoginManager()
	{
		loginManager = getService(LoginService.class).getThirdPartyLoginTask();
		loginManager.attachActivity(this);
		bindService = getService(NetworkChecker.class);
		loginManager.setHandler(new FindFriendLoginCallback(this));
	}

	private final String fromKey = "from";
	private final String phoneValue = "phone";

	private void goToBindPhone()
	{
		logger.info("go2BindPhone");
		Intent intent = new Intent();
		// Passes the extra from=phone to the bind screen.
		intent.putExtra(fromKey, phoneValue);
		intent.setClass(FindFriendActivity.this, BindPhoneAccountActivity.class);
		startActivity(intent);
	}
	
	private void setClickListeners()
	{
		FindFriendClickListener listener = new FindFriendClickListener(this);
		
		searchView.setOnClickListener(listener);
		// The input row is made clickable explicitly and gets its own listener, apart from the
		// shared one the other rows use.
		inputView.setClickable(true);
		inputView.setOnClickListener(new SearchInputClickListener(this));
		// 猜你喜欢 
		hobbyView.setOnClickListener(listener);
		addressListView.setOnClickListener(listener);
		sinaFriendView.setOnClickListener(listener);
		renrenFriendView.setOnClickListener(listener);
	}
	
	final boolean checkPhoneBinding()
	{
		return bindService.isConnected();
	}
	
	protected void handleBindRequest(int type) {
		switch (type)
		{
		// Phone binding opens its own screen; every other type is handed to the login controller
		// as its status value, e.g. 0 for Sina.
		case 3: // 手机
			goToBindPhone();
			break;
		default:
			loginManager.setStatus(type);
			break;
		} 
	}
}
