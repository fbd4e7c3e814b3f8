/*
 * Shows a header of 3 to 8 DiscoverInfo tiles inside a container that another component supplies.
 * setItems picks a layout by item count and inflates it only when the count changes; otherwise it
 * rebinds the title and picture of the existing tiles. Any other count removes the header. Taps go
 * through HeaderClickListener, which reads items and clickCallback from this class. attach must
 * run before setItems, because inflation uses the activity and binding uses its image loader.
 */
package com.vv51.mvbox.discover.ui;

import android.view.View;
import android.view.ViewGroup;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.discover.DiscoverInfo;
import com.vv51.mvbox.util.imageloader.ImageCacheConfig;
import com.vv51.mvbox.util.imageloader.ImageViewLoader;

import java.util.ArrayList;
import java.util.List;

import net.m618070.k70e43.R;

public class DiscoverListPresenter implements DiscoverPageView {
    // header layouts for 3 to 8 items, indexed by item count minus 3
    private static final int[] headerLayouts = new int[] {
            R.layout.fragment_discover_header_3, R.layout.fragment_discover_header_4,
            R.layout.fragment_discover_header_5, R.layout.fragment_discover_header_6,
            R.layout.fragment_discover_header_7, R.layout.fragment_discover_header_8};

    /**
     * Tile view ids in display order; index i is used both to find tile i and, in
     * HeaderClickListener, to map a tap back to items.get(i).
     */
    static final int[] headerItemIds = new int[] {
            R.id.inc_discover_header_item1, R.id.inc_discover_header_item2,
            R.id.inc_discover_header_item3, R.id.inc_discover_header_item4,
            R.id.inc_discover_header_item5, R.id.inc_discover_header_item6,
            R.id.inc_discover_header_item7, R.id.inc_discover_header_item8};

    private BaseFragmentActivity activity;
    private ImageViewLoader imageLoader;
    private ViewGroup container;

    List<DiscoverInfo> items = new ArrayList<>();
    private View[] itemViews;
    private HeaderItemHolder[] holders;
    /**
     * Tile count of the inflated header, or -1 when none is built; -1 forces the next valid list
     * to inflate a header.
     */
    private int currentCount = -1;

    private View headerView;
    private final View.OnClickListener itemClickListener = new HeaderClickListener(this);

    ItemClickListener clickCallback;

    /**
     * The current header is always removed first; a non-null view is then added to container, so a
     * container must already be set by then.
     */
    private void showHeaderView(View view) {
        removeHeaderView();
        if (view != null) {
            headerView = view;
            container.addView(headerView);
        }
    }

    private void bindHeaderItem(HeaderItemHolder holder, DiscoverInfo item) {
        if (item != null) {
            holder.title.setText(item.getName());
            imageLoader.displayImage(holder.image, item.getPicture());
        }
    }

    private void removeHeaderView() {
        if (container != null && headerView != null) {
            container.removeView(headerView);
        }
    }

    /**
     * A null container is ignored; otherwise an already built header moves from the old container
     * into the new one.
     */
    @Override
    public void setContainer(ViewGroup container) {
        if (container != null) {
            removeHeaderView();
            this.container = container;
            if (headerView != null) {
                this.container.addView(headerView);
            }
        }
    }

    @Override
    public void attach(BaseFragmentActivity activity) {
        this.activity = activity;
        imageLoader = ImageCacheConfig.getInstance().build(this.activity);
    }

    @Override
    public void setClickCallback(ItemClickListener callback) {
        clickCallback = callback;
    }

    @Override
    public void setItems(List<DiscoverInfo> items) {
        if (items != null && 3 <= items.size() && items.size() <= 8) {
            this.items.clear();
            this.items.addAll(items);

            int size = this.items.size();
            // Example: going from 5 items to 5 items skips this block and only rebinds the tiles,
            // while going from 5 to 6 inflates headerLayouts[3] and rebuilds all six holders.
            if (size != currentCount) {
                showHeaderView(View.inflate(activity, headerLayouts[size - 3], null));
                itemViews = new View[size];
                holders = new HeaderItemHolder[size];

                for (int j = 0; j < size; j++) {
                    holders[j] = new HeaderItemHolder();
                    View view = headerView.findViewById(headerItemIds[j]);
                    view.setOnClickListener(itemClickListener);
                    itemViews[j] = view;
                    holders[j].bind(view);
                }
                currentCount = size;
            }

            for (int j = 0; j < currentCount; j++) {
                bindHeaderItem(holders[j], items.get(j));
            }
            // Makes a hidden header visible again, but only once a container is set.
            if (container != null && headerView.getVisibility() != View.VISIBLE) {
                headerView.setVisibility(View.VISIBLE);
            }
        } else {
            // A null list, or one with fewer than 3 or more than 8 items, removes the header and
            // resets the count, so a later valid list inflates a new header.
            showHeaderView((View) null);
            currentCount = -1;
        }
    }
}
