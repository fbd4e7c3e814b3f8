/*
 * Fills one page's grid cells from the owning EmojiconOnePageFragment, reading its range, page
 * size, data array, item layout and backspace flag directly rather than keeping copies. Each cell
 * position maps to data index mStart + position. Positions past mEnd become blank cells, and with
 * the backspace flag set one extra final cell shows the backspace drawable.
 */
package com.vv51.mvbox.vvbase.emojicon.horizonallayout;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.vv51.mvbox.util.ViewDrawableHelper;
import com.vv51.mvbox.vvbase.emojicon.emojicondata.Emojicon;

import net.m618070.k70e43.R;

/**
 * emoticons of one page adapter
 */
class EmojiconOnePageAdapter extends BaseAdapter {

    /**
     * Every count and lookup reads this fragment's fields, so they must be set before the grid
     * asks for views.
     */
    private final EmojiconOnePageFragment fragment;

    EmojiconOnePageAdapter(EmojiconOnePageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int getCount() {
        // With the backspace flag set, the page gets one extra cell after the emoticon cells; for
        // 20 per page that is 21 cells, the backspace at position 20.
        return fragment.mLastIsBackspace ? fragment.mEmotionsPerPage + 1 : fragment.mEmotionsPerPage;
    }

    @Override
    public Object getItem(int position) {
        int index = fragment.mStart + position;
        // The last page can be short: with mStart 40 and mEnd 44, positions 5 and up give indexes
        // past 44 and come back null, which getView draws as blank cells.
        if (index > fragment.mEnd) {
            return null;
        }
        return fragment.mData[index];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // The item layout chosen by the caller must hold an ImageView with id emojicon_icon,
            // since the holder looks it up right after inflating.
            convertView = View.inflate(fragment.getActivity().getBaseContext(), fragment.mItemLayoutId, null);
            holder = new ViewHolder(this);
            holder.icon = (ImageView) convertView.findViewById(R.id.emojicon_icon);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        Emojicon emojicons = (Emojicon) getItem(position);
        if (emojicons == null) {
            // A null item is either the backspace cell or an unused slot on a short page; only the
            // position equal to mEmotionsPerPage gets the backspace image.
            if (fragment.mLastIsBackspace) {
                if (position == fragment.mEmotionsPerPage) {
                    ViewDrawableHelper.setBackground(fragment.getActivity(), holder.icon, R.drawable.emojicon_backspace);
                } else {
                    holder.icon.setImageDrawable(null);
                }
            } else {
                holder.icon.setImageDrawable(null);
            }
        } else {
            ViewDrawableHelper.setImageDrawable(fragment.getActivity(), holder.icon, emojicons.getIcon());
        }
        return convertView;
    }

    /**
     * Cached in the row view's tag so that a recycled view reuses its ImageView without another
     * findViewById.
     */
    static class ViewHolder {
        ImageView icon;
        final EmojiconOnePageAdapter adapter;

        ViewHolder(EmojiconOnePageAdapter adapter) {
            this.adapter = adapter;
        }
    }
}
