/*
 * Drives a music category screen with three tabs of songs shown in a ViewPager: hottest, latest
 * and recommend. Each tab is a pull-to-refresh list with its own adapter, song list, stored count
 * and more-data flag, all indexed 0, 1, 2 in that order. onShow builds the views, binds listeners,
 * starts the background download and requests tab 0. Song requests leave as message 3 through the
 * internal handler, and results come back through onMessage to that handler. The handler appends
 * songs, refreshes the list and recomputes the pager height.
 */
package com.vv51.mvbox.musicbox.finalpage;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.ui.action.BaseViewAction;
import com.vv51.mvbox.adapter.SongsListAdapter;
import com.vv51.mvbox.adapter.ViewPagerAdapter;
import com.vv51.mvbox.analytics.EntranceTag;
import com.vv51.mvbox.analytics.StatEvents;
import com.vv51.mvbox.analytics.StatsReporter;
import com.vv51.mvbox.devicestate.NetworkChecker;
import com.vv51.mvbox.db.SongFilter;
import com.vv51.mvbox.launcher.Navigator;
import com.vv51.mvbox.log.Logger;
import com.vv51.mvbox.login.LoginService;
import com.vv51.mvbox.media.PlayerLauncher;
import com.vv51.mvbox.module.ListCacheManager;
import com.vv51.mvbox.module.SongBase;
import com.vv51.mvbox.module.SongDownloader;
import com.vv51.mvbox.net.ResponseListener;
import com.vv51.mvbox.net.download.BitmapFetcher;
import com.vv51.mvbox.selfview.CursorView;
import com.vv51.mvbox.selfview.EnlargePicScrollView;
import com.vv51.mvbox.selfview.PullRefreshListener;
import com.vv51.mvbox.selfview.pulltorefresh.PullRefreshable;
import com.vv51.mvbox.selfview.pulltorefresh.PullToRefreshForListView;
import com.vv51.mvbox.util.ExpDataType;
import com.vv51.mvbox.util.ExpDataUploader;
import com.vv51.mvbox.util.ToastUtils;
import com.vv51.mvbox.util.ViewDrawableHelper;
import com.vv51.mvbox.util.ViewUtils;

import net.m618070.k70e43.R;

import java.util.ArrayList;
import java.util.List;

public class MusicboxCategoryPresenter extends BaseViewAction
{
  BaseFragmentActivity hostActivity;
  ArrayList<SongsListAdapter> adapters;
  private LinearLayout menuLayout;
  private Button latestButton = null;
  private Button hottestButton = null;
  private Button recommendButton = null;
  private ArrayList<View> pageViews = null;
  private View latestPageView = null;
  private View hottestPageView = null;
  private View recommendPageView = null;
  private ListView latestList = null;
  private ListView hottestList = null;
  private ListView recommendList = null;
  private SongsListAdapter latestAdapter = null;
  private SongsListAdapter hottestAdapter = null;
  private SongsListAdapter recommendAdapter = null;
  private Integer pageSize;
  private ImageView playAllImage;
  CursorView cursorView;
  EnlargePicScrollView enlargePicScrollView;
  private View headNav;
  private View headerView;
  private FrameLayout contentLayout;
  Logger logger = new Logger(getClass().getName());
  PullRefreshable currentRefresh;
  /**
   * Number of songs held per tab. Message 16 resets it from the list size, and loadPage sends it
   * with the next request.
   */
  Integer[] pageCounts = { Integer.valueOf(0), Integer.valueOf(0), Integer.valueOf(0) };
  /**
   * Index of the selected tab, set by the page-change listener. It decides which list, adapter and
   * count every incoming result updates.
   */
  int currentPage = 0;
  Bitmap backgroundBitmap = null;
  /**
   * Per-tab song lists in tab order. Each result is appended to the list of whichever tab is
   * current when it arrives.
   */
  ArrayList<List<SongBase>> songLists = null;
  private List<SongBase> hottestSongs = null;
  private List<SongBase> latestSongs = null;
  private List<SongBase> recommendSongs = null;
  private LoginService loginManager;
  /**
   * Set to 1 when the launching intent carried fe_source 1, otherwise 0. It selects request-mode
   * adapters and downloading a song on tap.
   */
  private int feSource;
  /**
   * Cleared by the no-more-data messages 10, 11 and 12. Once a flag is false, footer refresh for
   * that tab is turned off.
   */
  boolean latestHasMore = true;
  boolean hottestHasMore = true;
  boolean recommendHasMore = true;
  private MusicboxHeadViewFactory categoryInitializer = null;
  MusicboxTopElementFactory backgroundLoader = null;
  private String msgText;
  String tagText;
  /**
   * secImageUrl is downloaded first, and imageUrl is the fallback, as handled by
   * BitmapResponseCallback.
   */
  String secImageUrl;
  String imageUrl;
  private View rootView;
  private com.vv51.mvbox.selfview.pulltorefresh.FooterRefreshListener footerRefreshListener = new FooterRefreshListener(this);
  private com.handmark.pulltorefresh.library.scrollview.NotifyHeaderViewListener headerStateListener = new HeaderViewStateListener(this);
  PullRefreshListener headerRefreshListener = new HeaderRefreshListener(this);
  PullToRefreshForListView hottestRefresh;
  PullToRefreshForListView latestRefresh;
  PullToRefreshForListView recommendRefresh;
  /**
   * Tied to the looper of the thread that creates the presenter, since Handler's no-argument
   * constructor is used.
   */
  Handler messageHandler = new CategoryMessageHandler(this);
  ResponseListener bitmapCallback = new BitmapResponseCallback(this);
  View.OnClickListener clickListener = new CategoryClickListener(this);
  AdapterView.OnItemClickListener itemClickListener = new ListItemClickListener(this);
  StatsReporter statsReporter;
  private ArrayList<ListView> listViews;
  ViewPager viewPager;

  public MusicboxCategoryPresenter(BaseFragmentActivity activity)
  {
    super(activity);
    this.hostActivity = activity;
    Bundle extras = activity.getIntent().getExtras();
    // Any other fe_source value, or no extras at all, leaves feSource at 0.
    if ((extras != null) && (extras.getInt("fe_source") == 1))
      this.feSource = 1;
  }

  private void openSong(SongBase song)
  {
    NetworkChecker networkChecker = this.hostActivity.getService(NetworkChecker.class);
    // With no connection only a toast is shown, and no download starts.
    if (!networkChecker.isConnected())
    {
      ToastUtils.showToast(this.hostActivity, this.hostActivity.getString(R.string.http_network_timeout), Toast.LENGTH_SHORT);
      return;
    }
    new SongDownloader(this.hostActivity, song.getOnlineSong()).startDownloadNow();
  }

  private void showError(String message)
  {
    ToastUtils.showToast(this.hostActivity, message, Toast.LENGTH_SHORT);
    this.hostActivity.showLoading(false, 1);
    // Ends the current tab's pull refresh, so its indicator stops after a failed request.
    this.currentRefresh.onRefreshComplete();
  }

  final void updateTabColors(int tabIndex)
  {
    // All three buttons turn gray first, then the chosen tab gets the highlight color. Case 2
    // falls out of the switch to the recommend line, and any other index leaves all three gray.
    resetTabColors();
    switch (tabIndex)
    {
    default:
      return;
    case 0:
      this.hottestButton.setTextColor(this.hostActivity.getResources().getColor(R.color.ffe65048));
      return;
    case 1:
      this.latestButton.setTextColor(this.hostActivity.getResources().getColor(R.color.ffe65048));
      return;
    case 2:
    }
    this.recommendButton.setTextColor(this.hostActivity.getResources().getColor(R.color.ffe65048));
  }

  final void loadPage(int tabIndex)
  {
    // The request carries msgText, the tab's stored song count and the page size, in that order.
    // For example, tab 1 holding 100 songs sends msgText, 100 and 50.
    ArrayList requestArgs = new ArrayList();
    requestArgs.add(this.msgText);
    requestArgs.add(this.pageCounts[tabIndex]);
    requestArgs.add(this.pageSize);
    Message message = new Message();
    message.what = 3;
    message.arg2 = tabIndex;
    message.obj = requestArgs;
    this.messageHandler.sendMessage(message);
  }

  final void playItem(int position)
  {
    // In fe_source mode the song at position is downloaded through openSong, and neither
    // experience data nor the stats event is sent.
    if (this.feSource == 1)
    {
      List songs = this.songLists.get(this.currentPage);
      openSong((SongBase)songs.get(position));
    }
    else
    {
      if ((this.songLists != null) && (this.songLists.get(this.currentPage) != null) && (this.songLists.get(this.currentPage).size() != 0))
      {
        List songs = this.songLists.get(this.currentPage);
        SongBase song = (SongBase)songs.get(position);
        // The whole current tab list is cached under key 1 before the chosen song is launched.
        this.hostActivity.getService(ListCacheManager.class).putSongList(1, songs);
        // The music box player opens when SongFilter reports favourites enabled; otherwise the
        // resinger screen opens.
        if (this.hostActivity.getService(SongFilter.class).isFavouriteEnabled())
          PlayerLauncher.launchMusicBoxPlayer(this.hostActivity, song);
        else
          Navigator.launchResinger(this.hostActivity, song);
      }
      // Experience data and the stats event are sent even when the list was empty and nothing was
      // launched.
      uploadExpData();
      logCategoryView();
    }
  }

  private void initServices()
  {
    this.statsReporter = this.hostActivity.getService(StatsReporter.class);
    this.loginManager = this.hostActivity.getService(LoginService.class);
  }

  /**
   * Inflates and shows the layout, reads the intent's tag, msg and image URLs, builds the head and
   * top element factories, and finds the views later steps use. It must run before initPages and
   * bindListeners.
   */
  private void initView()
  {
    this.logger.log("initView");
    this.rootView = this.hostActivity.getLayoutInflater().inflate(R.layout.activity_musicbox_category, null);
    this.hostActivity.setContentView(this.rootView);
    // Each request asks for 50 songs.
    this.pageSize = Integer.valueOf(50);
    Intent intent = this.hostActivity.getIntent();
    this.tagText = intent.getStringExtra("tag");
    this.msgText = intent.getStringExtra("msg");
    this.secImageUrl = intent.getStringExtra("sec_image_url");
    this.imageUrl = intent.getStringExtra("image_url");
    this.categoryInitializer = new MusicboxHeadViewFactory(this);
    this.backgroundLoader = new MusicboxTopElementFactory(this);
    this.categoryInitializer.initHeadView();
    this.backgroundLoader.initTopElement();
    this.headNav = this.hostActivity.findViewById(R.id.cate_head_nav);
    this.headerView = this.hostActivity.findViewById(R.id.header_view);
    this.contentLayout = ((FrameLayout)this.hostActivity.findViewById(R.id.fl_category_content));
    this.menuLayout = ((LinearLayout)this.hostActivity.findViewById(R.id.music_box_category_viewpager_menu));
    this.hottestButton = ((Button)this.hostActivity.findViewById(R.id.btn_music_box_category_middle_hottest));
    this.latestButton = ((Button)this.hostActivity.findViewById(R.id.btn_music_box_category_middle_latest));
    this.recommendButton = ((Button)this.hostActivity.findViewById(R.id.btn_music_box_category_middle_recommend));
    this.enlargePicScrollView = ((EnlargePicScrollView)this.hostActivity.findViewById(R.id.pullToRefreshview));
    this.enlargePicScrollView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
    this.enlargePicScrollView.initLayout();
    // The top element container becomes the scroll view's background, and message 9 later puts the
    // downloaded bitmap into its icon image.
    this.enlargePicScrollView.setBackground(this.backgroundLoader.getContainer());
    this.enlargePicScrollView.setMenuLayout(this.menuLayout);
    this.playAllImage = ((ImageView)this.hostActivity.findViewById(R.id.iv_playAll4Category));
    ViewDrawableHelper.setBackground(this.hostActivity, this.playAllImage, R.drawable.library_list_play_new);
    this.cursorView = ((CursorView)this.hostActivity.findViewById(R.id.iv_category_cursor));
    // The cursor spans three columns, one per tab.
    this.cursorView.setInitColoum(3);
    this.cursorView.setCursorBackgroundColor(this.hostActivity.getResources().getColor(R.color.white));
  }

  /**
   * Builds the three tab pages in the fixed order hottest, latest, recommend. songLists, adapters,
   * listViews and pageViews all use that order. The pager then starts on tab 0.
   */
  private void initPages()
  {
    this.songLists = new ArrayList();
    this.hottestSongs = new ArrayList();
    this.latestSongs = new ArrayList();
    this.recommendSongs = new ArrayList();
    this.songLists.add(0, this.hottestSongs);
    this.songLists.add(1, this.latestSongs);
    this.songLists.add(2, this.recommendSongs);
    this.latestPageView = View.inflate(this.hostActivity, R.layout.item_listview_musicbox, null);
    this.hottestPageView = View.inflate(this.hostActivity, R.layout.item_listview_musicbox, null);
    this.recommendPageView = View.inflate(this.hostActivity, R.layout.item_listview_musicbox, null);
    this.latestRefresh = ((PullToRefreshForListView)this.latestPageView.findViewById(R.id.item_listview_music_category));
    this.hottestRefresh = ((PullToRefreshForListView)this.hottestPageView.findViewById(R.id.item_listview_music_category));
    this.recommendRefresh = ((PullToRefreshForListView)this.recommendPageView.findViewById(R.id.item_listview_music_category));
    this.latestList = ((ListView)this.latestRefresh.getRefreshableView());
    this.hottestList = ((ListView)this.hottestRefresh.getRefreshableView());
    this.recommendList = ((ListView)this.recommendRefresh.getRefreshableView());
    this.currentRefresh = this.hottestRefresh;
    this.listViews = new ArrayList();
    this.listViews.add(this.hottestList);
    this.listViews.add(this.latestList);
    this.listViews.add(this.recommendList);
    // The first adapter argument is the tab index, matching the order of the adapters list below.
    this.latestAdapter = new SongsListAdapter(1, this.hostActivity, this.latestSongs);
    this.hottestAdapter = new SongsListAdapter(0, this.hostActivity, this.hottestSongs);
    this.recommendAdapter = new SongsListAdapter(2, this.hostActivity, this.recommendSongs);
    if (this.feSource == 1)
    {
      // fe_source mode switches all three adapters to request mode.
      this.latestAdapter.setMode(SongsListAdapter.MODE_REQUEST);
      this.hottestAdapter.setMode(SongsListAdapter.MODE_REQUEST);
      this.recommendAdapter.setMode(SongsListAdapter.MODE_REQUEST);
    }
    this.adapters = new ArrayList();
    this.adapters.add(0, this.hottestAdapter);
    this.adapters.add(1, this.latestAdapter);
    this.adapters.add(2, this.recommendAdapter);
    this.latestList.setAdapter(this.latestAdapter);
    this.hottestList.setAdapter(this.hottestAdapter);
    this.recommendList.setAdapter(this.recommendAdapter);
    this.latestList.setOnItemClickListener(this.itemClickListener);
    this.hottestList.setOnItemClickListener(this.itemClickListener);
    this.recommendList.setOnItemClickListener(this.itemClickListener);
    this.pageViews = new ArrayList();
    this.pageViews.add(this.hottestPageView);
    this.pageViews.add(this.latestPageView);
    this.pageViews.add(this.recommendPageView);
    this.viewPager = ((ViewPager)this.hostActivity.findViewById(R.id.music_category_viewpager));
    this.viewPager.setAdapter(new ViewPagerAdapter(this.pageViews));
    this.viewPager.setOnPageChangeListener(new CategoryPageChangeListener(this));
    this.viewPager.setCurrentItem(0, false);
    // Tab colors are set directly here for the starting tab.
    updateTabColors(this.viewPager.getCurrentItem());
    // The pager height is computed after the first layout pass, when view heights can be measured.
    this.viewPager.getViewTreeObserver().addOnGlobalLayoutListener(new ViewPagerLayoutListener(this));
  }

  /**
   * Wires the current tab's refresh view for footer loading only, with header refresh disabled. It
   * runs at startup and on every tab change, after currentRefresh points at the new tab.
   */
  final void bindListeners()
  {
    this.currentRefresh.setOnFooterRefreshListener(this.footerRefreshListener);
    this.currentRefresh.setCanNotHeaderRefresh(true);
    this.currentRefresh.setCanNotFootRefresh(false);
    this.enlargePicScrollView.setNotifyHeaderViewListener(this.headerStateListener);
    this.latestButton.setOnClickListener(this.clickListener);
    this.hottestButton.setOnClickListener(this.clickListener);
    this.recommendButton.setOnClickListener(this.clickListener);
  }

  @Override
  public void onCommand(int command)
  {
  }

  @Override
  public void onCreate()
  {
  }

  /**
   * Checks the more-data flag of the pager's current tab. If the flag is false, the pending
   * refresh is completed and footer refresh is disabled; otherwise footer refresh is enabled.
   * Other indices change nothing.
   */
  final void updateFooterRefresh()
  {
    switch (this.viewPager.getCurrentItem())
    {
    default:
      return;
    case 0:
      if (!this.hottestHasMore)
      {
        this.currentRefresh.onRefreshComplete();
        this.currentRefresh.setCanNotFootRefresh(true);
        return;
      }
      this.currentRefresh.setCanNotFootRefresh(false);
      return;
    case 1:
      if (!this.latestHasMore)
      {
        this.currentRefresh.onRefreshComplete();
        this.currentRefresh.setCanNotFootRefresh(true);
        return;
      }
      this.currentRefresh.setCanNotFootRefresh(false);
      return;
    case 2:
    }
    if (!this.recommendHasMore)
    {
      this.currentRefresh.onRefreshComplete();
      this.currentRefresh.setCanNotFootRefresh(true);
      return;
    }
    this.currentRefresh.setCanNotFootRefresh(false);
  }

  /**
   * Adds the songs to the current tab's list, hands that list to the tab's adapter, and schedules
   * the list refresh through the handler.
   */
  public void appendSongs(List<SongBase> songs)
  {
    this.logger.log("RefreshListViewData");
    this.songLists.get(this.currentPage).addAll(songs);
    this.adapters.get(this.currentPage).setSongs(this.songLists.get(this.currentPage));
    refreshSongsListView();
  }

  private void resetTabColors()
  {
    this.latestButton.setTextColor(this.hostActivity.getResources().getColor(R.color.gray_333333));
    this.hottestButton.setTextColor(this.hostActivity.getResources().getColor(R.color.gray_333333));
    this.recommendButton.setTextColor(this.hostActivity.getResources().getColor(R.color.gray_333333));
  }

  /**
   * When the current tab's adapter has no rows, the scroll view ignores list scrolling; otherwise
   * list scrolling is honoured.
   */
  final void updateScrollState()
  {
    switch (this.viewPager.getCurrentItem())
    {
    default:
      return;
    case 0:
      if (this.adapters.get(0).getCount() == 0)
      {
        this.enlargePicScrollView.setIngoreListViewScroll(true);
        return;
      }
      this.enlargePicScrollView.setIngoreListViewScroll(false);
      return;
    case 1:
      if (this.adapters.get(1).getCount() == 0)
      {
        this.enlargePicScrollView.setIngoreListViewScroll(true);
        return;
      }
      this.enlargePicScrollView.setIngoreListViewScroll(false);
      return;
    case 2:
    }
    if (this.adapters.get(2).getCount() == 0)
    {
      this.enlargePicScrollView.setIngoreListViewScroll(true);
      return;
    }
    this.enlargePicScrollView.setIngoreListViewScroll(false);
  }

  private void logCategoryView()
  {
    this.statsReporter.logTimed(EntranceTag.getValue(), StatEvents.CATEGORY_PAGE, StatEvents.PLAY_SONG);
  }

  private void uploadExpData()
  {
    // Uploads only for a logged-in user, keyed by the account module's getVvNum value.
    if ((this.loginManager != null) && (this.loginManager.isLoggedIn()))
      ExpDataUploader.uploadExpData(this.hostActivity, this.loginManager.getAccountModule().getVvNum(), ExpDataType.CATEGORY);
  }

  @Override
  public void onMessage(Message msg)
  {
    // Code 5 shows the loading view and code 8 shows the error text in obj. Codes 7 and 10 to 15
    // go unchanged to the internal handler, and other codes are ignored.
    switch (msg.what)
    {
    case 5:
      this.hostActivity.showLoading(true, 1);
      break;
    case 8:
      showError((String)msg.obj);
      break;
    case 7:
    case 10:
    case 11:
    case 12:
    case 13:
    case 14:
    case 15:
      this.messageHandler.sendMessage(msg);
      break;
    default:
      break;
    }
  }

  @Override
  public void onShow()
  {
    // The order matters. Services come first for the stats reporter, and views come before pages
    // because initPages uses the buttons and pager. Pages come before bindListeners, which needs
    // currentRefresh, and loadBackground needs the URLs read by initView. Tab 0 is requested last.
    this.logger.log("onCreate");
    initServices();
    initView();
    initPages();
    bindListeners();
    loadBackground();
    loadPage(0);
  }

  @Override
  public int getLayoutId()
  {
    return R.layout.activity_musicbox_category;
  }

  public void calcViewPagerHeight()
  {
    this.logger.log("calcViewPagerListView");
    Rect visibleFrame = new Rect();
    this.rootView.getWindowVisibleDisplayFrame(visibleFrame);
    // The pager gets the screen height minus the visible frame top, the head nav height and twice
    // the menu height. For example, 1920 − 72 − 144 − 2×120 = 1464.
    int pagerHeight = this.hostActivity.getWindowManager().getDefaultDisplay().getHeight() - visibleFrame.top - ViewUtils.getViewHeight(this.headNav) - 2 * ViewUtils.getViewHeight(this.menuLayout);
    ViewGroup.LayoutParams layoutParams = this.viewPager.getLayoutParams();
    layoutParams.height = pagerHeight;
    this.viewPager.setMinimumHeight(pagerHeight);
    this.viewPager.setLayoutParams(layoutParams);
    scheduleCalcHeight();
  }

  public void scheduleCalcHeight()
  {
    // Skipped while the scroll view is unset; otherwise the scroll is reset 100 ms later.
    if (this.enlargePicScrollView != null)
      this.enlargePicScrollView.postDelayed(new ScrollResetRunnable(this), 100L);
  }

  public void loadBackground()
  {
    // An empty imageUrl takes secImageUrl's value. The callback then treats the secImageUrl result
    // as the main image and never retries.
    if (this.imageUrl.equals(""))
      this.imageUrl = this.secImageUrl;
    // secImageUrl is always requested first. imageUrl is fetched only if this download fails and
    // the two URLs differ.
    new BitmapFetcher(true, true, this.hostActivity).httpGet(this.secImageUrl, this.bitmapCallback);
  }

  public void refreshSongsListView()
  {
    this.logger.log("RefreshSongsListView m_icurrentPage --> " + this.currentPage);
    // A stored count still at 0 means the tab's first load, so message 6 hides the loading view.
    // Message 16 then refreshes the list.
    if (this.pageCounts[this.currentPage].intValue() == 0)
      this.messageHandler.sendEmptyMessage(6);
    this.messageHandler.sendEmptyMessage(16);
  }
}
