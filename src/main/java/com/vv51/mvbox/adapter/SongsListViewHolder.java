/*
 * Finds and styles the views of one song row, storing them in fields inherited from
 * SongItemViewHolder. artistText holds the song name, durationText the singer, nameText the rank
 * badge, coverImage the menu icon and playIcon the record icon. The constructor reads
 * adapter.itemView, so the adapter must point that field at the new row first. applyType then
 * decides which views show for a list type and mode, once per inflated row.
 */
package com.vv51.mvbox.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vv51.mvbox.musicbox.finalpage.SongItemViewHolder;
import com.vv51.mvbox.util.ViewDrawableHelper;

import net.m618070.k70e43.R;

class SongsListViewHolder extends SongItemViewHolder
{
    final SongsListAdapter2 adapter;

    public SongsListViewHolder(SongsListAdapter2 adapter) {
        super();
        this.adapter = adapter;
        artistText = (TextView) adapter.itemView.findViewById(R.id.tv_song_name);
        durationText = (TextView) adapter.itemView.findViewById(R.id.tv_singer_name);
        nameText = (TextView) adapter.itemView.findViewById(R.id.tv_hot_rank);
        coverImage = (ImageView) adapter.itemView.findViewById(R.id.iv_open_menu);
        playIcon = (ImageView) adapter.itemView.findViewById(R.id.iv_open_luyin);
        container = (RelativeLayout) adapter.itemView.findViewById(R.id.rl_list_view);
        likeIcon = (ImageView) adapter.itemView.findViewById(R.id.iv_mvlist_image);
        indexText = (TextView) adapter.itemView.findViewById(R.id.tv_file_size);
        countText = (TextView) adapter.itemView.findViewById(R.id.tv_circle);
        rootView = (View) adapter.itemView.findViewById(R.id.v_item_xian);

        ViewDrawableHelper.setImageDrawable(adapter.itemView.getContext(),(ImageView) adapter.itemView.findViewById(R.id.iv_mvlist_image), R.drawable.yuandian1);
        ViewDrawableHelper.setBackground(adapter.itemView.getContext(),nameText, R.drawable.rank_no1_new);
        ViewDrawableHelper.setImageDrawable(adapter.itemView.getContext(),(ImageView) adapter.itemView.findViewById(R.id.iv_recommen),R.drawable.recommen);
        ViewDrawableHelper.setImageDrawable(adapter.itemView.getContext(),playIcon, R.drawable.keluyin_new);
        ViewDrawableHelper.setImageDrawable(adapter.itemView.getContext(),coverImage, R.drawable.library_morechoices_new);
    }

    private void updateMargins() {
        // The singer text's params are cast to LinearLayout params and the song name's to
        // RelativeLayout params, so each view's parent must be of that type. Only the left margin
        // is zeroed.
        LinearLayout.LayoutParams artistParams = (LinearLayout.LayoutParams) this.durationText.getLayoutParams();
        artistParams.setMargins(0, artistParams.topMargin, artistParams.rightMargin, artistParams.bottomMargin);
        this.durationText.setLayoutParams(artistParams);
        android.widget.RelativeLayout.LayoutParams singerParams = (android.widget.RelativeLayout.LayoutParams) this.artistText.getLayoutParams();
        singerParams.setMargins(0, singerParams.topMargin, singerParams.rightMargin, singerParams.bottomMargin);
        this.artistText.setLayoutParams(singerParams);
    }

    @SuppressWarnings("deprecation")
    public void applyType(Integer listType) {
        // Every row starts from the same defaults, with rank and record icon hidden, before the
        // list type adjusts them.
        this.artistText.setVisibility(View.VISIBLE);
        this.durationText.setVisibility(View.VISIBLE);
        this.coverImage.setVisibility(View.VISIBLE);
        this.nameText.setVisibility(View.GONE);
        this.playIcon.setVisibility(View.GONE);
        switch (listType) {
        case 3:
            this.nameText.setVisibility(View.VISIBLE);
            updateMargins();
            break;
        case 10:
            // Type 10 hides the menu icon but keeps its space, makes the container transparent,
            // hides rank and rootView, and shows the play dot.
            this.coverImage.setVisibility(View.INVISIBLE);
            this.container.setBackgroundResource(R.color.transparent);
            this.nameText.setVisibility(View.GONE);
            this.rootView.setVisibility(View.GONE);
            this.likeIcon.setVisibility(View.VISIBLE);
            updateMargins();
            break;
        }
        // Mode 1 overrides the list type by showing the record icon with the diange image and
        // removing the menu icon. Each icon's parent then takes its icon's visibility, e.g. a type
        // 10 row in mode 1 loses its invisible menu space.
        if (adapter.mode == 1) {
            this.playIcon.setVisibility(View.VISIBLE);
            this.coverImage.setVisibility(View.GONE);
            this.playIcon.setImageDrawable(ViewDrawableHelper.getDrawable(adapter.context,R.drawable.diange));
        }
        ((View) this.playIcon.getParent()).setVisibility(this.playIcon.getVisibility());
        ((View) this.coverImage.getParent()).setVisibility(this.coverImage.getVisibility());
    }
}
