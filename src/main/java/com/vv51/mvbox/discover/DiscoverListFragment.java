/*
 * Shows the list-style discover page as a pull-to-refresh list over the params' avItems, with its
 * header and footer listeners taken from the params. Before a request, prepareRefresh or
 * prepareLoadMore records where the new data starts and which indicator is running. After data
 * arrives, updateViews redraws the list, closes that indicator and decides from the number of new
 * items whether footer loading stays on.
 */
package com.vv51.mvbox.discover;

import android.widget.ListView;

import com.vv51.mvbox.adapter.MyWorksAdapter;
import com.vv51.mvbox.selfview.pulltorefresh.PullToRefreshForListView;
import com.vv51.mvbox.util.DateTimeUtil;

import net.m618070.k70e43.R;

/**
 * 发现页 - 列表样式
 */
public class DiscoverListFragment extends DiscoverFragment {
    private PullToRefreshForListView refreshView;
    private ListView listView;
    private MyWorksAdapter adapter;
    /**
     * Size of avItems when the last load-more began, or 0 for a header refresh, so that
     * avItems.size() - offset counts only the newly loaded items.
     */
    private int offset = 0;
    /**
     * True when the pending request came from a header pull, which decides how the indicator is
     * closed.
     */
    private boolean refreshing = false;

    /**
     * 构造方法
     */
    public DiscoverListFragment() {
        super();
    }

    /**
     * 构造方法
     */
    public DiscoverListFragment(DiscoverFragmentParams params) {
        super(params);
    }

    private void initRefreshListView() {
        refreshView = (PullToRefreshForListView) findViewById(R.id.ptr_discover);

        // Pulling is enabled in both directions until the first page shows whether more data
        // exists.
        refreshView.setCanNotFootRefresh(false);
        refreshView.setCanNotHeaderRefresh(false);

        refreshView.setOnHeaderRefreshListener(getParams().headerRefreshListener);
        refreshView.setOnFooterRefreshListener(getParams().footerRefreshListener);

        listView = (ListView) refreshView.getRefreshableView();
        adapter = new MyWorksAdapter(getActivity(), getParams().avItems, listView);
        listView.setAdapter(adapter);
    }

    /**
     * A header refresh stamps the last-updated label with the current time before finishing. A
     * footer load only completes the indicator.
     */
    private void updateRefreshState() {
        if (refreshing) {
            String label = String.format(getString(R.string.pull_to_refresh_update_time), DateTimeUtil.currentDateTime());
            refreshView.getLoadingLayout(true, false).setLastUpdatedLabel(label);
            refreshView.finishRefresh();
        } else {
            refreshView.onRefreshComplete();
        }
    }

    @Override
    public void initViews() {
        initRefreshListView();
    }

    @Override
    public void updateViews() {
        adapter.notifyDataSetChanged();
        updateRefreshState();
        // Fewer than 30 new items means the last page was short, so footer loading is turned off.
        // For example, offset 30 with 45 items gives 15 and disables it, while 60 items gives 30
        // and keeps it on.
        if (getParams().avItems.size() - offset < 30) {
            refreshView.setCanNotFootRefresh(true);
        } else {
            refreshView.setCanNotFootRefresh(false);
        }
    }

    @Override
    public void prepareRefresh() {
        offset = 0;
        refreshing = true;
    }

    @Override
    public void prepareLoadMore() {
        offset = getParams().avItems.size();
        refreshing = false;
    }

    @Override
    public void finishRefresh() {
        updateRefreshState();
    }
}
