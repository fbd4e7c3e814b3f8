/*
 * Keeps the tab cursor and tab colours in step with the guess-favour pager and loads a tab's data
 * the first time that tab is shown. If the tab's loaded flag is still false, it starts a request.
 * Otherwise it hides any check view and posts code 0 or 1, so the handler refreshes the tab from
 * the data it already holds.
 */
package com.vv51.mvbox.society.searchfriend;

import android.support.v4.view.ViewPager;

import com.vv51.mvbox.util.CheckViewHelper;

class GuessFavourPageChangeListener implements ViewPager.OnPageChangeListener {

  final GuessFavourActivity activity;

  GuessFavourPageChangeListener(GuessFavourActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onPageScrollStateChanged(int state) {
  }

  @Override
  public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
  }

  @Override
  public void onPageSelected(int position) {
    activity.cursorView.setCurrentPosition(position);
    activity.updateTabColors();

    if (position == 0) {
      if (!activity.dataLoaded) {
        activity.getCommFriends();
      } else {
        CheckViewHelper.hideCheckView(activity.singerContent);
        activity.handler.sendEmptyMessage(0);
      }
    }

    if (position == 1) {
      if (!activity.singerLoaded) {
        activity.getCommCares();
      } else {
        CheckViewHelper.hideCheckView(activity.songContent);
        activity.handler.sendEmptyMessage(1);
      }
    }
  }
}
