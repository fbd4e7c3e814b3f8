/*
 * Builds and drives a singer detail screen that has two list pages, singles and MVs, in a pager
 * placed under a header image inside a pull-enlarging scroll view. onShow sets things up in a
 * fixed order: services, intent extras, views, pager and adapters, listeners. It then queues the
 * loading message, requests the singer photo info and posts the initial-load message. Results and
 * status arrive through onMessage, which forwards the known codes to the handler. The handler and
 * the small listener classes all read and write this page's package-private fields. An entrySource
 * of 1 hides the tab menu and makes item clicks download instead of play.
 */
package com.vv51.mvbox.musicbox;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.ui.action.BaseViewAction;
import com.vv51.mvbox.adapter.MvListAdapter;
import com.vv51.mvbox.adapter.SingerAdapter;
import com.vv51.mvbox.adapter.ViewPagerAdapter;
import com.vv51.mvbox.analytics.StatsReporter;
import com.vv51.mvbox.config.ConfigSource;
import com.vv51.mvbox.db.SongFilter;
import com.vv51.mvbox.launcher.Navigator;
import com.vv51.mvbox.log.Logger;
import com.vv51.mvbox.login.LoginService;
import com.vv51.mvbox.media.PlayerLauncher;
import com.vv51.mvbox.module.ListCacheManager;
import com.vv51.mvbox.module.SongBase;
import com.vv51.mvbox.module.SongDownloader;
import com.vv51.mvbox.net.NetRequest;
import com.vv51.mvbox.net.download.BitmapFetcher;
import com.vv51.mvbox.devicestate.NetworkChecker;
import com.vv51.mvbox.selfview.CursorView;
import com.vv51.mvbox.selfview.EnlargePicScrollView;
import com.vv51.mvbox.selfview.pulltorefresh.FooterRefreshListener;
import com.vv51.mvbox.selfview.pulltorefresh.PullRefreshable;
import com.vv51.mvbox.selfview.pulltorefresh.PullToRefreshForListView;
import com.vv51.mvbox.util.CheckViewHelper;
import com.vv51.mvbox.util.ExpDataType;
import com.vv51.mvbox.util.ExpDataUploader;
import com.vv51.mvbox.util.ToastUtils;
import com.vv51.mvbox.util.UrlUtils;
import com.vv51.mvbox.util.ViewDrawableHelper;
import com.vv51.mvbox.util.ViewUtils;
import com.vv51.mvbox.vvshow.ui.show.view.SwipeViewPager;

import java.util.ArrayList;
import java.util.List;

import net.m618070.k70e43.R;

public class MusicboxSingerPage extends BaseViewAction {
    Logger log = new Logger(getClass().getName());

    /*
     * for intent
     */
    private String message;
    private String imageUrl;
    /**
     * Set from the intent, with a default of 0, and later replaced by the Integer payload of
     * message 15.
     */
    Integer songNumber;
    /**
     * Starts empty, but readIntentExtras overwrites it with the "title" extra, which is null when
     * that extra is absent.
     */
    String title = "";

    /*
     * for services
     */
    private StatsReporter userService;
    private LoginService loginService;

    /*
     * for single list and it's adapter
     */
    ArrayList<SongBase> singleSongs;
    SingerAdapter singleAdapter;
    private View firstPageView;
    PullToRefreshForListView firstPullList;
    private ListView firstListView;

    /*
     * for mv list and it's adapter
     */
    ArrayList<SongBase> mvSongs;
    MvListAdapter mvAdapter;
    private View secondPageView;
    PullToRefreshForListView secondPullList;
    private ListView secondListView;

    /*
     * for category layout
     */
    private MusicboxHeadView categoryNav = null;
    MusicboxTopElementFactory headerHolder = null;
    private View categoryHeadView;
    private FrameLayout categoryContainer;
    /**
     * Always the first page's pull list. Footer listener setup, footer enable state and refresh
     * completion for both tabs all go through this one view.
     */
    PullRefreshable pullRefresh;
    EnlargePicScrollView enlargeScroll;


    private LinearLayout menuLayout;
    private Button singleButton;
    private Button mvButton;
    CursorView cursorView;

    TextView songNumberView;

    /*
     * for playAll
     */
    private RelativeLayout categoryPlayLayout;
    private ImageView playAllImage;
    private TextView playAllText;
    private View shadowView;

    /*
     * for view pager
     */
    private View rootView;

    SwipeViewPager viewPager;
    private List<View> pageViews;

    /**
     * Per-tab paging flags, cleared by messages 13 and 14 and read by updateFootRefresh. No code
     * here sets them back to true.
     */
    boolean hasMoreHottest = true;
    boolean hasMoreLatest = true;
    /**
     * Created during field initialisation, so it is bound to the looper of the thread that
     * constructs the page.
     */
    Handler handler = new MusicboxSingerHandler(this);

    AdapterView.OnItemClickListener itemClickListener = new SongItemClickListener(this);
    private FooterRefreshListener footerRefreshListener = new SingerFooterRefreshListener(this);
    private com.handmark.pulltorefresh.library.scrollview.NotifyHeaderViewListener headerStateListener = new HeaderStateListener(this);

    /**
     * playSongAt reads this: 0 selects the single list, and any other value selects the MV list.
     */
    int currentTab = 0;
    View.OnClickListener clickListener = new MusicboxClickListener(this);
    /**
     * 0 by default; set to 1 only when the fe_source extra is 1.
     */
    int entrySource;
    BaseFragmentActivity hostActivity;

    /**
     * Reads only fe_source here and guards against null extras. The remaining extras are read
     * later in onShow.
     */
    public MusicboxSingerPage(BaseFragmentActivity activity) {
        super(activity);
        hostActivity = activity;
        Bundle extras = activity.getIntent().getExtras();
        if (extras != null) {
            int source = extras.getInt("fe_source");
            if (source == 1) {
                entrySource = 1;
            }
        }
    }

    /**
     * Checks connectivity first. When offline it shows the network timeout toast instead of
     * starting a download.
     */
    void downloadSong(SongBase song) {
        if (hostActivity.getService(NetworkChecker.class).isConnected()) {
            SongDownloader downer = new SongDownloader(hostActivity, song.getOnlineSong());
            downer.startDownloadNow();
        } else {
            ToastUtils.showToast(hostActivity, hostActivity.getString(R.string.http_network_timeout), Toast.LENGTH_SHORT);
        }
    }

    /**
     * Before launching, stores the whole current list in the list cache under key 1. On the single
     * tab, the SongFilter favourite flag picks the music box player or the resinger screen; the MV
     * tab always uses the MV player. position must be a valid index into the chosen list.
     */
    void playSongAt(int position) {
        ListCacheManager cacheManager;
        if (currentTab == 0) {
            // A null or empty list launches nothing and caches nothing, but openUserCenter below
            // still runs.
            if (singleSongs != null && singleSongs.size() != 0) {
                SongBase song = singleSongs.get(position);
                cacheManager = hostActivity.getService(ListCacheManager.class);
                cacheManager.putSongList(1, singleSongs);
                if (hostActivity.getService(SongFilter.class).isFavouriteEnabled()) {
                    PlayerLauncher.launchMusicBoxPlayer(hostActivity, song);
                } else {
                    Navigator.launchResinger(hostActivity, song);
                }
            }
        } else if (mvSongs != null && mvSongs.size() != 0) {
            SongBase song = mvSongs.get(position);
            cacheManager = hostActivity.getService(ListCacheManager.class);
            cacheManager.putSongList(1, mvSongs);
            PlayerLauncher.launchMvPlayer(hostActivity, song);
        }
        // Runs whether or not anything was launched. It only has an effect for a logged-in user.
        openUserCenter();
    }

    /**
     * Shows the error text, hides the loading indicator and ends the pull refresh on pullRefresh.
     */
    void onLoadFailed(String errorText) {
        ToastUtils.showToast(hostActivity, errorText, Toast.LENGTH_SHORT);
        hostActivity.showLoading(false, 1);
        pullRefresh.onRefreshComplete();
    }

    /**
     * Resets both buttons to gray, then colours the button for idx. Any idx other than 0 or 1
     * leaves both buttons gray.
     */
    final void highlightTab(int idx) {
        resetTabColors();
        switch (idx) {
            case 0 :
                singleButton.setTextColor(hostActivity.getResources().getColor(R.color.ffe65048));
                break;
            case 1 :
                mvButton.setTextColor(hostActivity.getResources().getColor(R.color.ffe65048));
            default :
                break;
        }
    }

    /**
     * Makes the scroll view ignore list scrolling while the visible tab's adapter is empty. Only
     * the MV tab shows the no-data view; the single tab hides any check view even when it is
     * empty. Example: on tab 1 with 0 MVs, the no-data view appears and list scrolling is ignored.
     * On tab 0 with 0 songs, scrolling is ignored but no view is shown.
     */
    final void updateScrollIgnore() {
        log.info("curretnItem :" + viewPager.getCurrentItem());
        if (1 == viewPager.getCurrentItem()) {
            if (mvAdapter.getCount() == 0) {
                CheckViewHelper.showNoData(hostActivity, categoryContainer);
                enlargeScroll.setIngoreListViewScroll(true);
            } else {
                CheckViewHelper.hideCheckView(categoryContainer);
                enlargeScroll.setIngoreListViewScroll(false);
            }
        } else {
            CheckViewHelper.hideCheckView(categoryContainer);
            if (singleAdapter.getCount() == 0) {
                enlargeScroll.setIngoreListViewScroll(true);
            } else {
                enlargeScroll.setIngoreListViewScroll(false);
            }
        }
    }

    private void bindServices() {
        userService = hostActivity.getService(StatsReporter.class);
        loginService = hostActivity.getService(LoginService.class);
    }

    /**
     * getExtras() must be non-null here, unlike in the constructor, which checks for null.
     */
    private void readIntentExtras() {
        Intent intent = hostActivity.getIntent();
        message = intent.getStringExtra("msg");
        imageUrl = intent.getStringExtra("image_url");
        // The count comes from the "songNumber" extra and falls back to 0.
        songNumber = intent.getIntExtra("songNumber", 0);
        title = intent.getExtras().getString("title");
    }

    private void initViews() {
        log.info("initView");

        rootView = hostActivity.getLayoutInflater().inflate(
                R.layout.activity_musicbox_singer, null);
        hostActivity.setContentView(rootView);

        categoryHeadView = hostActivity.findViewById(R.id.cate_head_nav);
        categoryNav = new MusicboxHeadView(this);
        headerHolder = new MusicboxTopElementFactory(this);
        // The head view and header factory are set up before the scroll view because setBackground
        // below uses the factory's container.
        categoryNav.showHeadView();
        headerHolder.init();
        categoryContainer = (FrameLayout) hostActivity
                .findViewById(R.id.fl_category_content);
        enlargeScroll = (EnlargePicScrollView) hostActivity
                .findViewById(R.id.pullToRefreshview);
        enlargeScroll
                .setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        enlargeScroll.reinflate();

        enlargeScroll.setBackground(headerHolder.getContainer());
        enlargeScroll.setMenuLayout(menuLayout);
        songNumberView = (TextView) hostActivity
                .findViewById(R.id.tv_singer_song_number);

        categoryPlayLayout = (RelativeLayout) hostActivity
                .findViewById(R.id.rl_category_play);
        playAllImage = (ImageView) hostActivity
                .findViewById(R.id.iv_playAll4Category);
        ViewDrawableHelper.setImageDrawable(hostActivity, playAllImage,
                R.drawable.library_list_play_new);
        playAllText = (TextView) hostActivity.findViewById(R.id.tv_all_play);
        shadowView = hostActivity.findViewById(R.id.rl_shadow_online);

        menuLayout = (LinearLayout) hostActivity
                .findViewById(R.id.music_box_category_viewpager_menu);
        singleButton = (Button) hostActivity.findViewById(R.id.bt_single);
        mvButton = (Button) hostActivity.findViewById(R.id.bt_mv);
        cursorView = (CursorView) hostActivity.findViewById(R.id.iv_category_cursor);
        cursorView.setInitColoum(2);
        cursorView.setCursorBackgroundColor(hostActivity.getResources().getColor(R.color.white));
        // First version of the label, built from the intent's title and count; message 15 rewrites
        // it later.
        songNumberView.setText(title + "\n"
                + String.format(hostActivity.getString(R.string.singer_song_num), songNumber));
    }

    /**
     * Both pages inflate the same layout and look up the same id inside their own inflated view,
     * so each page gets its own pull list. The song lists are created here first, and the adapters
     * are given these same list objects, which the handler later appends to.
     */
    private void initViewPager() {
        log.info("initViewPager");
        // 单曲及mv列表相关初始化
        singleSongs = new ArrayList<SongBase>();
        mvSongs = new ArrayList<SongBase>();

        // 初始化页面列表
        pageViews = new ArrayList<View>();
        firstPageView = View.inflate(hostActivity,
                R.layout.item_listview_musicbox, null);
        secondPageView = View.inflate(hostActivity,
                R.layout.item_listview_musicbox, null);
        pageViews.add(firstPageView);
        pageViews.add(secondPageView);

        firstPullList = (PullToRefreshForListView) firstPageView
                .findViewById(R.id.item_listview_music_category);
        secondPullList = (PullToRefreshForListView) secondPageView
                .findViewById(R.id.item_listview_music_category);
        firstListView = (ListView) firstPullList.getRefreshableView();
        secondListView = (ListView) secondPullList.getRefreshableView();

        pullRefresh = firstPullList;
        singleAdapter = new SingerAdapter(hostActivity, singleSongs, entrySource);
        mvAdapter = new MvListAdapter(hostActivity, mvSongs);
        firstListView.setAdapter(singleAdapter);
        secondListView.setAdapter(mvAdapter);

        viewPager = (SwipeViewPager) hostActivity.findViewById(R.id.music_category_viewpager);
        viewPager.setAdapter(new ViewPagerAdapter(pageViews));
        viewPager.setOnPageChangeListener(new MusicboxPageChangeListener(this));
        // viewPager设置当前项，这里表示初次进入页面初始化
        viewPager.setCurrentItem(0);
        // Colours the tab for the page just selected, which is 0 on first entry.
        highlightTab(viewPager.getCurrentItem());

        // Defers the height calculation until the pager has been laid out; PageLayoutListener
        // removes itself after the first call.
        viewPager.getViewTreeObserver().addOnGlobalLayoutListener(
                new PageLayoutListener(this));
    }

    /**
     * Code 3 makes the handler request the first page of both lists.
     */
    private void sendInitMessage() {
        handler.sendEmptyMessage(3);
    }

    /**
     * First of two steps for the header image. The photo-info URL comes from the config, with
     * message as its only parameter. SingerPhotoHandler parses the reply and calls
     * fetchSingerPhoto with the image link.
     */
    private void loadHeaderImage() {
        log.info("initBitmap");
        ConfigSource source = hostActivity.getService(ConfigSource.class);
        source.ensureLoaded();
        List<Object> params = new ArrayList<Object>();
        params.add(message);
        String url = source.getSingerPhotoUrl(params);
        log.info("initBitmap url: " + url);

        NetRequest req = new NetRequest(true, true, hostActivity);
        req.get(UrlUtils.normalizeUrl(url), new SingerPhotoHandler(this));
    }

    /**
     * Must run after initViews and initViewPager, because it uses the lists, buttons and
     * pullRefresh that they create.
     */
    final void bindListeners() {
        firstListView.setOnItemClickListener(itemClickListener);
        secondListView.setOnItemClickListener(itemClickListener);
        pullRefresh.setOnFooterRefreshListener(footerRefreshListener);// 脚部刷新监听
        // Turns off header pull-to-refresh and turns on footer loading. updateFootRefresh later
        // turns footer loading off per tab.
        pullRefresh.setCanNotHeaderRefresh(true);
        pullRefresh.setCanNotFootRefresh(false);
        enlargeScroll.setNotifyHeaderViewListener(headerStateListener);
        singleButton.setOnClickListener(clickListener);
        mvButton.setOnClickListener(clickListener);

        playAllImage.setOnClickListener(clickListener);
        playAllText.setOnClickListener(clickListener);
        // In download mode the tab menu, cursor and both tab buttons are removed from layout,
        // leaving only the first page reachable by tapping.
        if (entrySource == 1) {
            menuLayout.setVisibility(View.GONE);
            cursorView.setVisibility(View.GONE);
            singleButton.setVisibility(View.GONE);
            mvButton.setVisibility(View.GONE);
        }
    }

    /**
     * Sets footer refresh from the flag of the tab that is showing. Example: if message 14 clears
     * hasMoreLatest while tab 0 is showing, footer refresh stays enabled. The cleared flag only
     * takes effect when this runs while tab 1 is showing.
     */
    final void updateFootRefresh() {
        log.info("checkIsPullToLoading");
        switch (viewPager.getCurrentItem()) {
            case 0 :
                if (!hasMoreHottest) {
                    pullRefresh.setCanNotFootRefresh(true);
                } else {
                    pullRefresh.setCanNotFootRefresh(false);
                }
                break;
            case 1 :
                if (!hasMoreLatest) {
                    pullRefresh.setCanNotFootRefresh(true);
                } else {
                    pullRefresh.setCanNotFootRefresh(false);
                }
                break;
        }
    }

    private void resetTabColors() {
        singleButton.setTextColor(hostActivity.getResources()
                .getColor(R.color.gray_333333));
        mvButton.setTextColor(hostActivity.getResources()
                .getColor(R.color.gray_333333));
    }

    /**
     * Uploads singer experience data with the account's id, but only when the login service exists
     * and reports a logged-in user; otherwise it does nothing.
     */
    private void openUserCenter() {
        if (loginService != null && loginService.isLoggedIn()) {
            String strUserId = loginService.getAccountModule().getVvNum();
            ExpDataUploader
                    .uploadExpData(hostActivity, strUserId, ExpDataType.SINGER);
        }
    }

    /**
     * No setup runs here; all of it happens in onShow.
     */
    @Override
    public void onCreate() {
    }

    @Override
    public void onCommand(int command) {
    }

    /**
     * Forwards codes 3, 6 to 9 and 12 to 18 to the handler unchanged. Any other code, including 10
     * and 11, is dropped.
     */
    @Override
    public void onMessage(Message msg) {
        switch (msg.what) {
            case 3 :
                handler.sendMessage(msg);
                break;
            case 6 :
            case 7 :
                handler.sendMessage(msg);
                break;
            case 8 :
            case 9 :
                handler.sendMessage(msg);
                break;
            case 13 :
            case 14 :
                handler.sendMessage(msg);
                break;
            case 12 :
                handler.sendMessage(msg);
                break;
            case 15 :
                handler.sendMessage(msg);
                break;
            case 16 :
                handler.sendMessage(msg);
                break;
            case 17 :
                handler.sendMessage(msg);
                break;
            case 18 :
                handler.sendMessage(msg);
                break;
        }
    }

    /**
     * Second step of the header load; SingerBitmapCallback puts the downloaded bitmap into the
     * header icon.
     */
    protected void fetchSingerPhoto(String url) {
        BitmapFetcher fetcher = new BitmapFetcher(true, hostActivity);
        fetcher.httpGet(url, new SingerBitmapCallback(this));
    }

    /**
     * Order matters. The intent extras feed the label built in initViews, and initViews must come
     * before initViewPager and bindListeners. The loading message is queued before the init
     * message, so the handler shows loading before it sends the data commands.
     */
    @Override
    public void onShow() {
        bindServices();
        readIntentExtras();
        initViews();
        initViewPager();
        bindListeners();

        handler.sendEmptyMessage(16);
        loadHeaderImage();
        sendInitMessage();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_musicbox_singer;
    }

    /**
     * Pager height is the screen height minus the visible frame's top offset, the header nav
     * height and twice the menu height. Example: a screen of 1920 with top 60, head 150 and menu
     * 100 gives 1920 - 60 - 150 - 200 = 1510. The same value is set as the minimum height, then
     * the scroll view is refreshed.
     */
    public void calcViewPagerHeight() {
        log.info("calcViewPagerListView");
        Rect frame = new Rect();
        rootView.getWindowVisibleDisplayFrame(frame);
        int windowHeight = hostActivity.getWindowManager()
                .getDefaultDisplay().getHeight();
        int listHeight = windowHeight - frame.top
                - ViewUtils.getViewHeight(categoryHeadView)
                - ViewUtils.getViewHeight(menuLayout) * 2;
        ViewGroup.LayoutParams params = viewPager.getLayoutParams();
        params.height = listHeight;
        viewPager.setMinimumHeight(listHeight);
        viewPager.setLayoutParams(params);
        refreshScrollView();
    }

    /**
     * The null check lets this run before initViews has found the scroll view.
     */
    public void refreshScrollView() {
        if (null != enlargeScroll) {
            enlargeScroll.refresh();
        }
    }
}
