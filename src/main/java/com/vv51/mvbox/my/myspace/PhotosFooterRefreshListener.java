/*
 * Forwards a pull-up at the list footer to SpacePhotosFragment.loadMore. That requests the next
 * page from the current offset and keeps the photos already loaded.
 */
package com.vv51.mvbox.my.myspace;

import com.vv51.mvbox.selfview.pulltorefresh.FooterRefreshListener;

class PhotosFooterRefreshListener implements FooterRefreshListener {

    final SpacePhotosFragment fragment;

    PhotosFooterRefreshListener(SpacePhotosFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFooterRefresh(com.handmark.pulltorefresh.library.PullToRefreshBase request) {
        fragment.loadMore();
    }
}
