/*
 * Fans tab page: a paged list of users whose rows can be selected through the activity's shared
 * selection model. onShow builds the views and registers the list adapter with that model, and
 * loadMore sends the first load (command 14) only until data has arrived. Results come back as
 * message 15, where an arg2 of -1 replaces the list and any other value appends a page. Command 12
 * ends loading and offers a retry if the list is empty, 26 only ends loading, and 9 turns off
 * footer loading.
 */
package com.vv51.mvbox.selectcontracts;

import android.os.Message;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.vv51.mvbox.ui.action.BaseViewAction;
import com.vv51.mvbox.adapter.SelectableContractAdapter;
import com.vv51.mvbox.module.SpaceUser;
import com.vv51.mvbox.selfview.pulltorefresh.FooterRefreshListener;
import com.vv51.mvbox.selfview.pulltorefresh.PullToRefreshForListView;
import com.vv51.mvbox.util.CheckViewHelper;

import java.util.ArrayList;
import java.util.List;

import net.m618070.k70e43.R;

public class FansTabView extends BaseViewAction implements ContractTab {

	private View rootView = null;
	private List<SpaceUser> items = new ArrayList<SpaceUser>();
	private ListView listView;
	private PullToRefreshForListView pullRefresh;
	RelativeLayout emptyLayout;
	SelectContractsActivity activity;
	private SelectableContractAdapter adapter;
	/**
	 * Set when a full refresh arrives in message 15, and cleared by initViews and by the retry
	 * action; while it is true, loadMore does nothing.
	 */
	boolean loaded = false;

	public FansTabView(View rootView, SelectContractsActivity activity) {
		this.rootView = rootView;
		this.activity = activity;
	}

	@Override
	public int getLayoutId() {
		return R.id.tv_select_fans;
	}

	private FooterRefreshListener refreshListener = new FansRefreshListener(this);

	private void initViews() {
		loaded = false;
		pullRefresh = (PullToRefreshForListView) rootView.findViewById(R.id.ptrf_listview_select_contracts);
		emptyLayout = (RelativeLayout) rootView.findViewById(R.id.rl_select_contracts_content);
		pullRefresh.setCanNotHeaderRefresh(true);
		pullRefresh.setOnFooterRefreshListener(refreshListener);
		listView = (ListView) pullRefresh.getRefreshableView();
		adapter = new SelectableContractAdapter(listView, activity, items, activity.getContractAdapter());
		listView.setAdapter(adapter);
		// Registers the adapter as a model listener, so each add or remove in the model calls the
		// adapter's refresh.
		activity.getContractAdapter().addListener(adapter);
	}

	@Override
	public void onCreate() {
	}

	@Override
	public void onCommand(int comamnd) {
		switch (comamnd) {
		case 12:
			activity.showLoading(false, emptyLayout);
			if (items.size() == 0) {// 数据为空,则显示网络加载失败
				CheckViewHelper.showNetworkFailure(activity, emptyLayout, new FansLoadCallback(this));
			} else {// 有数据,则隐藏提示
				CheckViewHelper.hideCheckView(emptyLayout);
			}
			break;
		case 26:
			activity.showLoading(false, emptyLayout);
			break;
		case 9:
			pullRefresh.setCanNotFootRefresh(true);
			break;
		}
	}

	@Override
	public void onMessage(Message msg) {
		switch (msg.what) {
		case 15:
			CheckViewHelper.hideCheckView(emptyLayout);
			if (msg.arg2 == -1) { // 刷新
				items.clear();
				loaded = true;
				activity.showLoading(false, emptyLayout);
				pullRefresh.setCanNotFootRefresh(false);
			} else {
				pullRefresh.onRefreshComplete();
			}
			// Both paths append the new users; after a refresh the list was just cleared, so it
			// holds only this batch.
			items.addAll((ArrayList<SpaceUser>) msg.obj);
			adapter.notifyDataSetChanged();
			if (items.size() == 0) {// 没内容
				CheckViewHelper.showRelationEmpty(activity, emptyLayout, 2);
			} else {// 有内容
				CheckViewHelper.hideCheckView(emptyLayout);
			}
			break;
		}
	}

	@Override
	public void onShow() {
		initViews();
	}

	@Override
	public void loadMore() {
		if (!loaded) {
			CheckViewHelper.hideCheckView(emptyLayout);
			activity.showLoading(true, emptyLayout);
			// Footer loading stays off until a refresh result turns it back on in message 15.
			pullRefresh.setCanNotFootRefresh(true);
			sendCommand(14);
		}
	}
}
