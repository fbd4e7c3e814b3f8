/*
 * setState makes the inherited container and icon visible for states 1 to 3. For state 1 only, it
 * also hides two views owned by the activity, so those activity fields must be bound before
 * setState runs. Both the constructor and setState log through the activity's logger.
 */
package com.vv51.mvbox.musicbox.finalpage;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.vv51.mvbox.util.ViewDrawableHelper;

import net.m618070.k70e43.R;

/**
 * Binds the top area of the final page: finds the container and icon views on the activity and
 * gives the icon its default drawable.
 */
class MusicboxFinalPageTopElementFactory extends SongHeaderViewHolder
{
  final MusicboxFinalPageActivity activity;

  public MusicboxFinalPageTopElementFactory(MusicboxFinalPageActivity activity)
  {
    this.activity = activity;
    activity.logger.log("create MusicboxTopElementFactory");
    this.container = ((RelativeLayout)activity.findViewById(R.id.rl_songlist_top));
    this.iconImage = ((ImageView)activity.findViewById(R.id.iv_songlist_top));
    ViewDrawableHelper.setBackground(activity, this.iconImage, R.drawable.songlist_default_new);
  }

  /**
   * The switch unboxes state, so a null Integer throws a NullPointerException.
   */
  public void setState(Integer state)
  {
    this.activity.logger.log("init MusicboxTopElementFactory");
    // Unknown states change nothing; 1 also hides the activity's own top title and icon, while 2
    // and 3 only show the container and icon.
    switch (state)
    {
    default:
      return;
    case 2:
      this.container.setVisibility(View.VISIBLE);
      this.iconImage.setVisibility(View.VISIBLE);
      return;
    case 1:
      this.container.setVisibility(View.VISIBLE);
      this.iconImage.setVisibility(View.VISIBLE);
      this.activity.playAllText.setVisibility(View.INVISIBLE);
      this.activity.likeAllImage.setVisibility(View.INVISIBLE);
      return;
    // Case 3 has no statements and falls out of the switch to the two lines below, which show the
    // same views as case 2.
    case 3:
    }
    this.container.setVisibility(View.VISIBLE);
    this.iconImage.setVisibility(View.VISIBLE);
  }
}
