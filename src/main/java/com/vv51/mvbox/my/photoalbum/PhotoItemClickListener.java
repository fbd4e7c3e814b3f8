/*
 * Toggles selection of a photo in the picker grid, keeping the item's selected flag, the cell's
 * check mark, the selectedPhotos list and selectedCount in step, then shows the new count.
 */
package com.vv51.mvbox.my.photoalbum;

import android.view.View;
import android.widget.AdapterView;

import com.vv51.mvbox.module.PhotoItem;
import com.vv51.mvbox.selfview.PhotoAlbumItemView;
import com.vv51.mvbox.util.StringUtils2;

import java.io.File;

class PhotoItemClickListener implements AdapterView.OnItemClickListener {

    final PhotoActivity activity;

    PhotoItemClickListener(PhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {

        // Deselecting is always allowed, whatever the current count.
        if (((PhotoItem) activity.album.getItems().get(position)).isSelected()) {
            ((PhotoItem) activity.album.getItems().get(position)).setSelected(false);
            ((PhotoAlbumItemView) view).setChecked(false);
            activity.selectedPhotos.remove(activity.album.getItems().get(position));
            activity.selectedCount--;
        }

        else if (activity.selectedCount < 10) {
            // New selections are capped at 10: with 10 already picked, the tap changes nothing and
            // only the count text is refreshed.
            String filepath = ((PhotoItem) activity.album.getItems().get(position)).getPath();
            // A photo with no path, or whose file no longer exists, cannot be selected; the early
            // return also skips the count refresh.
            if ((null == filepath) || StringUtils2.isEmpty(filepath)) {
                return;
            }

            if (!(new File(filepath).exists()) || !(new File(filepath).exists())) {
                return;
            }

            ((PhotoItem) activity.album.getItems().get(position)).setSelected(true);
            activity.selectedCount++;
            activity.selectedPhotos.add(activity.album.getItems().get(position));
            ((PhotoAlbumItemView) view).setChecked(true);
        }
        // Concatenating "" turns the int into its decimal text for setText.
        activity.countText.setText(activity.selectedCount + "");

    }

}
