/*
 * Pulling up the current list's footer requests more songs for the current tab through loadPage.
 * That request carries the tab's stored song count and the page size.
 */
package com.vv51.mvbox.musicbox.finalpage;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class FooterRefreshListener
  implements com.vv51.mvbox.selfview.pulltorefresh.FooterRefreshListener
{
  final MusicboxCategoryPresenter owner;

  FooterRefreshListener(MusicboxCategoryPresenter owner)
  {
    this.owner = owner;
  }

  @Override
  public void onFooterRefresh(PullToRefreshBase paramRefreshRequest)
  {
    this.owner.loadPage(this.owner.currentPage);
  }
}
