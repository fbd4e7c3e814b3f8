/*
 * Turns a tap in either DiscoverListDataSource grid into a callback with the tapped DiscoverItem,
 * which it reads from that grid's own adapter.
 */
package com.vv51.mvbox.discover.ui;

import android.view.View;
import android.widget.AdapterView;

import com.vv51.mvbox.adapter.DiscoverPagerAdapter;
import com.vv51.mvbox.discover.DiscoverItem;

class EntryClickListener implements AdapterView.OnItemClickListener {
    final DiscoverListDataSource panel;

    EntryClickListener(DiscoverListDataSource panel) {
        this.panel = panel;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        DiscoverPagerAdapter adapter = (DiscoverPagerAdapter) parent.getAdapter();
        // A grid with one item reports the position unchanged, while any larger grid adds one; for
        // example, tapping the first of three items reports 1.
        if (adapter.getCount() == 1) {
            panel.callback.onItemClick(position, (DiscoverItem) adapter.getItem(position));
        } else {
            panel.callback.onItemClick(position + 1, (DiscoverItem) adapter.getItem(position));
        }
    }
}
