/*
 * Resets the scroll view's scroll. It is posted 500 ms after a tab is selected.
 */
package com.vv51.mvbox.musicbox.finalpage;

class PageScrollRunnable
  implements Runnable
{
  final CategoryPageChangeListener parent;

  PageScrollRunnable(CategoryPageChangeListener parent)
  {
    this.parent = parent;
  }

  @Override
  public void run()
  {
    this.parent.owner.enlargePicScrollView.resetScroll();
  }
}
