/*
 * Keeps SocialActivity's tab header in step with the view pager. On each page selection it moves
 * the cursor, recolours the tabs and updates the pull-down UI for the new position, in that order;
 * scroll callbacks do nothing.
 */
package com.vv51.mvbox.society;

import android.support.v4.view.ViewPager;

class SocialPageChangeListener
  implements ViewPager.OnPageChangeListener
{
  final SocialActivity activity;

  SocialPageChangeListener(SocialActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onPageScrollStateChanged(int state)
  {
  }

  @Override
  public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
  {
  }

  @Override
  public void onPageSelected(int position)
  {
    activity.logger.log("onPageSelected position:" + position);
    activity.cursorView.setCurrentPosition(position);
    activity.updateTabColors();
    activity.handlePullDownUI(position);
  }
}
