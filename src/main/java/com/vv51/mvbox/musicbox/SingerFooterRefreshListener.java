/*
 * Turns a footer pull into a load-more command for the visible page: 4 on page index 0 and 5 on
 * any other page.
 */
package com.vv51.mvbox.musicbox;

class SingerFooterRefreshListener implements com.vv51.mvbox.selfview.pulltorefresh.FooterRefreshListener {

    final MusicboxSingerPage owner;

    SingerFooterRefreshListener(final MusicboxSingerPage owner) {
        this.owner = owner;
    }

    @Override
    public void onFooterRefresh(com.handmark.pulltorefresh.library.PullToRefreshBase request) {
        // 上拉加载更多
        if (owner.viewPager.getCurrentItem() == 0) {
            owner.log.info("onFooterRefresh Single Page");
            owner.sendCommand(4);
        } else {
            owner.log.info("onFooterRefresh MV Page");
            owner.sendCommand(5);
        }
    }
}
