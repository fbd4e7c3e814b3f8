/*
 * Builds a list header that holds two grids of ShowInfo items and a frame for further header
 * content. attach inflates the header, gives each grid its own adapter and gives both grids one
 * shared click listener. After that, updateItems passes the same list to both adapters,
 * attachHeader adds the header to a list view and setContainer hands the frame to another
 * component. attach has to run first, because the other methods use the views it creates.
 */
package com.vv51.mvbox.discover.ui;

import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.adapter.FindListAdapter;
import com.vv51.mvbox.module.ShowInfo;
import com.vv51.mvbox.selfview.MyGridView;

import java.util.List;

import net.m618070.k70e43.R;

public class DiscoverFilterPresenter implements DiscoverNetworkChecker<ShowInfo> {
    private BaseFragmentActivity activity;
    private FindListAdapter adapterA;
    private FindListAdapter adapterB;

    /**
     * GridItemClickListener reads this field directly on each tap, so it needs to be set before
     * the grids can be tapped.
     */
    DiscoverListCallback<ShowInfo> callback;
    private final AdapterView.OnItemClickListener itemClickListener = new GridItemClickListener(this);

    private View headView;
    private MyGridView gridA;
    private MyGridView gridB;
    private FrameLayout headContainer;

    private View findView(int viewId) {
        return headView.findViewById(viewId);
    }

    @Override
    public int updateItems(List<ShowInfo> items) {
        adapterA.setItems(items);
        adapterB.setItems(items);
        // Returns the combined count of both grids; for example, counts of 2 and 4 give 6.
        return adapterA.getCount() + adapterB.getCount();
    }

    @Override
    public void attachHeader(ListView listView) {
        listView.addHeaderView(headView);
    }

    @Override
    public void attach(BaseFragmentActivity activity) {
        this.activity = activity;
        headView = View.inflate(this.activity, R.layout.item_discover_list_headview, null);

        headContainer = (FrameLayout) findView(R.id.fl_discover_head);

        gridA = (MyGridView) findView(R.id.gv_discover_contentA);
        gridB = (MyGridView) findView(R.id.gv_discover_contentB);

        adapterA = new FindListAdapter(this.activity, null, 1);
        adapterB = new FindListAdapter(this.activity, null, 2);

        gridA.setAdapter(adapterA);
        gridB.setAdapter(adapterB);

        gridA.setOnItemClickListener(itemClickListener);
        gridB.setOnItemClickListener(itemClickListener);
    }

    @Override
    public void setContainer(ContainerAttacher attacher) {
        attacher.setContainer(headContainer);
    }

    @Override
    public void setClickCallback(DiscoverListCallback<ShowInfo> callback) {
        this.callback = callback;
    }
}
