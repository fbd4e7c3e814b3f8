/*
 * Passes each new selected-photo count to the activity's list, album and preview pages, so all
 * three reflect the count reported by the selection manager.
 */
package com.vv51.mvbox.my.spacephotoalbummanage;

class ActivitySelectCountListener implements OnSelectCountChangeListener {

	final SpacePhotoAlbumManageActivity activity;
	
	ActivitySelectCountListener(SpacePhotoAlbumManageActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onSelectCountChanged(int selectedCount) {
		activity.listPage.updateSelectState(selectedCount);
		activity.albumPage.onSelectedCountChanged(selectedCount);
		activity.previewPage.updateSelectCount(selectedCount);
	}

}
