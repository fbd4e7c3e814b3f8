/*
 * Handles taps on list rows according to the visible page. On the song and MV pages, the row
 * view's tag is a SongItemAction and receives sendUpdate. On the chorus page, the tapped SongBase
 * is played.
 */
package com.vv51.mvbox.my.recentlymusic;

import android.view.View;
import android.widget.AdapterView;

import com.vv51.mvbox.ui.action.SongItemAction;
import com.vv51.mvbox.module.SongBase;

class ItemClickListener implements AdapterView.OnItemClickListener {
    final RecentlyMusicPage owner;

    ItemClickListener(RecentlyMusicPage page) {
      owner = page;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
        long id) {
      switch (owner.viewPager.getCurrentItem()) {
      case 0:
      case 1:
        ((SongItemAction) view.getTag()).sendUpdate();
        break;
      case 2:
        // Positions past the end of the chorus list are ignored.
        if (position < owner.chorusList.size()) {
          owner.playSong((SongBase) owner.chorusList.get(position));
        }
        break;
      }
    }
}
