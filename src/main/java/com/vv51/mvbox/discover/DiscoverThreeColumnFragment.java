/*
 * Lays out the default style as rows of three in a pull-to-refresh list that pages at both ends.
 * Before each request the host calls prepareRefresh or prepareLoadMore, which record the item
 * count and block touches. Afterwards it calls updateViews or finishRefresh, which reset the
 * refresh view and unblock the list. The refreshing flag carries which end started the request
 * into updateRefreshState.
 */
package com.vv51.mvbox.discover;

import android.widget.ListView;

import com.vv51.mvbox.discover.grid.DiscoverThreeColumnAdapter;
import com.vv51.mvbox.discover.grid.OnThreeColumnItemClickListener;
import com.vv51.mvbox.selfview.pulltorefresh.PullToRefreshForListView;
import com.vv51.mvbox.util.DateTimeUtil;

import net.m618070.k70e43.R;

/**
 * 发现页 - 风格2
 * <ul>
 *     <li>PullToRefreshForListView</li>
 *     <li>DiscoverThreeColumnAdapter</li>
 * </ul>
 */
public class DiscoverThreeColumnFragment extends DiscoverFragment {
    private PullToRefreshForListView refreshView;
    private ListView listView;
    private DiscoverThreeColumnAdapter adapter;
    private final OnThreeColumnItemClickListener itemListener;
    private int offset = 0;
    private boolean refreshing = false;

    /**
     * 构造方法
     */
    public DiscoverThreeColumnFragment() {
        super();
        itemListener = new DiscoverItemClickListener(this);
    }

    /**
     * 构造方法
     */
    public DiscoverThreeColumnFragment(DiscoverFragmentParams params) {
        super(params);
        itemListener = new DiscoverItemClickListener(this);
    }

    private void initRefreshListView() {
        refreshView = (PullToRefreshForListView) findViewById(R.id.ptr_discover);

        refreshView.setAutoLoadLastVisableItemPos(3);
        // Both ends start enabled; updateViews turns footer paging off once a page comes back
        // short.
        refreshView.setCanNotFootRefresh(false);
        refreshView.setCanNotHeaderRefresh(false);

        refreshView.setOnHeaderRefreshListener(getParams().headerRefreshListener);
        refreshView.setOnFooterRefreshListener(getParams().footerRefreshListener);

        listView = (ListView) refreshView.getRefreshableView();
        adapter = new DiscoverThreeColumnAdapter(getParams().activity);
        adapter.setItemClickListener(itemListener);
        listView.setAdapter(adapter);
    }

    /**
     * Resets the pull-to-refresh view after a request; the header path also stamps the
     * last-updated label.
     */
    private void updateRefreshState() {
        // refreshing is set by prepareRefresh and cleared by prepareLoadMore, so this branch runs
        // only after a pull from the top.
        if (refreshing) {
            // The label is the resource format filled in with the current date and time.
            String label = String.format(getString(R.string.pull_to_refresh_update_time), DateTimeUtil.currentDateTime());
            refreshView.getLoadingLayout(true, false).setLastUpdatedLabel(label);
            refreshView.finishRefresh();
        } else {
            refreshView.onRefreshComplete();
        }
        // Removes the touch blocker installed by prepareRefresh or prepareLoadMore, so the list
        // takes touches again.
        listView.setOnTouchListener(null);
    }

    @Override
    public void initViews() {
        initRefreshListView();
    }

    @Override
    public void updateViews() {
        // The adapter is given the whole list on every update, not just the new page.
        adapter.setItems(getParams().items);
        updateRefreshState();
        // Footer loading is disabled when the latest batch added fewer than 30 items; for example,
        // 45 items with an offset of 30 gives 15, so there is no further paging.
        if (getParams().items.size() - offset < 30) {
            refreshView.setCanNotFootRefresh(true);
        } else {
            refreshView.setCanNotFootRefresh(false);
        }
    }

    @Override
    public void prepareRefresh() {
        offset = 0;
        refreshing = true;
        // Touches on the list are blocked until updateRefreshState clears the listener.
        listView.setOnTouchListener(touchBlocker);
    }

    @Override
    public void prepareLoadMore() {
        // Remembers the size before the next page arrives, so updateViews can count only the newly
        // added items.
        offset = getParams().items.size();
        // Sends updateRefreshState down the footer branch, which skips the last-updated label.
        refreshing = false;
        listView.setOnTouchListener(touchBlocker);
    }

    @Override
    public void finishRefresh() {
        // Ends a request without new items: the refresh view is reset and the list unblocked,
        // while the adapter and footer state stay as they were.
        updateRefreshState();
    }
}
