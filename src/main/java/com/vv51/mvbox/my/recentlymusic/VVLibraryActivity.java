/*
 * Shows one music library list, picked by the intent's "tag" extra (1001 recently played, 1002
 * favourites, 1003 downloads, 1004 a user form). Its items are split over two ViewPager pages:
 * songs on page 0 and MVs on page 1. onCreate builds the views, listeners, cursor and pager in
 * that order, and every onResume reloads the data from LocalDataService. Loaded items are sorted
 * by type into songData and mvList, and the two fragments are refreshed. The listener classes in
 * this package call back into the package-visible methods for tab colours, playback, editing,
 * menus and deletion. For tag 1003 the lists hold DownloadTaskBase objects; for every other tag
 * they hold SongBase objects.
 */
package com.vv51.mvbox.my.recentlymusic;

import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.adapter.FragmentListPagerAdapter;
import com.vv51.mvbox.adapter.RecentSongAdapter;
import com.vv51.mvbox.adapter.SongItemAdapter;
import com.vv51.mvbox.analytics.EntranceTag;
import com.vv51.mvbox.analytics.MineTag;
import com.vv51.mvbox.analytics.StatEvents;
import com.vv51.mvbox.analytics.StatsReporter;
import com.vv51.mvbox.db.LocalDataService;
import com.vv51.mvbox.db.SongDataService;
import com.vv51.mvbox.db.SongFilter;
import com.vv51.mvbox.launcher.Navigator;
import com.vv51.mvbox.log.Logger;
import com.vv51.mvbox.media.PlayerLauncher;
import com.vv51.mvbox.module.DownloadTaskBase;
import com.vv51.mvbox.module.ListCacheManager;
import com.vv51.mvbox.module.SongBase;
import com.vv51.mvbox.musicbox.LibraryListFragment;
import com.vv51.mvbox.my.nativemusic.SongEditActivity;
import com.vv51.mvbox.net.task.download.DownloadTaskMgr;
import com.vv51.mvbox.selfview.DialogActivity;
import com.vv51.mvbox.selfview.DialogBuilder;
import com.vv51.mvbox.selfview.ModeConstants;
import com.vv51.mvbox.util.Md5Util;
import com.vv51.mvbox.util.ViewDrawableHelper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.m618070.k70e43.R;

/**
 * Many members are package-visible rather than private so that the listener classes in this
 * package can call them or read them.
 */
public class VVLibraryActivity extends BaseFragmentActivity {

    Logger logger = new Logger(getClass().getName());

    /**
     * The button named btnSingersTab is the one highlighted for page 1, the MV page; btnSongsTab
     * is highlighted for page 0.
     */
    private Button btnSingersTab, btnSongsTab;
    Button btnPlayAll, btnEdit;

    private TextView totalCountText;
    private TextView emptyHint;

    private ImageView ivListPlay;
    private ImageView ivLocalEdit;

    private ImageView defaultCover;

    private View emptyView;
    private View operateBar;

    private ArrayList<Fragment> fragments;
    ViewPager viewPager;
    ImageView ivCursor;
    /**
     * Width in pixels of the slide_bar bitmap, measured once in initCursor.
     */
    int cursorWidth;
    /**
     * Left inset that centres the cursor under the first of two half-screen tabs; it is set in
     * initCursor.
     */
    int cursorOffset;
    public int selectedIndex = 0;

    private String userFormName;
    /**
     * Stays -1 when the intent has no "tag" extra, and then no load, statistics or delete branch
     * matches.
     */
    private int tagType;

    private BaseAdapter songsAdapter;
    private BaseAdapter mvsAdapter;
    /**
     * Holds whatever loadListFromDb last returned, or null for an unknown tag; the list contents
     * are copied into songData and mvList.
     */
    private List songList = new ArrayList();
    /**
     * Backing list for page 0. initData refills this object in place instead of replacing it,
     * because the adapters were given this exact reference.
     */
    private List songData = new ArrayList();
    /**
     * Backing list for page 1, kept as the same object in the same way as songData.
     */
    private List mvList = new ArrayList();

    private LibraryListFragment songsFragment;
    private LibraryListFragment mvsFragment;

    /**
     * Prefix for the empty-page hint. loadListFromDb resets it to "" and then sets it for the
     * known tags.
     */
    private String emptyText;
    DialogBuilder dialog = null;

    private StatsReporter statTracker;
    private View.OnClickListener tabClickListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the activity is being recreated from saved state, it closes at once instead of
        // rebuilding its pages.
        if (savedInstanceState != null) {
            finish();
            return;
        }
        logger.info("onCreate");

        setContentView(R.layout.activity_recently_my);
        statTracker = getService(StatsReporter.class);
        // The order matters: initViewPager calls selectTab, which needs the tab buttons found in
        // initViews.
        initViews();
        setupListeners();
        initCursor();
        initViewPager();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Because this reload runs on every resume, changes made in screens opened from here, such
        // as the edit screen, show when the user comes back. It needs viewPager, which onCreate
        // has already set.
        refreshData();
    }

    private void initViews() {
        logger.info("initView");
        btnSingersTab = (Button) findViewById(R.id.bt_singer_recently);
        btnSongsTab = (Button) findViewById(R.id.bt_songs_recently);

        // btnPlayAll and totalCountText below both find R.id.iv_allplay, so the total-count text
        // is set on this same button.
        btnPlayAll = (Button) findViewById(R.id.iv_allplay);
        ivListPlay = (ImageView) findViewById(R.id.iv_library_list_play);
        ViewDrawableHelper.setBackground(this,ivListPlay, R.drawable.library_list_play_new);

        ivLocalEdit = (ImageView) findViewById(R.id.iv_local_song_edit_icon);
        ViewDrawableHelper.setBackground(this,ivLocalEdit, R.drawable.bt_mine_localsong_edit_new);

        btnEdit = (Button) findViewById(R.id.iv_edit);

        userFormName = getIntent().getStringExtra("title");
        // A missing extra gives -1, which matches none of the tag branches in this class.
        tagType = getIntent().getIntExtra("tag", -1);
        setActivityTitle(userFormName);
        // For downloads, the title from the intent is replaced by the fixed "downloaded" string.
        if (tagType == 1003) {
            setActivityTitle(getString(R.string.downloaded));
        }

        totalCountText = (TextView) findViewById(R.id.iv_allplay);
        emptyHint = (TextView) findViewById(R.id.txt_describe);
        emptyHint.setText(getResources().getString(R.string.native_song_null));
        emptyView = findViewById(R.id.wrap_item_default_song);

        defaultCover = (ImageView)findViewById(R.id.img_gequ_default);
        ViewDrawableHelper.setImageDrawable(this,defaultCover,R.drawable.gequ_default);
        operateBar = findViewById(R.id.ll_operate_select);
    }

    private void setupListeners() {
        logger.info("setup");
        // One listener object serves all four buttons.
        tabClickListener = new LibraryToolbarClickListener(this);
        setBackButtonEnable(true);
        btnSingersTab.setOnClickListener(tabClickListener);
        btnSongsTab.setOnClickListener(tabClickListener);
        btnPlayAll.setOnClickListener(tabClickListener);
        btnEdit.setOnClickListener(tabClickListener);
    }

    private void initViewPager() {
        logger.info("initViewPager");
        // The adapters must exist before the fragments are built, because each fragment is handed
        // its adapter right away.
        initAdapters();
        Bundle bundle = new Bundle();
        // The fragment arguments reuse the item type codes: 5 for the song page and 4 for the MV
        // page, as insertDataToList does.
        bundle.putInt("tag", 5);
        Bundle mvBundle = new Bundle();
        mvBundle.putInt("tag", 4);
        songsFragment = new LibraryListFragment();
        songsFragment.setArguments(bundle);
        songsFragment.setAdapter(songsAdapter);
        mvsFragment = new LibraryListFragment();
        mvsFragment.setArguments(mvBundle);
        mvsFragment.setAdapter(mvsAdapter);
        viewPager = (ViewPager) findViewById(R.id.vPager);
        fragments = new ArrayList<>();
        fragments.add(songsFragment);
        fragments.add(mvsFragment);
        viewPager.setAdapter(new FragmentListPagerAdapter(getSupportFragmentManager(), fragments));
        viewPager.setCurrentItem(0);
        viewPager.setOnPageChangeListener(new LibraryPageChangeListener(this));
        // Runs once here so that the starting page's tab is highlighted before any page change.
        selectTab(viewPager.getCurrentItem());
    }

    private void initCursor() {
        ivCursor = (ImageView) findViewById(R.id.iv_cursor);
        cursorWidth = BitmapFactory.decodeResource(getResources(), R.drawable.slide_bar).getWidth();
        ViewDrawableHelper.setImageDrawable(this,ivCursor,R.drawable.slide_bar);
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenW = dm.widthPixels;
        // Each tab spans half the screen, so the cursor is centred in the left half. For example,
        // with a 1080 px screen and a 100 px bitmap, (540 - 100) / 2 = 220.
        cursorOffset = (screenW / 2 - cursorWidth) / 2;
        Matrix matrix = new Matrix();
        // The offset is applied through the image matrix, which moves the drawn bitmap rather than
        // the view itself.
        matrix.postTranslate(cursorOffset, 0);
        ivCursor.setImageMatrix(matrix);
    }

    private void initAdapters() {
        // Downloads use SongItemAdapter; every other tag uses RecentSongAdapter, which is also
        // told the tag so it can match its menu to the source.
        switch (tagType) {
            case 1003:
                songsAdapter = new SongItemAdapter(0, songData, this);
                mvsAdapter = new SongItemAdapter(0, mvList, this);
                break;
            default:
                songsAdapter = new RecentSongAdapter(this, songData);
                mvsAdapter = new RecentSongAdapter(this, mvList);
                ((RecentSongAdapter) songsAdapter).setMenuType(tagType);
                ((RecentSongAdapter) mvsAdapter).setMenuType(tagType);
                break;
        }
    }

    final void refreshData() {
        initData();
        // The empty state is worked out for the page shown now, using the lists just reloaded.
        updateEmptyState(viewPager.getCurrentItem());
    }

    private void initData() {
        logger.info("initData");
        // For an unknown tag this is null, and then the old list contents and the adapters are
        // left as they were.
        songList = loadListFromDb(tagType);

        if (songList != null) {
            songData.clear();
            mvList.clear();
            // Download records are read as DownloadTaskBase; every other source is read as
            // SongBase. The casts in addMvs and addSongs rely on this.
            if (tagType == 1003) {
                addMvs(songList.iterator());
            } else {
                addSongs(songList.iterator());
            }

            notifyAdapters();
        }
    }

    /**
     * The sorting key for each song is its online song's file type.
     */
    private void addSongs(Iterator iterator) {
        while (iterator.hasNext()) {
            SongBase song = (SongBase) iterator.next();
            insertDataToList(song.getOnlineSong().getFileType(), song);
        }
    }

    /**
     * Despite its name, this sorts all download records into both lists, using the task's own
     * type.
     */
    private void addMvs(Iterator iterator) {
        while (iterator.hasNext()) {
            DownloadTaskBase task = (DownloadTaskBase) iterator.next();
            insertDataToList(task.getType(), task);
        }
    }

    // type 4 goes to the MV list, type 5 to the song list
    private void insertDataToList(int type, Object dog) {
        // Any type other than 4 or 5 is logged and the item is dropped from both lists.
        switch (type) {
            case 4:
                mvList.add(dog);
                break;
            case 5:
                songData.add(dog);
                break;
            default:
                logger.error("insertDataToList type is --> " + type);
                break;
        }
    }

    private List loadListFromDb(int type) {
        logger.info("getDataFromDB");
        List list = null;
        // Resetting here means an unknown tag leaves no prefix from an earlier load.
        emptyText = "";
        LocalDataService dbService = getService(LocalDataService.class);

        switch (type) {
            case 1001:
                logger.info("switch recently");
                emptyText = getString(R.string.recently_songs_null);
                list = dbService.getRecentlyPlayed();
                break;
            case 1002:
                logger.info("switch favourite");
                emptyText = getString(R.string.my_love_songs_null);
                list = dbService.getAllLoved();
                break;
            case 1003:
                emptyText = getString(R.string.download_songs_null);
                list = dbService.getAllRecords();
                break;
            case 1004:
                logger.info("switch userForm");
                emptyText = getString(R.string.form_song_null);
                // User forms are looked up by the MD5 of the title extra, so this depends on the
                // intent title matching the form's owner name.
                list = dbService.getSongsByOwner(Md5Util.md5(userFormName));
                break;
            default:
                break;
        }
        return list;
    }

    private void notifyAdapters() {
        songsFragment.refresh();
        mvsFragment.refresh();
    }

    /**
     * Clears both tabs to grey, then paints the tab for the given page red. A position other than
     * 0 or 1 leaves both grey.
     */
    final void selectTab(int position) {
        resetTabColors();
        switch (position) {
            case 0:
                btnSongsTab.setTextColor(getResources().getColor(R.color.ffe65048));
                break;
            case 1:
                btnSingersTab.setTextColor(getResources().getColor(R.color.ffe65048));
                break;
            default:
                break;
        }
    }

    private void resetTabColors() {
        btnSongsTab.setTextColor(getResources().getColor(R.color.gray_333333));
        btnSingersTab.setTextColor(getResources().getColor(R.color.gray_333333));
    }

    /**
     * Logs a "mine" statistics event with a separate code for each source and the given position;
     * a tag outside 1001–1004 logs nothing.
     */
    final void reportPlayAll(int position) {
        switch (tagType) {
            case 1001:
                statTracker.logTimedExtra(MineTag.getValue(), 14,position,null);
                break;
            case 1002:
                statTracker.logTimedExtra(MineTag.getValue(), 16,position,null);
                break;
            case 1003:
                statTracker.logTimedExtra(MineTag.getValue(), 15,position,null);
                break;
            case 1004:
                statTracker.logTimedExtra(MineTag.getValue(), 17,position,null);
                break;
            default:
                break;
        }

    }

    /**
     * For downloads, the list is read again from the database, with a separate query for each
     * page. For other tags, the songData or mvList field itself is returned, not a copy. An empty
     * new list comes back only when no branch returns.
     */
    final List<SongBase> getCurrentList() {
        List<SongBase> list = new ArrayList<SongBase>();
        if (tagType == 1003) {
            LocalDataService dbService = getService(LocalDataService.class);
            int position = viewPager.getCurrentItem();
            if (position == 0) {
                return dbService.getRecordSongs();
            } else if (position == 1) {
                return dbService.getRecordSongsDesc();
            }
        } else {
            int position = viewPager.getCurrentItem();
            if (position == 0) {
                return songData;
            } else if (position == 1) {
                return mvList;
            }
        }
        return list;
    }

    public List getSongs() {
        return songData;
    }

    public List getMvs() {
        return mvList;
    }

    /**
     * When the page has items, it hides the empty view, shows the operation bar and fills in the
     * count. For example, 3 songs on page 0 puts 3 into the a_total_of_song format. Otherwise it
     * shows emptyText plus a song or MV suffix. For an unknown tag, emptyText is "", so only the
     * suffix shows.
     */
    void updateEmptyState(int position) {
        switch (position) {
            case 0:
                if (songData.size() > 0) {
                    emptyView.setVisibility(View.GONE);
                    operateBar.setVisibility(View.VISIBLE);
                    totalCountText.setText(String.format(getString(R.string.a_total_of_song), songData.size()));
                } else {
                    emptyHint.setText(emptyText + getResources().getString(R.string.song_null));
                    emptyView.setVisibility(View.VISIBLE);
                    operateBar.setVisibility(View.GONE);
                }
                break;
            case 1:
                if (mvList.size() > 0) {
                    emptyView.setVisibility(View.GONE);
                    operateBar.setVisibility(View.VISIBLE);
                    totalCountText.setText(String.format(getString(R.string.a_total_of_song), mvList.size()));
                } else {
                    emptyHint.setText(emptyText + getResources().getString(R.string.mv_null));
                    emptyView.setVisibility(View.VISIBLE);
                    operateBar.setVisibility(View.GONE);
                }
                break;
            default:
                break;
        }
    }

    protected void editSongs() {
        // The list passed to the edit screen comes from getCurrentList, so it depends on the page
        // being shown.
        SongEditActivity.launch(this, getCurrentList(), tagType,new LibrarySelectionListener(this));
    }

    /**
     * type picks the list: 0 means songData, and for tag 1003 any other value means mvList.
     * Whether an MV player or another screen opens depends on the song's file type (4), not on
     * which page it came from.
     */
    void playSongAt(int index, int type){
        if (tagType == 1003) {
            SongBase song;
            if (type == 0){
                song = ((DownloadTaskBase) songData.get(index)).getSong();
            }else {
                song = ((DownloadTaskBase) mvList.get(index)).getSong();
            }
            // In downloads, file type 4 opens the MV player and logs the play event; anything else
            // opens the resinger screen and logs the operate event.
            if (song.getOnlineSong().getFileType() == 4){
                PlayerLauncher.launchMvPlayer(this, song);
                reportPlayEvent();
            }else {
                Navigator.launchResinger(this, song);
                reportOperateEvent();
            }
        } else {
            SongFilter songfilter = getService(SongFilter.class);
            SongBase song=null;
            if (type == 0 ){
                song = (SongBase) songData.get(index);
            }else if (type == 1) {
                song = (SongBase) mvList.get(index);
            }
            ListCacheManager manager = getService(ListCacheManager.class);
            // songData is cached even when the tapped item came from the MV list.
            manager.putSongList(1, songData);

            if (song.getOnlineSong().getFileType() == 4) {
                PlayerLauncher.launchMvPlayer(this, song);
            } else {
                // For non-MV songs, SongFilter decides between the music box player and the
                // resinger screen. The MV branch above logs no operate event.
                if (songfilter.isDownloadEnabled()) {
                    PlayerLauncher.launchMusicBoxPlayer(this, song);
                    reportOperateEvent();
                } else {
                    Navigator.launchResinger(this, song);
                    reportOperateEvent();
                }
            }
        }

        // After either branch, a timed song-play entrance event is logged for the current source;
        // there is no default case, so unknown tags log nothing.
        switch (tagType){
            case 1001:
                statTracker.logTimed(EntranceTag.getValue(),StatEvents.SONG_PLAY,StatEvents.RECENTLY);
                break;
            case 1002:
                statTracker.logTimed(EntranceTag.getValue(),StatEvents.SONG_PLAY,StatEvents.FAVOURITE);
                break;
            case 1003:
                statTracker.logTimed(EntranceTag.getValue(),StatEvents.SONG_PLAY,StatEvents.DOWNLOADED);
                break;
            case 1004:
                statTracker.logTimed(EntranceTag.getValue(),StatEvents.SONG_PLAY,StatEvents.USER_FORM);
                break;
        }
    }

    private void reportOperateEvent() {
        switch (tagType) {
            case 1001:
                statTracker.logTimedExtra(EntranceTag.getValue(), StatEvents.SONG_PLAY, StatEvents.RECENTLY,null);
                break;
            case 1002:
                statTracker.logTimedExtra(EntranceTag.getValue(), StatEvents.SONG_PLAY, StatEvents.FAVOURITE,null);
                break;
            case 1003:
                statTracker.logTimedExtra(EntranceTag.getValue(), StatEvents.SONG_PLAY, StatEvents.DOWNLOADED,null);
                break;
            case 1004:
                statTracker.logTimedExtra(EntranceTag.getValue(), StatEvents.SONG_PLAY, StatEvents.USER_FORM,null);
                break;
            default:
                break;
        }
    }

    /**
     * The second and third arguments are numeric codes that differ only in the value chosen for
     * each source.
     */
    private void reportPlayEvent() {
        switch (tagType){
            case 1001:
                statTracker.logTimedExtra(EntranceTag.getValue(),3,3L,null);
                break;
            case 1002:
                statTracker.logTimedExtra(EntranceTag.getValue(),3,2L,null);
                break;
            case 1003:
                statTracker.logTimedExtra(EntranceTag.getValue(),3,4L,null);
                break;
            case 1004:
                statTracker.logTimedExtra(EntranceTag.getValue(),3,5L,null);
                break;
            default:
                break;
        }
    }

    /**
     * The player is chosen by the current page, not by the song: page 0 opens the resinger screen
     * and any other page opens the MV player. The local selectedIndex hides the field of the same
     * name.
     */
    void playSong(SongBase song) {
        int selectedIndex = viewPager.getCurrentItem();
        if (selectedIndex == 0) {
            Navigator.launchResinger(VVLibraryActivity.this, song);
        } else {
            PlayerLauncher.launchMvPlayer(VVLibraryActivity.this, song);
        }
    }

    /**
     * Download records are turned into a SongBase through copySong; other sources already store
     * SongBase items.
     */
    protected void showItemMenu(int position, boolean isMv) {
        SongBase song ;
        if (isMv){
            if (tagType == 1003) {
                song = ((DownloadTaskBase) mvList.get(position)).copySong();
            } else {
                song = (SongBase) mvList.get(position);
            }
        }else {
            if (tagType == 1003) {
                song = ((DownloadTaskBase) songData.get(position)).copySong();
            } else {
                song = (SongBase) songData.get(position);
            }
        }
        showDeleteDialog(song);
    }

    protected void showDeleteDialog(SongBase song) {
        // The dialog is kept in the field, and the chosen song goes to LibraryDialogListener for
        // the confirm action.
        dialog = DialogActivity.createDialog(ModeConstants.MODE_FIRST, this);
        dialog.setCancelText(getString(R.string.cancel))
                .setConfirmText(getString(R.string.confirm))
                .setListener(new LibraryDialogListener(this,song))
                .setTitleText(getString(R.string.delete_operation))
                .setSongName(getString(R.string.prefix_confirm_delete) + song.getSongName())
                .show();
    }

    /**
     * Public, with null checks, because the fragment's ListView may not exist yet when this is
     * called.
     */
    public void setSongItemListeners(){
        logger.info("setSongsLongClick");
        if(songsFragment != null){
            ListView songsList = songsFragment.getListView();
            if(songsList != null){
                songsList.setOnItemLongClickListener(new LibraryItemLongClickListener(this));
                // Download lists get only the long-click listener, so a plain tap there does
                // nothing through this path.
                if (tagType != 1003) {
                    songsList.setOnItemClickListener(new LibraryItemClickListener(this));
                }
            }
        }
    }

    public void setMvItemListeners(){
        logger.info("setMvsLongClick");
        if(mvsFragment != null){
            // This local variable hides the mvList field inside the method.
            ListView mvList = mvsFragment.getListView();
            if(mvList != null){
                // The MV page uses the "Select" listener variants, while the song page uses the
                // plain ones.
                mvList.setOnItemLongClickListener(new LibraryItemSelectLongClickListener(this));
                if (tagType != 1003) {
                    mvList.setOnItemClickListener(new LibraryItemSelectClickListener(this));
                }
            }
        }

    }

    /**
     * synchronized so that two calls do not run this dispatch at the same time. songs must not be
     * null, because its size is logged first. Each source passes the list to a different service
     * call, and the boolean result reports whether that call succeeded.
     */
    protected synchronized boolean deleteSongs(List<SongBase> songs ,boolean enabled){
        logger.info("deleteSongs song size --> " + songs.size());
        boolean eventHandled  = false;
        SongDataService dbService = getService(SongDataService.class);
        switch (tagType) {
            case 1001:
                logger.info("switch recently");
                eventHandled = dbService.addHistorySongs(songs);
                break;
            case 1002:
                logger.info("switch favourite");
                eventHandled = dbService.addMyLoveSongs(songs);
                break;
            case 1003: {
                DownloadTaskMgr mgr = getService(DownloadTaskMgr.class);
                // For downloads, success means the task manager returned a non-zero count. enabled
                // is only passed on here.
                eventHandled = mgr.addTasks(songs, enabled) != 0;
                break;
            }
            case 1004:
                logger.info("switch userForm");
                eventHandled = dbService.addUserFormSongs(songs);
                break;
        }
        // Stays false for a tag outside 1001–1004.
        return eventHandled;
    }
}
