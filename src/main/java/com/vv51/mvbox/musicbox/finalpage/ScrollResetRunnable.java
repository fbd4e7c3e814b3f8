/*
 * Resets the scroll view's scroll. It is posted 100 ms after each pager height calculation.
 */
package com.vv51.mvbox.musicbox.finalpage;

class ScrollResetRunnable
  implements Runnable
{
  final MusicboxCategoryPresenter owner;

  ScrollResetRunnable(MusicboxCategoryPresenter owner)
  {
    this.owner = owner;
  }

  @Override
  public void run()
  {
    this.owner.enlargePicScrollView.resetScroll();
  }
}
