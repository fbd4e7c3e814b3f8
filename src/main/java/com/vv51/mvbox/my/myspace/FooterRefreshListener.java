package com.vv51.mvbox.my.myspace;

import com.refresh.core.widget.RefreshRequest;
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
    public void onFooterRefresh(RefreshRequest refreshrequest)
    {
        fragment.refreshShares();
    }
}
