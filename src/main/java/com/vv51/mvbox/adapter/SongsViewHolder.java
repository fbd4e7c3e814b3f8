/*
 * Looks up and styles the views of one SongsListAdapter row, reading them from the adapter's
 * convertView field, so the adapter must put the freshly inflated row there before building the
 * holder. Each inherited SongItemViewHolder field is bound by id: artistText to tv_song_name,
 * durationText to tv_singer_name, nameText to tv_hot_rank, coverImage to iv_open_menu, playIcon to
 * iv_open_luyin, indexText to tv_file_size and countText to tv_circle. The constructor sets the
 * fixed drawables once.
 */
package com.vv51.mvbox.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vv51.mvbox.musicbox.finalpage.SongItemViewHolder;
import com.vv51.mvbox.util.ViewDrawableHelper;

import net.m618070.k70e43.R;

class SongsViewHolder extends SongItemViewHolder {
    final SongsListAdapter adapter;

    public SongsViewHolder(SongsListAdapter adapter) {
        this.adapter = adapter;
        artistText = (TextView) adapter.convertView.findViewById(R.id.tv_song_name);
        durationText = (TextView) adapter.convertView.findViewById(R.id.tv_singer_name);
        nameText = (TextView) adapter.convertView.findViewById(R.id.tv_hot_rank);
        coverImage = (ImageView) adapter.convertView.findViewById(R.id.iv_open_menu);
        playIcon = (ImageView) adapter.convertView.findViewById(R.id.iv_open_luyin);
        container = (RelativeLayout) adapter.convertView
                .findViewById(R.id.rl_list_view);
        likeIcon = (ImageView) adapter.convertView
                .findViewById(R.id.iv_mvlist_image);
        indexText = (TextView) adapter.convertView.findViewById(R.id.tv_file_size);
        countText = (TextView) adapter.convertView.findViewById(R.id.tv_circle);
        rootView = adapter.convertView.findViewById(R.id.v_item_xian);
        ViewDrawableHelper.setImageDrawable(adapter.convertView.getContext(),
                likeIcon, R.drawable.yuandian1);
        ViewDrawableHelper.setBackground(adapter.convertView.getContext(), nameText,
                R.drawable.rank_no1_new);

        ViewDrawableHelper.setImageDrawable(adapter.convertView.getContext(),
                (ImageView) adapter.convertView.findViewById(R.id.iv_recommen),
                R.drawable.recommen);

        ViewDrawableHelper.setImageDrawable(adapter.convertView.getContext(),
                playIcon, R.drawable.keluyin_new);
        ViewDrawableHelper.setImageDrawable(adapter.convertView.getContext(),
                coverImage, R.drawable.library_morechoices_new);

    }

    /**
     * Shows the name, singer and menu views and hides the rank and record icon. getView then sets
     * the record icon's visibility again for each song, so of these only the rank stays hidden.
     */
    public void resetItemViews() {
        artistText.setVisibility(View.VISIBLE);
        durationText.setVisibility(View.VISIBLE);
        coverImage.setVisibility(View.VISIBLE);
        nameText.setVisibility(View.GONE);
        playIcon.setVisibility(View.GONE);
    }
}
