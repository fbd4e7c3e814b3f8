/*
 * Computes the pager height once the first global layout has run and view heights are known.
 */
package com.vv51.mvbox.musicbox.finalpage;

import android.view.ViewTreeObserver;

class ViewPagerLayoutListener
  implements ViewTreeObserver.OnGlobalLayoutListener
{
  final MusicboxCategoryPresenter owner;

  ViewPagerLayoutListener(MusicboxCategoryPresenter owner)
  {
    this.owner = owner;
  }

  @Override
  public void onGlobalLayout()
  {
    this.owner.logger.log("onGlobalLayout");
    // Removing itself first stops the relayout caused by the new height from calling it again.
    this.owner.viewPager.getViewTreeObserver().removeGlobalOnLayoutListener(this);
    this.owner.calcViewPagerHeight();
  }
}
