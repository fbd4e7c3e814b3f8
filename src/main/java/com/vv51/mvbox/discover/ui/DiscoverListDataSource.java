/*
 * Builds a list header with two grids of DiscoverItem entries and a frame for further header
 * content. Both grids are backed by one shared DiscoverFragmentParams model. attach inflates the
 * header, fills the model with the activity and an image loader, and binds two adapters over that
 * model with one shared click listener. updateItems writes the list into the model and notifies
 * both adapters, so both grids redraw from the same data. attach must come first, because every
 * other method uses the views or the model it creates.
 */
package com.vv51.mvbox.discover.ui;

import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ListView;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.adapter.DiscoverPagerAdapter;
import com.vv51.mvbox.discover.DiscoverFragmentParams;
import com.vv51.mvbox.discover.DiscoverItem;
import com.vv51.mvbox.selfview.MyGridView;
import com.vv51.mvbox.util.imageloader.ImageCacheConfig;

import java.util.List;

import net.m618070.k70e43.R;

public class DiscoverListDataSource implements DiscoverNetworkChecker<DiscoverItem> {
    private BaseFragmentActivity activity;
    private DiscoverPagerAdapter adapterA;
    private DiscoverPagerAdapter adapterB;
    private DiscoverFragmentParams model;

    /**
     * EntryClickListener reads this field directly on each tap, so set it before the grids can be
     * tapped.
     */
    DiscoverListCallback<DiscoverItem> callback;
    private final AdapterView.OnItemClickListener itemClickListener = new EntryClickListener(this);

    private View headView;
    private GridView gridA;
    private GridView gridB;
    private FrameLayout headContainer;

    private View findView(int viewId) {
        return headView.findViewById(viewId);
    }

    @Override
    public int updateItems(List<DiscoverItem> items) {
        // Both adapters hold the same model, so this one assignment updates both grids; the two
        // notifications make them redraw.
        model.items = items;
        adapterA.notifyDataSetChanged();
        adapterB.notifyDataSetChanged();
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

        model = new DiscoverFragmentParams();
        model.activity = this.activity;
        model.imageLoader = ImageCacheConfig.getInstance().build(this.activity);

        adapterA = new DiscoverPagerAdapter(model, 1);
        adapterB = new DiscoverPagerAdapter(model, 2);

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
    public void setClickCallback(DiscoverListCallback<DiscoverItem> callback) {
        this.callback = callback;
    }
}
