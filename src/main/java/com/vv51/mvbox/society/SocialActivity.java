/*
 * Runs the social tab screen: a three-page ViewPager for messages, the friend circle and linkman,
 * with tab buttons, a cursor, badge counters and a pull-down list of groups. onCreate looks up
 * services, and once they exist onService builds the views and then the listeners; before that
 * most view fields are null, which the touch and page checks guard against. Several fields and
 * methods are package-visible, and helper classes here receive this activity; SocialListCallback,
 * for one, posts group-list results to handler. Badge views are tied to MessageBus by the same
 * numbers stored in their tags, and an eSocialMessage listener is kept from setup until onDestroy.
 */
package com.vv51.mvbox.society;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.NavigationTips;
import com.vv51.mvbox.adapter.FragmentListPagerAdapter;
import com.vv51.mvbox.adapter.LinkmanGroupAdapter;
import com.vv51.mvbox.analytics.StatsReporter;
import com.vv51.mvbox.config.ConfigSource;
import com.vv51.mvbox.db.LocalDataService;
import com.vv51.mvbox.db.SongDataService;
import com.vv51.mvbox.event.EventCenter;
import com.vv51.mvbox.event.EventData;
import com.vv51.mvbox.event.EventListener;
import com.vv51.mvbox.event.EventType;
import com.vv51.mvbox.log.Logger;
import com.vv51.mvbox.login.LoginService;
import com.vv51.mvbox.module.DynamicStats;
import com.vv51.mvbox.module.CareGroupInfo;
import com.vv51.mvbox.net.NetRequest;
import com.vv51.mvbox.push.MessageBus;
import com.vv51.mvbox.selfview.CursorView;
import com.vv51.mvbox.socialservice.chat.ChatSessionService;
import com.vv51.mvbox.society.linkman.LinkmanFragment;
import com.vv51.mvbox.society.message.SocialMessageFragment;
import com.vv51.mvbox.society.paging.PageType;
import com.vv51.mvbox.util.CheckViewHelper;
import com.vv51.mvbox.util.ViewDrawableHelper;
import com.vv51.mvbox.util.ViewUtils;

import net.m618070.k70e43.R;

import java.util.ArrayList;
import java.util.List;

public class SocialActivity extends BaseFragmentActivity
{
    TextView friendMessageText;
    private TextView messageButton;
    TextView friendCircleButton;
    private TextView linkmanButton;
    private TextView pushMessageText;
    private TextView pushFriendCircleText;
    private TextView pushLinkmanText;
    private TextView pushAllFriendText;
    private TextView pushPartFriendText;
    private DynamicStats pushDynamic;
    private LinkmanFragment linkmanFragment;
    private SocialMessageFragment messageFragment;
    LocalDataService localDataService;
    SongDataService sessionService;
    private ConfigSource apiService;
    public ListView messageList;
    private ArrayList<Fragment> fragments;
    private RelativeLayout messageLayout;
    ViewPager viewPager;
    CursorView cursorView;
    private ImageView addFriendButton;
    private View messageItemView;
    private View friendCircleView;
    private View linkmanView;
    LinearLayout pullDownLayout;
    private View headerView;
    LinkmanGroupAdapter listAdapter;
    ImageView pullDownArrow;
    private View allMessageView;
    private View friendMessageView;
    FriendCircleFragment friendCircleFragment;
    private SharedPreferences preferences;
    StatsReporter settingsService;
    private NavigationTips guideHelper;
    private EventCenter eventBus;
    /**
     * Shared with listAdapter, which was built on this exact list in setupListeners;
     * updateListHeight sizes the pull-down by its length.
     */
    List<CareGroupInfo> friendCircleItems;
    TextView allMessageText;
    Logger logger = new Logger(getClass().getName());
    private boolean initialized = false;
    /**
     * Receives message 1 with the parsed group list, or message 2 on failure, from
     * SocialListCallback.
     */
    Handler handler = new SocialActivityHandler(this);
    /**
     * Selects which counter handlePullDownUI checks before reloading the feed; pendingType is the
     * second loadFeed argument, with -1 as its reset value.
     */
    int relationType = PageType.TYPE_ONE;
    int pendingType = -1;
    private EventListener eventListener = new SocialEventListener(this);
    private MessageBus pushBadgeManager = null;
    private boolean loggedIn = false;

    /**
     * With fewer than four groups, the pull-down wraps its content (-2 is WRAP_CONTENT). With four
     * or more, its height is capped at friendcircle_max_height, so 10 groups still get that fixed
     * height and the list scrolls inside it.
     */
    final void updateListHeight()
    {
        if (friendCircleItems.size() < 4)
        {
            ViewGroup.LayoutParams params = pullDownLayout.getLayoutParams();
            params.height = -2;
            pullDownLayout.setLayoutParams(params);
        }
        else
        {
            ViewGroup.LayoutParams params = pullDownLayout.getLayoutParams();
            params.height = getResources().getDimensionPixelSize(R.dimen.friendcircle_max_height);
            pullDownLayout.setLayoutParams(params);
        }
    }

    /**
     * Views must exist before listeners are attached, so initViews runs first.
     */
    private void initIfNeeded()
    {
        logger.info("init");
        if (!initialized)
        {
            initViews();
            setupListeners();
        }
    }

    /**
     * The order of fragments fixes the page indexes: 0 is messages, 1 is the friend circle and 2
     * is linkman. updateTabColors and isFriendCirclePage rely on this order, and the cursor is
     * given 3 columns to match.
     */
    private void initViews()
    {
        logger.info("initView");
        viewPager = (ViewPager) findViewById(R.id.vPager);
        fragments = new ArrayList();
        messageFragment = new SocialMessageFragment();
        friendCircleFragment = new FriendCircleFragment();
        friendCircleFragment.setDataSource(getService(ConfigSource.class));
        linkmanFragment = new LinkmanFragment();
        friendCircleFragment.setFeedType(PageType.TYPE_ONE, -1);
        fragments.add(messageFragment);
        fragments.add(friendCircleFragment);
        fragments.add(linkmanFragment);
        viewPager.setAdapter(new FragmentListPagerAdapter(getSupportFragmentManager(), fragments));
        // A limit of 2 keeps both neighbours of any page alive, so all three fragments stay
        // created.
        viewPager.setOffscreenPageLimit(2);
        cursorView = (CursorView) findViewById(R.id.cursor);
        cursorView.setInitColoum(3);
        addFriendButton = (ImageView) findViewById(R.id.add_friend);
        messageButton = (TextView) findViewById(R.id.bt_social_message);
        friendCircleButton = (TextView) findViewById(R.id.bt_social_friendCircle);
        linkmanButton = (TextView) findViewById(R.id.bt_social_linkman);
        messageLayout = (RelativeLayout) findViewById(R.id.rl_social_message);
        friendCircleView = findViewById(R.id.rl_social_friend_circe);
        messageItemView = findViewById(R.id.rl_social_message_item);
        linkmanView = findViewById(R.id.rl_social_linkman);
        messageButton.setTextColor(getResources().getColor(R.color.ffe65048));
        pullDownLayout = (LinearLayout) findViewById(R.id.ll_pull_down);
        ViewDrawableHelper.setBackground(this, pullDownLayout, R.drawable.friendcircle_pulldown_new);
        pullDownLayout.setVisibility(View.GONE);
        messageList = (ListView) findViewById(R.id.lv_group_info);
        headerView = View.inflate(this, R.layout.friend_circle_top_headerview, null);
        // The header is added as not selectable, and item positions reported by the list count it
        // as position 0.
        messageList.addHeaderView(headerView, null, false);
        pullDownArrow = (ImageView) findViewById(R.id.img_friend_pulldown);
        ViewDrawableHelper.setImageDrawable(this, pullDownArrow, R.drawable.friendcircle_pulldown);
        pullDownArrow.setVisibility(View.GONE);
        allMessageView = headerView.findViewById(R.id.rl_all_message);
        allMessageText = ((TextView) headerView.findViewById(R.id.txt_all_message));
        allMessageText.setTextColor(getResources().getColor(R.color.orange_e65048));
        friendMessageView = headerView.findViewById(R.id.rl_friend_message);
        friendMessageText = ((TextView) headerView.findViewById(R.id.txt_friend_message));
        pushMessageText = (TextView) findViewById(R.id.txt_push_message);
        // Each badge view carries its badge number under tag_push; the same numbers (2, 128, 256,
        // 512 and 1024) are used with bindBadge in setupListeners.
        pushMessageText.setTag(R.id.tag_push, Integer.valueOf(2));
        pushFriendCircleText = (TextView) findViewById(R.id.txt_push_friendcircle);
        ViewDrawableHelper.setBackground(this, pushFriendCircleText, R.drawable.message_point);
        pushFriendCircleText.setTag(R.id.tag_push, Integer.valueOf(128));
        pushLinkmanText = (TextView) findViewById(R.id.txt_push_linkman);
        pushLinkmanText.setTag(R.id.tag_push, Integer.valueOf(1024));
        pushAllFriendText = ((TextView) headerView.findViewById(R.id.txt_push_allfriend));
        pushAllFriendText.setTag(R.id.tag_push, Integer.valueOf(256));
        pushPartFriendText = ((TextView) headerView.findViewById(R.id.txt_push_partfriend));
        pushPartFriendText.setTag(R.id.tag_push, Integer.valueOf(512));
        findViewById(R.id.iv_animation).setVisibility(View.VISIBLE);
    }

    final void setHeaderTextWhite()
    {
        allMessageText.setTextColor(getResources().getColor(R.color.white));
        friendMessageText.setTextColor(getResources().getColor(R.color.white));
    }

    /**
     * Does nothing when logged out. Otherwise the account's VvNum is the only URL argument, and
     * the response goes to SocialListCallback, which reports back through handler.
     */
    final void loadFriendList()
    {
        LoginService loginService = getService(LoginService.class);
        if (loginService.isLoggedIn())
        {
            NetRequest request = new NetRequest(true, true, this);
            List<Object> args = new ArrayList();
            args.add(loginService.getAccountModule().getVvNum());
            request.get(apiService.buildGroupListUrl(args), new SocialListCallback(this));
        }
    }

    /**
     * Needs the views from initViews. The start page comes from the "NotifiToID" extra, and is 0
     * (messages) when the extra is absent. pushBadgeManager must be set before initPushDynamic,
     * which posts through it. The group list and its adapter are created last, and the item
     * listener is attached after the adapter.
     */
    private void setupListeners()
    {
        logger.info("setup");
        SocialClickListener listener = new SocialClickListener(this);
        viewPager.setOnPageChangeListener(new SocialPageChangeListener(this));
        int item = getIntent().getIntExtra("NotifiToID", 0);
        viewPager.setCurrentItem(item);
        addFriendButton.setOnClickListener(listener);
        messageItemView.setOnClickListener(listener);
        friendCircleView.setOnClickListener(listener);
        linkmanView.setOnClickListener(listener);
        allMessageView.setOnClickListener(listener);
        friendMessageView.setOnClickListener(listener);
        addFriendButton.setOnClickListener(listener);
        pushBadgeManager = MessageBus.getInstance();
        pushBadgeManager.bindBadge(2, pushMessageText);
        pushBadgeManager.bindBadge(128, pushFriendCircleText);
        pushBadgeManager.bindBadge(256, pushAllFriendText);
        pushBadgeManager.bindBadge(512, pushPartFriendText);
        pushBadgeManager.bindBadge(1024, pushLinkmanText);
        eventBus = getService(EventCenter.class);
        eventBus.addListener(EventType.eSocialMessage, eventListener);
        initPushDynamic();
        friendCircleItems = new ArrayList<CareGroupInfo>();
        listAdapter = new LinkmanGroupAdapter(this, friendCircleItems);
        messageList.setAdapter(listAdapter);
        messageList.setOnItemClickListener(new SocialItemClickListener(this));
    }

    private boolean isUserLoggedIn()
    {
        return getService(LoginService.class).isLoggedIn();
    }

    /**
     * All three tabs are reset to gray, and then the current page's tab is highlighted; any index
     * other than 0 or 1 counts as linkman.
     */
    final void updateTabColors()
    {
        messageButton.setTextColor(getResources().getColor(R.color.gray_333333));
        friendCircleButton.setTextColor(getResources().getColor(R.color.gray_333333));
        linkmanButton.setTextColor(getResources().getColor(R.color.gray_333333));
        if (viewPager.getCurrentItem() == 0)
        {
            messageButton.setTextColor(getResources().getColor(R.color.ffe65048));
        }
        else if (viewPager.getCurrentItem() == 1)
        {
            friendCircleButton.setTextColor(getResources().getColor(R.color.ffe65048));
        }
        else
        {
            linkmanButton.setTextColor(getResources().getColor(R.color.ffe65048));
        }
    }

    /**
     * A missing session state is replaced by an empty DynamicStats, so post always gets an object.
     */
    final void initPushDynamic()
    {
        logger.info("initPush");
        pushDynamic = getService(ChatSessionService.class).getSessionState();
        if (pushDynamic == null)
        {
            logger.info("initPush m_pushDynamic==null");
            pushDynamic = new DynamicStats();
        }
        logger.info("initPush generateMsg initUI start");
        logger.info("initPush PushDynamic:" + pushDynamic.toString());
        pushBadgeManager.post(pushDynamic, 16777215);
        logger.info("initPush generateMsg initUI complete");
    }

    /**
     * State 1 shows the arrow and may reload the feed; any other state hides both the pull-down
     * and the arrow. The feed is reloaded only when the counter that matches relationType is above
     * zero: TYPE_ONE checks getDynamicCount and keeps pendingType, while TYPE_TWO checks
     * getFriendDynamicCount and first resets pendingType to -1. With TYPE_TWO and a friend count
     * of 0, nothing is loaded.
     */
    public void handlePullDownUI(int state)
    {
        logger.info("handleDownUI");
        if (state != 1)
        {
            pullDownLayout.setVisibility(View.GONE);
            pullDownArrow.setVisibility(View.GONE);
        }
        else
        {
            pullDownArrow.setVisibility(View.VISIBLE);
            ViewDrawableHelper.setImageDrawable(this, pullDownArrow, R.drawable.friendcircle_pulldown);
            // The session state is read again here; a missing one counts as empty, as in
            // initPushDynamic.
            pushDynamic = getService(ChatSessionService.class).getSessionState();
            if (pushDynamic == null)
            {
                pushDynamic = new DynamicStats();
            }
            if ((relationType == PageType.TYPE_ONE) && (pushDynamic.getDynamicCount() > 0))
            {
                logger.info("handleDownUI m_iType == FriendCircleDynamicParams.Relation.SINGLE_CARE && m_PushDynamic.getDynamicCount()>0");
                friendCircleFragment.setDataSource(getService(ConfigSource.class));
                friendCircleFragment.loadFeed(relationType, pendingType);
            }
            else if ((relationType == PageType.TYPE_TWO) && (pushDynamic.getFriendDynamicCount() > 0))
            {
                logger.info("handleDownUI m_iType == FriendCircleDynamicParams.Relation.BOTH_CARE && m_PushDynamic.getFriendDynamicCount()>0");
                friendCircleFragment.setDataSource(getService(ConfigSource.class));
                friendCircleFragment.loadFeed(relationType, pendingType = -1);
            }
        }
    }

    /**
     * Called from onCreate when services already exist. It builds the screen if needed, hides the
     * loading view, and shows the add-friend button only to a logged-in user.
     */
    @Override
    protected void onService()
    {
        super.onService();
        logger.info("onService");
        initIfNeeded();
        showLoading(false, 0);
        if (isUserLoggedIn())
        {
            addFriendButton.setVisibility(View.VISIBLE);
        }
        else
        {
            addFriendButton.setVisibility(View.GONE);
        }
    }

    /**
     * Passes the flag straight to the friend-circle fragment; onActivityResult also sets it to
     * true for certain request codes.
     */
    public void refreshFriendCircle(boolean skip)
    {
        friendCircleFragment.setSkipLoad(skip);
    }

    /**
     * Before the views are built, the event is not dispatched and false is returned. When the
     * pull-down is visible (0 is VISIBLE) and a press starts outside it (action 0 is ACTION_DOWN),
     * the pull-down is closed, the arrow image is reset and the touch is consumed, so it reaches
     * no child view. Every other event takes the normal path.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev)
    {
        boolean result;
        if (pullDownLayout == null)
        {
            result = false;
        }
        else
        {
            if (pullDownLayout.getVisibility() == 0 && ev.getAction() == 0
                    && !ViewUtils.isTouchInView(ev, pullDownLayout))
            {
                pullDownLayout.setVisibility(View.GONE);
                ViewDrawableHelper.setImageDrawable(this, pullDownArrow, R.drawable.friendcircle_pulldown);
                result = true;
            }
            else
            {
                result = super.dispatchTouchEvent(ev);
            }
        }
        return result;
    }

    @Override
    protected boolean isTabPage()
    {
        return true;
    }

    /**
     * False while the views are not built; page 1 is the friend circle, following the fragment
     * order set in initViews.
     */
    public boolean isFriendCirclePage()
    {
        boolean result;
        if (viewPager == null)
        {
            result = false;
        }
        else
        {
            result = viewPager.getCurrentItem() == 1;
        }
        return result;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request codes 2001 to 2003 touch the fragment; any other code is left to the base
        // class.
        if ((requestCode == 2001) || (requestCode == 2002) || (requestCode == 2003))
        {
            friendCircleFragment.setSkipLoad(true);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        logger.info("onCreate");
        // A restored instance is closed at once. A fresh one looks up its services; if they
        // already exist, onService builds the screen now, otherwise a loading view stays until
        // onService runs.
        if (savedInstanceState != null)
        {
            finish();
        }
        else
        {
            setContentView(R.layout.activity_social1);
            setActivityTitle(R.string.society);
            preferences = getSharedPreferences("NavigationActivity", Context.MODE_PRIVATE);
            settingsService = getService(StatsReporter.class);
            localDataService = getService(LocalDataService.class);
            sessionService = getService(SongDataService.class);
            apiService = getService(ConfigSource.class);
            if (isServiceCreated())
            {
                logger.info("isServiceCreate true");
                onService();
            }
            else
            {
                logger.info("isServiceCreate false");
                showLoading(true, 0);
            }
            logger.info("onCreate end");
        }
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        logger.info("onDestroy");
        // eventBus stays null until setupListeners has registered the listener, so removal happens
        // only when that registration took place.
        if (eventBus != null)
        {
            eventBus.removeListener(eventListener);
            eventBus = null;
        }
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        logger.info("onPause");
        getService(EventCenter.class).dispatchEvent(EventType.eTabHostEnable, new EventData());
    }

    @Override
    protected void onRestart()
    {
        super.onRestart();
        logger.info("onRestart");
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        logger.info("onResume");
        // Runs only after services exist, because addFriendButton and messageLayout come from
        // initViews. When logged in, the login check view over the message area is hidden; when
        // logged out, a login prompt is shown there instead, and loggedIn records which case
        // applied.
        if (isServiceCreated())
        {
            if (isUserLoggedIn())
            {
                addFriendButton.setVisibility(View.VISIBLE);
            }
            else
            {
                addFriendButton.setVisibility(View.GONE);
            }
            if (getService(LoginService.class).isLoggedIn())
            {
                logger.info("onResume() login yes");
                loggedIn = true;
                CheckViewHelper.hideCheckView(messageLayout);
            }
            else
            {
                logger.info("onResume() login no");
                loggedIn = false;
                CheckViewHelper.showLoginPrompt(this, messageLayout);
            }
        }
    }

    @Override
    protected void onStart()
    {
        super.onStart();
        logger.info("onStart");
        // The navigation guide is shown while the "socialActivity" preference is still false and
        // the user is logged in. One NavigationTips is made lazily and reused on later starts.
        if (!preferences.getBoolean("socialActivity", false) && getService(LoginService.class)
                .isLoggedIn())
        {
            if (guideHelper == null)
            {
                guideHelper = new NavigationTips(this);
            }
            guideHelper.showNav(1, true);
        }
    }
}
