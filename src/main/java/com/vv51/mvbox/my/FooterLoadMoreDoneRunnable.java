/*
 * Runs one second after a pull-load to reset the refresh header, and turns footer pulling off when
 * shareQueryParams.hasMore is true.
 */
package com.vv51.mvbox.my;

class FooterLoadMoreDoneRunnable implements Runnable {

    final FooterLoadMoreListener owner;

    FooterLoadMoreDoneRunnable(FooterLoadMoreListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.activity.refreshView.resetHeader();
        if(owner.activity.shareQueryParams.hasMore)
        //设置不可上拉加载
        owner.activity.refreshView.setCanNotFootRefresh(true);
    }
}
