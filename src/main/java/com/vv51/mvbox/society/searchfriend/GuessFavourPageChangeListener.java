package com.vv51.mvbox.society.searchfriend;

import android.support.v4.view.ViewPager;

import com.vv51.mvbox.util.CheckViewHelper;

class GuessFavourPageChangeListener implements ViewPager.OnPageChangeListener {

  final GuessFavourActivity activity;

  GuessFavourPageChangeListener(GuessFavourActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onPageScrollStateChanged(int arg0) {
  }

  @Override
  public void onPageScrolled(int arg0, float arg1, int arg2) {
  }

  /**
   * Moves the tab cursor and updates the colours, then loads the page on first view; if data is
   * already loaded, it re-posts message 0 or 1 so the view is rebuilt from the lists.
   */
  @Override
  public void onPageSelected(int arg0) {
    activity.cursorView.setCurrentPosition(arg0);
    activity.updateTabColors();

    if (arg0 == 0) {
      if (!activity.dataLoaded) {
        activity.getCommFriends();
      } else {
        CheckViewHelper.hideCheckView(activity.singerContent);
        activity.handler.sendEmptyMessage(0);
      }
    }

    if (arg0 == 1) {
      if (!activity.singerLoaded) {
        activity.getCommCares();
      } else {
        CheckViewHelper.hideCheckView(activity.songContent);
        activity.handler.sendEmptyMessage(1);
      }
    }
  }
}
