/*
 * Builds the two-tab chorus screen and turns loader messages into list updates. The screen is a
 * ViewPager that holds a care list and a star list, each a pull-to-refresh list with its own
 * adapter. onShow wires everything up and sends INIT_CARE_CHORUS_DATA. Page changes, footer pulls,
 * reload taps and item taps go to the small listener classes, which read the package-visible
 * fields here. Results come back through onMessage: loaded items are appended to careItems or
 * starItems, footer refresh is switched by the no-more-data flag, and a network failure shows a
 * retry view when the current tab is empty. The star list is first requested through the has-data
 * check that runs when its tab is selected.
 */
package com.vv51.mvbox.musicbox.chorus;

import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.adapter.ChorusListAdapter;
import com.vv51.mvbox.adapter.ViewPagerAdapter;
import com.vv51.mvbox.analytics.StatsReporter;
import com.vv51.mvbox.log.Logger;
import com.vv51.mvbox.selfview.CursorView;
import com.vv51.mvbox.selfview.pulltorefresh.FooterRefreshListener;
import com.vv51.mvbox.selfview.pulltorefresh.PullToRefreshForListView;
import com.vv51.mvbox.ui.action.BaseViewAction;
import com.vv51.mvbox.util.ActionListener;
import com.vv51.mvbox.util.CheckViewHelper;

import java.util.ArrayList;
import java.util.List;

import net.m618070.k70e43.R;

public class ChorusEnterView extends BaseViewAction {

	Logger log = new Logger(getClass().getName());
	
	/**
	 * Retry action handed to the network-failure view. It reloads the visible tab from its first
	 * page.
	 */
	ActionListener reloadCallback = new ChorusReloadListener(this);
	
	/**
	 * Receives the IS_HAVE_DATA replies that onMessage reposts, and starts a load when the list is
	 * empty.
	 */
	Handler messageHandler = new ChorusMessageHandler(this); 
	private View rootView;
	private FrameLayout loadingContainer;
	BaseFragmentActivity activity;
	
	// views
	private Button careButton;
	private Button starButton;
	CursorView cursor;
	ViewPager viewPager;
	
	// pagers
	private View carePage;
	private View starPage;
	private PullToRefreshForListView careList;
	private PullToRefreshForListView starList;
	private ListView careListView;
	private ListView starListView;
	
	// adapters
	private List<View> pages;
	/**
	 * These raw lists are the ones given to the adapters, so addAll followed by
	 * notifyDataSetChanged is how new rows appear. The item click listener reads care entries as
	 * WorkInfo and star entries as SongBase.
	 */
	List careItems;
	List starItems;
	private ChorusListAdapter careAdapter;
	private ChorusListAdapter starAdapter;

    StatsReporter statsReporter;
	
	View.OnClickListener tabClickListener = new ChorusTabClickListener(this);
	private FooterRefreshListener footRefreshListener = new ChorusFootRefreshListener(this);
	AdapterView.OnItemClickListener itemClickListener = new ChorusItemClickListener(this);
	ViewPager.OnPageChangeListener pageChangeListener = new ChorusPageChangeListener(this);
	
	public ChorusEnterView(BaseFragmentActivity activity) {
		super(activity);
		this.activity = activity;
	}
	
	/**
	 * Sets the activity content, so it must run before initAdapters and bindListeners, which look
	 * up views in that content.
	 */
	private void initViews() {
		rootView = activity.getLayoutInflater().inflate(R.layout.activity_music_chorus_enter, null);
	    activity.setContentView(rootView);
	    activity.setActivityTitle(activity.getResources().getString(R.string.join_chorus));
	    activity.setBackButtonEnable(true);
	    statsReporter = activity.getService(StatsReporter.class);
	    loadingContainer = (FrameLayout) activity.findViewById(R.id.fl_fragment_container);
	    
	    careButton = (Button) activity.findViewById(R.id.btn_carefully_chorus);
	    starButton = (Button) activity.findViewById(R.id.btn_star_chorus);

	    cursor = (CursorView) activity.findViewById(R.id.iv_cursor_native);
	    // One cursor column per tab.
	    cursor.setInitColoum(2);
	}
	
	/**
	 * The order of pages sets the pager index, with the care page at 0 and the star page at 1,
	 * which matches the 0/1 indexes used by the listeners and message cases.
	 */
	private void initAdapters() {
	    pages = new ArrayList<View>();
	    careItems = new ArrayList<Object>();
	    starItems = new ArrayList<Object>();
	    careAdapter = new ChorusListAdapter(activity, careItems, true);
	    starAdapter = new ChorusListAdapter(activity, starItems, false);
	    
	    viewPager = (ViewPager) activity.findViewById(R.id.vPager);
	    // Both pages inflate the same layout, so each has its own PullToRefreshForListView under
	    // the same id.
	    carePage = View.inflate(activity, R.layout.item_listview_musicbox, null);
	    starPage = View.inflate(activity, R.layout.item_listview_musicbox, null);
	    careList = (PullToRefreshForListView) carePage.findViewById(R.id.item_listview_music_category);
	    starList = (PullToRefreshForListView) starPage.findViewById(R.id.item_listview_music_category);
	    careListView = (ListView) careList.getRefreshableView();
	    starListView = (ListView) starList.getRefreshableView();
	    careListView.setBackgroundColor(activity.getResources().getColor(R.color.white));
	    starListView.setBackgroundColor(activity.getResources().getColor(R.color.white));
	    pages.add(carePage);
	    pages.add(starPage);
	    careListView.setAdapter(careAdapter);
	    starListView.setAdapter(starAdapter);
	    ViewPagerAdapter vpa = new ViewPagerAdapter(pages);
	    viewPager.setAdapter(vpa);
	}
	
	/**
	 * Header and footer refresh both start disabled. updateFootRefresh turns footer refresh on
	 * once a page fills the page size. A single footer listener serves both lists and uses the
	 * current page to pick one.
	 */
	private void bindListeners() {
	    careButton.setOnClickListener(tabClickListener);
	    starButton.setOnClickListener(tabClickListener);
	    careList.setCanNotHeaderRefresh(true);
	    starList.setCanNotHeaderRefresh(true);
	    careList.setCanNotFootRefresh(true);
	    starList.setCanNotFootRefresh(true);
	    careList.setOnFooterRefreshListener(footRefreshListener);
	    starList.setOnFooterRefreshListener(footRefreshListener);
	    careListView.setOnItemClickListener(itemClickListener);
	    starListView.setOnItemClickListener(itemClickListener);
	    viewPager.setOnPageChangeListener(pageChangeListener);
	}
	
	/**
	 * Only the care list is requested at start.
	 */
	private void loadInitialData() {
		log.info("initData");
	    activity.showLoading(true, 0);
	    sendCommand(ChorusDataLoader.INIT_CARE_CHORUS_DATA);
	}
	
	/**
	 * Shows the network-failure view with retry only when the visible tab's adapter has no rows.
	 * Otherwise the check view is hidden and existing rows stay.
	 */
	private void updateEmptyState() {
		if (viewPager.getCurrentItem() == 0) {
	        if (careAdapter.getCount() == 0) {
	        	CheckViewHelper.showNetworkFailure(activity, loadingContainer, reloadCallback);
	        } else {
	        	CheckViewHelper.hideCheckView(loadingContainer);
	        }
	    } else {
	        if (starAdapter.getCount() == 0) {
	        	CheckViewHelper.showNetworkFailure(activity, loadingContainer, reloadCallback);
	        } else {
	        	CheckViewHelper.hideCheckView(loadingContainer);
	        }
	    }
	}
	
	@Override
	public void onCreate() {
		
	}
	
	@Override
	public void onCommand(int what) {
		
	}
	
	@Override
	public int getLayoutId() {
		return R.layout.activity_music_chorus_enter;
	}
	
	@Override
	public void onMessage(Message msg) {
		// Foot messages carry a Boolean in obj, which is unboxed here, so the sender must set it.
		switch (msg.what) {
		
        case ChorusDataLoader.UPDATE_CARE_CHORUS_FOOT:
            updateFootRefresh(0, ((Boolean) msg.obj).booleanValue());
            break;

        case ChorusDataLoader.UPDATE_STAR_CHORUS_FOOT:
            updateFootRefresh(1, ((Boolean) msg.obj).booleanValue());
            break;

        case ChorusDataLoader.REQ_CARE_CHORUS_DATA_SUCCESS:
        	log.info("MusicChorusEnterHandler.MessageType.REQ_CARE_CHORUS_DATA_SUCCESS");
            onDataLoaded(ChorusDataLoader.REQ_CARE_CHORUS_DATA_SUCCESS, msg.obj);
            break;

        case ChorusDataLoader.REQ_STAR_CHORUS_DATA_SUCCESS:
        	log.info("MusicChorusEnterHandler.MessageType.REQ_STAR_CHORUS_DATA_SUCCESS");
            onDataLoaded(ChorusDataLoader.REQ_STAR_CHORUS_DATA_SUCCESS, msg.obj);
            break;

        case ChorusDataLoader.NETWORK_NOT_AVAILABLE:
        	log.info("MusicChorusEnterHandler.MessageType.NETWORK_NOT_AVAILABLE");
            showLoading(false);
            careList.onRefreshComplete();
            starList.onRefreshComplete();
            updateEmptyState();
            break;

        // Reposted to messageHandler, which starts an INIT load when the reply says the list has
        // no data.
        case ChorusDataLoader.CARE_CHORUS_IS_HAVE_DATA:
        	messageHandler.sendMessage(msg);
            break;

        case ChorusDataLoader.STAR_CHORUS_IS_HAVE_DATA:
        	messageHandler.sendMessage(msg);
            break;
		}
		
		
	}
	
	/**
	 * Appends each page to the existing items. Both lists end their refresh state, whichever list
	 * loaded.
	 */
	private void onDataLoaded(int message, Object data) {
		showLoading(false);
	    CheckViewHelper.hideCheckView(loadingContainer);
	    switch (message) {
	        case ChorusDataLoader.REQ_CARE_CHORUS_DATA_SUCCESS:
	            careItems.addAll((List) data);
	            careAdapter.notifyDataSetChanged();
	            careList.onRefreshComplete();
	            starList.onRefreshComplete();
	            break;
	
	        case ChorusDataLoader.REQ_STAR_CHORUS_DATA_SUCCESS:
	            starItems.addAll((List) data);
	            starAdapter.notifyDataSetChanged();
	            careList.onRefreshComplete();
	            starList.onRefreshComplete();
	            break;
	    }
	}
	
	/**
	 * over is true when the last page was short, which disables footer refresh. False enables it
	 * again so the next page can be pulled.
	 */
	private void updateFootRefresh(int index, boolean over) {
		log.info("checkIsPullToRefresh currentItem " + index + " isPull : " + over);
	    switch (index) {
	        case 0:
	            if (!over) {
	                careList.setCanNotFootRefresh(false);
	            } else {
	                careList.setCanNotFootRefresh(true);
	            }
	            break;
	
	        case 1:
	            if (!over) {
	                starList.setCanNotFootRefresh(false);
	            } else {
	                starList.setCanNotFootRefresh(true);
	            }
	            break;
	    }
	}
	
	private void showLoading(boolean show) {
		activity.showLoading(show, 0);
	}
	
	/**
	 * Resets both tabs to gray and highlights the selected one. An index other than 0 or 1 leaves
	 * both gray.
	 */
	final void updateTabColor(int currentIndex) {
		resetTabColors();
		switch (currentIndex) {
		case 0:
			careButton.setTextColor(activity.getResources().getColor(R.color.ffe65048));
			break;
		case 1:
			starButton.setTextColor(activity.getResources().getColor(R.color.ffe65048));
			break;
		default:
			break;
		}
	}
	
	private void resetTabColors() {
		careButton.setTextColor(activity.getResources().getColor(R.color.gray_333333));
		starButton.setTextColor(activity.getResources().getColor(R.color.gray_333333));
	}
	
	/**
	 * Order matters: views, then adapters and pages, then listeners, then the first request. The
	 * tab color uses the pager's current item, which is 0 on a new pager.
	 */
	@Override
	public void onShow() {
		log.info("onCreate");
		initViews();
		initAdapters();
		bindListeners();
		loadInitialData();
		updateTabColor(viewPager.getCurrentItem());
	}
	
}
