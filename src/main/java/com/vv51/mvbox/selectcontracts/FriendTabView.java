/*
 * Friends tab page: shows the whole friend list in one batch, with rows that can be selected
 * through the activity's shared selection model, and no pull-to-refresh at either end. onShow
 * builds the views, registers the adapter with the model and sends command 1 to load. Message 2
 * replaces the list and marks it loaded. Command 19 shows the loading indicator and commands 20
 * and 24 hide it. Command 21 hides it and offers a retry if nothing is shown yet.
 */
package com.vv51.mvbox.selectcontracts;

import android.os.Message;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.vv51.mvbox.ui.action.BaseViewAction;
import com.vv51.mvbox.adapter.SelectableContractAdapter;
import com.vv51.mvbox.log.Logger;
import com.vv51.mvbox.module.SpaceUser;
import com.vv51.mvbox.selfview.pulltorefresh.PullToRefreshForListView;
import com.vv51.mvbox.util.CheckViewHelper;

import java.util.ArrayList;
import java.util.List;

import net.m618070.k70e43.R;

public class FriendTabView extends BaseViewAction implements ContractTab {

	private Logger logger = new Logger(FansTabView.class.getName());
	private View rootView = null;
	private List<SpaceUser> friends = new ArrayList<SpaceUser>();
	private ListView listView;
	private PullToRefreshForListView pullRefresh;
	RelativeLayout emptyLayout;
	private SelectContractsActivity activity;
	private SelectableContractAdapter adapter;
	/**
	 * Set by message 2; loadMore resends command 1 only while this is false, so a list that has
	 * loaded is not fetched again.
	 */
	boolean loaded = false;

	public FriendTabView(View rootView, SelectContractsActivity activity) {
		this.rootView = rootView;
		this.activity = activity;
	}

	@Override
	public int getLayoutId() {
		return R.id.tv_select_friend;
	}

	private void initViews() {
		loaded = false;
		pullRefresh = (PullToRefreshForListView) rootView.findViewById(R.id.ptrf_listview_select_contracts);
		emptyLayout = (RelativeLayout) rootView.findViewById(R.id.rl_select_contracts_content);
		pullRefresh.setCanNotHeaderRefresh(true);
		// Both pulls are disabled; the list is filled only by a full replacement in message 2.
		pullRefresh.setCanNotFootRefresh(true);
		listView = (ListView) pullRefresh.getRefreshableView();
		adapter = new SelectableContractAdapter(listView, activity, friends, activity.getContractAdapter());
		listView.setAdapter(adapter);
		activity.getContractAdapter().addListener(adapter);
	}

	@Override
	public void onCreate() {
	}

	@Override
	public void onCommand(int comamnd) {

		switch (comamnd) {
		case 20:
			activity.showLoading(false, emptyLayout);
			break;
		case 19:
			activity.showLoading(true, emptyLayout);
			break;
		case 21:
			activity.showLoading(false, emptyLayout);
			if (friends.size() == 0) {// 数据为空,则显示网络加载失败
				CheckViewHelper.showNetworkFailure(activity, emptyLayout, new FriendLoadCallback(this));
			} else {// 有数据,则隐藏提示
				CheckViewHelper.hideCheckView(emptyLayout);
			}
			break;
		case 24:
			activity.showLoading(false, emptyLayout);
			break;
		}
	}

	@Override
	public void onMessage(Message msg) {
		switch (msg.what) {
		case 2:
			logger.info("SelectContractMessageType.NOTIFY_FRIEND_ADAPTER");
			CheckViewHelper.hideCheckView(emptyLayout);
			friends.clear();
			friends.addAll((ArrayList<SpaceUser>) msg.obj);
			adapter.notifyDataSetChanged();
			loaded = true;
			// An empty result shows the empty-relation view with type 0, where the fans tab uses
			// type 2.
			if (friends.size() == 0) {
				CheckViewHelper.showRelationEmpty(activity, emptyLayout, 0);
			} else {
				CheckViewHelper.hideCheckView(emptyLayout);
			}
			break;
		}
	}

	@Override
	public void onShow() {
		initViews();
		sendCommand(1);
	}

	@Override
	public void loadMore() {
		if (!loaded) {
			CheckViewHelper.hideCheckView(emptyLayout);
			sendCommand(1);
		}
	}
}
