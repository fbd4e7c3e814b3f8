/*
 * A footer pull on either list asks for the next page of the list in the visible tab: page 0 sends
 * GET_MORE_CARE_CHORUS_DATA and page 1 sends GET_MORE_STAR_CHORUS_DATA. The list is chosen from
 * the pager's current item, not from refreshView.
 */
package com.vv51.mvbox.musicbox.chorus;

import com.vv51.mvbox.selfview.pulltorefresh.FooterRefreshListener;

class ChorusFootRefreshListener implements FooterRefreshListener {
    
    final ChorusEnterView host;
    
    ChorusFootRefreshListener(ChorusEnterView parent) {
        this.host = parent;
    }

    @Override
    public void onFooterRefresh(com.handmark.pulltorefresh.library.PullToRefreshBase refreshView) {
        switch (host.viewPager.getCurrentItem()) {
            case 0:
                host.sendCommand(ChorusDataLoader.GET_MORE_CARE_CHORUS_DATA);
                break;
            case 1:
                host.sendCommand(ChorusDataLoader.GET_MORE_STAR_CHORUS_DATA);
                break;
        }
    }
};
