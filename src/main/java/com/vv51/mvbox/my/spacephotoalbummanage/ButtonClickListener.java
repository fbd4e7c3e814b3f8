/*
 * Handles taps on the album screen's title-bar and bottom-bar buttons by mapping each view id to
 * an activity action: closing the screen, opening photo management with the loaded list,
 * previewing the selection, or finishing with it.
 */
package com.vv51.mvbox.my.spacephotoalbummanage;

import android.view.View;

import com.vv51.mvbox.module.PicInfo;

import java.util.List;

import net.m618070.k70e43.R;

class ButtonClickListener implements View.OnClickListener {

	final SpacePhotoAlbumView owner;
	
	ButtonClickListener(SpacePhotoAlbumView owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_back:
			owner.activity.finish();
			break;
		case R.id.tv_manage_photo:
			owner.activity.setAlbumPhotos(owner.photoList);
			break;
		case R.id.tv_prev_select_photo:{
			// The preview starts at index 0 of the selected photos, which come out in the order
			// they were selected.
			List<PicInfo> previewList = owner.activity.getSelectedState().getSelectedPhotoList();
			owner.activity.showPreview(previewList, 0);
			}
			break;
		case R.id.tv_sure_select_contracts:
			owner.activity.finishWithSelection();
			break;
		}
	}

}
