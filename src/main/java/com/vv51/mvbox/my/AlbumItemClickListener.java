/*
 * Toggles a photo's selection when its grid cell is tapped. It keeps four things in step: the
 * album item's selected flag, the cell's check mark, the activity's photoItems list and
 * selectedCount. It then shows the count in chooseNumText.
 */
package com.vv51.mvbox.my;

import android.view.View;
import android.widget.AdapterView;

import com.vv51.mvbox.selfview.PhotoAlbumItemView;

import java.io.File;

class AlbumItemClickListener implements AdapterView.OnItemClickListener {

	final MyAlbumPhotosActivity activity;

	AlbumItemClickListener(MyAlbumPhotosActivity activity) {
		this.activity = activity;
	}

	// 单击处理
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (activity.photoAlbum.getItems().get(position).isSelected()) {
			// Deselecting always goes through. The same item object taken from photoAlbum is
			// removed from photoItems, and the count drops by one.
			activity.photoAlbum.getItems().get(position).setSelected(false);
			((PhotoAlbumItemView) view).setChecked(false);
			activity.photoItems.remove(activity.photoAlbum.getItems().get(position));
			activity.selectedCount--;
		} else {
			// At most 10 photos can be chosen. With 10 already selected, the tap changes nothing
			// but the label is still rewritten.
			if (10 > activity.selectedCount) {

				// 判断文件是否存在
				if (new File(activity.photoAlbum.getItems().get(position).getPath()).exists()) {

					// 判断文件名是否存在
					if (new File(activity.photoAlbum.getItems().get(position).getTitle()).exists()) {
						activity.photoAlbum.getItems().get(position).setSelected(true);
						activity.selectedCount++;

						activity.photoItems.add(activity.photoAlbum.getItems().get(position));
						((PhotoAlbumItemView) view).setChecked(true);
					} else {
						return;
					}
				} else {
					return;
				}
			}
		}
		// Concatenating with an empty string turns the int into text, so a count of 3 shows "3".
		activity.chooseNumText.setText("" + activity.selectedCount);

	}
}
