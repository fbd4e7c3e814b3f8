/*
 * Runs the attention tab of the contact picker. It shows a footer-paged list through a
 * SelectableContractAdapter tied to the activity's shared contract adapter. It asks for the first
 * page through loadMore and handles results and failures that arrive as messages and commands.
 * initViews, run from onShow, finds the views and builds the adapter that onCommand, onMessage and
 * loadMore then use. The loaded flag keeps loadMore from asking again once a first page is in, and
 * initViews and the failure retry clear it.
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
import com.vv51.mvbox.util.ActionListener;
import com.vv51.mvbox.util.CheckViewHelper;

import java.util.ArrayList;
import java.util.List;

import net.m618070.k70e43.R;

public class AttentionPresenter extends BaseViewAction implements ContractTab {
    private View rootView = null;
    private PullToRefreshForListView refreshListView;
    private ListView listView;
    private SelectableContractAdapter adapter;
    /**
     * The adapter is given this list in initViews, and the list is only ever changed in place. The
     * adapter therefore reflects it after each notifyDataSetChanged.
     */
    private List<SpaceUser> contracts = new ArrayList<SpaceUser>();
    RelativeLayout contentLayout;
    SelectContractsActivity activity;
    /**
     * Set when message 10 brings the first page. Cleared by initViews and by the retry action.
     * While it is true, loadMore sends nothing.
     */
    boolean loaded = false;

    private FooterRefreshListener refreshListener = new AttentionFooterListener(this);

    public AttentionPresenter(View rootView, SelectContractsActivity activity) {
        this.rootView = rootView;
        this.activity = activity;
    }

    private void initViews() {
        loaded = false;
        refreshListView = (PullToRefreshForListView) rootView.findViewById(R.id.ptrf_listview_select_contracts);
        contentLayout = (RelativeLayout) rootView.findViewById(R.id.rl_select_contracts_content);
        // Pulling down on the header is turned off, so only the footer pages, through
        // AttentionFooterListener.
        refreshListView.setCanNotHeaderRefresh(true);
        refreshListView.setOnFooterRefreshListener(refreshListener);
        listView = (ListView) refreshListView.getRefreshableView();
        adapter = new SelectableContractAdapter(listView, activity, contracts, activity.getContractAdapter());
        listView.setAdapter(adapter);
        // Registers this tab's adapter as a listener of the shared contract adapter, as the other
        // contact lists do with theirs.
        activity.getContractAdapter().addListener(adapter);
    }

    @Override
    public void onCreate() {
    }

    @Override
    public void onCommand(int command) {
        switch (command) {
            // Hides the spinner. If nothing has loaded, it shows the network-failure view, whose
            // retry clears loaded, shows the spinner again and re-sends command 8. If contacts are
            // already shown, only the check view is removed.
            case 6:
                activity.showLoading(false, contentLayout);
                if (contracts.size() == 0) {
                    CheckViewHelper.showNetworkFailure(activity, contentLayout, new ActionListener() {
                        @Override
                        public void onAction() {
                            loaded = false;
                            CheckViewHelper.hideCheckView(contentLayout);
                            activity.showLoading(true, contentLayout);
                            sendCommand(8);
                        }
                    });
                } else {
                    CheckViewHelper.hideCheckView(contentLayout);
                }
                break;
            // Turns footer paging off. Only a later first page in onMessage turns it back on.
            case 9:
                refreshListView.setCanNotFootRefresh(true);
                break;
            // Only hides the spinner and leaves the list and check views as they are.
            case 25:
                activity.showLoading(false, contentLayout);
                break;
            default:
                break;
        }
    }

    @Override
    public void onMessage(Message message) {
        switch (message.what) {
            case 10:
                // a page of contracts arrived; arg2 == -1 marks the first page
                CheckViewHelper.hideCheckView(contentLayout);
                // A first page replaces the list and turns footer paging back on. Any later page
                // only ends the footer's refresh animation and is then appended.
                if (message.arg2 == -1) {
                    contracts.clear();
                    loaded = true;
                    activity.showLoading(false, contentLayout);
                    refreshListView.setCanNotFootRefresh(false);
                } else {
                    refreshListView.onRefreshComplete();
                }
                // The payload is cast unchecked, so message 10 must carry an ArrayList<SpaceUser>.
                contracts.addAll((ArrayList<SpaceUser>) message.obj);
                adapter.notifyDataSetChanged();
                // If the list is still empty after appending, for example a first page with zero
                // users, the empty-relation view is shown instead.
                if (contracts.size() == 0)
                    CheckViewHelper.showRelationEmpty(activity, contentLayout, 1);
                else
                    CheckViewHelper.hideCheckView(contentLayout);
                break;
            default:
                break;
        }
    }

    @Override
    public void onShow() {
        initViews();
    }

    @Override
    public int getLayoutId() {
        return R.id.tv_select_attention;
    }

    @Override
    public void loadMore() {
        // Only calls made before a first page has arrived send a request. Footer paging stays off
        // until that page lands.
        if (!loaded) {
            CheckViewHelper.hideCheckView(contentLayout);
            activity.showLoading(true, contentLayout);
            refreshListView.setCanNotFootRefresh(true);
            // request the contract list
            sendCommand(8);
        }
    }
}
