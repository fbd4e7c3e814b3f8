package com.vv51.mvbox.musicbox.finalpage;

import android.view.View;
import android.widget.AdapterView;

class ListItemClickListener
  implements AdapterView.OnItemClickListener
{
  final MusicboxCategoryPresenter owner;

  ListItemClickListener(MusicboxCategoryPresenter paramMusicboxCategoryPresenter)
  {
    this.owner = paramMusicboxCategoryPresenter;
  }

  @Override
  public void onItemClick(AdapterView<?> paramAdapterView, View paramView, int paramInt, long paramLong)
  {
    // The list has a header row at position 0, so positions shift down by one. Tapping the header
    // itself gives -1.
    this.owner.playItem(paramInt - 1);
  }
}
