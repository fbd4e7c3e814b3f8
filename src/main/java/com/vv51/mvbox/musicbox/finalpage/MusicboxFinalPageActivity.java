/*
 * Shows a final page of songs for one of four page types held in pageType, read from the "fe_id"
 * extra: 1 song list, 2 category, 3 singer, 4 local song list. onCreate reads the extras. initView
 * then builds the header factories and a one-page ViewPager holding the pull-to-refresh list and
 * the play-all header. initViewData fills the list from a stored ListData or requests song JSON
 * page by page. Parsed songs, cover bitmaps and like changes reach the views as uiHandler messages
 * handled by MusicboxMessageCallback, and beginIndex carries the paging offset from one request to
 * the next.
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
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.scrollview.NotifyHeaderViewListener;
import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.adapter.SongsListAdapter2;
import com.vv51.mvbox.adapter.ViewPagerAdapter;
import com.vv51.mvbox.analytics.EntranceTag;
import com.vv51.mvbox.analytics.StatEvents;
import com.vv51.mvbox.analytics.StatsReporter;
import com.vv51.mvbox.config.ConfigSource;
import com.vv51.mvbox.db.LocalDataService;
import com.vv51.mvbox.db.SongDataService;
import com.vv51.mvbox.log.Logger;
import com.vv51.mvbox.login.LoginService;
import com.vv51.mvbox.module.ListData;
import com.vv51.mvbox.module.SongBase;
import com.vv51.mvbox.module.SongDownloader;
import com.vv51.mvbox.module.SongFactory;
import com.vv51.mvbox.net.AbstractResponseListener;
import com.vv51.mvbox.net.NetRequest;
import com.vv51.mvbox.net.ResponseListener;
import com.vv51.mvbox.net.download.BitmapFetcher;
import com.vv51.mvbox.selfview.EnlargePicScrollView;
import com.vv51.mvbox.selfview.pulltorefresh.FooterRefreshListener;
import com.vv51.mvbox.selfview.pulltorefresh.PullRefreshable;
import com.vv51.mvbox.selfview.pulltorefresh.PullToRefreshForListView;
import com.vv51.mvbox.devicestate.NetworkChecker;
import com.vv51.mvbox.util.ExpDataType;
import com.vv51.mvbox.util.ExpDataUploader;
import com.vv51.mvbox.util.Md5Util;
import com.vv51.mvbox.util.ToastUtils;
import com.vv51.mvbox.util.ViewDrawableHelper;
import com.vv51.mvbox.util.ViewUtils;

import java.util.ArrayList;
import java.util.List;

import net.m618070.k70e43.R;

/**
 * Fields without private are read and written by the listener and callback classes of this
 * package, such as MusicboxMessageCallback, which changes songs, songsAdapter, likeAllImage and
 * playAllText through them.
 */
public class MusicboxFinalPageActivity extends BaseFragmentActivity {

    /**
     * Both factories are created again on every initView call and configured there for the current
     * pageType.
     */
    private MusicboxFinalPageHeadViewFactory headFactory = null;
    MusicboxFinalPageTopElementFactory backgroundFactory = null;
    /**
     * Looked up in onCreate and used for the id, category and list-info URLs; buildSongsUrl looks
     * up ConfigSource itself.
     */
    private ConfigSource songListApi;
    StatsReporter statisticsReporter;
    private LoginService userInfoManager;

    /*   控件    */
    private RelativeLayout categoryPlayLayout;

    ViewPager musicCategoryViewPager;
    private View topListItemView;
    private View rootView; //内容!!!

    /**
     * 1 song list, 2 category, 3 singer, 4 local song list, as mapped in reportPageStatistics and
     * buildSongsUrl. A missing extra becomes 2 in onCreate, and showSongList switches 1 to 4.
     */
    Integer pageType;  //界面类型

    private ArrayList<View> pageViews;

    /**
     * Count of songs already loaded and the offset of the next page request. It is reset to 0 in
     * initViewData and set to songs.size() at the end of refreshSongsListView.
     */
    private Integer beginIndex;  //初始歌曲位置
    /**
     * Songs per request, set to 50 in initViewData; a batch shorter than this is taken as the last
     * page.
     */
    private Integer pageSize;  //获取歌曲数目
    PullRefreshable listRefresher;
    EnlargePicScrollView enlargePicScrollView; //最外层scrollView

    SongsListAdapter2 songsAdapter;
    ListData currentSongList = null;

    /**
     * select(1) is applied when a stored list is shown and select(0) when none is found; message 4
     * advances it with next().
     */
    LikeIconArray songImageProvider = new LikeIconArray(this);

    /**
     * Shared by every URL builder. Each one clears it before adding its own values, so parameters
     * from an earlier request never carry over.
     */
    private final List<Object> requestParams = new ArrayList<Object>();
    private final Handler.Callback messageCallback = new MusicboxMessageCallback(this);
    /**
     * Built with the default constructor in a field initializer, so it delivers messages on the
     * thread that creates the activity. The parse and refresh steps hand their view changes to it
     * as numbered messages.
     */
    final Handler uiHandler = new Handler(messageCallback);

    private AdapterView.OnItemClickListener itemClickListener = new SongItemClickListener(this);

    // 注册listview 的 header 和 footer相关刷新事件
    private FooterRefreshListener footerRefreshListener = new PullRefreshListener(this);

    /**
     * Maps one JSON song record to an online SongBase; missing int fields read as 0 via
     * getIntValue, and location type 1, file type 5 and net song type 5 are always forced.
     */
    private SongBase playSongBase(JSONObject item) {
        logger.info("setSongsListToJson:" + item);

        SongBase song = SongFactory.createSong(true);

        String kscLink = item.getString("KSCLink");
        String accompanyLink = item.getString("accompanyLink");
        String fileMv     = item.getString("fileMV");
        String fileOl     = item.getString("fileOL");
        String name       = item.getString("name");
        String pinYinInitial = item.getString("pinYinInitial");
        String producer   = item.getString("producer");
        String singerName = item.getString("singerName");
        String songSource = item.getString("songSource");

        int playNum = item.getIntValue("playNum");
        int priority = item.getIntValue("priority");
        long fileSize = item.getLongValue("fileSize");
        int isMXHC = item.getIntValue("isMXHC");

        song.getOnlineSong().setKscSongId(item.getString("songID"));
        song.getOnlineSong().setPhoto1(item.getString("CDNPiclink1"));
        logger.info("PhotoBig:" + song.getOnlineSong().getPhoto1());
        // getIntValue returns 0 when "vocalID" is absent, like the other int fields.
        song.getOnlineSong().setVocalId(item.getIntValue("vocalID"));
        song.getOnlineSong().setSingerId(item.getString("artistID"));
        song.getOnlineSong().setKscUrl(kscLink);
        song.getOnlineSong().setSongUrl(accompanyLink);
        song.getOnlineSong().setMvUrl(fileMv);
        song.getOnlineSong().setOlUrl(fileOl);
        song.getOnlineSong().setSongName(name);
        song.getOnlineSong().setPinyinName(pinYinInitial);
        song.getOnlineSong().setProducer(producer);
        song.getOnlineSong().setSinger(singerName);
        song.getOnlineSong().setSongSrc(songSource);
        song.getOnlineSong().setPlayNum(playNum);
        song.getOnlineSong().setPriority(priority);
        song.getOnlineSong().setSource(1);
        song.getOnlineSong().setFileType(5);
        song.getOnlineSong().setNetSongType(5);
        song.getOnlineSong().setFileSize(fileSize);
        song.getOnlineSong().setStarChorus(isMXHC);
        song.getOnlineSong().setAuthFlag(item.getIntValue("authFlag"));

        return song;
    }

    int totalSongCount;
    /**
     * The same listener receives the cover bitmap fetches and the song page request from
     * loadSongsList.
     */
    ResponseListener songListCallback = new BitmapResponseListener(this);
    View.OnClickListener clickListener = new ToolbarClickListener(this);

    /**
     * Receives the responses of loadBySongIds and loadByCategory.
     */
    private final AbstractResponseListener songsRequestCallback = new LikeSongResponseCallback(this);
    /**
     * Id from the "msg" extra. It is the first parameter of every request URL and the fallback
     * local record name in initViewData.
     */
    String msgKey = "";  //id
    String songListTag = "";
    String secImageUrl = "";
    String imageUrl = "";
    String source = "";
    /**
     * Cover taken from a stored ListData; when it is null, showSongList fetches the cover from
     * imageUrl instead.
     */
    Bitmap coverBitmap = null;
    /**
     * Replaced by a new empty list in initListView and by the stored list in showSongList; message
     * 5 appends network pages to it.
     */
    List<SongBase> songs = new ArrayList<SongBase>();  // 歌曲列表
    /**
     * From the "fe_source" extra, 0 when absent; the value 1 keeps the like-all button hidden in
     * showPlayAllButtons.
     */
    int feSource;   // 来源
    /*  Headers stat listener */
    private NotifyHeaderViewListener headerVisibilityListener = new HeaderStateListener(this);

    /**
     * Opens the page as type 1, a song list. The extras "fe_source", "sec_image_url" and
     * "image_url" are not put, so in the new activity feSource becomes 0 and both image URLs are
     * null.
     */
    public static void launch(BaseFragmentActivity activity, String msgKey, String tag, String source) {
        Intent intent = new Intent(activity, MusicboxFinalPageActivity.class);
        intent.putExtra("fe_id", 1);
        intent.putExtra("msg", msgKey);
        intent.putExtra("tag", tag);
        intent.putExtra("source", source);
        activity.startActivity(intent);
    }

    /*判断网络*/
    void playSong(SongBase songBase) {
        if (getService(NetworkChecker.class).isConnected()) {
            new SongDownloader(this, songBase.getOnlineSong()).startDownloadNow();
        } else {
            ToastUtils.showToast(this, this.getString(R.string.http_network_timeout), Toast.LENGTH_SHORT);
        }
    }

    /**
     * Displays a locally stored ListData and then queues the same refresh messages that a network
     * page gets.
     */
    @SuppressWarnings("unchecked")
    private void showSongList(ListData songListData) {
        logger.info("initSongListViewData");
        // initView must run before songs is assigned, because initListView inside it replaces
        // songs with a new empty list and would drop the stored songs.
        initView();
        songListTag     = songListData.getDescription();
        // The record's keyword serves as the cover URL when no cover bitmap was stored.
        imageUrl        = songListData.getKeyword();
        coverBitmap     = songListData.getCover();
        songs           = songListData.getSongs();

        // 设置adapter 获取专辑图片
        songsAdapter = new SongsListAdapter2(4, this, songs, feSource);

        // The adapter above is made with type 4, matching the pageType set at the end of this
        // method.
        songsListView.setOnItemClickListener(itemClickListener);
        songsListView.setAdapter(songsAdapter);

        if (coverBitmap == null) {
            new BitmapFetcher(true, true, this).httpGet(imageUrl, songListCallback);
        } else {
            backgroundFactory.getIconImage().setImageBitmap(coverBitmap);
        }

        ViewDrawableHelper.setImageDrawable(this, likeAllImage, songImageProvider.select(1));
        // Here the count is the stored list's size, while message 5 shows the server's total
        // instead.
        playAllText.setText(String.format(getString(R.string.a_total_of_song), songs.size()));

        // beginIndex is still 0 from initViewData, so message 0 is queued too.
        // refreshSongsListView then moves beginIndex to the stored size. For example, 12 stored
        // songs give 12 - 0 < 50, so footer refresh is turned off.
        sendRefreshMessages();
        // From here on the page counts as a local song list in buildSongsUrl, the statistics and
        // the play-all buttons. The views were already set up for type 1, which initPageByType
        // treats the same as 4.
        pageType = 4;
    }

    /**
     * Calls removeUserFormSong with the list name and external id and only logs the boolean
     * result; a false return changes nothing else.
     */
    private void updateFormId(String formName, String exterFormId) {
        logger.info("updateFormIDByFormName formName --> " + formName + " exterformID --> " + exterFormId);
        boolean ret = getService(SongDataService.class).removeUserFormSong(formName, exterFormId);
        logger.info("updateFormIDByFormName ret ---> " + ret);
    }

    /**
     * Parses one page response. "total" goes to totalSongCount, and at most the first 50 entries
     * of "songs" become SongBase objects. For example, an array of 80 entries yields 50 songs,
     * while the header still shows the total.
     */
    void resolveSongsListJson(String songListJson) {
        logger.info("ResolveSongsListJson");

        JSONObject item = JSON.parseObject(songListJson);
        JSONArray groups = item.getJSONArray("songs");
        totalSongCount = item.getIntValue("total");

        int nNumGroup = groups.size();
        List<SongBase> songs = new ArrayList<SongBase>();

        logger.info("ResolveSongsListJson --> sz : " + nNumGroup);
        for (int pos = 0; (pos < groups.size()) && (pos < 50); pos++) {
            JSONObject info = groups.getJSONObject(pos);
            SongBase song = playSongBase(info);
            songs.add(song);
        }

        // The new songs travel as message 5, whose handler appends them to songs and notifies the
        // adapter on the handler's thread.
        Message message = uiHandler.obtainMessage(5);
        message.obj = songs;
        uiHandler.sendMessage(message);
    }

    /**
     * This method and loadByCategory both send only msgKey and report to songsRequestCallback;
     * they differ only in the URL that ConfigSource builds.
     */
    final void loadBySongIds(){
        requestParams.clear();
        requestParams.add(msgKey);
        new NetRequest(true, true, this).get(songListApi.getSongsByIdsUrl(requestParams), songsRequestCallback);
    }

    final void loadByCategory(){
        requestParams.clear();
        requestParams.add(msgKey);
        new NetRequest(true, true, this).get(songListApi.getSongsByCategoryUrl(requestParams), songsRequestCallback);
    }

    /**
     * Requests the page at beginIndex with pageSize entries; the response goes to
     * songListCallback.
     */
    final void loadSongsList() {
        logger.info("initSongsList");
        new NetRequest(true, true, this).get(buildSongsUrl(), songListCallback);
    }

    /**
     * Requests list information for msgKey; the response goes to a new EmptyResponseCallback each
     * time.
     */
    private void loadSongsInfo(){
        requestParams.clear();
        requestParams.add(msgKey);
        new NetRequest(true, true, this).get(songListApi.getSongListInfoUrl(requestParams), new EmptyResponseCallback(this));
    }

    /**
     * Sets paging to start at 0 with 50 per page, then loads the list. Types other than 1 go
     * straight to the network; type 1 first tries stored records.
     */
    private void initViewData() {
        logger.info("initViewData");
        LocalDataService localDataService = getService(LocalDataService.class);
        beginIndex = 0;
        pageSize = 50;

        // For types other than 1 the views already exist, because onCreate called initView before
        // this method.
        if (pageType != 1) {
            songsAdapter = new SongsListAdapter2(pageType, this, songs, feSource);
            songsListView.setOnItemClickListener(itemClickListener);
            songsListView.setAdapter(songsAdapter);
            // An empty imageUrl falls back to secImageUrl, while a null one does not. In this
            // branch the cover itself is always fetched from secImageUrl.
            if (("").equals(imageUrl)) {
                imageUrl = secImageUrl;
            }
            new BitmapFetcher(true, true, this).httpGet(secImageUrl, songListCallback);

            loadSongsList();
        } else {
            logger.info("initViewData songlist");
            // 有id时按歌单名的md5查找本地记录
            String recordName = msgKey != null ? Md5Util.md5(songListTag) : songListTag;
            ListData songListData = localDataService.getRecordByName(recordName);
            if(songListData != null) {
                showSongList(songListData);
                // Runs only when the page was opened with source "songform" and a stored record
                // was found under the tag-derived name.
                if ("songform".equals(source)) {
                    updateFormId(songListTag, msgKey);
                }
            } else {
                // Second attempt: a record stored under msgKey itself.
                songListData = localDataService.getRecordByName(msgKey);
                if (songListData != null) {
                    showSongList(songListData);
                } else {
                    // No stored record: build the views empty with the select(0) icon and fall
                    // back to a network request, as the other page types do.
                    initView();
                    ViewDrawableHelper.setImageDrawable(this, likeAllImage, songImageProvider.select(0));
                    if (("").equals(imageUrl)) {
                        imageUrl = secImageUrl;
                    }
                    songsAdapter = new SongsListAdapter2(pageType, this, songs, feSource);
                    songsListView.setOnItemClickListener(itemClickListener);
                    songsListView.setAdapter(songsAdapter);
                    new BitmapFetcher(true, true, this).httpGet(secImageUrl, songListCallback);
                    loadSongsList();
                }
            }
            // List information is requested in every type-1 case, whether or not a stored record
            // was found.
            loadSongsInfo();
        }
    }

    /**
     * Rebuilds the whole page. It inflates a new play-all header, creates the two factories for
     * the current pageType, sets up the list and then calls showLoading(true, 1), which message 0
     * later reverses.
     */
    private void initView() {

        playAllHeaderView = View.inflate(this, R.layout.musiclib_play_all, null);
        ViewDrawableHelper.setImageDrawable(this, (ImageView)playAllHeaderView.findViewById(R.id.iv_playAll4Category), R.drawable.library_list_play_new);
        ViewDrawableHelper.setImageDrawable(this, (ImageView)playAllHeaderView.findViewById(R.id.iv_likeAll), R.drawable.music_like_new);
        categoryPlayLayout = (RelativeLayout)playAllHeaderView.findViewById(R.id.rl_category_play);
        playAllImage = (ImageView) playAllHeaderView.findViewById(R.id.iv_playAll4Category);
        likeAllImage = (ImageView) playAllHeaderView.findViewById(R.id.iv_likeAll);
        playAllText = (TextView) playAllHeaderView.findViewById(R.id.tv_all_play);
        enlargePicScrollView = (EnlargePicScrollView) findViewById(R.id.pullToRefreshview);
        shadowOnlineView = playAllHeaderView.findViewById(R.id.rl_shadow_online);

        logger.info("initView -->");
        cateHeadNav = findViewById(R.id.cate_head_nav);
        headFactory = new MusicboxFinalPageHeadViewFactory(this);
        backgroundFactory = new MusicboxFinalPageTopElementFactory(this);
        logger.info("\tcreate ok");

        headFactory.initHeadView(pageType);
        backgroundFactory.setState(pageType);
        enlargePicScrollView.reinflate();
        // initListView must come before initPageByType, which uses listRefresher, songsListView
        // and the header inflated above.
        initListView();
        initPageByType(pageType);
        showLoading(true, 1);
    }

    private View playAllHeaderView;
    private View cateHeadNav;
    private PullToRefreshForListView pullToRefreshList;
    private ListView songsListView;
    ImageView playAllImage;
    ImageView likeAllImage;
    TextView playAllText;
    private View shadowOnlineView;

    /**
     * Creates the only page of the ViewPager, the pull-to-refresh list. Its inner ListView becomes
     * songsListView, and the list itself serves as listRefresher. songs is also reset to an empty
     * list here.
     */
    private void initListView() {
        songs = new ArrayList<SongBase>();
        pageViews = new ArrayList<View>();

        topListItemView = View.inflate(this, R.layout.item_listview_musicbox, null);
        pullToRefreshList = (PullToRefreshForListView) topListItemView.findViewById(R.id.item_listview_music_category);
        songsListView = (ListView) pullToRefreshList.getRefreshableView();
        listRefresher = pullToRefreshList;
        pageViews.add(topListItemView);

        musicCategoryViewPager = (ViewPager) findViewById(R.id.music_category_viewpager);
        musicCategoryViewPager.setAdapter(new ViewPagerAdapter(pageViews));
        // false jumps to the only page without a scroll animation.
        musicCategoryViewPager.setCurrentItem(0, false);
    }

    //建立url
    private String buildSongsUrl(){
        // Builds the page URL from [msgKey, beginIndex, pageSize]. For example, the second page of
        // a singer (type 3) calls getSingerSongsUrl with [msgKey, 50, 50]. Types 1 and 4 share the
        // song-list URL, and any other type yields an empty string.
        logger.info("getUrl");
        String result;

        requestParams.clear();
        requestParams.add(msgKey);
        requestParams.add(beginIndex);
        requestParams.add(pageSize);

        ConfigSource apiManager = getService(ConfigSource.class);

        switch (pageType) {
            case 2: result = apiManager.getCategorySongsUrl(requestParams); break;
            case 3: result = apiManager.getSingerSongsUrl(requestParams); break;
            case 1:
            case 4: result = apiManager.getSongListSongsUrl(requestParams); break;
            default: result = ""; break;
        }

        logger.info( "finalPage getUrl ---> " + result);
        return result;
    }

    //滚动到header
    final void refreshSongsListView() {
        // A later page, with beginIndex above 0, posts ScrollToHeaderRunnable after 200 ms; the
        // first page posts nothing.
        if (beginIndex != 0) {
            logger.info("setSongsListViewUp");
            songsListView.postDelayed(new ScrollToHeaderRunnable(this), 200L);
        }

        logger.info("m_lstSongsList.size() :" + songs.size() + " m_iBegIndex :" + beginIndex);

        // Fewer new songs than pageSize means no more pages. For example, beginIndex 50 with 80
        // songs gives 30 < 50, so the footer refresh ends and is disabled, while a full batch of
        // 50 leaves it enabled. Nothing is disabled while loadingFinished is true.
        if((!loadingFinished) && ((songs.size() - beginIndex) < pageSize)) {
            logger.info("RefreshSongsListView --> last data");
            listRefresher.onRefreshComplete();
            listRefresher.setCanNotFootRefresh(true);
        }
        // The next request starts after the last loaded song.
        beginIndex = songs.size();
    }

    //刷新界面
    final void sendRefreshMessages(){
        // Queues messages 1, 0 and 2 in that order, so the play-all buttons update before the list
        // is refreshed and beginIndex advances. Message 0, which calls showLoading(false, 1), is
        // queued only while beginIndex is still 0.
        logger.info("RefreshSongsListView");
        uiHandler.sendEmptyMessage(1);
        if( beginIndex == 0 )
            uiHandler.sendEmptyMessage(0);
        uiHandler.sendEmptyMessage(2);
    }

    //统计
    final void reportPageStatistics() {
        // Logs one final-page event tagged with the page type; any other type logs nothing.
        switch (pageType) {
            case 1:
                statisticsReporter.logExtra(EntranceTag.getValue(), StatEvents.FINAL_PAGE, StatEvents.SONG_LIST);
                break;
            case 2:
                statisticsReporter.logExtra(EntranceTag.getValue(), StatEvents.FINAL_PAGE, StatEvents.CATEGORY);
                break;
            case 3:
                statisticsReporter.logExtra(EntranceTag.getValue(), StatEvents.FINAL_PAGE, StatEvents.SINGER);
                break;
            case 4:
                statisticsReporter.logExtra(EntranceTag.getValue(), StatEvents.FINAL_PAGE, StatEvents.LOCAL_SONG_LIST);
                break;
            default:
                break;
        }
    }

    //体验
    final void openUserSongList() {
        // Uploads the song-list experience record only on types 1 and 4, and only when a
        // LoginService exists and reports a logged-in user.
        switch (pageType) {
            case 1:
            case 4:
                if (userInfoManager != null && userInfoManager.isLoggedIn()) {
                    ExpDataUploader.uploadExpData(this, userInfoManager.getAccountModule().getVvNum(), ExpDataType.SONGLIST);
                }
                break;
            default:
                break;
        }
    }

    //*************************功能函数***********************************
    //按页面类型初始化列表和按钮
    public void initPageByType(final Integer page) {
        // Types 1, 4 and 2 set up the same refresh behavior and hidden buttons, but only 1 and 4
        // make the like-all button clickable. Type 3 reuses type 2 and then removes the play-all
        // header.
        logger.info("init");
        Integer tmpPageType;
        switch (page) {
            case 1:
            case 4:
                // Pull-down refresh is off and footer refresh is on, so further pages load only
                // from the bottom through footerRefreshListener.
                listRefresher.setCanNotHeaderRefresh(true);
                listRefresher.setCanNotFootRefresh(false);
                enlargePicScrollView.setNotifyHeaderViewListener(headerVisibilityListener);
                listRefresher.setOnFooterRefreshListener(footerRefreshListener);
                enlargePicScrollView.setBackground(backgroundFactory.getContainer());
                playAllImage.setVisibility(View.INVISIBLE);  //默认不显示播放按钮
                playAllImage.setOnClickListener(clickListener);
                playAllText.setVisibility(View.INVISIBLE);
                playAllText.setOnClickListener(clickListener);
                shadowOnlineView.setVisibility(View.INVISIBLE);
                likeAllImage.setVisibility(View.INVISIBLE);
                likeAllImage.setOnClickListener(clickListener);
                songsListView.setVisibility(View.VISIBLE);
                // The header is added and setAdapter is called again afterwards, because older
                // Android ListView versions reject headers added after an adapter is set.
                songsListView.addHeaderView(playAllHeaderView, null, false);
                songsListView.setAdapter(songsAdapter);
                break;

            case 2:
                listRefresher.setCanNotHeaderRefresh(true);
                listRefresher.setCanNotFootRefresh(false);
                enlargePicScrollView.setNotifyHeaderViewListener(headerVisibilityListener);
                listRefresher.setOnFooterRefreshListener(footerRefreshListener);
                enlargePicScrollView.setBackground(backgroundFactory.getContainer());
                playAllImage.setVisibility(View.INVISIBLE);
                playAllImage.setOnClickListener(clickListener);
                playAllText.setVisibility(View.INVISIBLE);
                playAllText.setOnClickListener(clickListener);
                shadowOnlineView.setVisibility(View.INVISIBLE);
                likeAllImage.setVisibility(View.INVISIBLE);
                songsListView.setVisibility(View.VISIBLE);
                songsListView.addHeaderView(playAllHeaderView, null, false);
                songsListView.setAdapter(songsAdapter);
                break;
            case 3:
                tmpPageType = 2;
                // The recursive call with 2 runs the category setup once; the header is then
                // removed, so singer pages have no play-all row.
                initPageByType(tmpPageType);
                songsListView.removeHeaderView(playAllHeaderView);
                break;
            default:
                break;
        }
    }

    //显示全部播放键
    public void showPlayAllButtons(Integer pageType) {
        // The shadow row shows for every type, while the like icon and the play-all text change
        // only for types 1 and 4. For example, a song list opened with fe_source 1 shows the text
        // but keeps the like icon hidden. The parameter shadows the field of the same name.
        shadowOnlineView.setVisibility(View.VISIBLE);

        if ((pageType == 1) || (pageType == 4)) {
            if(feSource == 1) {
                likeAllImage.setVisibility(View.INVISIBLE);
            } else {
                likeAllImage.setVisibility(View.VISIBLE);
            }
            playAllText.setVisibility(View.VISIBLE);
        }
    }

    //隐藏
    public void hidePlayAllButtons(Integer pageType) {
        // The whole play-all header collapses for every type and gives up its space; types 1 and 4
        // also hide the like icon and the text.
        playAllHeaderView.setVisibility(View.GONE);

        if ((pageType == 1)||(pageType == 4)){
            likeAllImage.setVisibility(View.INVISIBLE);
            playAllText.setVisibility(View.INVISIBLE);
        }
    }

    //调整ViewPager高度
    public void adjustViewPagerHeight() {
        // Sizes the pager to fill the screen below the visible frame's top and the category
        // header. For example, a 1920 px display, a frame starting at 72 and a 150 px header give
        // 1920 - 72 - 150 = 1698 px.
        logger.info("calcViewPagerListView");

        final Rect visibleBounds = new Rect();
        rootView.getWindowVisibleDisplayFrame(visibleBounds);
        int screenHeight = getWindowManager().getDefaultDisplay().getHeight();
        int categoryHeight = ViewUtils.getViewHeight(cateHeadNav);

        //  显示区域 - 分类标题
        screenHeight = screenHeight - visibleBounds.top - categoryHeight;

        ViewGroup.LayoutParams layoutParams = musicCategoryViewPager.getLayoutParams();
        layoutParams.height = screenHeight;
        // The minimum height and the layout params both get the value before the outer scroll view
        // updates its layout.
        musicCategoryViewPager.setMinimumHeight(screenHeight);
        musicCategoryViewPager.setLayoutParams(layoutParams);
        refreshEnlargeView();
    }

    public void refreshEnlargeView(){
        // Null until initView runs, so calls made before the views exist do nothing.
        if(enlargePicScrollView != null){
            enlargePicScrollView.updateLayout();
        }
    }

    //*************************System function*********************************
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        logger.info("onCreate");
        super.onCreate(savedInstanceState);

        // A recreated instance closes itself instead of restoring, so every page shown starts from
        // fresh intent extras.
        if (savedInstanceState != null) {
            finish();
        } else {
            Intent intent = getIntent();
            if(intent != null){
                // An absent "fe_source" leaves feSource at 0.
                feSource = intent.getIntExtra("fe_source", 0);
            }
            rootView = View.inflate(this, R.layout.activity_musicbox_songlist, null);
            setContentView(rootView);

            songListApi        = getService(ConfigSource.class);
            statisticsReporter = getService(StatsReporter.class);
            userInfoManager    = getService(LoginService.class);
            pageType = intent.getIntExtra("fe_id", -1);
            songListTag    = intent.getStringExtra("tag");
            msgKey   = intent.getStringExtra("msg");
            secImageUrl    = intent.getStringExtra("sec_image_url");
            imageUrl = intent.getStringExtra("image_url");
            source   = intent.getStringExtra("source");

            // Type 1 skips initView here, because initViewData builds the views itself, in
            // showSongList or in its no-record branch.
            if (pageType != 1) {
                // A missing "fe_id", read as -1, is treated as a category page and logged as an
                // error.
                if (pageType == -1){ //避免传参问题!
                    pageType = 2;
                    logger.error("Error!!!!!!!!!!" + songListTag);
                }
                logger.info("\t" + msgKey+" - "+songListTag+" - "+secImageUrl+" - "+imageUrl+" - "+pageType);
                initView();
                initViewData();
            } else {
                logger.info("\t" + songListTag);
                initViewData();
            }
        }
    }

    /**
     * Set by onResume and cleared by onPause; onResume passes the call to super only while this is
     * false.
     */
    private Boolean resumed = false;

    @Override
    protected void onPause() {
        logger.info("onPasuse");
        super.onPause();
        resumed = false;
    }

    @Override
    protected void onResume() {
        logger.info("onResume");
        if (!resumed) {
            resumed = true;
            super.onResume();
        }
    }

    /**
     * While true, refreshSongsListView keeps footer refresh enabled even after a short batch.
     */
    boolean loadingFinished = false;

    Logger logger = new Logger(this.getClass().getName());

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Registers a new HeaderLayoutListener on the pager's view tree each time window focus is
        // gained or lost.
        musicCategoryViewPager.getViewTreeObserver().addOnGlobalLayoutListener(new HeaderLayoutListener(this));
    }
}
