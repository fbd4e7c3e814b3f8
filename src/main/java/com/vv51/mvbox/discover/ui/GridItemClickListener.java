package com.vv51.mvbox.discover.ui;

import android.view.View;
import android.widget.AdapterView;

import com.vv51.mvbox.adapter.FindListAdapter;
import com.vv51.mvbox.module.ShowInfo;

/**
 * Shared by both grids. The adapter is read from the clicked grid, so each grid reports its own
 * item.
 */
class GridItemClickListener implements AdapterView.OnItemClickListener {
    final DiscoverFilterPresenter panel;

    GridItemClickListener(DiscoverFilterPresenter panel) {
        this.panel = panel;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The cast holds because both grids are given a FindListAdapter in attach.
        FindListAdapter adapter = (FindListAdapter) parent.getAdapter();
        // a grid holding a single item reports its position as is, larger grids are shifted by one
        if (adapter.getCount() == 1) {
            panel.callback.onItemClick(position, (ShowInfo) adapter.getItem(position));
        } else {
            panel.callback.onItemClick(position + 1, (ShowInfo) adapter.getItem(position));
        }
    }
}
