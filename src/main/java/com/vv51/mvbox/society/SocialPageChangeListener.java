package com.vv51.mvbox.society;

import android.support.v4.view.ViewPager;

/**
 * Keeps the cursor, tab colours and pull-down UI in step with the selected pager page. Scroll
 * callbacks are ignored.
 */
class SocialPageChangeListener
  implements ViewPager.OnPageChangeListener
{
  final SocialActivity activity;

  SocialPageChangeListener(SocialActivity paramSocialActivity)
  {
    this.activity = paramSocialActivity;
  }

  @Override
  public void onPageScrollStateChanged(int paramInt)
  {
  }

  @Override
  public void onPageScrolled(int paramInt1, float paramFloat, int paramInt2)
  {
  }

  @Override
  public void onPageSelected(int paramInt)
  {
    activity.logger.log("onPageSelected position:" + paramInt);
    activity.cursorView.setCurrentPosition(paramInt);
    activity.updateTabColors();
    // Called after the tab colours are updated, with the new page index, so the pull-down UI can
    // change to match the page.
    activity.handlePullDownUI(paramInt);
  }
}
