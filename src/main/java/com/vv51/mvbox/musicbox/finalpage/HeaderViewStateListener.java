/*
 * Shows the scroll view's background layout while the header is shown and hides it otherwise.
 */
package com.vv51.mvbox.musicbox.finalpage;

import android.view.View;

class HeaderViewStateListener
  implements com.handmark.pulltorefresh.library.scrollview.NotifyHeaderViewListener
{
  final MusicboxCategoryPresenter owner;

  HeaderViewStateListener(MusicboxCategoryPresenter owner)
  {
    this.owner = owner;
  }

  @Override
  public void updateHeaderViewState(boolean headerShown)
  {
    this.owner.logger.log("updateHeaderViewState: " + headerShown);
    if (headerShown)
    {
      this.owner.enlargePicScrollView.getBackgroundRl().setVisibility(View.VISIBLE);
      return;
    }
    // INVISIBLE rather than GONE keeps the background's space in the layout, so the content below
    // it does not move.
    this.owner.enlargePicScrollView.getBackgroundRl().setVisibility(View.INVISIBLE);
  }
}
