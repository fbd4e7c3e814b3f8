/*
 * Routes taps on grid items: the add-photo slot opens the photo picker, and any other item opens
 * the preview over the whole loaded list.
 */
package com.vv51.mvbox.my.spacephotoalbummanage;

import android.view.View;

import com.vv51.mvbox.adapter.PhotoGridHolder;
import com.vv51.mvbox.adapter.PhotoItemListener;

class PhotoItemClickListener implements PhotoItemListener {

	final SpacePhotoAlbumView owner;
	
	PhotoItemClickListener(SpacePhotoAlbumView owner) {
		this.owner = owner;
	}
	
	@Override
	public void onItemClick(PhotoGridHolder holder, View view, int photoPosition) {
		
		// position -1 is the "add photo" item
		if(photoPosition == -1){
			owner.showPhotoPicker(view);
		}else{
			// photoPosition indexes owner.photoList, so the preview opens on the tapped photo.
			owner.activity.showPreview(owner.photoList, photoPosition);
		}
	}

}
