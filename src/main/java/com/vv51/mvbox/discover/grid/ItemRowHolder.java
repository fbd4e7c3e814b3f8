/*
 * Holds the cell views of one grid row and an ItemViewHolder for each. The arrays are sized by the
 * constructor and stay empty until bindViews fills them, so bindViews must run before getHolders
 * or getViews are used. The count can be at most three, since only three cell ids exist.
 */
package com.vv51.mvbox.discover.grid;

import android.content.Context;
import android.view.View;

import com.vv51.mvbox.util.ViewDrawableHelper;

import net.m618070.k70e43.R;

public class ItemRowHolder {
    /**
     * Cell ids in column order; cell i of a row is looked up with entry i.
     */
    private final int[] itemIds = {R.id.inc_discover_content_item1, R.id.inc_discover_content_item2,
            R.id.inc_discover_content_item3};

    private final int count;
    private final ItemViewHolder[] holders;
    private final View[] views;

    public ItemRowHolder(int count) {
        this.count = count;
        holders = new ItemViewHolder[count];
        views = new View[count];
    }

    public void bindViews(View parent, Context context) {
        for (int i = 0; i < count; i++) {
            views[i] = parent.findViewById(itemIds[i]);
            holders[i] = new ItemViewHolder(views[i]);
            /* 初始化View */
            ViewDrawableHelper.setImageDrawable(context, holders[i].mvIcon, R.drawable.mv_new);
            // Gives each cell's translucent layer the grid selector drawable as its background.
            ViewDrawableHelper.setBackground(context, (View) holders[i].translucentBackground, R.drawable.grideview_selector, true);

        }
    }

    public ItemViewHolder[] getHolders() {
        return holders;
    }

    public View[] getViews() {
        return views;
    }
}
