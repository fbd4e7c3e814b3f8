/*
 * Handles taps on the tab and edit buttons. The three tab buttons switch the ViewPager page, which
 * then fires PageChangeListener. The two edit buttons post message 1 with the current page index.
 */
package com.vv51.mvbox.my.recentlymusic;

import android.view.View;

import com.vv51.mvbox.util.ViewUtils;

import net.m618070.k70e43.R;

class TabClickListener implements View.OnClickListener {
    final RecentlyMusicPage owner;

    TabClickListener(RecentlyMusicPage page) {
      owner = page;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.bt_download_song:
          owner.viewPager.setCurrentItem(0);
          break;
        case R.id.bt_download_mv:
          owner.viewPager.setCurrentItem(1);
          break;
        case R.id.bt_download_chorus:
          owner.viewPager.setCurrentItem(2);
          break;
        case R.id.iv_edit:
          // isFastClick filters out repeated taps. iv_edit also reports statistic 4, while
          // bt_edit_song_form does not.
          if (!ViewUtils.isFastClick()) {
            owner.reportStatistics(4);
            // For what 1, ControllerMessageCallback reads the page index from arg2 and opens the
            // editor with that page's records.
            owner.postMessage(1, owner.viewPager.getCurrentItem(), null);
          }
          break;
        case R.id.bt_edit_song_form:
          if (!ViewUtils.isFastClick()) {
            owner.postMessage(1, owner.viewPager.getCurrentItem(), null);
          }
          break;
        }
      }
}
