/*
 * Hosts the four bottom-navigation sections as child activities inside a TabHost and keeps the
 * custom bottom buttons' selected and normal backgrounds in step with the current tab. onCreate
 * either sends a restored instance back to WelcomeActivity, or builds the tabs, registers for
 * event-center messages and routes to a tab or module from intent extras. Switches made by clicks
 * or switchTab go through a select method that resets all four icons, highlights one, changes the
 * tab by tag and logs a stats action. onResume posts the unread chat count to the push badge and
 * records itself as the instance that selectTab delegates to.
 */
package com.vv51.mvbox;

import android.app.TabActivity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.TabHost;
import android.widget.TextView;

import com.vv51.mvbox.discover.DiscoverActivity;
import com.vv51.mvbox.event.EventCenter;
import com.vv51.mvbox.event.EventListener;
import com.vv51.mvbox.event.EventType;
import com.vv51.mvbox.log.Logger;
import com.vv51.mvbox.push.MessageBus;
import com.vv51.mvbox.login.LoginService;
import com.vv51.mvbox.login.share.ShareServiceImpl;
import com.vv51.mvbox.module.DynamicStats;
import com.vv51.mvbox.musicbox.MusicboxActivity;
import com.vv51.mvbox.my.MyActivity;
import com.vv51.mvbox.analytics.NavigationTag;
import com.vv51.mvbox.analytics.StatAction;
import com.vv51.mvbox.analytics.SocialTag;
import com.vv51.mvbox.analytics.StatsReporter;
import com.vv51.mvbox.launcher.ModuleLauncher;
import com.vv51.mvbox.selfview.ButtomNavigateView;
import com.vv51.mvbox.socialservice.chat.ChatSessionService;
import com.vv51.mvbox.society.SocialActivity;
import com.vv51.mvbox.update.UpdateManager;
import com.vv51.mvbox.util.StringUtils2;
import com.vv51.mvbox.util.ViewDrawableHelper;

import net.m618070.k70e43.R;

public class MainActivity extends TabActivity implements View.OnClickListener
{

	Logger logger = new Logger(this.getClass().getName());
	/**
	 * One slot per MainTab constant declared before TYPE_NUM, indexed by ordinal; onCreate adds a
	 * NotifiToID extra to the SOCIAL entry after the tabs are built.
	 */
	private final Intent[] tabIntents = new Intent[MainTab.TYPE_NUM.ordinal()];
	private TabHost tabHost;
	/**
	 * When false, onClick ignores the bottom buttons; nothing in this class assigns it, so it
	 * stays true unless other code in the package changes it.
	 */
	boolean clickEnabled = true;
	/**
	 * Registered for three event types in setup and removed again in onDestroy.
	 */
	private EventListener eventListener = new MainEventListener(this);
	/**
	 * True when the launch intent carries a non-empty "launchApp" extra; setup passes it to
	 * setFatalMode.
	 */
	private boolean launchedFromApp = false;
	
	/**
	 * Assigned in onResume, so it is null until some instance has resumed; it refers to the most
	 * recently resumed instance.
	 */
	private static MainActivity instance;

	ButtomNavigateView libraryButton;
	ButtomNavigateView myButton;
	ButtomNavigateView socialButton;
	
	ButtomNavigateView findButton; // 发现模块!
	
	/**
	 * Assigned in initTabHost and bound to badge channel 1 in setup.
	 */
	private TextView pushMessageView;

	private EventCenter messageCenter;

	MessageBus pushManager;

	VVApplication app;
	
	private SharedPreferences prefs;
	
	private StatsReporter statTracker;

	private int clickedViewId;
	
	
	/**
	 * Must run after initTabHost, because it uses pushMessageView, which initTabHost assigns.
	 */
	private void setup()
	{
		logger.debug("setup");
		
		pushManager = MessageBus.getInstance();
		
		// The tag and bindBadge use the same key, 1, that updatePushState posts to, so the counts
		// it sends reach this view.
		pushMessageView.setTag(R.id.tag_push, 1);
		pushManager.bindBadge(1, pushMessageView);
		app = VVApplication.from(this.getApplicationContext());
		
		// 获取到埋点信息员记录
		statTracker = app.getServiceContainer().getService(StatsReporter.class);
		
		if (app == null)
		{
			logger.debug("setup application == null");

			return;
		}
		logger.debug("setup application != null");

		// onDestroy removes this listener only when messageCenter is non-null, so it is cleaned up
		// only if this point was reached.
		messageCenter = app.getServiceContainer().getService(EventCenter.class);
		messageCenter.addListener(EventType.eSocialMessage, eventListener);
		messageCenter.addListener(EventType.eTabHostEnable, eventListener);
		messageCenter.addListener(EventType.eTabHostUnable, eventListener);

		app.setFatalMode(launchedFromApp);

	}

	/**
	 * Static entry point for other code; it acts on whichever instance resumed most recently, not
	 * necessarily the one on screen.
	 */
	public static void selectTab(MainTab tab)
	{
		instance.switchTab(tab);
	}

	/**
	 * When a user is logged in, takes the unread count and session state from ChatSessionService;
	 * otherwise, or when the state is null, uses a fresh DynamicStats. For example, when logged
	 * out it posts a new DynamicStats whose reply count is 0.
	 */
	private void updatePushState()
	{
		logger.debug("setPush");

		DynamicStats dynamic = null;
		int unreadCount = 0;

		if (app.getServiceContainer().getService(LoginService.class).isLoggedIn())
		{
			logger.debug("hasAnyuserLogin");
			ChatSessionService chatSessionService = app.getServiceContainer().getService(
					ChatSessionService.class);
			unreadCount = chatSessionService.getUnreadCount();
			dynamic = chatSessionService.getSessionState();
		}

		if (dynamic == null)
		{
			logger.debug("setPush dynamic==null");
			dynamic = new DynamicStats();
		}

		// The reply count is always overwritten with the unread count, even when the chat service
		// supplied its own state.
		dynamic.setReplyCount(unreadCount);
		pushManager.post(dynamic, 1);
	}

	private void initPlaceholder()
	{
	}

	/**
	 * Tags given here ("find", "library", "social", "my") must match the strings the select
	 * methods pass to setCurrentTabByTag. Indicators are blank, and the visible controls are the
	 * four bottom buttons.
	 */
	private void initTabHost()
	{
		logger.debug("tabHostInit");

		int libraryIndex = MainTab.MUSICBOX.ordinal();
		int findIndex = MainTab.FIND.ordinal();
		int socialIndex = MainTab.SOCIAL.ordinal();
		int myIndex = MainTab.MY.ordinal();
		tabIntents[libraryIndex] = new Intent(this, MusicboxActivity.class);
		tabIntents[findIndex] = new Intent(this, DiscoverActivity.class);
		tabIntents[socialIndex] = new Intent(this, SocialActivity.class);

		tabIntents[myIndex] = new Intent(this, MyActivity.class);
		tabHost = getTabHost();

		// Tab indexes follow the order of addTab, so "find" is index 0 and is the tab shown at
		// first, matching the highlighted find button set in onCreate.
		tabHost.addTab(tabHost.newTabSpec("find").setIndicator(" ")
				.setContent(tabIntents[findIndex]));
		tabHost.addTab(tabHost.newTabSpec("library").setIndicator(" ")
				.setContent(tabIntents[libraryIndex]));

		tabHost.addTab(tabHost.newTabSpec("social").setIndicator(" ")
				.setContent(tabIntents[socialIndex]));
		tabHost.addTab(tabHost.newTabSpec("my").setIndicator(" ")
				.setContent(tabIntents[myIndex]));

		libraryButton = (ButtomNavigateView) findViewById(R.id.iv_library);
		myButton = (ButtomNavigateView) findViewById(R.id.iv_my);
		socialButton = (ButtomNavigateView) findViewById(R.id.iv_social);
		findButton = (ButtomNavigateView) findViewById(R.id.iv_find);
		libraryButton.setOnClickListener(this);
		myButton.setOnClickListener(this);
		socialButton.setOnClickListener(this);
		findButton.setOnClickListener(this);

		pushMessageView = (TextView) findViewById(R.id.txt_push_message);

		// Needs all four buttons to be assigned first, so it must stay after the findViewById
		// calls.
		resetTabIcons();
	}

	
	
	/**
	 * Resetting comes first; otherwise the highlight would be undone by the normal backgrounds.
	 * The other three select methods follow the same order: reset, highlight, switch by tag, log.
	 */
	private void selectMyTab()
	{
		resetTabIcons();
		ViewDrawableHelper.setBackground(getBaseContext(), (View) myButton,
				R.drawable.bar_my_selected);
		tabHost.setCurrentTabByTag("my");
		
		statTracker.log(NavigationTag.getValue(), StatAction.MY);
	}

	private void selectLibraryTab()
	{
		resetTabIcons();
		ViewDrawableHelper.setBackground(getBaseContext(), (View) libraryButton,
				R.drawable.bar_library_selected);
		tabHost.setCurrentTabByTag("library");
		
		statTracker.log(NavigationTag.getValue(), StatAction.LIBRARY);
		
	}

	private void selectSocialTab()
	{
		resetTabIcons();
		ViewDrawableHelper.setBackground(getBaseContext(), (View) socialButton,
				R.drawable.bar_social_selected);
		tabHost.setCurrentTabByTag("social");
		
		statTracker.log(NavigationTag.getValue(), StatAction.SOCIAL);
	}

	private void selectFindTab()
	{
		resetTabIcons();
		ViewDrawableHelper.setBackground(getBaseContext(), (View) findButton,
				R.drawable.bar_first_selected);
		tabHost.setCurrentTabByTag("find");
		
		statTracker.log(NavigationTag.getValue(), StatAction.FIND);
		
	}

	/**
	 * Gives all four buttons their normal drawables; callers then highlight at most one.
	 */
	void resetTabIcons()
	{
		logger.debug("tabInitialize");

		ViewDrawableHelper.setBackground(getBaseContext(), (View) libraryButton,
				R.drawable.bar_library_normal);
		ViewDrawableHelper.setBackground(getBaseContext(), (View) myButton,
				R.drawable.bar_my_normal);
		ViewDrawableHelper.setBackground(getBaseContext(), (View) socialButton,
				R.drawable.bar_social_normal);
		ViewDrawableHelper.setBackground(getBaseContext(), (View) findButton,
				R.drawable.bar_first_normal); // 发现图标设置
	}

	/**
	 * Constants with no case, such as TYPE_NUM, leave the tab and icons unchanged.
	 */
	public void switchTab(MainTab tab)
	{
		switch (tab)
		{
			case MUSICBOX:
				selectLibraryTab();
				break;
			case MY:
				selectMyTab();
				break;
			case SOCIAL:
				selectSocialTab();
				break;
			case FIND:
				selectFindTab();
				break;
		}
	}
	
	/**
	 * Passes every request code, result code and data on to the share service's onActivityResult.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);

		logger.debug("onActivityResult --> " + requestCode + " " + resultCode);

		ShareServiceImpl.getInstance((BaseFragmentActivity) null).onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * The id is recorded on every click, but the tab changes only while clickEnabled is true; ids
	 * other than the four buttons match no case.
	 */
	@Override
	public void onClick(View view)
	{
		logger.debug("onClick");

		clickedViewId = view.getId();

		if (clickEnabled)
		{
			switch (clickedViewId)
			{
				case R.id.iv_find:
					selectFindTab();
					break;
				case R.id.iv_library:
					selectLibraryTab();
					break;
				case R.id.iv_social:
					selectSocialTab();
					break;
				case R.id.iv_my:
					selectMyTab();
					break;
			}
		}

	}


	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		logger.debug("onCreate");

		// Because of CLEAR_TOP and finish, none of the setup below runs on this path, so app and
		// messageCenter stay null; onResume and onDestroy check for that.
		if (savedInstanceState != null) // 有保存的状态时,从欢迎页面重新开始
		{
			Intent intent = new Intent(this, WelcomeActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
			finish();
		}
		else
		{
			setContentView(R.layout.main_hall);
			
			prefs = getSharedPreferences("NavigationActivity",0);
			
			// Any non-empty string sets the flag; it must be decided before setup, which hands it
			// to setFatalMode.
			if (!StringUtils2.isEmpty(getIntent().getStringExtra("launchApp")))
			{
				launchedFromApp = true;
			}
			else
			{
				launchedFromApp = false;
			}
			
			// Runs before the background calls below, because findButton and pushMessageView are
			// assigned inside it.
			initTabHost();
			
		
			// 对tabhost背景进行设置
			ViewDrawableHelper.setBackground((Context) this,
					(View) findViewById(R.id.ll_nav_buttom),
					R.drawable.item_buttom_nav_bg);

			// 初始化第一个tab为选中状态(即发现模块status为选中)
			ViewDrawableHelper.setBackground((Context) this, (View) findButton,R.drawable.bar_first_selected);
			
			ViewDrawableHelper.setBackground(this, pushMessageView,	R.drawable.message_point);

			initPlaceholder();
			
			
			setup();

			// A missing extra gives 0, which matches neither branch, so the tab stays on find.
			int source = getIntent().getIntExtra("main_source", 0);
			
			
			// The NotifiToID extra is copied onto the SOCIAL tab intent, then a tag of 128 opens
			// the my tab and any other tag opens social. setFatalMode(true) overrides the value
			// setup set from launchedFromApp.
			if (2 == source)
			{
				int tag = getIntent().getIntExtra("tag", 0);

				// 转到聊天的Activity 传到转到聊天activity的数据
				tabIntents[MainTab.SOCIAL.ordinal()].putExtra("NotifiToID",
						getIntent().getIntExtra("NotifiToID", 0));

				if (tag != 128)
				{
					selectSocialTab();
				}
				else
				{
					selectMyTab();
				}
				app.setFatalMode(true);
			}
			else if (source == 3)
			{
				// Logs a timed stat, then launches the module chosen from NotifiToID with the msg
				// extra; the tab selection is not changed.
				statTracker.logTimed(SocialTag.getValue(), 4, (long) 18);
				
				int notifiToID = getIntent().getIntExtra("NotifiToID", 0);
				String msg = getIntent().getStringExtra("msg");
				ModuleLauncher.getInstance().getLauncher().launch(this, ModuleLauncher.getModuleType(notifiToID),msg, null, null);
			}

			// 检查更新
			UpdateManager update = new UpdateManager(this, false);
			// Runs on every fresh creation, whatever the source value.
			update.checkUpdate();

		}
	}


	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		if (logger != null)
		{
			logger.debug("onDestroy");
		}

		// After the listener is removed, the field is nulled so a later call finds nothing to
		// remove.
		if (messageCenter != null)
		{
			messageCenter.removeListener(eventListener);
			messageCenter = null;
		}
	}

	@Override
	protected void onRestart()
	{
		super.onRestart();
	}

	@Override
	protected void onResume()
	{
		super.onResume();

		// app stays null when setup did not run, so no badge update is attempted; instance is set
		// either way.
		if (app != null)
		{
			updatePushState();
		}
		instance = this;
	}

	@Override
	protected void onStart()
	{
		super.onStart();
	}

}
