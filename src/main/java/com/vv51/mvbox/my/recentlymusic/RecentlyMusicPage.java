/*
 * Shows recently played items in three ViewPager pages: songs, MVs and chorus accompaniments.
 * onShow builds the views in a fixed order. refreshData runs on resume and on message 4: it
 * reloads records from LocalDataService, sorts them into the three lists the adapters hold,
 * notifies the adapters and redraws the current tab's count or empty state. Clicks and long
 * presses either post messages or play songs. In every switch, the page index 0, 1 or 2 from
 * getCurrentItem selects the list.
 */
package com.vv51.mvbox.my.recentlymusic;

import android.content.Context;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.ui.action.BaseViewAction;
import com.vv51.mvbox.adapter.MySongListAdapter;
import com.vv51.mvbox.adapter.SongItemAdapter;
import com.vv51.mvbox.adapter.ViewPagerAdapter;
import com.vv51.mvbox.analytics.MineTag;
import com.vv51.mvbox.analytics.StatsReporter;
import com.vv51.mvbox.db.LocalDataService;
import com.vv51.mvbox.log.Logger;
import com.vv51.mvbox.media.PlayerLauncher;
import com.vv51.mvbox.module.ChatSummary;
import com.vv51.mvbox.module.DownloadTaskBase;
import com.vv51.mvbox.module.ListCacheManager;
import com.vv51.mvbox.module.SongBase;
import com.vv51.mvbox.selfview.CursorView;
import com.vv51.mvbox.util.CheckViewHelper;
import com.vv51.mvbox.util.ToastUtils;
import com.vv51.mvbox.util.ViewDrawableHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.m618070.k70e43.R;

public class RecentlyMusicPage extends BaseViewAction {
	
	Logger log = new Logger(getClass().getName());
	
	private RelativeLayout contentLayout;
	
	private View activityView;
	/**歌曲操作栏*/
	private View operateBar;
	/**编辑页面上部布局*/
	private View editBar;
	/** 标题*/
	private TextView titleView; 
	/**歌曲按钮*/
	private Button songTab;
	/**MV按钮*/
	private Button mvTab;
	private Button chorusTab;
	/**编辑按钮*/
	private Button editButton;
	/**共多少歌曲*/
	private TextView totalText;
	/**创建歌单按钮*/
	private ImageView createFormButton;
	/**编辑歌单按钮*/
	private ImageView editFormButton;
	/**播放列表按钮*/
	private ImageView playListButton;
	/**编辑图标*/
	private ImageView editIcon;

	@Override
	public int getLayoutId() {		
		return R.layout.activity_my_download;
	}

	/**
	 * Read from the "tag" intent extra, with -1 when the extra is absent. Only 1003 yields records
	 * from queryDataFromDB and statistics from reportStatistics.
	 */
	private int dataType = -1;
	private List dbList = new ArrayList();
	private String title;
	/**
	 * songList and mvList hold DownloadTaskBase entries, while chorusList holds SongBase copies.
	 * The adapters keep references to these same list objects, so the lists are cleared and
	 * refilled in place rather than replaced.
	 */
	List songList = new ArrayList();
	List mvList = new ArrayList();
	
	private List<View> pageViews;
	ViewPager viewPager;
	CursorView cursorView;
	private View songPage;
	private View mvPage;
	private View chorusPage;
	
	private ListView songListView;
	private ListView mvListView;
	
	private ListView chorusListView;
	
	private BaseAdapter songAdapter;
	private BaseAdapter mvAdapter;
	private MySongListAdapter chorusAdapter;

	List chorusList = new ArrayList();
	private StatsReporter reporter;
	
    public RecentlyMusicPage(BaseFragmentActivity activity){
    	super(activity);
    }
	
	/**
	 * type is the record's extended file type. 0 sorts the record into songs or MVs by its
	 * download type, 1 is dropped, 2 adds a SongBase copy to chorusList, and any other value is
	 * only logged.
	 */
	private void insertDataToList(int type, Object obj){
		log.info("insertDataToList type : " + type);
		switch(type){
		case 0:
			fillDataToView(obj);
			break;
		case 1:
			break;
		case 2:
			fillDataToChorus(((DownloadTaskBase) obj).copySong());
			break;
		
		default:
			log.error("insertDataToList type is --> " + type);				
			break;	
		}
	}
	
	private void fillDataToChorus(SongBase songBase) {
		log.info("fillDataToChorus");
		chorusList.add(songBase);
		
	}

	private void fillDataToView(Object obj){
		log.info("fillDataToView");
		// Type 4 goes to mvList and type 5 to songList. Other types, and objects that are not a
		// DownloadTaskBase, are dropped. For example, a record with file type 0 and type 5 ends up
		// in songList.
		if(obj instanceof DownloadTaskBase){
			switch(((DownloadTaskBase) obj).getType()){
				case 4:
					mvList.add(obj);
					break;
				case 5:
					songList.add(obj);
					break;
				default:
					break;	
			}
		}		
	}
	
	private void fillDataFromIterator(Iterator it){
		Object obj;
		while(it.hasNext()){
			obj = it.next();
			// Every element must be a DownloadTaskBase, or the cast throws.
			insertDataToList(((DownloadTaskBase)obj).getExFileType(), obj);
		}
	}

	/**
	 * Shows a toast and returns false when no file exists at the path.
	 */
	private boolean checkFileExists(Context context,String path) {
		if(!new File(path).exists()){
			ToastUtils.showToast(context,context.getString(R.string.player_file_error),Toast.LENGTH_SHORT);
			return false;
		}
		return true;
	}
	
	/**
	 * Returns null for any data type other than 1003, and loadData then keeps the current lists.
	 */
	private List queryDataFromDB(int dataType){
		log.info("getDataFromDB");
		List list = null;
		LocalDataService localDataService = activity.getService(LocalDataService.class);
		switch (dataType) {			

		case 1003:
			list = localDataService.getAllRecords();
			break;
		default:
			break;
		}
		return list;
		
	}
	
	View.OnClickListener tabClickListener = new TabClickListener(this);
	
	/**
	 * The path is the song's folder joined with its file name. Playback starts only if that file
	 * exists.
	 */
	void playSong(SongBase song){
		log.info("gotoIntermediatePlay");
		// Reported before the file check, so taps on missing files are counted too.
		reportStatistics(6);
		String filePath = song.getOnlineSong().getFilePath() + song.getOnlineSong().getFileName();
		if(checkFileExists(activity,filePath)){
    		song.getOnlineSong().getUrlByType(2);
    		song.setSource(8);
			activity.getService(ListCacheManager.class).putValue(1000, ChatSummary.fromMemberInfo(song));
    		PlayerLauncher.startPlayback(activity, song);
    	}
	}
		
	/**
	 * For a non-empty list, the empty view is hidden, the operate bar is shown and the count is
	 * updated. For an empty list, a placeholder replaces it and both bars are hidden. The edit bar
	 * is hidden in every case, and an index outside 0 to 2 changes nothing.
	 */
	final void updateTabView(int currentPageIndex){
		switch(currentPageIndex){
		case 0:
			if(songList.size() > 0){						
				CheckViewHelper.hideCheckView(contentLayout);
				operateBar.setVisibility(View.VISIBLE);
				editBar.setVisibility(View.GONE);
				updateSongCount();
			}else{
				CheckViewHelper.showDefaultEmpty(activity, contentLayout, activity.getString(R.string.download_songs_null)
						+ activity.getString(R.string.song_null));
				operateBar.setVisibility(View.GONE);
				editBar.setVisibility(View.GONE);
			}
			break;
		case 1:
			if(mvList.size() > 0){
				updateMvCount();	
				CheckViewHelper.hideCheckView(contentLayout);
				operateBar.setVisibility(View.VISIBLE);
				editBar.setVisibility(View.GONE);
			}else{
				CheckViewHelper.showDefaultEmpty(activity, contentLayout, activity.getString(R.string.download_songs_null)
					+ activity.getString(R.string.mv));
				operateBar.setVisibility(View.GONE);
				editBar.setVisibility(View.GONE);
			}
			break;
		case 2:
			if(chorusList.size() > 0){		
				updateChorusCount();				
				CheckViewHelper.hideCheckView(contentLayout);
				operateBar.setVisibility(View.VISIBLE);
				editBar.setVisibility(View.GONE);
			}else{						
				CheckViewHelper.showTextEmpty(activity, contentLayout, activity.getString(R.string.no_download_chorus_accompaniment)
						, activity.getString(R.string.join_other_chorus_accompaniment), R.drawable.no_chorus_data);
				operateBar.setVisibility(View.GONE);
				editBar.setVisibility(View.GONE);
			}
			break;		
		default:
			break;
		}
	}
	
	/**
	 * Needs viewPager, which initPages creates, so it must not run before onShow.
	 */
	final void refreshData(){
		loadData();
		updateTabView(viewPager.getCurrentItem());
	}
	
	/**
	 * Sends the page number only when dataType is 1003; otherwise nothing is reported.
	 */
	final void reportStatistics(int  page){
		switch (dataType) {

		case 1003:
			reporter.logTimedExtra(MineTag.getValue(), 15, page,null);
			break;
		default:
			break;
		}
	}
	
	/**
	 * The count string is formatted with the list size. For example, three songs fill the resource
	 * text with 3.
	 */
	private void updateSongCount(){
		totalText.setText(String.format(activity.getString(R.string.a_total_of_song),songList.size()));
	}
	
	/**
	 * All tabs are set to gray first so that only one stays highlighted. An index outside 0 to 2
	 * leaves them all gray.
	 */
	final void selectTab(int position){
		resetTabColors();
		switch(position){
		case 0:
			songTab.setTextColor(activity.getResources().getColor(R.color.ffe65048));					
			break;
		case 1:
			mvTab.setTextColor(activity.getResources().getColor(R.color.ffe65048));
			break;
		case 2:
			chorusTab.setTextColor(activity.getResources().getColor(R.color.ffe65048));			
			break;
		default:
			break;
		}		
	}

	private void updateMvCount(){
		totalText.setText(String.format(activity.getString(R.string.a_total_of_song),mvList.size()));
	}
	private void updateChorusCount(){
		totalText.setText(String.format(activity.getString(R.string.a_total_of_song),chorusList.size()));			
	}
	
	/**
	 * 加载数据
	 */
	private void loadData(){
		log.info("initData");
		// When the query returns null, the three lists and the adapters are left as they were.
		dbList = queryDataFromDB(dataType);
		if(dbList != null){
			songList.clear();
			mvList.clear();
			chorusList.clear();
			if (dataType == 1003) {
				fillDataFromIterator(dbList.iterator());				
			} 			
			notifyAdapters();
		}
	}
	
	private void notifyAdapters(){
	    // Adapters and list views exist only after initPages, so each adapter is notified only
	    // when both it and its list view are set.
	    if (songAdapter != null && songListView != null) {
	        songAdapter.notifyDataSetChanged();
	    }

	    if (mvAdapter != null && mvListView != null) {
	        mvAdapter.notifyDataSetChanged();
	    }

	    if (chorusAdapter != null && chorusListView != null) {
	        chorusAdapter.notifyDataSetChanged();
	    }		
	}
	
	/**
	 * 初始化成员变量
	 */
	private void initPresenter(){
		reporter = activity.getService(StatsReporter.class);
	}

	/**
	 * 读取Intent
	 */
	private void readIntent(){
		dataType = activity.getIntent().getIntExtra("tag", -1);
		title = activity.getIntent().getStringExtra("title");		
	}
	
	/**
	 * 读取视图
	 */
	private void initViews(){
		// Must follow readIntent, because the title set below comes from the intent.
		activityView = activity.getLayoutInflater().inflate(getLayoutId(), null);
		activity.setContentView(activityView);
		contentLayout = (RelativeLayout) activity.findViewById(R.id.rl_content);
		operateBar = activity.findViewById(R.id.include_song_operate);
		editBar = activity.findViewById(R.id.include_song_edit);			
		titleView = (TextView) activity.findViewById(R.id.tv_title);
		songTab = (Button) activity.findViewById(R.id.bt_download_song);
		mvTab = (Button) activity.findViewById(R.id.bt_download_mv);
	
		chorusTab = (Button) activity.findViewById(R.id.bt_download_chorus);
		totalText = (TextView) activity.findViewById(R.id.tv_a_total_of_song);
		playListButton = (ImageView) activity.findViewById(R.id.iv_play_libray_list);
		ViewDrawableHelper.setBackground(activity,playListButton,R.drawable.library_list_play_new);
		editButton = (Button) activity.findViewById(R.id.iv_edit);		
		editIcon = (ImageView) activity.findViewById(R.id.iv_edit_icon);
		ViewDrawableHelper.setBackground(activity,editIcon,R.drawable.bt_mine_localsong_edit_new);

		createFormButton = (ImageView) activity.findViewById(R.id.bt_create_song_form);
		ViewDrawableHelper.setImageDrawable(activity, createFormButton, R.drawable.new_song_form);

		// The create-playlist button stays hidden on this screen.
		createFormButton.setVisibility(View.GONE);
		
		editFormButton = (ImageView) activity.findViewById(R.id.bt_edit_song_form);
		ViewDrawableHelper.setBackground(activity, editFormButton, R.drawable.edit_song_form);
		
		cursorView = (CursorView) activity.findViewById(R.id.iv_cursor_native); 
		// The cursor is given 3, matching the three pages.
		cursorView.setInitColoum(3);
		
		titleView.setText(title);
		activity.setBackButtonEnable(true);
		// 修改图标
		ViewDrawableHelper.setBackground(activity, activityView.findViewById(R.id.bt_setup_song_form), R.drawable.setup_song_form);
	}
	
	/**
	 * 初始化页面
	 */
	private void initPages(){
		// Adapters are built first so that each ListView below gets a non-null adapter.
		initAdapters();
		viewPager = (ViewPager) activity.findViewById(R.id.vPager);
		pageViews = new ArrayList<View>();
		songPage = View.inflate(activity, R.layout.item_listview, null);
		mvPage = View.inflate(activity, R.layout.item_listview, null);
		chorusPage = View.inflate(activity, R.layout.item_listview, null);
		// The add order fixes the page indexes: 0 for songs, 1 for MVs and 2 for chorus.
		// ItemClickListener, ItemLongClickListener, updateTabView and selectTab all rely on this
		// order.
		pageViews.add(songPage);
		pageViews.add(mvPage);
		pageViews.add(chorusPage);
		songListView = (ListView) songPage.findViewById(R.id.item_listview);
		mvListView = (ListView) mvPage.findViewById(R.id.item_listview);
		chorusListView = (ListView) chorusPage.findViewById(R.id.item_listview);
		
		songListView.setAdapter(songAdapter);
		mvListView.setAdapter(mvAdapter);
		chorusListView.setAdapter(chorusAdapter);
		viewPager.setAdapter(new ViewPagerAdapter(pageViews));
		viewPager.setOnPageChangeListener(pageChangeListener);

	}
	
	/**
	 * 初始化适配器
	 */
	private void initAdapters(){
		// The adapters wrap songList, mvList and chorusList directly, so in-place refills appear
		// after notifyDataSetChanged.
		songAdapter = new SongItemAdapter(0,songList,activity);
		mvAdapter = new SongItemAdapter(0,mvList, activity);	
		chorusAdapter = new MySongListAdapter(activity, chorusList, 0);
	}
	
	AdapterView.OnItemClickListener itemClickListener = new ItemClickListener(this);
	
	AdapterView.OnItemLongClickListener itemLongClickListener = new ItemLongClickListener(this);

	ViewPager.OnPageChangeListener pageChangeListener = new PageChangeListener(this);
		        
	/**
	 * 绑定监听器
	 */
	private void bindListeners(){
		// The three tab buttons and both edit buttons share one listener, which tells them apart
		// by view id.
		songTab.setOnClickListener(tabClickListener);
		mvTab.setOnClickListener(tabClickListener);
		chorusTab.setOnClickListener(tabClickListener);
		editButton.setOnClickListener(tabClickListener);
		editFormButton.setOnClickListener(tabClickListener);
		songListView.setOnItemClickListener(itemClickListener);
		mvListView.setOnItemClickListener(itemClickListener);
		chorusListView.setOnItemClickListener(itemClickListener);
		songListView.setOnItemLongClickListener(itemLongClickListener);
		mvListView.setOnItemLongClickListener(itemLongClickListener);
		chorusListView.setOnItemLongClickListener(itemLongClickListener);
		
	}
	
	@Override
	public void onCommand(int command){
		
	}

	/**
	 * 重置tab颜色
	 */
	private void resetTabColors(){
		songTab.setTextColor(activity.getResources().getColor(R.color.gray_333333));
		mvTab.setTextColor(activity.getResources().getColor(R.color.gray_333333));
		chorusTab.setTextColor(activity.getResources().getColor(R.color.gray_333333));
		
	}
	
	@Override
	public void onMessage(Message msg){
		switch(msg.what){
		// What 4 comes from the delete confirmation callback after a confirmed deletion.
		case 4:			
			refreshData();
			break;
		default:
			break;
		}
	}
	
	@Override
	public void onCreate() {
		
	}

	@Override
	public void onShow() {
		// The setup order matters. The reporter and intent values come first, then views, then
		// pages, then listeners and tab selection, because each step uses fields set by an earlier
		// one.
		log.info("onCreate");
		initPresenter();
		readIntent();
		initViews();		
		initPages();		
		bindListeners();
		selectTab(viewPager.getCurrentItem());	
	}
	
	public void onResume(){
		// Reloads the data each time the page resumes, and depends on onShow having already
		// created the views.
		log.info("onResume");
		refreshData();	
	}
}
