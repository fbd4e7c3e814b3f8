/*
 * Tab fragment that shows ReplyInfo items through a PraiseListAdapter inside a pull-to-refresh
 * list. createContentView must run first, because initViews and initListeners use the list it
 * finds. initViews builds the adapter over the items held at that moment, and initListeners sends
 * footer refresh to the hosting MySharesInfoActivity's scroll listener. The public setters and
 * notifiers check for missing views or adapter, so they may be called before setup.
 */
package com.vv51.mvbox.my;

import android.view.View;
import android.widget.ListView;

import com.vv51.mvbox.adapter.PraiseListAdapter;
import com.vv51.mvbox.module.ReplyInfo;
import com.vv51.mvbox.selfview.pulltorefresh.PullToRefreshForListView;

import java.util.List;

import net.m618070.k70e43.R;

/**
 * 我的分享片段类
 */

public class MyShareListFragment extends BaseTabFragment {
	/** 刷新列表 */
	private PullToRefreshForListView refreshList;
	/** 分享列表 */
	private ListView listView;
	/** 分享适配器 */
	private PraiseListAdapter adapter;
	/** 列表项数据 */
	private List<ReplyInfo> items = null;
	/** 滚动位置 */
	private int scrollPosition;

	public MyShareListFragment() {
	}

	@Override
	protected void initViews() {
		refreshList.setCanNotHeaderRefresh(true);
        refreshList.setCanNotFootRefresh(true);
		// The trailing 0 is a fixed argument of PraiseListAdapter.
		adapter = new PraiseListAdapter(activity, items, 0);
		listView.setAdapter(adapter);
	}

	/**
	 * 设置列表项数据
	 * 
	 * @param items
	 */
	public void setItems(List<ReplyInfo> items) {
		this.items = items;
		notifyAdapter();
	}
	
	/**
	 * 设置列表的底部下划刷新事件
	 * @param enabled
	 */
	public void setFootRefreshEnabled(boolean enabled) {
		// Ignored until createContentView has found the list.
		if (refreshList != null) {
			refreshList.setCanNotFootRefresh(enabled);
		}
	}

	@Override
	protected void initData() {
	}

	@Override
	protected void initListeners() {
		// The cast throws ClassCastException unless the host activity is a MySharesInfoActivity.
		refreshList.setOnFooterRefreshListener(((MySharesInfoActivity)activity).getScrollListener());
	}

	@Override
	protected void initEvents() {
	}

	@Override
	protected View createContentView() {
		rootView = View.inflate(activity, R.layout.item_listview_my_works_info_middle, null);
		refreshList = (PullToRefreshForListView) rootView.findViewById(R.id.my_works_info_listview);
		listView = (ListView) refreshList.getRefreshableView();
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
		if (refreshList != null) {
			refreshList.onRefreshComplete();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
	}

}
