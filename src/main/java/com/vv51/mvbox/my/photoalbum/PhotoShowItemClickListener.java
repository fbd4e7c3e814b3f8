/*
 * Routes taps on the photo display grid. Cell 0 opens the device album picker for this album.
 * Other cells open the full-screen viewer outside edit mode, or toggle selection inside it. Photo
 * cells are offset by one, so grid position p maps to album item p - 1.
 */
package com.vv51.mvbox.my.photoalbum;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.vv51.mvbox.analytics.MineTag;
import com.vv51.mvbox.analytics.MineStatEvents;
import com.vv51.mvbox.module.PhotoItem;
import com.vv51.mvbox.selfview.PhotoAlbumItemView;

class PhotoShowItemClickListener implements AdapterView.OnItemClickListener {

    final PhotoShowActivity activity;

    PhotoShowItemClickListener(PhotoShowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.logger.info("onItemClick");
        // The first cell opens the album picker to add photos
        if (position == 0) {
            activity.statsReporter.logTimed(MineTag.getValue(), MineStatEvents.PHOTO_ALBUM, MineStatEvents.ADD_PHOTO_CLICK);

            activity.startActivity(new Intent(activity, PhotoAlbumActivity.class)
                    .putExtra("albumName", activity.getIntent().getExtras().getString("title")));
            return;
        }

        else if (!activity.isEditMode) {
            activity.statsReporter.logTimed(MineTag.getValue(), MineStatEvents.PHOTO_ALBUM, MineStatEvents.PHOTO_ITEM_CLICK);

            Bundle bundle = new Bundle();
            bundle.putString("title", activity.albumName);
            // Example: tapping grid position 3 opens the viewer at photo index 2.
            bundle.putInt("photo_position", position - 1);
            Intent intent = new Intent(activity, PhotoSkimActivity.class);
            intent.putExtras(bundle);
            activity.startActivity(intent);
        } else {
            // Selection here changes only the item flag, the check mark and selectedCount, with no
            // cap and no list of picks; updateMenuState is then called to reflect the new state.
            if (((PhotoItem) activity.album.getItems().get(position - 1)).isSelected()) {
                --activity.selectedCount;
                ((PhotoItem) activity.album.getItems().get(position - 1)).setSelected(false);
                ((PhotoAlbumItemView) view).setChecked(false);
            } else {
                ++activity.selectedCount;
                ((PhotoItem) activity.album.getItems().get(position - 1)).setSelected(true);
                ((PhotoAlbumItemView) view).setChecked(true);
            }
            activity.updateMenuState();
        }
    }
}
