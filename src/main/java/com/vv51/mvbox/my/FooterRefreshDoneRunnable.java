/*
 * Runs one second after a pull-refresh to reset the footer, and turns footer pulling off when
 * shareQueryParams.hasMore is true.
 */
package com.vv51.mvbox.my;

class FooterRefreshDoneRunnable implements Runnable {

    final FooterRefreshListener owner;

    FooterRefreshDoneRunnable(FooterRefreshListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.activity.refreshView.resetFooter();
        if(owner.activity.shareQueryParams.hasMore)
        //设置不可上拉加载
        owner.activity.refreshView.setCanNotFootRefresh(true);
    }
}
