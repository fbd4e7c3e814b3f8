/*
 * Pull handler that requests more rows for the visible pager tab, using that tab's current row
 * count as the page index; e.g. 50 rows on tab 0 sets singerFetcher to 50 before getCommFriends
 * runs.
 */
package com.vv51.mvbox.society.searchfriend;

import com.vv51.mvbox.selfview.PullRefreshListener;
import com.vv51.mvbox.selfview.PullToRefreshView;

class GuessFavourRefreshListener implements PullRefreshListener {

  final GuessFavourActivity activity;

  GuessFavourRefreshListener(GuessFavourActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onPullRefresh(PullToRefreshView view) {
    if (activity.pager.getCurrentItem() == 0) {
      activity.singerFetcher.setPageIndex(activity.singers.size());
      activity.getCommFriends();
    } else {
      activity.songFetcher.setPageIndex(activity.songs.size());
      activity.getCommCares();
    }
  }
}
