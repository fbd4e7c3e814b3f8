/*
 * Shows a fixed slice of the shared discover item list as one-, two- or three-column cells: type 1
 * covers index 0, type 2 indices 1 to 8, and type 3 index 9 to the end. getCount and getItem map
 * adapter positions into that slice through listStart and listEnd, and getView binds each cell
 * with the params' image loader. Unknown types are logged and end up with an empty slice.
 */
package com.vv51.mvbox.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.vv51.mvbox.discover.DiscoverFragmentParams;
import com.vv51.mvbox.discover.DiscoverItem;
import com.vv51.mvbox.log.Logger;
import com.vv51.mvbox.util.StringUtils2;
import com.vv51.mvbox.util.ViewDrawableHelper;
import com.vv51.mvbox.util.imageloader.ImageViewLoader;

import net.m618070.k70e43.R;

public class DiscoverPagerAdapter extends BaseAdapter {

    private static final Logger logger = new Logger(DiscoverPagerAdapter.class.getName());
    private final int viewType;
    private final int layoutRes;
    private final int listEnd;
    private final int listStart;
    private final DiscoverFragmentParams discoverContext;

    private ImageViewLoader imageLoader;

    /**
     * Unknown codes fall back to the one-column layout after logging.
     */
    private static int getLayoutForType(int type) {
        int ret = R.layout.item_find_1colum;
        switch (type) {
            case 1:
                break;

            case 2:
                ret = R.layout.item_find_2colum;
                break;

            case 3:
                ret = R.layout.item_find_3colum;
                break;

            default:
                logger.error("getViewType args type is error " + type);
                break;
        }

        return ret;
    }

    /**
     * The slice bounds are fixed here from the type. imageLoader is the params' shared instance,
     * and this replaces its default drawable.
     */
    public DiscoverPagerAdapter(DiscoverFragmentParams dc, int type) {
        this.discoverContext = dc;
        this.viewType = type;
        layoutRes = getLayoutForType(type);
        listStart = getListStart(this.viewType);
        listEnd = getListEnd(this.viewType);
        imageLoader = this.discoverContext.imageLoader;
        this.imageLoader.setDefaultDrawable(dc.activity.getResources().getDrawable(R.color.img_default_color));
    }

    /**
     * Rounds to the nearest pixel: 0.5 dip at density 1.5 gives 0.75+0.5=1.25, cast to 1.
     */
    public static int dipToPx(Context context, float dipValue)
    {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dipValue * scale + 0.5f);
    }

    /**
     * Puts 0.5 dip gaps on the inner edges of grid cells, chosen by position within the slice. In
     * two columns, even positions are padded on the right and odd positions on the left.
     */
    private void applyGridPadding(int position, View convertView) {
        final int padding = dipToPx(discoverContext.activity, 0.5f);
        switch (viewType) {
            case 2:
                switch (position % 2) {
                    case 0:
                        convertView.setPadding(0, convertView.getPaddingTop(), padding, 0);
                        break;

                    case 1:
                        convertView.setPadding(padding, convertView.getPaddingTop(), 0, 0);
                        break;
                }
                break;

            case 3:
                switch (position % 3) {
                    case 0:
                        convertView.setPadding(0, convertView.getPaddingTop(), padding, 0);
                        break;

                    case 1:
                        convertView.setPadding(padding, convertView.getPaddingTop(), padding, 0);
                        break;

                    case 2:
                        convertView.setPadding(padding, convertView.getPaddingTop(), 0, 0);
                        break;
                }
                break;
        }
    }

    /**
     * The first list index shown for a type; unknown types start at 0.
     */
    private static int getListStart(int type) {
        int ret = 0;
        switch (type) {
            case 1:
                break;

            case 2:
                ret = 1;
                break;

            case 3:
                ret = 9;
                break;

            default:
                logger.error("getListStart args type is error " + type);
                break;
        }

        return ret;
    }

    /**
     * The exclusive end index for a type, or -1 meaning up to the end of the list. Unknown types
     * get 0.
     */
    private int getListEnd(int type) {
        int ret = 0;
        switch (type) {
            case 1:
                ret = 1;
                break;

            case 2:
                ret = 9;
                break;

            case 3:
                ret = -1;
                break;

            default:
                logger.error("getListEnd args type is error " + type);
                break;
        }

        return ret;
    }


    @Override
    public int getCount() {
        int listSize = discoverContext.items.size();

        // Clamps the slice to the list. For type 2, 5 items give 5 < 9, so 5-1=4 cells, and 20
        // items give 9-1=8. For type 3, 4 items give -5, clamped to 0. An unknown type has start
        // and end 0 and yields 0.
        return (listEnd == -1 || listSize < listEnd) ? ((listSize - listStart) < 0 ? 0 : (listSize - listStart)) : (listEnd - listStart);
    }

    @Override
    public Object getItem(int position) {
        // Adapter positions are offset by listStart, so position 0 of a type 3 adapter is list
        // index 9.
        return discoverContext.items.get(listStart + position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        MvViewHolder holder = null;
        if (convertView == null) {
            convertView = View.inflate(discoverContext.activity, layoutRes, null);
            // The holder is built from the freshly inflated cell and saved as its tag below.
            holder = new MvViewHolder(convertView);
        } else {
            holder = (MvViewHolder) convertView.getTag();
        }

        int index = listStart + position;
        DiscoverItem item = discoverContext.items.get(index);

        // The badge and selector drawables are reapplied on every bind, new or recycled.
        ViewDrawableHelper.setImageDrawable(parent.getContext(), holder.mvImage, R.drawable.mv_new);
        ViewDrawableHelper.setBackground(parent.getContext(), holder.translucenceBackground, R.drawable.grideview_selector, true);

        if (!StringUtils2.isEmpty(item.getContent()) && item.getContent().equals("mv")) {
            holder.mvImage.setVisibility(View.VISIBLE);
        } else {
            holder.mvImage.setVisibility(View.GONE);
        }

        String url = item.getPicture();
        ImageView imageView = holder.photoCover;
        // With an empty URL, any pending load on the reused view is cancelled before the
        // placeholder colour is set.
        if (!StringUtils2.isEmpty(url)) {
            imageLoader.displayImage(imageView, url);
        } else {
            imageLoader.cancelDisplay(imageView);
            imageView.setImageResource(R.color.img_default_color);
        }

        // Type 2 items show title and name; other items show the title in the singer field.
        if (item.getType() == 2) {
            holder.songName.setVisibility(View.VISIBLE);
            holder.songName.setText(item.getTitle());
            holder.singerName.setText(item.getName());
        } else {
            // Hidden here and made visible again for type-2 items.
            holder.songName.setVisibility(View.GONE);
            holder.singerName.setText(item.getTitle());
        }

        applyGridPadding(position, convertView);
        convertView.setTag(holder);

        return convertView;
    }
}
