/*
 * Header holder for the singer page. The constructor looks up the top container and icon in the
 * page's activity and sets a default icon image, so that activity's layout must already be
 * inflated. init later makes both views visible.
 */
package com.vv51.mvbox.musicbox;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.vv51.mvbox.musicbox.finalpage.SongHeaderViewHolder;
import com.vv51.mvbox.util.ViewDrawableHelper;

import net.m618070.k70e43.R;

class MusicboxTopElementFactory extends SongHeaderViewHolder
{
	final MusicboxSingerPage page;

	public MusicboxTopElementFactory(MusicboxSingerPage page)
    {
		this.page = page;

	    page.log.info("create MusicboxTopElementFactory");

		container = (RelativeLayout) page.activity.findViewById(R.id.rl_songlist_top);
		iconImage = (ImageView) page.activity.findViewById(R.id.iv_songlist_top);
    	ViewDrawableHelper.setImageDrawable(page.activity, iconImage, R.drawable.songlist_default_new);
    }

	public void init()
	{
		page.log.info("init MusicboxTopElementFactory");

		container.setVisibility(View.VISIBLE);
		iconImage.setVisibility(View.VISIBLE);

	}
}
