/*
 * Tab fragment that shows WorksCommentInfo items through a WorksCommentAdapter inside a
 * pull-to-refresh list. Title, mode and a long-click listener come from the four-argument
 * constructor; the empty constructor leaves them null or 0. createContentView must run before
 * initViews and initListeners, which use the list it finds. initViews builds the adapter over the
 * items held at that moment and attaches the long-click listener. initListeners sends footer
 * refresh to the hosting MySharesInfoActivity's scroll listener.
 */
package com.vv51.mvbox.my;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.vv51.mvbox.adapter.WorksCommentAdapter;
import com.vv51.mvbox.module.WorksCommentInfo;
import com.vv51.mvbox.selfview.pulltorefresh.PullToRefreshForListView;

import java.util.List;

import net.m618070.k70e43.R;

/**
 * 我的作品片段类
 */

public class MyWorksListFragment extends BaseTabFragment {
	/** 刷新列表 */
	private PullToRefreshForListView refreshListView;
	/** 作品列表 */
	private ListView listView;
	/** 作品适配器 */
	private WorksCommentAdapter adapter;
	/** 列表项数据 */
	private List<WorksCommentInfo> items = null;
	/** 所属界面标题 */
	private String title;
	/** 界面标题 */
	private String subtitle;
	/** 列表项当前播放模式 */
	private int mode;
	/** 滚动位置 */
	private int scrollPosition;
	/**
	 * Attached in initViews; a null value from the empty constructor is passed on as is.
	 */
	private AdapterView.OnItemLongClickListener itemLongClickListener;

	public MyWorksListFragment() {
	}
	
	/**
	 * Values are only stored here and are read when initViews builds the adapter.
	 */
	public MyWorksListFragment(String title, String subtitle, int mode, AdapterView.OnItemLongClickListener itemLongClickListener) {
		this.title = title;
		this.subtitle = subtitle;
		this.mode = mode;
		this.itemLongClickListener = itemLongClickListener;
	}

	@Override
	protected void initViews() {
		refreshListView.setCanNotHeaderRefresh(true);
        refreshListView.setCanNotFootRefresh(true);
		// The adapter receives title and mode plus a fixed 1; later mode changes go through
		// updateItem.
		adapter = new WorksCommentAdapter(activity, items, title,mode,1);
		listView.setAdapter(adapter);
		listView.setOnItemLongClickListener(itemLongClickListener);
	}
	
	/**
	 * 更新条目
	 * 
	 * @param position
	 */
	public void updateItem(int position) {
		// Forwards position to adapter.setMode as the new mode value; ignored before initViews.
		if (adapter != null) {
			adapter.setMode(position);
		}
	}
	
	/**
	 * 设置列表项数据
	 * 
	 * @param items
	 */
	public void setItems(List<WorksCommentInfo> items) {
		this.items = items;
		notifyAdapter();
	}
	
	/**
	 * 设置列表的底部下划刷新事件
	 * @param enabled
	 */
	public void setFootRefreshEnabled(boolean enabled) {
		// Ignored until createContentView has found the list.
		if (refreshListView != null) {
			refreshListView.setCanNotFootRefresh(enabled);
		}
	}

	@Override
	protected void initData() {
	}

	@Override
	protected void initListeners() {
		// The cast throws ClassCastException unless the host activity is a MySharesInfoActivity.
		refreshListView.setOnFooterRefreshListener(((MySharesInfoActivity)activity).getScrollListener());
	}

	@Override
	protected void initEvents() {
	}

	@Override
	protected View createContentView() {
		rootView = View.inflate(activity, R.layout.item_listview_my_works_info_middle, null);
		refreshListView = (PullToRefreshForListView) rootView.findViewById(R.id.my_works_info_listview);
		listView = (ListView) refreshListView.getRefreshableView();
		return rootView;
	}
	
	/**
	 * 通知数据加载
	 */
	public void notifyAdapter() {
		// Does nothing until initViews builds the adapter; after that it refreshes the list and
		// resets scrollPosition to 0.
		if (adapter != null) {
			adapter.notifyDataSetChanged();
			scrollPosition = 0;
		}
	}
	
	/**
	 * 刷新完毕
	 */
	public void finishRefresh() {
		// Ignored until the pull-to-refresh view exists.
		if (refreshListView != null) {
			refreshListView.onRefreshComplete();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
	}

}
