/*
 * Drives a user's personal space screen: onShow gets the services, works out whose space is shown
 * and whether it is the viewer's own, builds the views, the two-page header pager and four tab
 * fragments, and then requests the space user's data. Requests leave as Messages on the inherited
 * dispatcher, each with a what code and usually a List<String> payload. Results come back through
 * onMessage. It either updates the shared state (spaceUser, blackListState, followState) and the
 * bottom-bar icons, or forwards the Message to the fragment that handles that code. The talk,
 * follow and blacklist click handlers read that shared state to choose a login redirect, a toast,
 * a direct request or a confirm dialog. onResume checks again whose space this is after a login
 * made while the page was open.
 */
package com.vv51.mvbox.my.myspace;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.adapter.FragmentListPagerAdapter;
import com.vv51.mvbox.analytics.StatEvent;
import com.vv51.mvbox.analytics.StatsReporter;
import com.vv51.mvbox.analytics.ZoneTag;
import com.vv51.mvbox.db.SongDataService;
import com.vv51.mvbox.log.Logger;
import com.vv51.mvbox.login.AccountManagerActivity;
import com.vv51.mvbox.login.LoginService;
import com.vv51.mvbox.module.ChatSession;
import com.vv51.mvbox.module.UserInfoManager;
import com.vv51.mvbox.module.SpaceUser;
import com.vv51.mvbox.my.PersonalDataActivity;
import com.vv51.mvbox.selfview.CursorView;
import com.vv51.mvbox.selfview.DotsView;
import com.vv51.mvbox.selfview.NoAnimationDialogActivity;
import com.vv51.mvbox.selfview.pulltorefresh.PullToRefreshForSuperScrollView;
import com.vv51.mvbox.society.chat.SocietyChatActivity;
import com.vv51.mvbox.ui.action.BaseViewAction;
import com.vv51.mvbox.util.DateTimeUtil;
import com.vv51.mvbox.util.StringUtils2;
import com.vv51.mvbox.util.ToastUtils;
import com.vv51.mvbox.util.ViewDrawableHelper;
import com.vv51.mvbox.util.expression.ExpressionManager;
import com.vv51.mvbox.util.imageloader.ImageCacheConfig;
import com.vv51.mvbox.util.imageloader.ImageViewLoader;
import com.vv51.mvbox.vvshow.master.relay.ShowMaster;

import net.m618070.k70e43.R;

import java.util.ArrayList;
import java.util.List;

public class PersonalSpacePage extends BaseViewAction
{

    Logger logger = new Logger(getClass().getName());

    StatsReporter eventTracker;

    private ImageViewLoader imageLoader;

    private SongDataService userInfoCache;

    private LoginService loginManager;

    private ImageCacheConfig imageLoaderFactory;

    private ExpressionManager textStyler;

    private ShowMaster vvShowNavigator;

    /**
     * True only when the logged-in account's VV number equals spaceUserId. It decides whether
     * relation and visitor requests are sent and whether the bottom bar or the edit button is
     * shown.
     */
    private boolean isSelfSpace = false;

    private SpaceUser spaceUser;

    /**
     * Stays -1 until a relation result is parsed. Talk and blacklist clicks treat -1 as a network
     * failure. States 0 and 2 draw my_space_blacklist and every other value draws
     * my_space_blacklisted. State 2 also makes talk and follow clicks show a refusal toast.
     */
    private int blackListState = -1;

    /**
     * Stays -1 until refFollowType or modifyFollowRelation sets it. Values 0, 1 and 2 each pick a
     * drawable. dealFollowClick sends operation "1" only when this is 0.
     */
    int followState = -1;

    private UserInfoManager loginUser;

    /**
     * Taken from the intent's "userID" extra. When the intent has no extras and a user is logged
     * in, it is that user's VV number instead.
     */
    private String spaceUserId;

    // 顶部头像区域
    private View navHeadView;

    ImageView backView;

    ImageView blackBackView;

    ImageView editView;

    ImageView blackEditView;

    ImageView headBgView;

    TextView titleView;

    private FrameLayout topFrame;

    // 顶部背景图
    private ImageView bigBgView;

    private ViewPager pager;

    /**
     * The two header pager pages, worksFragment then sharesFragment, in adapter order.
     */
    ArrayList<Fragment> pageFragments;

    DotsView dotsView;

    private TextView worksNumText;

    private TextView shareNumView;

    private TextView photoNumView;

    // 中间排列显示部分
    private FrameLayout columnFrame;

    private View columnMiddleView;

    private RelativeLayout worksLayout;

    private RelativeLayout sharesLayout;

    private RelativeLayout galleryLayout;

    private RelativeLayout moreLayout;

    private TextView worksText;

    private TextView sharesText;

    private TextView galleryText;

    private TextView moreText;

    CursorView cursorView;

    /**
     * Index 0 to 3 of the selected lower tab. It uses the same numbering as getFragmentByTab and
     * updateTabColors.
     */
    int currentTab = 0;

    private LinearLayout bottomBar;

    private RelativeLayout talkLayout;

    private ImageView talkIcon;

    private RelativeLayout followLayout;

    private ImageView followIcon;

    private RelativeLayout blacklistLayout;

    private ImageView blacklistIcon;

    private ImageView followStateIcon;

    private ImageView blacklistStateIcon;

    private View rootView;

    FragmentManager fragmentManager;

    /**
     * Header pager page 0. It also receives user-info and image results and the fans count
     * changes.
     */
    MySpaceFragment worksFragment;

    private PersonalDataFragment sharesFragment;

    /**
     * Lower tab 0 content. It is also the target of result codes 106, 107 and 110.
     */
    MySpaceWorksFragment dynamicsFragment;

    /**
     * Lower tab 1 content. It gets spaceUser once it arrives, along with result codes 108, 109 and
     * 111.
     */
    MySpaceSharesFragment visitorsFragment;

    /**
     * Lower tab 2 content. It gets result codes 114 to 117 and some activity results.
     */
    SpacePhotosFragment fansFragment;

    /**
     * Lower tab 3 content. It gets the user info, redraws when visible, and gets result codes 112,
     * 113 and 123 to 127.
     */
    SpaceMoreDataFragment momentsFragment;

    /**
     * Used to post tab fragment replacements so they run after the current call returns.
     */
    Handler handler = new MySpaceMessageHandler(this);

    PullToRefreshForSuperScrollView refreshView;

    /**
     * Each listener below is built once with this page. initListeners may attach the same
     * instances again from onResume.
     */
    private com.vv51.mvbox.selfview.pulltorefresh.HeaderRefreshListener refreshListener = new HeaderRefreshListener(this);

    private ViewPager.OnPageChangeListener pageChangeListener = new TopPagerChangeListener(this);

    private View.OnClickListener clickListener = new SpaceClickListener(this);


    /**
     * Only stores the activity and the root view. No view is looked up until onShow, so every view
     * field is null before then.
     */
    public PersonalSpacePage(BaseFragmentActivity activity, View root) {
        this.activity = activity;
        this.rootView = root;
    }


    /**
     * Runs last in onShow, once the fragments exist. Only another user's space asks for user info
     * here; an own space gets that request from onResume.
     */
    private void initData() {
        logger.info("initData");
        setRefreshing(false);

        if(!isSelfSpace) {
            reqSpaceUserInfo();
        }

        worksFragment.attach();
    }

    private void gotoLogin() {
        logger.info("gotoLogin");
        Intent intent = new Intent();
        intent.setClass(activity, AccountManagerActivity.class);
        activity.startActivity(intent);
    }

    /**
     * The tab index and label colours change at once. The fragment swap is posted through handler,
     * so it happens on a later loop pass.
     */
    void setCurrentFragment(Fragment fragment, int fl_my_space) {
        logger.info("setCurrentFragment fragment");
        this.currentTab = fl_my_space;
        updateTabColors(currentTab);
        handler.post(new ReplaceFragmentRunnable(this, fragment));
    }

    /**
     * The payload order is login id, space user id, operation, sent as what 17.
     */
    void operateBlacklist(String operation) {
        logger.info("operateBlacklist");
        List<String> dataList = new ArrayList<String>();
        dataList.add(getLoginUserId());
        dataList.add(spaceUserId);
        dataList.add(operation);
        sendMessage(17, dataList);
    }

    /**
     * Handles what 101. message.obj is cast to SpaceUser and kept as the shared spaceUser. Counts,
     * title and background are filled only when it is non-null, but the message and the possibly
     * null user are still handed to both header pages and to tabs 1 and 3.
     */
    private void fillSpaceUserInfoToView(Message message) {
        logger.info("fillSpaceUserInfoToView");
        spaceUser = (SpaceUser) message.obj;
        if (null != spaceUser) {
            logger.info("mSpaceUser != null");
            worksNumText.setText(spaceUser.getAvAmount() + "");
            shareNumView.setText(spaceUser.getShareAmount() + "");
            photoNumView.setText(spaceUser.getPhotoAmount() + "");
            // The nickname is drawn at 1.3 times the title's text size; for example, 20 px becomes
            // 26.
            textStyler.show(titleView, spaceUser.getNickName(), (int) (titleView.getTextSize() * 1.3));
            // With no background URL, the default drawable set in initView stays in place.
            // Otherwise the image is loaded at the full display width and height.
            if (!StringUtils2.isEmpty(spaceUser.getBackgroundPic())) {
                logger.info("SpaceUser BackGrd PIC: " + spaceUser.getBackgroundPic());
                imageLoader.displayImage(bigBgView, spaceUser.getBackgroundPic(), false, activity.getWindowManager().getDefaultDisplay().getWidth(),
                        activity.getWindowManager().getDefaultDisplay().getHeight());
            }
        }
        worksFragment.handleMessage(message);
        sharesFragment.handleMessage(message);
        visitorsFragment.setSpaceUser(spaceUser);
        momentsFragment.setUserInfo(spaceUser);
        // Tab 3 redraws its content only while it is the visible tab. Otherwise it just keeps the
        // new user for later.
        if (currentTab == 3) {
            momentsFragment.fillSelfInfoToView();
        }
    }

    /**
     * The payload order is login id, space user id, operation, sent as what 18.
     */
    void operateFollows(String operation) {
        logger.info("operateFollows");
        List<String> dataList = new ArrayList<String>();
        dataList.add(getLoginUserId());
        dataList.add(spaceUserId);
        dataList.add(operation);
        sendMessage(18, dataList);
    }

    @Override
    public void onCreate() {

    }

    private void setRefreshing(boolean refreshing) {

    }

    /**
     * Applies what 120 by transition rather than by the value received. A "2" result turns 3 into
     * 2 and any other state into 0. Any other result turns 0 into 1 and any other state into 3.
     * For example, state 1 with "2" becomes 0, and state 2 with "1" becomes 3.
     */
    private void modifyBlackListRelation(Message message) {
        if ("2".equals(message.obj)) {
            if (blackListState == 3) {
                blackListState = 2;
            } else {
                blackListState = 0;
            }
        } else {
            if (blackListState == 0) {
                blackListState = 1;
            } else {
                blackListState = 3;
            }
        }
        setBlackListView();
    }

    /**
     * Maps command codes to pull-to-refresh actions. 2 stamps the label with the current date and
     * time, 4 ends the header refresh, and 6 ends both refresh and load-more. 5 and 8 turn
     * list-scroll ignoring on and off, and 9 refreshes the layout. 1 and 7 go to setRefreshing.
     * Any other code does nothing.
     */
    @Override
    public void onCommand(int cmd) {
        logger.info("refresh");
        switch (cmd) {
            case 1:
                setRefreshing(true);
                break;
            case 2:
                refreshView.setLastUpdated(activity.getString(R.string.last_refresh_time) + DateTimeUtil.currentDateTime());
                break;
            case 4:
                refreshView.finishRefresh();
                break;
            case 5:
                refreshView.setIngoreListViewScroll(true);
                break;
            case 6:
                refreshView.finishRefresh();
                refreshView.finishLoadMore();
                break;
            case 7:
                setRefreshing(false);
                break;
            case 8:
                refreshView.setIngoreListViewScroll(false);
                break;
            case 9:
                refreshView.refreshLayout();
                break;
            default:
                break;

        }
    }

    /**
     * Turns a tab index into its lower content fragment. Any index outside 0 to 3 gives null.
     */
    Fragment getFragmentByTab(int currentFragment) {
        Fragment fragment = null;
        switch (currentFragment) {
            case 0:
                fragment = dynamicsFragment;
                break;
            case 1:
                fragment = visitorsFragment;
                break;
            case 2:
                fragment = fansFragment;
                break;
            case 3:
                fragment = momentsFragment;
                break;
            default:
                break;
        }
        return fragment;
    }

    /**
     * Handles what 121. The new follow state arrives in arg2 and is drawn before the count
     * changes. obj "1" raises the fans count on worksFragment; any other string or null lowers it.
     */
    private void modifyFollowRelation(Message message) {
        logger.info("modifyFollowRelation");
        String result = (String) message.obj;
        followState = message.arg2;
        setFollowTypeView();
        if ("1".equals(result)) {
            logger.info("follow total + 1");
            worksFragment.updateFansCount(true);
        } else {
            logger.info("follow total - 1");
            worksFragment.updateFansCount(false);
        }
    }


    /**
     * Routes results by request code. 10002 and 10005 go to worksFragment, 10003 and 1099 to
     * fansFragment, and 1003 to worksFragment only with result 1004. The codes are checked
     * independently, not as else-if.
     */
    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        logger.info("onActivityResult");
        if (requestCode == 10002
                || requestCode == 10005) {
            worksFragment.onActivityResult(requestCode, resultCode, data);
        }
        if (requestCode == 10003 || requestCode == 1099) {
            fansFragment.onActivityResult(requestCode, resultCode, data);
        }

        if (requestCode == 1003 && resultCode == 1004) {
            worksFragment.onActivityResult(requestCode, resultCode, data);
        }

        // Result 10101 calls loginAndConnect with spaceUser's id, so spaceUser must already have
        // been filled by a 101 result.
        if (requestCode == 10001) {
            if (resultCode == 10101) {
                vvShowNavigator.loginAndConnect(spaceUser.getUserId(), activity);
            }

        }
    }

    /**
     * Handles what 102 and 103, with a result code in arg2. For 102, obj is an uploaded image URL.
     * For 103 only a failure stat is logged: CHANGE_PHOTO when arg2 is 3, CHANGE_BACKGROUND
     * otherwise, both with extra "0".
     */
    private void refreshBackground(Message message) {
        int result = message.arg2;
        if (message.what == 102) {
            String url = (String) message.obj;
            // arg2 4 means the URL is the new space background. Any other arg2 treats it as the
            // new head icon.
            if (result == 4) {
                eventTracker.logExtra(ZoneTag.getValue(), StatEvent.CHANGE_BACKGROUND, "1");
                imageLoader.displayImage(bigBgView, url, false, activity.getWindowManager().getDefaultDisplay()
                        .getWidth(), activity.getWindowManager().getDefaultDisplay()
                        .getHeight());
                // The new URL is saved on the account and in the user_info row (removeQueueItem
                // rewrites that row).
                loginUser.setZoneBgImage(url);
                userInfoCache.removeQueueItem(loginUser);
            } else {
                // The head-icon path lets worksFragment handle the message first, then stores the
                // URL on the account the same way the background path does.
                worksFragment.handleMessage(message);
                loginUser.setHeadIcon(url);
                userInfoCache.removeQueueItem(loginUser);
            }
        } else {
            if (result == 3) {
                eventTracker.logExtra(ZoneTag.getValue(), StatEvent.CHANGE_PHOTO, "0");
            } else {
                eventTracker.logExtra(ZoneTag.getValue(), StatEvent.CHANGE_BACKGROUND, "0");
            }
        }
    }

    /**
     * When not logged in, the user is sent to login. An unknown relation (-1) or a missing
     * spaceUser shows the network failure toast. State 0 opens chat directly, state 2 shows a
     * refusal toast, and any other state (1 or 3) asks for confirmation first.
     */
    final void dealTalkClick() {
        logger.info("dealTalkClickEvent");
        if (!loginManager.isLoggedIn()) {
            gotoLogin();
        } else {
            if ((blackListState == -1) || (spaceUser == null)) {
                ToastUtils.showToast(activity, activity.getString(R.string.http_network_failure),
                        Toast.LENGTH_SHORT);
            } else {
                if (blackListState == 0) {
                    SocietyChatActivity.start(activity, createOtherUserInfo());
                } else if (blackListState == 2) {
                    ToastUtils.showToast(activity,
                            activity.getResources().getString(R.string.be_blacked_user_to_talk),
                            Toast.LENGTH_LONG);
                } else {
                    // The layout, button ids and listener are handed to NoAnimationDialogActivity
                    // before it is started with a bare intent, so the intent carries none of them.
                    int[] dialogBtns = {R.id.rl_confirm, R.id.rl_cancel};
                    NoAnimationDialogActivity.showWithLayout(R.layout.dialog_talk_to_user_in_blacklist,
                            dialogBtns, new ChatShareDialogListener(this));
                    activity.startActivity(new Intent(activity, NoAnimationDialogActivity.class));
                }
            }
        }
    }

    /**
     * The stat is logged for every known state. States 0 and 2 open the add dialog with
     * ReportDialogListener, and states 1 and 3 open the remove dialog with
     * SecondaryConfirmDialogListener. Any other value logs the stat but shows nothing.
     */
    final void dealBlackListClick() {
        logger.info("dealBlackListClickEvent");
        if (!loginManager.isLoggedIn()) {
            gotoLogin();
        } else {
            if (blackListState == -1) {
                ToastUtils.showToast(activity, activity.getString(R.string.http_network_failure),
                        Toast.LENGTH_SHORT);
            } else {
                eventTracker.log(ZoneTag.getValue(), StatEvent.BLACKLIST);
                int[] dialogBtn = {R.id.rl_confirm, R.id.rl_cancel};
                if ((blackListState == 0) || (blackListState == 2)) {
                    NoAnimationDialogActivity
                            .showWithLayout(R.layout.dialog_add_to_blacklist, dialogBtn,
                                    new ReportDialogListener(this));
                    activity.startActivity(new Intent(activity, NoAnimationDialogActivity.class));
                } else if ((blackListState == 3)
                        || (blackListState == 1)) {
                    NoAnimationDialogActivity.showWithLayout(R.layout.dialog_remove_from_blacklist,
                            dialogBtn, new SecondaryConfirmDialogListener(this));
                    activity.startActivity(new Intent(activity, NoAnimationDialogActivity.class));
                }
            }
        }
    }

    /**
     * Handles what 118. obj must be a numeric string parsed with Integer.valueOf. Null or empty
     * leaves the state as it was, and a non-numeric string throws NumberFormatException.
     */
    private void refBlackListRelation(Message message) {
        logger.info("refBlackListRelation");
        String blackType = (String) message.obj;
        if (!StringUtils2.isEmpty(blackType)) {
            blackListState = Integer.valueOf(blackType);
            setBlackListView();
        }
    }

    /**
     * Handles what 119 with the same parsing rules as refBlackListRelation, then redraws the
     * follow icon.
     */
    private void refFollowType(Message message) {
        logger.info("refFollowType");
        String follwType = (String) message.obj;
        if (!StringUtils2.isEmpty(follwType)) {
            followState = Integer.valueOf(follwType);
            setFollowTypeView();
        }
    }

    /**
     * Fetches the account again on every call and assigns it to loginUser as a side effect.
     * loginUser is null whenever no account is present, and the method then returns an empty
     * string.
     */
    private String getLoginUserId() {
        if ((loginUser = loginManager.getAccountModule()) == null) {
            return "";
        } else {
            return loginUser.getVvNum();
        }
    }

    /**
     * Any logged-in click logs the FOLLOW stat, even before the relation is known. In state 0,
     * followState 0 sends "1" and any other follow state, including -1, sends "2". State 2 gives a
     * toast. Every other value, including -1, shows the combined follow-and-unblacklist dialog.
     */
    final void dealFollowClick() {
        logger.info("dealFollowClickEvent");
        if (!loginManager.isLoggedIn()) {
            gotoLogin();
        } else {
            eventTracker.log(ZoneTag.getValue(), StatEvent.FOLLOW);
            if (blackListState == 0) {
                if (followState == 0) {
                    operateFollows("1");
                } else {
                    operateFollows("2");
                }
            } else if (2 == blackListState) {
                ToastUtils.showToast(activity,
                        activity.getResources().getString(R.string.be_balcked_user_to_follow),
                        Toast.LENGTH_LONG);
            } else {
                int[] dialogBtn = {R.id.rl_confirm, R.id.rl_cancel};
                NoAnimationDialogActivity.showWithLayout(R.layout.dialog_add_follow_and_remove_from_blacklist,
                        dialogBtn, new CombinedConfirmDialogListener(this));
                activity.startActivity(new Intent(activity, NoAnimationDialogActivity.class));
            }
        }
    }

    /**
     * Follow states 0, 1 and 2 each set a drawable. Any other value only logs, and the icon keeps
     * its previous drawable.
     */
    @SuppressLint("NewApi")
    private void setFollowTypeView() {
        logger.info("setFollowTypeView");
        if (followState == 0) {
            ViewDrawableHelper.setBackground((Context) activity, (View) followStateIcon,
                    R.drawable.my_space_fellow);
        } else if (followState == 1) {
            ViewDrawableHelper.setBackground((Context) activity, (View) followStateIcon,
                    R.drawable.my_space_fellowed);
        } else if (followState == 2) {
            ViewDrawableHelper.setBackground((Context) activity, (View) followStateIcon,
                    R.drawable.my_space_huxiangguanzhu);
        } else {
            logger.info("get follow type failed");
        }
    }

    /**
     * States 0 and 2 show my_space_blacklist. Every other value, including -1, shows
     * my_space_blacklisted.
     */
    @SuppressLint("NewApi")
    private void setBlackListView() {
        logger.info("setBalckListView");
        if ((blackListState == 0) || (2 == blackListState)) {
            ViewDrawableHelper.setBackground((Context) activity, (View) blacklistStateIcon,
                    R.drawable.my_space_blacklist);
        } else {
            ViewDrawableHelper.setBackground((Context) activity, (View) blacklistStateIcon,
                    R.drawable.my_space_blacklisted);
        }
    }

    /**
     * The space user is the sender and the login user the receiver. Missing spaceUser or loginUser
     * fields become empty strings, and the count starts at 0 with the current time.
     */
    final ChatSession createOtherUserInfo() {
        logger.info("createOtherUserInfo");
        ChatSession userInfo = new ChatSession();
        userInfo.setSenderAge("");
        userInfo.setSenderGender(spaceUser != null ? spaceUser.getGender() : "");
        userInfo.setLastContent("");
        userInfo.setLastTime(System.currentTimeMillis());
        userInfo.setMsgCount(0);
        userInfo.setSenderNickName(spaceUser != null ? spaceUser.getNickName() : "");
        userInfo.setSenderPhoto(spaceUser != null ? spaceUser.getPhoto() : "");
        userInfo.setReceiverId(loginUser != null ? loginUser.getVvNum() : "");
        userInfo.setMsgShowType(2);
        userInfo.setSenderId(spaceUserId);
        return userInfo;
    }

    /**
     * Sets spaceUserId and isSelfSpace and fetches loginManager, which onResume relies on. With no
     * extras and a login, it is the viewer's own space. With no extras and no login, spaceUserId
     * is left unchanged and isSelfSpace is false. With extras, the "userID" extra is used. For
     * example, logged in as 123 and opened with userID 123 gives an own space and sends no
     * relation requests.
     */
    private void prepareJudgeData() {
        logger.info("preparedJudgeData");
        loginManager = activity.getService(LoginService.class);
        if (loginManager.isLoggedIn()) {
            loginUser = loginManager.getAccountModule();
        } else {
            loginUser = null;
            isSelfSpace = false;
        }
        if (null == activity.getIntent().getExtras()) {
            if (loginUser != null) {
                spaceUserId = getLoginUserId();
                isSelfSpace = true;
            }
        } else {
            isSelfSpace = false;
            spaceUserId = activity.getIntent().getExtras().getString("userID");
        }
        // if 自己空间--already login
        if (null != loginUser) {
            // getLoginUserId reassigns loginUser during this check. A null spaceUserId compares
            // unequal, so the space counts as someone else's.
            isSelfSpace = getLoginUserId().equals(spaceUserId);
        }

        logger.d("m_strSpaceUserId : " + spaceUserId);
        // 非本人空间时，请求黑名单和关注关系，并记录访客
        if (!isSelfSpace) {

            // For another user's space, three requests go out in this order: blacklist relation
            // (15), visitor record (14), follow relation (16).
            reqBlackListRelation();

            reqRecordVisitors();

            reqFollowRelation();
        }
    }

    /**
     * The payload order is login id, then space user id.
     */
    private void reqFollowRelation() {
        logger.info("reqFollowRelation");
        List<String> dataList = new ArrayList<String>();
        dataList.add(getLoginUserId());
        dataList.add(spaceUserId);
        sendMessage(16, dataList);
    }

    /**
     * The payload order is login id, then space user id.
     */
    private void reqBlackListRelation() {
        logger.info("reqBlackListRelation");
        List<String> dataList = new ArrayList<String>();
        dataList.add(getLoginUserId());
        dataList.add(spaceUserId);
        sendMessage(15, dataList);
    }

    /**
     * Unlike the relation requests, the payload starts with the space user id and then the login
     * id.
     */
    private void reqRecordVisitors() {
        logger.info("reqRecordVisitors");
        List<String> dataList = new ArrayList<String>();
        dataList.add(spaceUserId);
        dataList.add(getLoginUserId());
        sendMessage(14, dataList);
    }

    /**
     * Must run before anything touches imageLoader, eventTracker, vvShowNavigator, userInfoCache
     * or textStyler. onShow calls it first.
     */
    private void prepareTools() {
        logger.info("preparedTools");
        imageLoaderFactory = ImageCacheConfig.getInstance();
        imageLoader = imageLoaderFactory.build(activity);
        eventTracker = activity.getService(StatsReporter.class);
        vvShowNavigator = activity.getService(ShowMaster.class);
        userInfoCache = activity.getService(SongDataService.class);
        textStyler = ExpressionManager.getInstance(activity);
    }

    /**
     * The order matters. initViewPager and initListeners use views found by initView, and
     * initListeners reads isSelfSpace, which prepareJudgeData has already set.
     */
    private void initialize() {
        logger.info("init");
        initView();
        initViewPager();
        initListeners();
    }

    /**
     * The header background starts fully transparent and the title is hidden.
     */
    private void initView() {
        logger.info("initView");
        activity.setTransparentStatusBar(true);
        // 顶部头像透明处理区域
        navHeadView = rootView.findViewById(R.id.space_head_nav);
        headBgView = (ImageView) rootView.findViewById(R.id.iv_space_top_head_bg);
        headBgView.setAlpha(0);
        topFrame = (FrameLayout) rootView.findViewById(R.id.fl_space_top);
        titleView = (TextView) rootView.findViewById(R.id.tv_space_tittle);
        titleView.setVisibility(View.GONE);
        backView = (ImageView) rootView.findViewById(R.id.iv_space_back);
        ViewDrawableHelper.setImageDrawable(activity, backView, R.drawable.space_back_white);
        blackBackView = (ImageView) rootView.findViewById(R.id.iv_space_back_black);
        ViewDrawableHelper.setImageDrawable(activity, blackBackView, R.drawable.back_head_nav_new);
        editView = (ImageView) rootView.findViewById(R.id.iv_space_edit);
        ViewDrawableHelper.setImageDrawable(activity, editView, R.drawable.sapce_edit_icon);
        blackEditView = (ImageView) rootView.findViewById(R.id.iv_space_edit_black);
        ViewDrawableHelper.setImageDrawable(activity, blackEditView, R.drawable.space_edit_black_icon);
        refreshView = (PullToRefreshForSuperScrollView) rootView.findViewById(R.id.space_pullToRefreshView);

        // 大背景
        bigBgView = (ImageView) rootView.findViewById(R.id.iv_space_big_bgd);
        ViewDrawableHelper.setImageDrawable(activity, bigBgView, R.drawable.profiles_default_personal_bg);

        pager = (ViewPager) rootView.findViewById(R.id.vp_space_top_data);
        dotsView = (DotsView) rootView.findViewById(R.id.dv_space_top);

        // 中间排列显示
        columnFrame = (FrameLayout) rootView.findViewById(R.id.fl_space_column_data);
        columnMiddleView = (View) rootView.findViewById(R.id.space_column_middle);
        worksLayout = (RelativeLayout) rootView.findViewById(R.id.rl_my_space_works);
        sharesLayout = (RelativeLayout) rootView.findViewById(R.id.rl_my_space_shares);
        galleryLayout = (RelativeLayout) rootView.findViewById(R.id.rl_my_space_gallery);
        moreLayout = (RelativeLayout) rootView.findViewById(R.id.rl_my_space_more);
        worksText = (TextView) rootView.findViewById(R.id.tv_my_space_work);
        sharesText = (TextView) rootView.findViewById(R.id.tv_my_space_share);
        galleryText = (TextView) rootView.findViewById(R.id.tv_my_space_gallery);
        moreText = (TextView) rootView.findViewById(R.id.tv_my_space_more);
        worksNumText = (TextView) rootView.findViewById(R.id.tv_my_space_work_num);
        shareNumView = (TextView) rootView.findViewById(R.id.tv_my_space_share_num);
        photoNumView = (TextView) rootView.findViewById(R.id.tv_my_space_photo_num);
        cursorView = (CursorView) rootView.findViewById(R.id.space_cursor);
        // The cursor is given four columns, the same count as the four tab labels.
        cursorView.setInitColoum(4);
        cursorView.setCursorBackgroundColor(activity.getResources().getColor(R.color.white));

        // 底部导航区域
        bottomBar = (LinearLayout) rootView.findViewById(R.id.ll_my_space_bottom);
        talkLayout = (RelativeLayout) rootView.findViewById(R.id.rl_my_space_bottom_talk);
        talkIcon = (ImageView) rootView.findViewById(R.id.iv_my_space_bottom_talk);
        ViewDrawableHelper.setBackground((Context) activity, (View) talkIcon,
                R.drawable.my_space_talk);
        followLayout = (RelativeLayout) rootView.findViewById(R.id.rl_my_space_bottom_follow);
        followIcon = (ImageView) rootView.findViewById(R.id.iv_my_space_bottom_follow);
        ViewDrawableHelper.setBackground((Context) activity, (View) followIcon,
                R.drawable.my_space_fellow);
        blacklistLayout = (RelativeLayout) rootView.findViewById(R.id.rl_my_space_bottom_blacklist);
        blacklistIcon = (ImageView) rootView.findViewById(R.id.iv_my_space_bottom_blacklist);
        ViewDrawableHelper.setBackground((Context) activity, (View) blacklistIcon,
                R.drawable.my_space_blacklist);
        // These look up the same view ids as followIcon and blacklistIcon. setFollowTypeView and
        // setBlackListView therefore replace the drawables set just above.
        followStateIcon = (ImageView) rootView.findViewById(R.id.iv_my_space_bottom_follow);
        blacklistStateIcon = (ImageView) rootView.findViewById(R.id.iv_my_space_bottom_blacklist);
    }

    /**
     * One shared click listener serves every clickable view. Header pull-to-refresh is on and
     * footer refresh is off.
     */
    private void initListeners() {
        backView.setOnClickListener(clickListener);
        blackBackView.setOnClickListener(clickListener);
        topFrame.setOnClickListener(clickListener);
        headBgView.setOnClickListener(clickListener);


        worksLayout.setOnClickListener(clickListener);
        sharesLayout.setOnClickListener(clickListener);
        galleryLayout.setOnClickListener(clickListener);
        moreLayout.setOnClickListener(clickListener);

        refreshView.setCanNotHeaderRefresh(false);
        refreshView.setOnHeaderRefreshListener(refreshListener);
        refreshView.setCanNotFootRefresh(true);

        // Another user's space shows the bottom bar with talk, follow and blacklist. An own space
        // hides it and shows edit. onResume calls this again after switching to an own space,
        // which hides a bar shown earlier.
        if (!isSelfSpace) {
            bottomBar.setVisibility(View.VISIBLE);
            talkLayout.setOnClickListener(clickListener);
            blacklistLayout.setOnClickListener(clickListener);
            followLayout.setOnClickListener(clickListener);
        } else {
            bottomBar.setVisibility(View.GONE);
            editView.setVisibility(View.VISIBLE);
            editView.setOnClickListener(clickListener);
            blackEditView.setOnClickListener(clickListener);
        }
        refreshView.setOnSuperScrollViewScrollListener(new ScrollAlphaListener(this));
    }

    private void initViewPager() {
        logger.info("initViewPager");
        // 初始pager fragment--头部悬挂滑动页
        worksFragment = new MySpaceFragment();
        worksFragment.setPresenter(this);
        worksFragment.setSpaceUser(spaceUserId, getLoginUserId(), isSelfSpace);

        sharesFragment = new PersonalDataFragment();
        sharesFragment.setSpaceUserInfo(spaceUserId, getLoginUserId(), isSelfSpace);
        sharesFragment.setPresenter(this);

        pageFragments = new ArrayList<Fragment>();
        pageFragments.add(worksFragment);
        pageFragments.add(sharesFragment);
        // With only two pages, a limit of 2 keeps both header pages alive while paging.
        pager.setOffscreenPageLimit(2);
        pager.setAdapter(new FragmentListPagerAdapter(activity.getSupportFragmentManager(),
                pageFragments));
        pager.setOnPageChangeListener(pageChangeListener);
        pager.setCurrentItem(0);
        dotsView.setCuresorPosition(0);

        // The four tab fragments are all built here, but setCurrentFragment places only one at a
        // time. Each gets the same space id, login id and own-space flag.
        dynamicsFragment = new MySpaceWorksFragment();
        dynamicsFragment.setParams(spaceUserId, getLoginUserId(), isSelfSpace);
        dynamicsFragment.setPresenter(this);

        visitorsFragment = new MySpaceSharesFragment();
        visitorsFragment.setSpaceUserInfo(spaceUserId, getLoginUserId(), isSelfSpace);
        visitorsFragment.setPresenter(this);

        fansFragment = new SpacePhotosFragment();
        fansFragment.setController(this);
        fansFragment.setSpaceUserInfo(spaceUserId, getLoginUserId(), isSelfSpace);

        momentsFragment = new SpaceMoreDataFragment();
        momentsFragment.setPresenter(this);
        // spaceUser may still be null at this point. fillSpaceUserInfoToView passes it again when
        // the 101 result arrives.
        momentsFragment.setUserInfo(spaceUser);
        momentsFragment.setSpaceParams(spaceUserId, getLoginUserId(), isSelfSpace);

        // Assigned before setCurrentFragment posts the first replacement, which opens tab 0.
        fragmentManager = activity.getSupportFragmentManager();
        setCurrentFragment(dynamicsFragment, 0);
    }

    /**
     * Sends nothing when spaceUserId is null or empty, as happens when logged out with no extras.
     * Otherwise it sends what 1 with the space user id and the login id. Any exception is printed
     * and not rethrown.
     */
    final void reqSpaceUserInfo() {
        logger.info("reqSpaceUserInfo");
        Message msg;
        try {
            if (spaceUserId == null || StringUtils2.isEmpty(spaceUserId)) {
                return;
            }
            msg = dispatcher.obtainMessage();
            msg.what = 1;
            List<String> dataList = new ArrayList<String>();
            dataList.add(spaceUserId);
            dataList.add(getLoginUserId());
            msg.obj = dataList;
            dispatcher.sendMessage(msg);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Does nothing until spaceUser has arrived. It passes the id, type 1 and the whole SpaceUser
     * as a Serializable extra.
     */
    final void gotoPersonalData() {
        logger.info("gotoPersonalData");
        if (spaceUser != null) {
            eventTracker.log(ZoneTag.getValue(), StatEvent.PERSONAL_DATA);
            Bundle mBundle = new Bundle();
            mBundle.putString("space_userID", spaceUser.getUserId());
            mBundle.putInt("type", 1);
            mBundle.putSerializable("msg", spaceUser);
            Intent intent = new Intent();
            intent.putExtras(mBundle);
            intent.setClass(activity, PersonalDataActivity.class);
            activity.startActivity(intent);
        }
    }

    /**
     * Same as sendMessage, but also sets arg1. An exception from obtaining or sending is printed,
     * not rethrown.
     */
    public void sendMessageWithArg(int what, int arg1, Object obj) {
        try {
            Message msg = dispatcher.obtainMessage();
            msg.what = what;
            msg.obj = obj;
            msg.arg1 = arg1;
            dispatcher.sendMessage(msg);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The relation and visitor requests in this class go out here: a what code and payload on the
     * inherited dispatcher. Failures are printed and swallowed.
     */
    public void sendMessage(int what, Object obj) {
        try {
            Message msg = dispatcher.obtainMessage();
            msg.what = what;
            msg.obj = obj;
            dispatcher.sendMessage(msg);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Codes that change this page's own state are handled here: 101 for user info, 102 and 103 for
     * images, 118 to 121 for relations. The rest are forwarded to the fragment that owns them.
     * Unlisted codes are ignored.
     */
    @Override
    public void onMessage(Message msg) {
        logger.info("refresh Message : " + msg.what);
        switch (msg.what) {
            case 1:
                setRefreshing(true);
                break;
            case 101:
                logger.info("Const.SpaceResultType.SPACE_USER_INFO");
                fillSpaceUserInfoToView(msg);
                break;
            case 102:
            case 103:
                refreshBackground(msg);
                break;
            case 104:
            case 105:
                worksFragment.handleMessage(msg);
                break;
            case 106:
            case 107:
            case 110:
                dynamicsFragment.handleMessage(msg);
                break;
            case 108:
            case 109:
            case 111:
                visitorsFragment.handleMessage(msg);
                break;
            case 112:
            case 113:
            case 123:
            case 124:
            case 125:
            case 126:
            case 127:
                momentsFragment.dispatchMessage(msg);
                break;
            case 114:
            case 115:
            case 116:
            case 117:
                fansFragment.dispatchMessage(msg);
                break;
            case 118:
                refBlackListRelation(msg);
                break;
            case 119:
                refFollowType(msg);
                break;
            case 120:
                modifyBlackListRelation(msg);
                break;
            case 121:
                modifyFollowRelation(msg);
                break;
            default:
                break;
        }
    }

    public void showWorksLoading(boolean showLoading) {
        worksFragment.showPhotoSelect(showLoading, activity);
    }

    /**
     * Inflates the loading layout into container only when it is not already there, so repeated
     * calls reuse one view. Its background becomes the transparent colour with drawable alpha 50
     * out of 255.
     */
    public void showLoadingView(boolean showLoading, ViewGroup container) {
        View rl = container.findViewById(R.id.rl_loading_page);
        if (rl == null) {
            View.inflate(activity, R.layout.item_loading_pb_part, container);
            rl = container.findViewById(R.id.rl_loading_page);
        }

        rl.setBackgroundColor(activity.getResources().getColor(R.color.transparent));
        rl.getBackground().setAlpha(50);

        if (!showLoading) {
            if (rl != null) {
                rl.setVisibility(View.GONE);
            }
        } else {
            if (rl != null) {
                rl.setVisibility(View.VISIBLE);
            }
        }

    }




    /**
     * The page's entry point. The steps run in this order because each uses fields set by the one
     * before: services, whose space it is, views and fragments, then data.
     */
    @Override
    public void onShow() {
        logger.info("onCreate");
        prepareTools();
        prepareJudgeData();
        initialize();
        initData();
        // The more-tab guide runnable is posted on moreText 300 ms later.
        moreText.postDelayed(new ShowMoreGuideRunnable(this), 300);
    }

    /**
     * First resets all four labels to gray, then colours only the label at index red. An index
     * outside 0 to 3 leaves all four gray.
     */
    public void updateTabColors(int index) {
        worksText.setTextColor(activity.getResources().getColor(R.color.gray_333333));
        sharesText.setTextColor(activity.getResources().getColor(R.color.gray_333333));
        galleryText.setTextColor(activity.getResources().getColor(R.color.gray_333333));
        moreText.setTextColor(activity.getResources().getColor(R.color.gray_333333));

        switch (index) {
            case 0:
                worksText.setTextColor(activity.getResources().getColor(R.color.red_e65048));
                break;
            case 1:
                sharesText.setTextColor(activity.getResources().getColor(R.color.red_e65048));
                break;
            case 2:
                galleryText.setTextColor(activity.getResources().getColor(R.color.red_e65048));
                break;
            case 3:
                moreText.setTextColor(activity.getResources().getColor(R.color.red_e65048));
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_personal_space;
    }




    public boolean isBigHeadShowing() {
        return worksFragment.isBigHeadShowing();
    }

    public void hideBigHead() {
        worksFragment.hideBigHead();
    }

    /**
     * Height left for the lower content: display height minus the middle tab bar, the nav header,
     * the visible frame's top inset and, if visible, the bottom bar. For example, 1920 − 120 − 150
     * − 60 − 140 gives 1450. The result is applied as both the minimum and the layout height.
     */
    public int calcDownContentMinHeight() {
        logger.info("calcDownContentMinHeight");
        refreshView.refreshLayout();
        Rect r = new Rect();
        rootView.getWindowVisibleDisplayFrame(r);
        int screenHeight = activity.getWindowManager().getDefaultDisplay().getHeight()
                - columnMiddleView.getHeight() - navHeadView.getHeight() - r.top
                - (bottomBar.getVisibility() == View.VISIBLE ? bottomBar.getHeight() : 0);
        logger.info("calc height ---------------------->> " + screenHeight);
        columnFrame.setMinimumHeight(screenHeight);
        ViewGroup.LayoutParams params = columnFrame.getLayoutParams();
        params.height = screenHeight;
        columnFrame.setLayoutParams(params);
        return screenHeight;
    }

    public String getSpaceUserId() {
        return spaceUserId;
    }

    /**
     * Handles a login made while this page was open. If the space now proves to be the viewer's
     * own, it switches to own-space mode in place: it updates the tab fragments, attaches
     * dynamicsFragment and runs initListeners again. For a space already marked as own while still
     * logged in, it instead re-reads the account, repeats prepareJudgeData and requests user info
     * again. The elapsed time is logged only on that second path.
     */
    public void onResume() {
        long t = System.currentTimeMillis();
        if (!isSelfSpace && loginManager.isLoggedIn()
                && loginManager.getAccountModule().getVvNum().equals(spaceUserId)) {
            isSelfSpace = true;
            dynamicsFragment.setParams(spaceUserId, getLoginUserId(), isSelfSpace);
            dynamicsFragment.attach();
            visitorsFragment.setSpaceUserInfo(spaceUserId, getLoginUserId(), isSelfSpace);
            fansFragment.setSpaceUserInfo(spaceUserId, getLoginUserId(), isSelfSpace);
            momentsFragment.setSpaceParams(spaceUserId, getLoginUserId(), isSelfSpace);
            initListeners();
        } else {
            if (isSelfSpace && loginManager != null && loginManager.isLoggedIn()) {
                loginUser = loginManager.getAccountModule();
                prepareJudgeData();
                reqSpaceUserInfo();
            }
            logger.info("onResume --> " + (System.currentTimeMillis() - t));
        }
    }



}
