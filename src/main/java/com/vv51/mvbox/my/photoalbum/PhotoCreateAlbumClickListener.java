/*
 * Handles the confirm button on the photo selection screen: it drops selected photos whose files
 * are missing, sets each remaining photo's caption to the target album name, hands them to the
 * activity to add, then closes with the album result.
 */
package com.vv51.mvbox.my.photoalbum;

import android.view.View;

import com.vv51.mvbox.module.PhotoItem;

import java.io.File;

import net.m618070.k70e43.R;

class PhotoCreateAlbumClickListener implements View.OnClickListener {

    final PhotoActivity activity;

    PhotoCreateAlbumClickListener(PhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_createAlbum:
                if (null != activity.selectedPhotos) {
                    activity.logger.info("writeToSd");

                    // Walks backwards so removing index i does not shift entries still waiting to
                    // be checked.
                    for (int i = activity.selectedPhotos.size() - 1; i >= 0; i--) {
                        if (!new File(activity.selectedPhotos.get(i).getPath())
                                .exists()) {
                            activity.selectedPhotos.remove(i);
                        } else if (!new File(activity.selectedPhotos.get(i).getTitle())
                                .exists()) {
                            activity.selectedPhotos.remove(i);
                        }
                    }

                    for (PhotoItem photo : activity.selectedPhotos) {
                        photo.setCaption(activity.albumName);
                    }

                    activity.addPhotos(activity.selectedPhotos);
                }
                // Runs even when selectedPhotos is null, so this button always closes the screen.
                activity.finishWithAlbum();
                break;

            default:
                break;
        }
    }
}
