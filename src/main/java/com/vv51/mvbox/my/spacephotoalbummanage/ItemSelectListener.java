/*
 * Toggles whether the tapped photo is selected on the manage screen. The selection state is
 * checked by the photo's URL, and the holder's tag for that position is updated to match. This
 * requires page.selectionModel to be non-null, which setPhotos and onFragmentResume ensure.
 */
package com.vv51.mvbox.my.spacephotoalbummanage;

import android.view.View;

import com.vv51.mvbox.adapter.PhotoGridHolder;
import com.vv51.mvbox.adapter.PhotoItemListener;

class ItemSelectListener implements PhotoItemListener {
    final AlbumManagePage page;

    ItemSelectListener(AlbumManagePage page) {
        this.page = page;
    }

    @Override
    public void onItemClick(PhotoGridHolder holder, View view, int position) {
        if (page.selectionModel.isPhotoSelected(page.photos.get(position).getPicUrl())) {
            page.selectionModel.removePhoto(page.photos.get(position));
            holder.updateTag(position, false);
        } else {
            page.selectionModel.addPhoto(page.photos.get(position));
            holder.updateTag(position, true);
        }
    }
}
