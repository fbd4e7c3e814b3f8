/*
 * Drives a pull-to-refresh song list page inside an activity. attach sets the activity's layout,
 * wires the header and footer refresh handlers and the song adapter, and shows a loading fill
 * view. setItems later hides that view, fills the adapter and ends both refresh states. User
 * actions go back through ListLoadListener: pulls become onRefresh or onLoadMore, taps become
 * onItemClick, and the retry action on the failure view becomes onRefresh. attach must come first,
 * because every other method uses the views it finds.
 */
package com.vv51.mvbox.discover.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.discover.grid.DiscoverSongGridAdapter;
import com.vv51.mvbox.discover.grid.OnSongItemClickListener;
import com.vv51.mvbox.module.ShowInfo;
import com.vv51.mvbox.selfview.pulltorefresh.PullToRefreshForListView;
import com.vv51.mvbox.util.ActionListener;
import com.vv51.mvbox.util.CheckViewHelper;
import com.vv51.mvbox.util.DateTimeUtil;

import java.util.List;

import net.m618070.k70e43.R;

public class DiscoverPagePresenter implements DiscoverDataHolder<ShowInfo> {
    private BaseFragmentActivity activity;
    private DiscoverSongGridAdapter adapter;
    private PullToRefreshForListView refreshView;
    /**
     * Package-private so that FooterRefreshHandler can read its adapter count.
     */
    ListView listView;
    private FrameLayout fillView;
    private List<ShowInfo> items;

    /**
     * The refresh, reload and item tap handlers read this field directly, so it must be set before
     * the user can pull or tap.
     */
    ListLoadListener<ShowInfo> listCallback;

    private final HeaderRefreshHandler headerRefreshListener = new HeaderRefreshHandler(this);
    private final FooterRefreshHandler footerRefreshListener = new FooterRefreshHandler(this);
    private final ActionListener reloadListener = new ReloadListener(this);
    private OnSongItemClickListener itemClickListener = new AdapterItemClickListener(this);

    private View findView(int viewId) {
        return activity.findViewById(viewId);
    }

    /**
     * The visibility checks keep the loading indicator from being started or stopped twice;
     * hideFillView also clears any loading or failure views inside the frame.
     */
    private void showFillView() {
        if (fillView.getVisibility() != View.VISIBLE) {
            activity.showLoading(true, fillView);
            fillView.setVisibility(View.VISIBLE);
        }
    }

    private void hideFillView() {
        if (fillView.getVisibility() == View.VISIBLE) {
            fillView.setVisibility(View.GONE);
            activity.showLoading(false, fillView);
            fillView.removeAllViews();
        }
    }

    @Override
    public void attach(BaseFragmentActivity activity) {
        this.activity = activity;
        this.activity.setContentView(R.layout.activity_discover_new);
        this.activity.setActivityTitle(R.string.china);
        findView(R.id.iv_animation).setVisibility(View.VISIBLE);

        fillView = (FrameLayout) findView(R.id.fl_fillview);
        refreshView = (PullToRefreshForListView) findView(R.id.ptr_discover);
        refreshView.setOnHeaderRefreshListener(headerRefreshListener);
        refreshView.setOnFooterRefreshListener(footerRefreshListener);

        listView = refreshView.getRefreshableView();

        adapter = new DiscoverSongGridAdapter(this.activity);
        adapter.setItemClickListener(itemClickListener);
        listView.setAdapter(adapter);

        showFillView();
    }

    /**
     * Needs attach to have run, because it hands over listView for a header section to add itself
     * to.
     */
    @Override
    public void setHeaderAttacher(HeaderAttacher attacher) {
        attacher.attachHeader(listView);
    }

    @Override
    public void setCallback(ListLoadListener<ShowInfo> callback) {
        listCallback = callback;
    }

    @Override
    public void setItems(List<ShowInfo> items) {
        hideFillView();
        // A null list only removes the fill view and leaves the refresh indicators as they are.
        if (items != null) {
            this.items = items;
            adapter.setSongs(this.items);
            refreshView.setLastUpdated(String.format(activity.getString(R.string.pull_to_refresh_update_time),
                    DateTimeUtil.currentDateTime()));
            refreshView.finishRefresh();
            refreshView.onRefreshComplete();
            refreshView.setAutoLoadLastVisableItemPos(2);
        }
    }

    @Override
    public void setFootRefreshEnabled(boolean enabled) {
        refreshView.onRefreshComplete();
        refreshView.setCanNotFootRefresh(!enabled);
    }

    @Override
    public void showEmptyState(boolean show) {
        if (show) {
            hideFillView();
            // The failure view and its retry action appear only when nothing has loaded yet; a
            // page that already shows items keeps them.
            if (items == null || items.size() <= 0) {
                CheckViewHelper.showNetworkFailure(activity, fillView, reloadListener);
                fillView.setVisibility(View.VISIBLE);
            }
        } else {
            CheckViewHelper.hideCheckView(fillView);
        }
    }
}
