/*
 * Reacts to the ViewPager settling on a tab. It records the tab as current, moves the cursor and
 * recolors the tab buttons. It then makes that tab's refresh view current, rebinds listeners,
 * posts a tab-specific message and updates footer refresh. Half a second later it resets the
 * scroll view's scroll.
 */
package com.vv51.mvbox.musicbox.finalpage;

import android.support.v4.view.ViewPager;

public class CategoryPageChangeListener
  implements ViewPager.OnPageChangeListener
{
  final MusicboxCategoryPresenter owner;

  public CategoryPageChangeListener(MusicboxCategoryPresenter owner)
  {
    this.owner = owner;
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
    this.owner.logger.log("onPageSelected  position = " + position);
    this.owner.currentPage = position;
    this.owner.cursorView.setCurrentPosition(position);
    this.owner.updateTabColors(position);
    if (this.owner.songLists.get(position).size() == 0)
    {
      this.owner.logger.log("hideImage");
    }
    switch (position)
    {
    case 0:
      // currentRefresh must be set first, because bindListeners and updateFooterRefresh both act
      // on it.
      this.owner.currentRefresh = this.owner.hottestRefresh;
      this.owner.bindListeners();
      // Tab 0 posts code 14, tab 1 code 13 and tab 2 code 15, each with the tab index and no
      // object.
      this.owner.postMessage(14, position, null);
      this.owner.updateFooterRefresh();
      break;
    case 1:
      this.owner.currentRefresh = this.owner.latestRefresh;
      this.owner.bindListeners();
      this.owner.postMessage(13, position, null);
      this.owner.updateFooterRefresh();
      break;
    case 2:
      this.owner.currentRefresh = this.owner.recommendRefresh;
      this.owner.bindListeners();
      this.owner.postMessage(15, position, null);
      this.owner.updateFooterRefresh();
      break;
    default:
      break;
    }
    this.owner.enlargePicScrollView.postDelayed(new PageScrollRunnable(this), 500L);
  }
}
