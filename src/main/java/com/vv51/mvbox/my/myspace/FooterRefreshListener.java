package com.vv51.mvbox.my.myspace;

import com.a.a.a.h;

/**
 * Forwards footer pulls as a non-refresh load of the next page.
 */
class FooterRefreshListener
    implements com.vv51.mvbox.selfview.pulltorefresh.FooterRefreshListener
{

    final MySpaceSharesFragment fragment;

    FooterRefreshListener(MySpaceSharesFragment myspacesharesfragment)
    {
        fragment = myspacesharesfragment;
    }

    @Override
    public void onFooterRefresh(h refreshrequest)
    {
        fragment.refreshShares();
    }
}
