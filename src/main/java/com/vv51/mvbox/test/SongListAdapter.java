/*
 * Feeds the pull-list test a fixed set of 20 identical song rows. Each row is inflated from the
 * song-list item layout, and three of its icons get drawables through ViewDrawableHelper. The
 * items carry no data, so getItem returns null and every id is 0.
 */
package com.vv51.mvbox.test;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.vv51.mvbox.util.ViewDrawableHelper;

import net.m618070.k70e43.R;

class SongListAdapter extends BaseAdapter {
    final TestPullActivity activity;

    SongListAdapter(TestPullActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        // Fixed at 20 rows and tied to no data, so the list length never changes.
        return 20;
    }

    @Override
    public Object getItem(int position) {
        // No backing data exists, so every position maps to null.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is not reused; a new row is inflated on every call, with no parent attached.
        View view = View.inflate(activity, R.layout.item_listview_songlist_my, null);
        ImageView iv_songs_adapter_luyin = (ImageView) view.findViewById(R.id.iv_songs_adapter_luyin);
        ViewDrawableHelper.setImageDrawable(activity, iv_songs_adapter_luyin, R.drawable.keluyin_new);

        ImageView iv_openMenu = (ImageView) view.findViewById(R.id.iv_openMenu);
        ViewDrawableHelper.setImageDrawable(activity, iv_openMenu, R.drawable.library_morechoices);

        ImageView iv_sing_together = (ImageView) view.findViewById(R.id.iv_sing_together);
        ViewDrawableHelper.setImageDrawable(activity, iv_sing_together, R.drawable.sing_together);
        return view;
    }
}
