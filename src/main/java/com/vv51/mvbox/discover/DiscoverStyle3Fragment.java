/*
 * Lays out a style 3 page. A header data source attached above the list takes the leading items,
 * and a three-column adapter shows the rest. Every updateViews re-splits the whole shared list.
 * The offset recorded by prepareLoadMore decides whether footer paging stays on.
 */
package com.vv51.mvbox.discover;

import android.widget.ListView;

import com.vv51.mvbox.discover.grid.DiscoverThreeColumnAdapter;
import com.vv51.mvbox.discover.ui.DiscoverListDataSource;
import com.vv51.mvbox.selfview.pulltorefresh.PullToRefreshForListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 发现页 - 风格3: the first items in the two header grids, the rest in rows of three below them.
 */
public class DiscoverStyle3Fragment extends DiscoverFragment {
    private PullToRefreshForListView refreshView;
    private ListView listView;
    private DiscoverListDataSource header;
    private DiscoverThreeColumnAdapter adapter;
    /** number of items the header grids take; the rows start there */
    int pageOffset = 0;
    private int offset = 0;

    public DiscoverStyle3Fragment() {
        super();
    }

    public DiscoverStyle3Fragment(DiscoverFragmentParams params) {
        super(params);
    }

    @Override
    public void initViews() {
        refreshView = (PullToRefreshForListView) findViewById(net.m618070.k70e43.R.id.ptr_discover);
        refreshView.setCanNotFootRefresh(false);
        refreshView.setCanNotHeaderRefresh(false);
        refreshView.setOnHeaderRefreshListener(getParams().headerRefreshListener);
        refreshView.setOnFooterRefreshListener(getParams().footerRefreshListener);

        listView = refreshView.getRefreshableView();
        header = new DiscoverListDataSource();
        header.attach(getParams().activity);
        header.setClickCallback(new ItemChangeForwarder(this));
        header.attachHeader(listView);

        adapter = new DiscoverThreeColumnAdapter(getParams().activity);
        adapter.setItemClickListener(new OffsetItemListener(this));
        listView.setAdapter(adapter);
    }

    @Override
    public void updateViews() {
        List<DiscoverItem> items = getParams().items;
        // updateItems reports how many items the header took, and clamping to the list size keeps
        // subList in range. For example, 40 items with the header taking 8 leaves 32 for the rows,
        // while a reported 50 leaves none.
        pageOffset = Math.min(header.updateItems(items), items.size());
        // subList is a view backed by the shared list, so it is copied before the adapter gets it;
        // later changes to items do not reach the adapter through this view.
        adapter.setItems(new ArrayList<DiscoverItem>(items.subList(pageOffset, items.size())));
        refreshView.onRefreshComplete();
        // Fewer than 30 items added since the recorded offset turns footer paging off; after a
        // refresh the offset is 0.
        refreshView.setCanNotFootRefresh(items.size() - offset < 30);
    }

    @Override
    public void prepareRefresh() {
        offset = 0;
    }

    @Override
    public void prepareLoadMore() {
        offset = getParams().items.size();
    }

    @Override
    public void finishRefresh() {
        refreshView.onRefreshComplete();
    }
}
