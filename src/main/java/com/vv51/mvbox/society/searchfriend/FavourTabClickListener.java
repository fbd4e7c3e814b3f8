/*
 * Tab button handler that moves the guess-favour activity's pager to page 0 or page 1, without the
 * scroll animation, depending on which button was tapped; any other view id is ignored.
 */
package com.vv51.mvbox.society.searchfriend;

import android.view.View;

import net.m618070.k70e43.R;

class FavourTabClickListener implements View.OnClickListener {

  final GuessFavourActivity activity;

  FavourTabClickListener(GuessFavourActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.bt_songs_recently:
        activity.pager.setCurrentItem(0, false);
        break;
      case R.id.bt_singer_recently:
        activity.pager.setCurrentItem(1, false);
        break;
    }
  }
}
