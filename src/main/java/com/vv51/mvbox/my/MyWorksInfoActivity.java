/*
 * Shows one work's detail screen. It has a header with the owner, song name, play and flower
 * counts and the description, and a three-page pager of praise (0), comment (1) and share (2)
 * lists. Each list loads 30 rows per page from URLs built by the ConfigSource service. onCreate
 * reads the work and current song from the launch extras, then builds views, pager and listeners,
 * fills the header and starts loading all three tabs; it finishes at once when given saved state.
 * Network replies are parsed here and turned into numbered messages posted to uiHandler. The page
 * indexes, login ids and item lists are state shared by the fetch methods, those replies and
 * hasMoreData. Praise, comment and share send logged-out users to login, and beforeFinish returns
 * result code 2001 with the work and its list position.
 */
package com.vv51.mvbox.my;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.tencent.connect.auth.QQAuth;
import com.tencent.connect.share.QQShare;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.tauth.Tencent;
import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.adapter.WorksCommentAdapter;
import com.vv51.mvbox.config.ConfigSource;
import com.vv51.mvbox.config.ServerConfig;
import com.vv51.mvbox.event.EventCenter;
import com.vv51.mvbox.event.EventData;
import com.vv51.mvbox.event.EventType;
import com.vv51.mvbox.log.Logger;
import com.vv51.mvbox.login.AccountManagerActivity;
import com.vv51.mvbox.login.LoginService;
import com.vv51.mvbox.login.share.ShareService;
import com.vv51.mvbox.login.share.ShareServiceImpl;
import com.vv51.mvbox.media.PlayerLauncher;
import com.vv51.mvbox.module.WorksCommentInfo;
import com.vv51.mvbox.module.ListCacheManager;
import com.vv51.mvbox.module.MediaFile;
import com.vv51.mvbox.module.SongBase;
import com.vv51.mvbox.module.SongDownloader;
import com.vv51.mvbox.module.SongFactory;
import com.vv51.mvbox.module.SongInfo;
import com.vv51.mvbox.module.SongItem;
import com.vv51.mvbox.module.UserInfoManager;
import com.vv51.mvbox.net.NetRequest;
import com.vv51.mvbox.net.NetStatus;
import com.vv51.mvbox.net.task.download.DownloadTaskMgr;
import com.vv51.mvbox.devicestate.NetworkChecker;
import com.vv51.mvbox.selfview.ExpressionEditText;
import com.vv51.mvbox.selfview.pulltorefresh.PullToRefreshForListView;
import com.vv51.mvbox.selfview.pulltorefresh.PullToRefreshForSuperScrollView;
import com.vv51.mvbox.society.SendInfoActivity;
import com.vv51.mvbox.society.SendInfoBuilder;
import com.vv51.mvbox.society.chat.SocietyChatActivity;
import com.vv51.mvbox.analytics.EntranceTag;
import com.vv51.mvbox.analytics.StatEvents;
import com.vv51.mvbox.analytics.StatsReporter;
import com.vv51.mvbox.util.ViewDrawableHelper;
import com.vv51.mvbox.util.StringUtils2;
import com.vv51.mvbox.util.ToastUtils;
import com.vv51.mvbox.util.ViewUtils;

import net.m618070.k70e43.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Builds on BaseFragmentActivity, which supplies getService for the injected services and the
 * beforeFinish hook overridden here.
 */
public class MyWorksInfoActivity extends BaseFragmentActivity {

    Logger log = new Logger(getClass().getName());
    /**
     * Login state source: isLoggedIn gates praise, share and comment, and getAccountModule
     * supplies the vvNum used as loginUserId.
     */
    LoginService accountManager;
    private UserInfoManager loginUser;
    NetworkChecker settingsService;
    StatsReporter eventTracker;
    /**
     * Set in onCreate from the ConfigSource service cast to ServerConfig; it builds every request
     * URL here and also supplies the share SDK app ids and the export output directory.
     */
    ConfigSource requestFactory = null;
    DownloadTaskMgr taskService;

    /**
     * Created in onCreate after the views exist and given uiHandler, as is statusLoader below;
     * both are shown right after creation.
     */
    ExpressionPanel worksDataLoader;
    ChatInputView statusLoader;

    private View rootLayout;
    private View headNavView;
    private View simpleInfoLayout;
    private View menuView;
    private View chatBottomView;
    private View worksInfoLayout;
    private ImageView backButton;
    TextView titleText;
    private TextView nicknameText;
    private TextView songNameText;
    private TextView playTimesText;
    private TextView describeText; // 描述
    TextView commentCountText;
    TextView shareCountText;
    private ImageView commentButton;
    private ImageView shareButton;
    ImageView praiseButton;
    private ImageView reportButton;
    private ImageView animationView;
    private ImageView divLine;
    private ImageView avatarView;
    private RelativeLayout commentLayout;
    private RelativeLayout praiseLayout;
    private RelativeLayout shareLayout;
    private LinearLayout describeLayout; // 描述

    private ImageView commentTriangle;
    private ImageView praiseTriangle;
    private ImageView shareTriangle;
    ProgressBar waitProgressBar;
    private View contentWrap;
    View reportLayout;
    private TextView outputText;
    private ProgressBar scanProgress;
    private TextView cancelOutputButton;
    private SharedPreferences navPrefs;
    PullToRefreshForSuperScrollView scrollView;
    PullToRefreshForListView commentPullRefresh;
    PullToRefreshForListView praisePullRefresh;
    PullToRefreshForListView sharePullRefresh;
    ViewPager middleViewPager;
    TextView praiseCountText;
    private ListView commentListView;
    private ListView praiseListView;
    private ListView shareListView;
    WorksCommentAdapter commentAdapter;
    com.vv51.mvbox.adapter.WorksPraiseListAdapter praiseAdapter;
    com.vv51.mvbox.adapter.ShareListAdapter shareAdapter;

    private View commentPage;
    private View sharePage;
    private View praisePage;
    private ArrayList<View> pageViews;

    private IWXAPI wxApi;
    private Tencent tencentApi;
    private QQShare qqShareApi = null;
    private QQAuth qqAuth;
    private String qqAppId;

    private com.vv51.mvbox.util.imageloader.ImageViewLoader avatarLoader;

    List<Map<String, String>> shareItems;
    List<Map<String, String>> reportItems;
    List<WorksCommentInfo> commentAdapterItems;
    List<Map<String, String>> praiseItems;
    List<Map<String, String>> reportDetailItems;

    MediaFile exportTask = null;

    View placeholderView;

    /**
     * Built in setupHeader from worksInfo; shareWork later stores the viewer's numeric id on it.
     */
    SongBase songPlayer;

    /**
     * Result code beforeFinish returns to the caller; the start overload that waits for a result
     * uses request code 2002.
     */
    private final int updateResultCode = 2001;

    /**
     * The song passed as currentSong in the extras, marked with source 11 in onCreate; sharing and
     * addToPlaylist use this object.
     */
    private SongBase songInfo;
    /**
     * The work on screen, replaced from the extras in onCreate and sent back whole in
     * beforeFinish.
     */
    SongInfo worksInfo;

    /**
     * The from extra: 0 praise, 1 comment, 2 share chooses the first highlighted tab and pager
     * page.
     */
    private int fromSource;
    /**
     * Caller's list position, echoed back in the result; it is 0 when launched through the start
     * overload that has no position, since Bundle.getInt defaults to 0.
     */
    private int position;


    /**
     * Tab restored on each resume; only 1 (comment) and 2 (share) are reloaded there, and the
     * default 0 reloads nothing.
     */
    int selectedTab;
    private com.vv51.mvbox.util.expression.ExpressionManager nameTextFormatter;

    private final String fromKey = "from";
    private final String positionKey = "position";
    /**
     * Set true in initViewPager and cleared by the first loadTabData for each tab; loadTabData
     * fetches whether they are set or not.
     */
    private boolean commentNotLoaded = true;
    private boolean shareNotLoaded = true;
    private boolean praiseNotLoaded = true;

    private int shareBeginIndex = 0;
    private final int initialOffset = 0;
    private final String likeType = "0";
    private final String cancelLikeType = "2";
    private final String shareType = "1";

    private int initialPraiseTab = 1;
    private int initialCommentTab = 1;
    private int initialShareTab = 2;

    private final String reportType = "2";
    private final String mvType = "4";
    private final String dupType = "1";
    private final String dupType2 = "2";
    private int imageSize = 80;

    /**
     * Chooses cancel ("2") over like ("0") when praise() sends its request.
     */
    boolean praiseCancelMode = false;
    boolean visibleFlag = true;
    /**
     * Null lets every viewer praise and share; when set, canPraise and canShare decide for works
     * the viewer does not own.
     */
    com.vv51.mvbox.module.UserPrivilegeFlags permissionChecker = null;
    /**
     * Reset in onCreate so adjustViewPagerHeight acts only once per instance.
     */
    private boolean layoutAdjusted = false;
    /**
     * Viewer's vvNum when logged in; for a logged-out viewer onCreate sets it to the work owner's
     * id instead.
     */
    String loginUserId = "";
    /**
     * Holds the work owner's id once the extras are read; sendPraise targets it when it is not
     * empty.
     */
    String toUserId = "";
    private int selectedItemIndex = -1;

    com.vv51.mvbox.selfview.ViewActivityListener popupHelper = new ShareDialogClickListener(this);

    private ImageView authSignIcon;

    private LinearLayout commentTimesLayout;// 评论数
    private LinearLayout shareTimesLayout;// 分享数
    private LinearLayout flowerCountLayout;// 鲜花数
    private TextView flowerCountText;

    private ImageView mvIcon, chorusIcon;
    private TextView timeText;

    /**
     * Binds and skins the header, chat bar and tab views, fills the header from worksInfo and
     * creates the three list pages with their adapters. It must run after worksInfo,
     * nameTextFormatter and the item lists are set in onCreate, and before initViewPager, which
     * uses the pages and triangles made here.
     */
    private void initViews() {
        log.info("initViews");

        ViewDrawableHelper.setBackground(this, findViewById(R.id.iv_my_space_works_arrow), R.drawable.arrow_new);
        ViewDrawableHelper.setImageDrawable(this, (ImageView) findViewById(R.id.iv_my_space_shares_headset), R.drawable.my_space_works_headicon);
        ViewDrawableHelper.setImageDrawable(this, (ImageView) findViewById(R.id.iv_my_space_shares_flower), R.drawable.worksinfo_flower_icon);
        ViewDrawableHelper.setImageDrawable(this, (ImageView) findViewById(R.id.iv_my_space_shares_reproduce), R.drawable.my_space_reproduce);
        ViewDrawableHelper.setImageDrawable(this, (ImageView) findViewById(R.id.iv_my_space_shares_resing_comment), R.drawable.my_space_shares_comment);

        ViewDrawableHelper.setBackground(this, findViewById(R.id.rl_my_chat_input), R.drawable.my_talk_bottom_new);
        ExpressionEditText editInput = (ExpressionEditText) findViewById(R.id.et_my_chat_input);
        ViewDrawableHelper.setBackground(this, editInput, R.drawable.my_talk_input);
        // Padding is set in dp converted through SocietyChatActivity.dpToPx and applied after the
        // background, because setting a background drawable can replace a view's padding.
        editInput.setPadding(SocietyChatActivity.dpToPx(this, 7.0F), SocietyChatActivity.dpToPx(this, 5.0F), SocietyChatActivity.dpToPx(this, 7.0F), SocietyChatActivity.dpToPx(this, 3.0F));
        ViewDrawableHelper.setImageDrawable(this, (ImageView) findViewById(R.id.iv_my_chat_expression), R.drawable.my_talk_smile_new);
        ImageButton btnSend = (ImageButton) findViewById(R.id.btn_my_chat_send);
        ViewDrawableHelper.setBackground(this, btnSend, R.drawable.bt_my_talk_send);
        btnSend.setPadding(0, 0, 0, 0);

        ViewDrawableHelper.setImageDrawable(this, (ImageView) findViewById(R.id.iv_my_works_info_middle_praise_triangle), R.drawable.triangle);
        ViewDrawableHelper.setImageDrawable(this, (ImageView) findViewById(R.id.iv_my_works_info_middle_comment_triangle), R.drawable.triangle);
        ViewDrawableHelper.setImageDrawable(this, (ImageView) findViewById(R.id.iv_my_works_info_middle_share_triangle), R.drawable.triangle);

        backButton = (ImageView) findViewById(R.id.iv_back);
        backButton.setVisibility(View.VISIBLE);

        waitProgressBar = (ProgressBar) findViewById(R.id.progressBarWait);
        animationView = (ImageView) findViewById(R.id.iv_animation);
        // Starts invisible; its being non-null later tells beforeFinish that initViews has run.
        animationView.setVisibility(View.INVISIBLE);
        contentWrap = findViewById(R.id.linearWrap);
        titleText = (TextView) findViewById(R.id.tv_title);
        titleText.setText(getString(R.string.work_info));
        titleText.setVisibility(View.VISIBLE);
        reportButton = (ImageView) findViewById(R.id.iv_work_report);
        reportButton.setVisibility(View.VISIBLE);
        reportLayout = findViewById(R.id.work_report);
        // The export progress panel stays hidden until startExport shows it.
        reportLayout.setVisibility(View.INVISIBLE);
        ViewDrawableHelper.setBackground(this, findViewById(R.id.rl_downloaded), R.drawable.record_save_round_corner_bg);
        outputText = (TextView) findViewById(R.id.txt_title);
        scanProgress = (ProgressBar) findViewById(R.id.pbar_file_scan);
        cancelOutputButton = (TextView) findViewById(R.id.tv_cancel_output);
        cancelOutputButton.setVisibility(View.VISIBLE);
        worksInfoLayout = findViewById(R.id.rl_my_works_information);
        headNavView = findViewById(R.id.include_head_nav);
        simpleInfoLayout = findViewById(R.id.rl_worksinfo_simple_info);
        menuView = findViewById(R.id.viewpager_menu);
        ViewDrawableHelper.setBackground(this, menuView, R.drawable.my_worksinfo_tag);
        chatBottomView = findViewById(R.id.ll_my_chat_bottom);
        divLine = (ImageView) findViewById(R.id.iv_work_div_line);

        nicknameText = (TextView) findViewById(R.id.tv_my_space_works_nickname);
        songNameText = (TextView) findViewById(R.id.tv_my_space_works_song_name);
        playTimesText = (TextView) findViewById(R.id.tv_my_space_shares_play_times);
        commentTimesLayout = (LinearLayout) findViewById(R.id.ll_work_comment_times);
        commentTimesLayout.setVisibility(View.GONE);
        shareTimesLayout = (LinearLayout) findViewById(R.id.ll_work_share_times);
        shareTimesLayout.setVisibility(View.GONE);
        flowerCountLayout = (LinearLayout) findViewById(R.id.ll_work_flower_count);
        flowerCountLayout.setVisibility(View.VISIBLE);
        flowerCountText = (TextView) findViewById(R.id.tv_my_space_works_flower_count);
        //鲜花数目
        if (worksInfo.getFlowerAmount() != null && Integer.valueOf(worksInfo.getFlowerAmount()) > 0) {
            flowerCountText.setText(worksInfo.getFlowerAmount());
        } else {
            flowerCountText.setText("0");
        }

        // 合唱标志
        chorusIcon = (ImageView) findViewById(R.id.iv_chorus_icon);
        // exFileType 1 shows the chorus badge; otherwise GONE removes it from layout.
        if (worksInfo.getExFileType() == 1) {
            chorusIcon.setVisibility(View.VISIBLE);
        } else {
            chorusIcon.setVisibility(View.GONE);
        }

        mvIcon = (ImageView) findViewById(R.id.iv_my_space_mv);
        // fileType 4 shows the mvIcon badge; otherwise INVISIBLE keeps its space so neighbouring
        // views do not shift.
        if (worksInfo.getFileType() == 4) {
            mvIcon.setVisibility(View.VISIBLE);
        } else {
            mvIcon.setVisibility(View.INVISIBLE);
        }

        timeText = (TextView) findViewById(R.id.tv_my_space_works_time);
        timeText.setVisibility(View.GONE);

        commentCountText = (TextView) findViewById(R.id.tv_my_works_info_middle_comment);
        shareCountText = (TextView) findViewById(R.id.tv_my_works_info_middle_share);
        praiseCountText = (TextView) findViewById(R.id.tv_my_works_info_middle_praise);

        // The nickname goes through the expression formatter with a size argument of 1.3 times the
        // text size, so 42 px text gives (int) 54.6 = 54.
        nameTextFormatter.show(nicknameText, worksInfo.getNickName(), (int) (nicknameText.getTextSize() * 1.3));
        songNameText.setText(worksInfo.getSongName());
        // Same rule as the flower count: a null or non-positive play count shows 0.
        if (worksInfo.getPlayTimes() != null && Integer.valueOf(worksInfo.getPlayTimes()) > 0) {
            playTimesText.setText(worksInfo.getPlayTimes());
        } else {
            playTimesText.setText("0");
        }
        commentTriangle = (ImageView) findViewById(R.id.iv_my_works_info_middle_comment_triangle);
        praiseTriangle = (ImageView) findViewById(R.id.iv_my_works_info_middle_praise_triangle);
        shareTriangle = (ImageView) findViewById(R.id.iv_my_works_info_middle_share_triangle);
        commentButton = (ImageView) findViewById(R.id.btn_my_works_info_comment);
        ViewDrawableHelper.setBackground(this, commentButton, R.drawable.comment_operation);
        shareButton = (ImageView) findViewById(R.id.btn_my_works_info_share);
        ViewDrawableHelper.setBackground(this, shareButton, R.drawable.share_operation);
        praiseButton = (ImageView) findViewById(R.id.btn_my_works_info_praise);
        ViewDrawableHelper.setBackground(this, praiseButton, R.drawable.praise_operation);
        // tag_first gates praising: praise() sends only while it is true and sets it false before
        // each request.
        praiseButton.setTag(R.id.tag_first, true);
        commentLayout = (RelativeLayout) findViewById(R.id.rl_my_works_info_middle_comment);
        praiseLayout = (RelativeLayout) findViewById(R.id.rl_my_works_info_middle_praise);
        shareLayout = (RelativeLayout) findViewById(R.id.rl_my_works_info_middle_share);

        // 装载评论页面
        commentPage = View.inflate(this, R.layout.item_listview_my_works_info_middle, null);
        commentPullRefresh = (PullToRefreshForListView) commentPage.findViewById(R.id.my_works_info_listview);
        commentListView = (ListView) commentPullRefresh.getRefreshableView();
        // 装载赞页面
        praisePage = View.inflate(this, R.layout.item_listview_my_works_info_middle, null);
        praisePullRefresh = (PullToRefreshForListView) praisePage.findViewById(R.id.my_works_info_listview);
        praiseListView = (ListView) praisePullRefresh.getRefreshableView();

        // 装载分享页面
        sharePage = View.inflate(this, R.layout.item_listview_my_works_info_middle, null);
        sharePullRefresh = (PullToRefreshForListView) sharePage.findViewById(R.id.my_works_info_listview);
        shareListView = (ListView) sharePullRefresh.getRefreshableView();

        // Each adapter receives a list created in onCreate; the comment adapter also gets the work
        // id, and the share adapter gets loginUserId as it stands at this point.
        commentAdapter = new WorksCommentAdapter(this, commentAdapterItems, worksInfo.getAvid(), 0, 0);
        commentListView.setAdapter(commentAdapter);
        // A long press on a comment goes to commentLongClickListener.
        commentListView.setOnItemLongClickListener(commentLongClickListener);
        praiseAdapter = new com.vv51.mvbox.adapter.WorksPraiseListAdapter(this, praiseItems);
        praiseListView.setAdapter(praiseAdapter);

        shareAdapter = new com.vv51.mvbox.adapter.ShareListAdapter(this, shareItems, loginUserId);
        shareListView.setAdapter(shareAdapter);

        scrollView = (PullToRefreshForSuperScrollView) findViewById(R.id.ptrf_super_scrollview_for_worksInfo);
        scrollView.setIgnoreHeaderView(findViewById(R.id.viewpager_menu));

        avatarView = (ImageView) findViewById(R.id.iv_my_space_works_headicon);
        describeText = (TextView) findViewById(R.id.txt_describe);
        describeLayout = (LinearLayout) findViewById(R.id.describeWrap);

        String describe = worksInfo.getDescription();
        // A null description hides the block;
        // whitespace-only text hides the block.
        if (describe != null && !StringUtils2.isEmpty(describe.trim())) {
            nameTextFormatter.show(describeText, describe, (int) (describeText.getTextSize() * 1.3));
            describeLayout.setVisibility(View.VISIBLE);
        } else {
            describeLayout.setVisibility(View.GONE);
        }

        // Colours the tab named by the from extra; the pager page and triangle are set later in
        // initViewPager.
        highlightTabText(fromSource);
    }

    /**
     * Returns result code 2001 with update=true, the caller's position and the serialized
     * worksInfo. It does nothing when animationView is null, which is the case when onCreate
     * finished early on a saved-state bundle and initViews never ran.
     */
    @Override
    protected void beforeFinish() {
        if (animationView != null) {
            Intent data = new Intent();
            data.putExtra("update", true);
            data.putExtra(positionKey, position);
            Bundle bundle = new Bundle();
            bundle.putSerializable("worksInfo", worksInfo);
            data.putExtras(bundle);
            setResult(updateResultCode, data);
        }
    }

    /**
     * Called from every onResume. For the comment (1) or share (2) tab it moves the pager there
     * without animation, resets that tab's page index and reloads its first page without the
     * loading overlay. The two checks cannot both match, since selectedTab holds one value.
     */
    private void restoreTabSelection() {
        if (selectedTab == 2) {
            showTabTriangle(2);
            middleViewPager.setCurrentItem(2, false);
            // Resetting the index first makes the refresh request start at offset 0.
            sharePageIndex = 0;
            loadTabData(2, true, false);
        }
        if (selectedTab == 1) {
            showTabTriangle(1);
            middleViewPager.setCurrentItem(1, false);
            commentPageIndex = 0;
            loadTabData(1, true, false);
        }
    }

    /**
     * Paints all three tab counts gray; highlightTabText calls it before colouring one red.
     */
    private void resetTabColors() {
        praiseCountText.setTextColor(getResources().getColor(R.color.gray_333333));
        commentCountText.setTextColor(getResources().getColor(R.color.gray_333333));
        shareCountText.setTextColor(getResources().getColor(R.color.gray_333333));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        log.info("onDestroy");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back sets the result before finishing, so the caller gets the update data as with other
        // exits that call beforeFinish.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            log.info("Back is pressed");
            beforeFinish();
            finish();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // New intents are forwarded to the share service so it can handle what comes back to this
        // activity.
        super.onNewIntent(intent);
        shareManager.onNewIntent(intent);
    }

    @Override
    protected void onPause() {
        super.onPause();
        log.info("onPause");
        // Each pause dispatches eTabHostEnable with empty event data through the EventCenter
        // service.
        getService(EventCenter.class).dispatchEvent(EventType.eTabHostEnable, new EventData());
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        log.info("onRestart");
    }

    @Override
    protected void onResume() {
        super.onResume();
        log.info("onResume");
        // Order matters: loadLoginUser refreshes loginUserId first, so the follow-status request
        // and the reloaded tab use the current account after a return from login.
        loadLoginUser();
        checkFollowStatus();
        restoreTabSelection();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Focus can change many times, but adjustViewPagerHeight acts only on the first call per
        // instance.
        adjustViewPagerHeight();
    }

    /**
     * Sizes the pager to fill the screen below the nav bar and tab strip and above the chat bar,
     * plus 2 dp. Example: 1920 px screen, 100 px tab strip, 150 px nav, 120 px chat bar, 60 px
     * status bar, 2 dp at density 3 = 6 px gives 1920 - 100 - 150 - 120 - 60 + 6 = 1496 px.
     */
    private void adjustViewPagerHeight() {
        if (!layoutAdjusted) {
            layoutAdjusted = true;
            Rect frame = new Rect();
            // This runs at focus time because the visible frame and view heights are known only
            // after layout; frame.top stands for the status bar height.
            rootLayout.getWindowVisibleDisplayFrame(frame);
            int statusBarHeight = frame.top;
            int screenHeight = getWindowManager().getDefaultDisplay().getHeight();
            int maxHeight = screenHeight - ViewUtils.getViewHeight(menuView) - ViewUtils.getViewHeight(headNavView) - ViewUtils.getViewHeight(chatBottomView) - statusBarHeight + (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2.0F, getResources().getDisplayMetrics());
            ViewGroup.LayoutParams params = middleViewPager.getLayoutParams();
            params.height = maxHeight;
            // Minimum height and layout height are both set, so the pager is at least this tall
            // even when its page is short.
            middleViewPager.setMinimumHeight(maxHeight);
            middleViewPager.setLayoutParams(params);
        }
    }

    /**
     * Launches for a result with request code 2002, passing the work, the caller's list position
     * and the current song as a nested bundle. currentSong must be non-null, since toBundle is
     * called on it, and the keys match those onCreate reads.
     */
    public static void start(Activity activity, SongInfo worksInfo, SongItem currentSong, int from, int position) {
        Bundle bundle = new Bundle();
        bundle.putInt("from", from);
        bundle.putSerializable("WorksInfo", worksInfo);
        bundle.putInt("position", position);
        bundle.putBundle("currentSong", currentSong.toBundle());

        Intent intent = new Intent();
        intent.putExtras(bundle);
        intent.setClass(activity, MyWorksInfoActivity.class);

        activity.startActivityForResult(intent, 2002);
    }

    /**
     * Plain launch with no result and no position, so onCreate reads position as 0.
     */
    public static void start(Activity activity, SongInfo worksInfo, SongBase currentSong, int from) {
        Bundle bundle = new Bundle();
        bundle.putInt("from", from);
        bundle.putSerializable("WorksInfo", worksInfo);
        bundle.putBundle("currentSong", currentSong.toBundle());

        Intent intent = new Intent();
        intent.putExtras(bundle);
        intent.setClass(activity, MyWorksInfoActivity.class);

        activity.startActivity(intent);
    }

    /**
     * msg.obj must be a Spannable holding the typed text. The request carries the viewer's vvNum,
     * the work id, the text, 0, the owner's user id and 0, and WorkCommentResponseCallback gets
     * the reply; loginUser is set only for logged-in viewers.
     */
    void sendComment(Message msg) {
        Spannable content = (Spannable) msg.obj;
        List<Object> params = new ArrayList<>();
        params.add(loginUser.getVvNum());
        params.add(worksInfo.getAvid());
        params.add(content.toString());
        params.add(0);
        params.add(worksInfo.getUserId());
        params.add(0);
        String url = requestFactory.buildSendCommentUrl(params);
        new NetRequest(true, true, this).get(url, new WorkCommentResponseCallback(this));
    }

    /**
     * Shows the export panel at 0%, starts the downloader for the MediaFile in msg.obj, then posts
     * message 15 with the same file so progress polling begins at once.
     */
    void startExport(Message msg) {
        reportLayout.setVisibility(View.VISIBLE);
        outputText.setText(getString(R.string.output_file) + "0%");
        // Max 1 with progress 0 shows an empty bar until the first progress update switches the
        // scale to 0-100.
        scanProgress.setMax(1);
        scanProgress.setProgress(0);
        MediaFile mediaFile = (MediaFile) msg.obj;
        SongDownloader songDownloader = new SongDownloader(this, mediaFile);
        songDownloader.startDownloadNow();
        Message newMsg = uiHandler.obtainMessage();
        newMsg.obj = mediaFile;
        newMsg.what = 15;
        uiHandler.sendMessage(newMsg);
    }

    /**
     * Reports the written offset as a percentage of the file size. Example: 512 of 2048 bytes
     * gives 512 / 2048 * 100 = 25; float division keeps the fraction and the int cast truncates,
     * so 33.3 becomes 33.
     */
    void handleExportProgress(Message msg) {
        final MediaFile file = (MediaFile) msg.obj;
        final long total = file.getSizeOrOne();
        final long written = file.getOffset();
        int progress = 0;
        // The total > 0 check keeps a zero size from being divided by; progress then stays 0.
        if (total > 0) {
            progress = (int) ((float) written / (float) total * 100);
        }

        // state 0: still exporting, 4: finished, 2: stop polling, anything else: failed
        if (file.getState() == 0 || file.getState() == 4) {
            outputText.setText(getString(R.string.output_file) + progress + "%");
            scanProgress.setMax(100);
            scanProgress.setProgress(progress);
            // Finished: posts message 16 with the output directory instead of another poll.
            if (file.getState() == 4) {
                Message exportResult = uiHandler.obtainMessage();
                exportResult.what = 16;
                exportResult.obj = requestFactory.getOutputDir();
                uiHandler.sendMessage(exportResult);
            } else {
                // Still exporting: reposts message 15 with the same file after 300 ms, so polling
                // repeats every 300 ms while the state stays 0.
                Message updateMsg = uiHandler.obtainMessage();
                updateMsg.what = 15;
                updateMsg.obj = file;
                uiHandler.sendMessageDelayed(updateMsg, 300);
            }
        } else if (file.getState() == 2) {
            // removeMessages drops any queued poll, so no stale message 15 arrives after polling
            // stops.
            uiHandler.removeMessages(15);
        } else {
            log.info("output file failed");
            uiHandler.removeMessages(15);
            uiHandler.sendEmptyMessage(26);
        }
    }

    /**
     * Hides all three triangles, then shows the one for 0 praise, 1 comment or 2 share; any other
     * index leaves all three hidden.
     */
    private void showTabTriangle(int index) {
        praiseTriangle.setVisibility(View.INVISIBLE);
        commentTriangle.setVisibility(View.INVISIBLE);
        shareTriangle.setVisibility(View.INVISIBLE);
        switch (index) {
        case 0:
            praiseTriangle.setVisibility(View.VISIBLE);
            break;
        case 1:
            commentTriangle.setVisibility(View.VISIBLE);
            break;
        case 2:
            shareTriangle.setVisibility(View.VISIBLE);
            break;
        default:
            break;
        }
    }

    final void scrollToTopDelayed() {
        // post delivers CommentRefreshTask on the UI thread 300 ms later.
        scrollView.postDelayed(new CommentRefreshTask(this), 300L);
    }

    /**
     * Fetches one page of a tab. With withLoading it shows the loading overlay; without it, it
     * disables the praise button instead. refresh goes to the fetch method and on to its callback,
     * and the not-loaded flags are cleared but never stop the request.
     */
    void loadTabData(int tab, boolean refresh, boolean withLoading) {
        log.info("initData");
        if (withLoading) {
            showLoading(true);
        } else {
            praiseButton.setEnabled(false);
        }
        switch (tab) {
        case 0:
            log.info("init praise data");
            if (praiseNotLoaded) {
                praiseNotLoaded = false;
            }
            fetchPraises(worksInfo.getAvid(), refresh);
            break;
        case 1:
            log.info("init comment data");
            if (commentNotLoaded) {
                commentNotLoaded = false;
            }
            fetchComments(worksInfo.getAvid(), refresh);
            break;
        case 2:
            log.info("init share data");
            if (shareNotLoaded) {
                shareNotLoaded = false;
            }
            fetchShares(worksInfo.getAvid(), refresh);
            break;
        default:
            break;
        }
    }

    /**
     * Reads WorksInfo from the given bundle; onCreate falls back to it when the intent lookup
     * returns null.
     */
    private SongInfo parseWorksInfo(Bundle bundle) {
        return (SongInfo) bundle.getSerializable("WorksInfo");
    }

    /**
     * Created in onCreate before any request or loader is made; the export, comment and praise
     * code here posts numbered messages to it.
     */
    Handler uiHandler;

    private Handler createHandler() {
        log.info("createHandler");
        return new MyWorksInfoHandler(this);
    }

    void afterGetData(int tab) {
        log.info("afterGetData");
        // runOnUiThread lets this be called from any thread, while the views are reset on the UI
        // thread.
        runOnUiThread(new ResetViewsRunnable(this));
    }

    /**
     * Package-level static forwarders let other classes in the package reach these instance
     * methods, including the private showLoading and showTabTriangle.
     */
    static void loadTabData(MyWorksInfoActivity activity, int tab, boolean refresh, boolean withLoading) {
        activity.loadTabData(tab, refresh, withLoading);
    }

    static void startExport(MyWorksInfoActivity activity, Message message) {
        activity.startExport(message);
    }

    static void handleCommentsResponse(MyWorksInfoActivity activity, NetStatus status, String body, boolean refresh) {
        activity.handleCommentsResponse(status, body, refresh);
    }

    static void handlePraiseResponse(MyWorksInfoActivity activity, String type, NetStatus status, String body) {
        activity.handlePraiseResponse(type, status, body);
    }

    static void fetchComments(MyWorksInfoActivity activity, String objectId, boolean refresh) {
        activity.fetchComments(objectId, refresh);
    }

    static void afterGetData(MyWorksInfoActivity activity, int tab) {
        activity.afterGetData(tab);
    }

    static void handleExportProgress(MyWorksInfoActivity activity, Message message) {
        activity.handleExportProgress(message);
    }

    static void showLoading(MyWorksInfoActivity activity, boolean show) {
        activity.showLoading(show);
    }

    static void sendComment(MyWorksInfoActivity activity, Message message) {
        activity.sendComment(message);
    }

    static void showTabTriangle(MyWorksInfoActivity activity, int index) {
        activity.showTabTriangle(index);
    }

    /**
     * The overlay change goes through runOnUiThread, but scrollView.finishRefresh is called
     * directly on the calling thread in both cases.
     */
    private void showLoading(boolean show) {
        if (show) {
            runOnUiThread(new ShowLoadingRunnable(this));
        } else {
            runOnUiThread(new HideWorksInfoLoadingRunnable(this));
        }

        scrollView.finishRefresh();
    }

    // a tab has more data while its list is shorter than the pages requested so far
    final boolean hasMoreData(int tab) {
        // On page 0 a tab has more when it holds fewer than 30 rows; later pages compare against
        // index * 30. Example: comment index 2 with 45 comments gives 45 >= 60 false, so it
        // returns true; with 60 comments it returns false. Unknown tabs return false.
        if (tab == 0) {
            if (praisePageIndex == 0) {
                return praiseAdapter.getCount() < 30;
            }
            return praiseAdapter.getCount() >= praisePageIndex * 30 ? false : true;
        }

        if (tab == 1) {
            if (commentPageIndex == 0) {
                return commentAdapter.getCount() < 30;
            }
            return commentAdapter.getCount() >= commentPageIndex * 30 ? false : true;
        }

        if (tab == 2) {
            if (sharePageIndex == 0) {
                return shareAdapter.getCount() < 30;
            }
            return shareAdapter.getCount() >= sharePageIndex * 30 ? false : true;
        }

        return false;
    }

    /**
     * Resets all counts to gray, then colours the chosen tab's count red; an index outside 0-2
     * leaves all gray.
     */
    final void highlightTabText(int tab) {
        resetTabColors();
        switch (tab) {
        case 0:
            praiseCountText.setTextColor(getResources().getColor(R.color.red_e65048));
            break;
        case 1:
            commentCountText.setTextColor(getResources().getColor(R.color.red_e65048));
            break;
        case 2:
            shareCountText.setTextColor(getResources().getColor(R.color.red_e65048));
            break;
        default:
            break;
        }
    }

    /**
     * Requests one page of shares at offset sharePageIndex * 30 with 30 rows, so index 2 asks for
     * rows 60-89. Unlike comments and praises there is no 0 before the offset.
     * MyWorksShareListCallback receives refresh.
     */
    final void fetchShares(String objectId, boolean refresh) {
        log.info("getShareDataFromServer, objectID = " + objectId);
        if (refresh) {
            // On refresh, setCanNotFootRefresh(true) is called on this tab's list, the opposite of
            // the false that bindListeners sets; the comment and praise fetches do the same.
            sharePullRefresh.setCanNotFootRefresh(true);
        }

        List<Object> filler = new ArrayList<>();
        filler.add(objectId);
        filler.add(sharePageIndex * 30);
        filler.add(30);
        String url = requestFactory.buildShareListUrl(filler);
        log.info("getUrl:" + url);
        new NetRequest(true, true, this).get(url, new MyWorksShareListCallback(this, refresh));
    }

    /**
     * Same paging as shares with a 0 before the offset, so commentPageIndex 1 asks for offset 30
     * and 30 rows. CommentDateResponseListener receives refresh.
     */
    void fetchComments(String objectId, boolean refresh) {
        log.info("getCommentDataFromServer, objectID = " + objectId);
        if (refresh) {
            commentPullRefresh.setCanNotFootRefresh(true);
        }

        List<Object> filler = new ArrayList<>();
        filler.add(objectId);
        filler.add(0);
        filler.add(commentPageIndex * 30);
        filler.add(30);
        String url = requestFactory.buildCommentListUrl(filler);
        log.info("beginIndexShare: " + shareBeginIndex);
        NetRequest request = new NetRequest(true, true, this);
        log.info("getCommentDataFromServer url:" + url);
        request.get(url, new CommentDateResponseListener(this, refresh));
    }

    /**
     * Same paging as comments. synchronized holds the activity's monitor while the request is
     * built and sent; it is the only synchronized method here.
     */
    final synchronized void fetchPraises(String objectId, boolean refresh) {
        log.info("getPraiseDataFromServer, objectID = " + objectId);
        if (refresh) {
            praisePullRefresh.setCanNotFootRefresh(true);
        }

        List<Object> filler = new ArrayList<>();
        filler.add(objectId);
        filler.add(0);
        filler.add(praisePageIndex * 30);
        filler.add(30);
        String url = requestFactory.buildPraiseListUrl(filler);
        NetRequest request = new NetRequest(true, true, this);
        log.info("getPraiseDataFromServer, getUrl = " + url);
        request.get(url, new PraiseDataResponseListener(this, refresh));
    }

    // type "0" likes the work, "2" cancels the like
    private void sendPraise(String userId, String objectId, String type) {
        // The target user is toUserId, or userId when toUserId is empty. type goes as an int, so
        // "2" is sent as 2. The overlay shows before the request, and PraiseCallback receives the
        // type string.
        log.debug("Praise, objectID = " + objectId + " userID: " + userId + " type: " + type);
        String targetUserId;
        if (StringUtils2.isEmpty(toUserId)) {
            targetUserId = userId;
        } else {
            targetUserId = toUserId;
        }
        log.info("Praise, toUserID =" + targetUserId);
        List<Object> filler = new ArrayList<>();
        filler.add(objectId);
        filler.add(userId);
        filler.add(Integer.valueOf(type));
        filler.add(targetUserId);
        String url = requestFactory.buildPraiseUrl(filler);
        showLoading(true);
        NetRequest request = new NetRequest(true, true, this);
        log.info("praise:url" + url);
        request.get(url, new PraiseCallback(this, type));
    }

    /**
     * Maps a praise reply to messages. retCode "1000" reloads the praise tab without the overlay
     * and posts 22 with true for a like ("0") or false for any other type. Any other retCode, or
     * an empty or unparsable body, posts 25. A network failure posts 24, a timeout 23, and any
     * other status 25.
     */
    void handlePraiseResponse(String type, NetStatus status, String body) {
        log.info("praise handleCallback");
        if (NetStatus.eSuccessful == status) {
            if (body != null && !StringUtils2.isEmpty(body)) {
                try {
                    JSONObject jsonobject = JSON.parseObject(body);
                    if (jsonobject != null) {
                        // A reply without retCode yields null here; the resulting
                        // NullPointerException is caught below and posts 25.
                        if (!jsonobject.getString("retCode").equals("1000")) {
                            uiHandler.sendEmptyMessage(25);
                        } else if (type.equals("0")) {
                            loadTabData(0, true, false);
                            Message message = uiHandler.obtainMessage(22);
                            message.obj = true;
                            uiHandler.sendMessage(message);
                        } else {
                            loadTabData(0, true, false);
                            Message message = uiHandler.obtainMessage(22);
                            message.obj = false;
                            uiHandler.sendMessage(message);
                        }
                    } else {
                        uiHandler.sendEmptyMessage(25);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    uiHandler.sendEmptyMessage(25);
                }
            } else {
                uiHandler.sendEmptyMessage(25);
            }
        } else if (NetStatus.eNetworkFailure == status) {
            uiHandler.sendEmptyMessage(24);
        } else if (NetStatus.eNetworkTimeOut == status) {
            uiHandler.sendEmptyMessage(23);
        } else {
            uiHandler.sendEmptyMessage(25);
        }
    }

    /**
     * Zero-based page numbers per tab. A fetch asks for offset index * 30 with 30 rows,
     * hasMoreData compares list sizes with index * 30, and restoreTabSelection resets them to 0.
     */
    int sharePageIndex = 0, commentPageIndex = 0, praisePageIndex = 0;

    /**
     * Parses a comment page reply. On success it may post 28 with the total, then 20 when
     * refreshing, then 6 with this page's comments. Plain sends to one Handler are delivered in
     * the order sent. Non-success statuses map to 24, 23 or 25 like praise replies.
     */
    void handleCommentsResponse(NetStatus status, String body, boolean refresh) {
        if (status == NetStatus.eSuccessful) {
            if (body != null && !StringUtils2.isEmpty(body)) {
                log.info("msg = " + body);
                JSONObject jsonobject;
                // fetchedComments holds only this response, of the request's own thread (replies
                // of two requests may come at once); message 6 then moves it to the list.
                List<WorksCommentInfo> fetchedComments = new ArrayList<>();
                try {
                    jsonobject = JSON.parseObject(body);
                    if (jsonobject != null) {

                        Message message;
                        // The total is optional, and 28 is sent only when the key exists.
                        if (jsonobject.containsKey("total")) {
                            message = uiHandler.obtainMessage(28);
                            message.obj = jsonobject.getInteger("total");
                            uiHandler.sendMessage(message);
                        }

                        int i = 0;
                        JSONArray jsonarray = new JSONArray();
                        // A missing comments array leaves the list empty, and 6 is still posted
                        // with it.
                        jsonarray = jsonobject.getJSONArray("comments");
                        if (jsonarray != null) {
                            i = jsonarray.size();
                            if (i > 0) {
                                JSONObject commentJson;
                                for (int j = 0; j < i; j++) {
                                    commentJson = jsonarray.getJSONObject(j);
                                    WorksCommentInfo commentInfo = new WorksCommentInfo(commentJson);
                                    // A comment is marked mine when its user id equals
                                    // loginUserId; for a logged-out viewer that id is the owner's,
                                    // so the owner's comments are marked.
                                    if (commentInfo.getUserId().equals(loginUserId)) {
                                        commentInfo.setMine(true);
                                    }
                                    fetchedComments.add(commentInfo);
                                }

                            }
                        }

                        // Message 20 is sent only when refresh is set.
                        if (refresh) {
                            uiHandler.sendEmptyMessage(20);
                        }

                        uiHandler.obtainMessage(6, fetchedComments).sendToTarget();
                    } else {
                        uiHandler.sendEmptyMessage(25);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    uiHandler.sendEmptyMessage(25);
                }
            } else {
                uiHandler.sendEmptyMessage(25);
            }
        } else {
            // When refresh is set on failure, the comment page index is stepped back by one.
            if (refresh) {
                commentPageIndex--;
            }
            if (status == NetStatus.eNetworkFailure) {
                uiHandler.sendEmptyMessage(24);
            } else if (status == NetStatus.eNetworkTimeOut) {
                uiHandler.sendEmptyMessage(23);
            } else {
                uiHandler.sendEmptyMessage(25);
            }
        }
    }

    final void deleteComment(int position) {
        log.info("deleteCommentOnServer");
        // position indexes commentAdapterItems; the work id must be numeric for Integer.valueOf.
        WorksCommentInfo comment = commentAdapterItems.get(position);
        // Sends the comment id, the work id as an int and 0; DeleteCommentCallback handles the
        // reply.
        List<Object> filler = new ArrayList<>();
        filler.add(comment.getCommentId());
        filler.add(Integer.valueOf(worksInfo.getAvid()));
        filler.add(0);
        String url = requestFactory.buildDeleteCommentUrl(filler);
        new NetRequest(true, true, this).get(url, new DeleteCommentCallback(this));

    }

    /**
     * Shows the praise page first, even for logged-out users, who are then sent to login. The
     * viewer may praise when toUserId equals loginUserId or when no permission checker is set;
     * otherwise canPraise decides. A permission refusal shows a toast, while a false tag_first
     * drops the tap silently. praiseCancelMode picks like ("0") or cancel ("2").
     */
    final void praise() {
        log.info("praise");
        middleViewPager.setCurrentItem(0, false);
        commentTriangle.setVisibility(View.INVISIBLE);
        praiseTriangle.setVisibility(View.VISIBLE);
        shareTriangle.setVisibility(View.INVISIBLE);
        if (!accountManager.isLoggedIn()) {
            goToLogin();
        } else {
            toUserId.equals(loginUserId);
            boolean canPraise;
            if (!toUserId.equals(loginUserId) && permissionChecker != null) {
                canPraise = permissionChecker.canPraise();
            } else {
                canPraise = true;
            }

            if (!canPraise || !(Boolean) praiseButton.getTag(R.id.tag_first)) {
                if (!canPraise)
                    ToastUtils.showToast(this,
                            getString(R.string
                                    .no_permission_operation), Toast.LENGTH_SHORT);
                return;
            }
            // Cleared before sending, so further taps send nothing until the tag is set true
            // again.
            praiseButton.setTag(R.id.tag_first, false);
            if (!praiseCancelMode) {
                log.info("praise true");
                sendPraise(loginUserId, worksInfo.getAvid(), "0");
            } else {
                log.info("praise false");
                sendPraise(loginUserId, worksInfo.getAvid(), "2");
            }
        }
    }

    /**
     * Obtained at construction, before onCreate, with this activity passed in; onNewIntent and
     * shareWork use it.
     */
    ShareService shareManager = ShareServiceImpl.getInstance(this);

    /**
     * Switches to the share page, then requires login. The owner may always share; others need
     * canShare when a permission checker is set. Then the share service gets songInfo and opens
     * its target picker through gotoShareSelect(true).
     */
    final void shareWork() {
        middleViewPager.setCurrentItem(2, false);
        if (!accountManager.isLoggedIn()) {
            goToLogin();
        } else {
            // loginUserId must be numeric for Long.valueOf; it is stored on songPlayer before the
            // permission check.
            songPlayer.setUserId(Long.valueOf(loginUserId.trim()));
            boolean canShare = true;
            if (worksInfo.getUserId().equals(loginUserId)) {
                canShare = true;
            } else {
                if (permissionChecker != null)
                    canShare = permissionChecker.canShare();
                else
                    canShare = true;
            }
            if (!canShare) {
                ToastUtils.showToast(this,
                        getString(R.string
                                .no_permission_operation), Toast.LENGTH_SHORT);
                return;
            }

            shareManager.setSongContext(this, songInfo);
            shareManager.gotoShareSelect(true);

        }
    }

    /**
     * Logs the add-to-playlist stat, stores a one-song list under key 3 in ListCacheManager, then
     * opens the player on the same song.
     */
    final void addToPlaylist() {
        eventTracker.logExtra(EntranceTag.getValue(), StatEvents.WORKS_INFO, StatEvents.ADD_TO_PLAYLIST);
        ListCacheManager sts = getService(ListCacheManager.class);
        List<SongBase> songs = new ArrayList<SongBase>();
        songs.add(songInfo);
        sts.putSongList(3, songs);
        PlayerLauncher.launchDiscoverPlayer(this, songInfo);
    }

    private ReportDialog shareDialog = null;

    /**
     * Creates the dialog once with shareListener and reuses it on later calls.
     */
    final void showShareDialog() {
        if (shareDialog == null) {
            shareDialog = new ReportDialog(shareListener, false, false);
        }
        shareDialog.show(this);
    }

    /**
     * Initialized at construction, before onCreate; showShareDialog reads it only when called,
     * after it is set.
     */
    private ReportCallback shareListener = new WorkReportListener(this);

    private AdapterView.OnItemLongClickListener commentLongClickListener = new CommentLongClickListener(this);

    /**
     * Starts the login screen without waiting for a result; onResume reloads the login user on
     * return.
     */
    final void goToLogin() {
        log.info("go2Login");
        Intent intent = new Intent();
        intent.setClass(MyWorksInfoActivity.this, AccountManagerActivity.class);
        startActivity(intent);
    }

    /**
     * Switches to the comment page, then either sends the user to login or opens SendInfoActivity.
     * The extras carry the work id, the owner as target, type and parentID "0", flags 8 and source
     * comment_View; the prompt texts come from string resources.
     */
    final void openComment() {
        log.info("comment");
        middleViewPager.setCurrentItem(1, false);
        if (!accountManager.isLoggedIn()) {
            goToLogin();
        } else {
            Bundle b = new Bundle();
            b.putString("objectID", worksInfo.getAvid());
            b.putString("toUserID", worksInfo.getUserId());
            b.putString("type", Integer.toString(0));
            b.putString("parentID", Integer.toString(0));
            SendInfoBuilder sendInfoBuilder = new SendInfoBuilder();
            sendInfoBuilder.setFlags(8);
            sendInfoBuilder.setSource("comment_View");
            sendInfoBuilder.setContent(getString(R.string.publish_comment));
            sendInfoBuilder.setTarget(getString(R.string.comment_view_button));
            sendInfoBuilder.setMessage(getString(R.string.default_comment));
            SendInfoActivity.startSendInfoWithBundle(this, sendInfoBuilder, b);

        }
    }

    /**
     * Updates loginUser and loginUserId only while logged in; after a logout both keep their
     * earlier values.
     */
    private void loadLoginUser() {
        if (accountManager.isLoggedIn()) {
            loginUser = accountManager.getAccountModule();
            loginUserId = loginUser.getVvNum();
        }
    }

    /**
     * Starts the relation check and loads the first page of all three tabs with the loading
     * overlay; the page indexes are still 0 on this first load.
     */
    private void loadAllTabs() {
        checkRelation();
        loadTabData(0, true, true);
        loadTabData(1, true, true);
        loadTabData(2, true, true);
    }

    /**
     * Skips when there is no viewer id or work. Because onCreate copies the owner's id into
     * loginUserId for logged-out viewers, it still runs for them. It sends the work id, the viewer
     * id and 0, and WorkStatusResponseListener gets the reply.
     */
    private void checkRelation() {
        if (loginUserId != null
                && !StringUtils2.isEmpty(loginUserId)
                && worksInfo != null) {
            List<Object> filler = new ArrayList<>();
            filler.add(worksInfo.getAvid());
            filler.add(loginUserId);
            filler.add(0);
            String uri = requestFactory.buildWorkStatusUrl(filler);
            new NetRequest(true, true, this).get(uri,
                    new WorkStatusResponseListener(this));
        }
    }

    /**
     * Runs on every resume without a login check, sending loginUserId and toUserId to the URL from
     * buildRecentVisitorsUrl; FollowStatusCallback gets the reply.
     */
    private void checkFollowStatus() {
        List<Object> filler = new ArrayList<>();
        filler.add(loginUserId);
        filler.add(toUserId);
        String url = requestFactory.buildRecentVisitorsUrl(filler);
        new NetRequest(true, true, this).get(url,
                new FollowStatusCallback(this));
    }

    /**
     * Builds songPlayer from worksInfo and loads the owner's avatar. It needs avatarView from
     * initViews, and shareWork later updates songPlayer's user id.
     */
    private void setupHeader() {
        avatarLoader = com.vv51.mvbox.util.imageloader.ImageCacheConfig.getInstance().build(this);
        songPlayer = SongFactory.createSong(true);

        songPlayer.getOnlineSong().setUserPhoto(worksInfo.getUserPhoto());
        // The user id is set only for a non-blank loginUserId, which must be numeric for
        // Long.valueOf.
        if (null != loginUserId && !StringUtils2.isEmpty(loginUserId.trim()))
            songPlayer.setUserId(Long.valueOf(loginUserId.trim()));
        songPlayer.setSongName(worksInfo.getSongName());
        songPlayer.setKscUrl(worksInfo.getKscLink());
        songPlayer.getOnlineSong().setAvId(worksInfo.getAvid());
        songPlayer.getOnlineSong().setOlUrl("fileURL");
        songPlayer.getOnlineSong().setFileType(5);
        songPlayer.setSinger("nickName");
        // vocalId is a string that must parse as an int when it is not empty.
        if (worksInfo.getVocalId() != null && !StringUtils2.isEmpty(worksInfo.getVocalId()))
            songPlayer.getOnlineSong().setVocalId(
                    Integer.valueOf(worksInfo.getVocalId()));

        songPlayer.setFileType(worksInfo.getFileType());
        songPlayer.setSource(2);

        // With a photo URL the loader displays it; otherwise the loader is cleared for the view
        // and the default singer drawable is shown.
        if (!StringUtils2.isEmpty(songPlayer.getOnlineSong().getUserPhoto())) {
            avatarLoader.displayImage(avatarView, songPlayer.getOnlineSong().getUserPhoto());
        } else {
            avatarLoader.clear(avatarView);
            ViewDrawableHelper.setImageDrawable(this, avatarView, R.drawable.default_singer);
        }

    }

    /**
     * The page order praise, comment, share fixes the 0, 1, 2 tab indexes used throughout this
     * class. This method needs the pages and triangles from initViews. For from 1 or 2 it also
     * preloads the praise tab, which loadAllTabs then loads again.
     */
    private void initViewPager() {
        log.info("initViewPager");
        pageViews.add(praisePage);
        pageViews.add(commentPage);
        pageViews.add(sharePage);
        middleViewPager = (ViewPager) findViewById(R.id.vp_my_works_info_middle);
        middleViewPager.setAdapter(new WorksPagerAdapter(this, pageViews));
        middleViewPager.setOnPageChangeListener(new WorksPageChangeListener(
                this));
        authSignIcon = (ImageView) findViewById(R.id.iv_authenticated_sign_dup1);

        // All tabs are marked not loaded before this method's own loadTabData calls.
        commentNotLoaded = true;
        shareNotLoaded = true;
        praiseNotLoaded = true;

        switch (fromSource) {
        case 0:
            praiseTriangle.setVisibility(View.VISIBLE);
            middleViewPager.setCurrentItem(0, false);
            break;
        case 1:
            commentTriangle.setVisibility(View.VISIBLE);
            middleViewPager.setCurrentItem(1, false);
            loadTabData(0, true, true);
            break;
        case 2:
            shareTriangle.setVisibility(View.VISIBLE);
            middleViewPager.setCurrentItem(2, false);
            loadTabData(0, true, true);
            break;
        default:
            break;
        }

    }

    /**
     * One click listener is shared by all the buttons and tab layouts. The outer scroll view
     * refreshes only from its header, and the three lists load more only from their footers,
     * through one shared footer listener.
     */
    private void bindListeners() {
        log.info("Setup");
        // A single tap on the scroll view goes to LoadMoreListener.
        scrollView.setOnSingleTapUpListener(new LoadMoreListener(this));
        reportButton.setOnClickListener(clickListener);
        commentButton.setOnClickListener(clickListener);
        shareButton.setOnClickListener(clickListener);
        praiseButton.setOnClickListener(clickListener);
        commentLayout.setOnClickListener(clickListener);
        praiseLayout.setOnClickListener(clickListener);
        shareLayout.setOnClickListener(clickListener);
        backButton.setOnClickListener(clickListener);

        avatarView.setOnClickListener(clickListener);
        cancelOutputButton.setOnClickListener(clickListener);
        worksInfoLayout.setOnClickListener(clickListener);

        scrollView.setCanNotHeaderRefresh(false);
        scrollView.setOnHeaderRefreshListener(new RefreshListener(this));

        // 下拉刷新，上拉加载更多功能
        scrollView.setCanNotFootRefresh(true);
        commentPullRefresh.setCanNotHeaderRefresh(true);
        commentPullRefresh.setCanNotFootRefresh(false);
        commentPullRefresh.setOnFooterRefreshListener(footerRefreshListener);

        praisePullRefresh.setCanNotHeaderRefresh(true);
        praisePullRefresh.setCanNotFootRefresh(false);
        praisePullRefresh.setOnFooterRefreshListener(footerRefreshListener);

        sharePullRefresh.setCanNotHeaderRefresh(true);
        sharePullRefresh.setCanNotFootRefresh(false);
        sharePullRefresh.setOnFooterRefreshListener(footerRefreshListener);

    }

    /**
     * Initialized at construction, so it exists before bindListeners runs in onCreate, as does
     * clickListener below.
     */
    private WorksInfoFooterRefreshListener footerRefreshListener = new WorksInfoFooterRefreshListener(this);

    private View.OnClickListener clickListener = new MyWorksInfoClickListener(this);

    /**
     * A non-null saved-state bundle finishes at once, so no views or result are set up. Otherwise
     * services and uiHandler come first, then login ids, lists and worksInfo from the extras, the
     * share SDK clients, and finally views, pager, listeners, loaders, header and data, in that
     * order.
     */
    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        if (bundle != null) {
            finish();
        } else {
            log.info("onCreate");
            layoutAdjusted = false;
            navPrefs = getSharedPreferences("NavigationActivity", 0);
            settingsService = getService(NetworkChecker.class);
            eventTracker = getService(StatsReporter.class);
            requestFactory = (ServerConfig) getService(ConfigSource.class);
            accountManager = getService(LoginService.class);
            uiHandler = createHandler();
            taskService = getService(DownloadTaskMgr.class);

            rootLayout = View.inflate(this, R.layout.activity_my_works_information, null);
            setContentView(rootLayout);

            // A logged-in viewer's vvNum fills loginUserId and, for now, toUserId; when extras are
            // present, toUserId is replaced below with the owner's id.
            if (accountManager.isLoggedIn()) {
                loginUser = accountManager.getAccountModule();
                loginUserId = loginUser.getVvNum();
                toUserId = loginUser.getVvNum();
            }

            shareItems = new ArrayList<Map<String, String>>();
            reportItems = new ArrayList<Map<String, String>>();
            praiseItems = new ArrayList<Map<String, String>>();
            reportDetailItems = new ArrayList<>();

            worksInfo = new SongInfo();

            commentAdapterItems = new ArrayList<>();

            // Without extras, worksInfo stays an empty SongInfo and songInfo stays null.
            Bundle extras = getIntent().getExtras();
            if (extras != null) {
                worksInfo = (SongInfo) getIntent().getSerializableExtra(
                        "WorksInfo");
                // getSerializableExtra reads the same extras, so the fallback looks up the same
                // key again.
                if (worksInfo == null) {
                    worksInfo = parseWorksInfo(extras);
                }
                songInfo = SongItem.fromBundle(extras.getBundle("currentSong"));
                songInfo.setSource(11);

                fromSource = extras.getInt("from");
                position = extras.getInt("position");

                log.info("First position: " + fromSource);
                toUserId = worksInfo.getUserId();
                // A logged-out viewer gets the owner's id as loginUserId, which checkRelation and
                // the comment ownership marking then use.
                if (!accountManager.isLoggedIn()) {
                    loginUserId = worksInfo.getUserId();

                }
            }
            if (worksInfo != null) {

            }

            // The share SDK clients are built from the app ids in ServerConfig, and registerApp
            // registers the second client with the same id it was created with.
            qqAppId = requestFactory.getQqAppId();
            qqAuth = QQAuth.createInstance(qqAppId, this);
            qqShareApi = new QQShare(this, qqAuth.getQQToken());
            tencentApi = Tencent.createInstance(qqAppId, this);

            wxApi = WXAPIFactory.createWXAPI(this,
                    requestFactory.getWeixinAppId());
            wxApi.registerApp(requestFactory.getWeixinAppId());

            pageViews = new ArrayList<View>();

            nameTextFormatter = com.vv51.mvbox.util.expression.ExpressionManager.getInstance(this);

            // Order matters: initViews needs worksInfo and nameTextFormatter, initViewPager needs
            // the pages from initViews, and bindListeners needs both.
            initViews();
            initViewPager();
            bindListeners();

            worksDataLoader = new ExpressionPanel(this, true, uiHandler);
            statusLoader = new ChatInputView(this, uiHandler);
            worksDataLoader.onShow();
            statusLoader.onShow();

            // setupHeader and loadAllTabs come after the views; the auth icon is set last on
            // authSignIcon, which initViewPager found.
            setupHeader();
            loadAllTabs();
            worksInfo.getAuthInfo().showAuthIcon(this, authSignIcon);
        }
    }
}
