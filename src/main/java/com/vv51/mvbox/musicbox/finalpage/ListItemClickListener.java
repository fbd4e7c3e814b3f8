/*
 * Plays the tapped song of the current tab. The list position is reduced by one, so row 1 plays
 * song index 0.
 */
package com.vv51.mvbox.musicbox.finalpage;

import android.view.View;
import android.widget.AdapterView;

class ListItemClickListener
  implements AdapterView.OnItemClickListener
{
  final MusicboxCategoryPresenter owner;

  ListItemClickListener(MusicboxCategoryPresenter owner)
  {
    this.owner = owner;
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id)
  {
    this.owner.playItem(position - 1);
  }
}
