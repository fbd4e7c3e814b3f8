/*
 * A pull refresh reloads the current tab through loadPage. The request carries that tab's stored
 * song count and the page size.
 */
package com.vv51.mvbox.musicbox.finalpage;

import com.vv51.mvbox.selfview.PullRefreshListener;
import com.vv51.mvbox.selfview.PullToRefreshView;

class HeaderRefreshListener
  implements PullRefreshListener
{
  final MusicboxCategoryPresenter owner;

  HeaderRefreshListener(MusicboxCategoryPresenter owner)
  {
    this.owner = owner;
  }

  @Override
  public void onPullRefresh(PullToRefreshView refreshView)
  {
    this.owner.loadPage(this.owner.currentPage);
  }
}
