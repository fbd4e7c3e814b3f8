package com.vv51.mvbox.musicbox.finalpage;

import android.support.v4.view.ViewPager;

import java.util.List;

public class CategoryPageChangeListener
  implements ViewPager.OnPageChangeListener
{
  final MusicboxCategoryPresenter owner;

  public CategoryPageChangeListener(MusicboxCategoryPresenter paramMusicboxCategoryPresenter)
  {
    this.owner = paramMusicboxCategoryPresenter;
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
    this.owner.logger.log("onPageSelected  position = " + paramInt);
    this.owner.currentPage = paramInt;
    this.owner.cursorView.setCurrentPosition(paramInt);
    this.owner.updateTabColors(paramInt);
    if (((List)this.owner.songLists.get(paramInt)).size() == 0)
    {
      this.owner.logger.log("hideImage");
    }
    switch (paramInt)
    {
    case 0:
      this.owner.currentRefresh = this.owner.hottestRefresh;
      this.owner.bindListeners();
      this.owner.postMessage(14, paramInt, null);
      this.owner.updateFooterRefresh();
      break;
    case 1:
      this.owner.currentRefresh = this.owner.latestRefresh;
      this.owner.bindListeners();
      this.owner.postMessage(13, paramInt, null);
      this.owner.updateFooterRefresh();
      break;
    case 2:
      this.owner.currentRefresh = this.owner.recommendRefresh;
      this.owner.bindListeners();
      this.owner.postMessage(15, paramInt, null);
      this.owner.updateFooterRefresh();
      break;
    default:
      break;
    }
    // Resets the header scroll half a second later, once the page change has settled.
    this.owner.enlargePicScrollView.postDelayed(new PageScrollRunnable(this), 500L);
  }
}
