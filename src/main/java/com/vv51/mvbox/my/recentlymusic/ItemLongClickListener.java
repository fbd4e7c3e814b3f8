/*
 * On a long press, posts message 3 with the pressed item from the visible page's list, which
 * ControllerMessageCallback treats as a delete request, and then reloads the lists.
 */
package com.vv51.mvbox.my.recentlymusic;

import android.view.View;
import android.widget.AdapterView;

class ItemLongClickListener implements AdapterView.OnItemLongClickListener {
    final RecentlyMusicPage owner;

    ItemLongClickListener(RecentlyMusicPage page) {
      owner = page;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view,
        int position, long id) {
      owner.log.info("onItemLongClick");
      switch (owner.viewPager.getCurrentItem()) {
      case 0:
        // Song and MV entries are DownloadTaskBase objects and chorus entries are SongBase. The
        // controller's deleteItem accepts either kind.
        owner.postMessage(3, owner.songList.get(position));
        break;
      case 1:
        owner.postMessage(3, owner.mvList.get(position));
        break;
      case 2:
        owner.postMessage(3, owner.chorusList.get(position));
        break;
      }
      owner.refreshData();
      return true;
    }
  }
