/*
 * Loads the next page when the list footer is pulled by calling requestPhotos(false), which keeps
 * the current offset instead of resetting it.
 */
package com.vv51.mvbox.my.spacephotoalbummanage;

import com.vv51.mvbox.selfview.pulltorefresh.FooterRefreshListener;

class FootRefreshListener implements FooterRefreshListener {

	final SpacePhotoAlbumView owner;
	
	FootRefreshListener(SpacePhotoAlbumView owner) {
		this.owner = owner;
	}

	@Override
	public void onFooterRefresh(com.handmark.pulltorefresh.library.PullToRefreshBase request) {
		owner.requestPhotos(false);
		
	}

}
