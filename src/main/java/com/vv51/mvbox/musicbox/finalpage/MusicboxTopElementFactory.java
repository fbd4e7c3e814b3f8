/*
 * Finds the top container and cover image in the presenter's host activity and sets the default
 * cover drawable at once, so an image shows before any fetched cover replaces it. initTopElement
 * then makes both visible.
 */
package com.vv51.mvbox.musicbox.finalpage;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.vv51.mvbox.util.ViewDrawableHelper;

import net.m618070.k70e43.R;

class MusicboxTopElementFactory extends SongHeaderViewHolder {
    final MusicboxCategoryPresenter owner;

    public MusicboxTopElementFactory(MusicboxCategoryPresenter owner) {
        super();
        this.owner = owner;

        owner.logger.info("create MusicboxTopElementFactory");
        container = ( RelativeLayout ) owner.hostActivity.findViewById(R.id.rl_songlist_top);
        iconImage = ( ImageView ) owner.hostActivity.findViewById( R.id.iv_songlist_top);
        ViewDrawableHelper.setImageDrawable(owner.hostActivity, iconImage, R.drawable.songlist_default_new);
    }

    public void initTopElement() {
        owner.logger.info("init MusicboxTopElementFactory");
        container.setVisibility(View.VISIBLE);
        iconImage.setVisibility(View.VISIBLE);
    }
}
