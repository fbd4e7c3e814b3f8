package com.vv51.mvbox.my.myspace;

import com.a.a.a.h;
import com.vv51.mvbox.selfview.pulltorefresh.OnFooterRefreshListener;

/**
 * Forwards footer pulls as a non-refresh load of the next page.
 */
class FooterRefreshListener
    implements OnFooterRefreshListener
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
