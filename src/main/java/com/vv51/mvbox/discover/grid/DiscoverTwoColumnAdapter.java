/*
 * Lays out a flat list of DiscoverItem entries as list rows of two cells each. getView inflates
 * the two-column row layout only once per recycled view, caches an ItemRowHolder sized 2 in its
 * tag, and fills the cells from items 2*position and 2*position+1. A cell past the end of the list
 * is hidden. Each filled cell gets a TwoColumnClickListener, which reports the item's index in the
 * whole list to the listener set through setItemClickListener.
 */
package com.vv51.mvbox.discover.grid;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.discover.DiscoverItem;
import com.vv51.mvbox.util.StringUtils2;
import com.vv51.mvbox.util.ViewUtils;
import com.vv51.mvbox.util.imageloader.ImageCacheConfig;
import com.vv51.mvbox.util.imageloader.ImageViewLoader;

import java.util.ArrayList;
import java.util.List;

import net.m618070.k70e43.R;

public class DiscoverTwoColumnAdapter extends BaseAdapter {

    /* 分隔符的间距 */
    private int itemPadding;

    private BaseFragmentActivity activity;

    private ImageViewLoader imageLoader;

    /**
     * Owned by the adapter; setItems copies the references in, so the caller's later changes are
     * not seen.
     */
    private List<DiscoverItem> items = new ArrayList<DiscoverItem>();

    /**
     * Package-private so TwoColumnClickListener can read it when a cell is tapped.
     */
    OnTwoColumnItemClickListener listener;

    public DiscoverTwoColumnAdapter(BaseFragmentActivity activity) {
        this.activity = activity;
        imageLoader = ImageCacheConfig.getInstance().build(this.activity);
        imageLoader.setDefaultDrawable(new ColorDrawable(activity.getResources().getColor(R.color.img_default_color)));

        // Half a dp in pixels, placed on the sides of cells.
        itemPadding = ViewUtils.dpToPx(activity, 0.5f);
    }

    public void setItemClickListener(OnTwoColumnItemClickListener listener) {
        this.listener = listener;
    }

    public void setItems(List<DiscoverItem> items) {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }


    @Override
    public int getCount() {
        // Two items per row, rounded up: 5 items gives 5/2.0 = 2.5, so 3 rows, and the last row
        // has one filled cell.
        return (int) Math.ceil(items.size() / 2.0);
    }

    @Override
    public Object getItem(int position) {
        // A row has no single backing item; the data reaches the caller through the click
        // listener.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Only a fresh row is inflated; recycled rows reuse the holder stored in their tag.
        if (convertView == null) {
            convertView = View.inflate(activity, R.layout.item_discover_2colum, null);
            ItemRowHolder itemRowHolder = new ItemRowHolder(2);
            itemRowHolder.bindViews(convertView, activity);
            convertView.setTag(itemRowHolder);
        }
        ItemRowHolder itemRowHolder = (ItemRowHolder) convertView.getTag();
        ItemViewHolder[] holders = itemRowHolder.getHolders();
        View[] views = itemRowHolder.getViews();
        // Row 2, for example, covers items 4 and 5.
        int startIndex = 2 * position;
        for (int i = 0; i < 2; i++) {
            int offset = startIndex + i;
            if (offset < items.size()) {
                final DiscoverItem item = items.get(offset);
                // Needed because this recycled cell may have been hidden when it was used for a
                // short last row.
                views[i].setVisibility(View.VISIBLE);

                // The icon is shown only for content exactly equal to "mv"; an empty or null
                // content, or any other value, hides it with GONE.
                if (!StringUtils2.isEmpty(item.getContent()) && item.getContent().equals("mv")) {
                    holders[i].mvIcon.setVisibility(View.VISIBLE);
                } else {
                    holders[i].mvIcon.setVisibility(View.GONE);
                }
                imageLoader.displayImage(holders[i].coverImage, item.getPicture());
                // For type 2 the title goes on the upper line and the name on the lower one. Other
                // types hide the upper line and show the title on the lower one. The visibility is
                // reset every time because the cell is recycled.
                if (item.getType() == 2) {
                    holders[i].songNameText.setVisibility(View.VISIBLE);
                    holders[i].songNameText.setText(item.getTitle());
                    holders[i].singerNameText.setText(item.getName());
                } else {
                    holders[i].songNameText.setVisibility(View.GONE);
                    holders[i].singerNameText.setText(item.getTitle());
                }

                applyItemPadding(i, views[i]);
                final int index = offset;
                // Replaces the recycled cell's earlier listener, so a click always reports this
                // item and its index in the whole list.
                views[i].setOnClickListener(new TwoColumnClickListener(this, index, item));
            } else {
                // INVISIBLE keeps the empty second cell in the layout.
                views[i].setVisibility(View.INVISIBLE);
            }
        }
        return convertView;
    }

    /**
     * Column 0 gets right padding only and column 1 gets padding on both sides; the top padding is
     * kept and the bottom padding is set to zero.
     */
    private void applyItemPadding(int index, View view) {
        switch (index) {
            case 0:
                view.setPadding(0, view.getPaddingTop(), itemPadding, 0);
                break;
            case 1:
                view.setPadding(itemPadding, view.getPaddingTop(), itemPadding, 0);
                break;
            case 2:
                view.setPadding(itemPadding, view.getPaddingTop(), 0, 0);
                break;
        }
    }


}
