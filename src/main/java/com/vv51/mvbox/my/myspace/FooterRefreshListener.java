/*
 * Forwards a footer (pull-up) refresh from the list to the shares fragment, which loads the next
 * page from its current request index.
 */
package com.vv51.mvbox.my.myspace;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class FooterRefreshListener
    implements com.vv51.mvbox.selfview.pulltorefresh.FooterRefreshListener
{

    final MySpaceSharesFragment fragment;

    FooterRefreshListener(MySpaceSharesFragment myspacesharesfragment)
    {
        fragment = myspacesharesfragment;
    }

    @Override
    public void onFooterRefresh(PullToRefreshBase refreshrequest)
    {
        fragment.refreshShares();
    }
}
