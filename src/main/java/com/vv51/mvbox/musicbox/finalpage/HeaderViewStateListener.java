package com.vv51.mvbox.musicbox.finalpage;

class HeaderViewStateListener
  implements com.a.a.a.b.d
{
  final MusicboxCategoryPresenter owner;

  HeaderViewStateListener(MusicboxCategoryPresenter owner)
  {
    this.owner = owner;
  }

  @Override
  public void a(boolean paramBoolean)
  {
    this.owner.logger.log("updateHeaderViewState: " + paramBoolean);
    // Shows the scroll view's background area when the header becomes visible, and hides it,
    // keeping its layout space, otherwise.
    if (paramBoolean)
    {
      this.owner.enlargePicScrollView.getBackgroundRl().setVisibility(0);
      return;
    }
    this.owner.enlargePicScrollView.getBackgroundRl().setVisibility(4);
  }
}
